/*
 * Looks up ten views of BlueToothIndexActivity by id into its fields and gives three clickable
 * views a listener that forwards to the activity's single onClick, which must tell them apart by
 * view id. The constructor does all the binding at once. unbind detaches the listeners and nulls
 * every field, after which the activity must not touch them. The binding keeps the target and the
 * three clickable views so that unbind can reach them.
 */
package cn.net.alrilin.activity.bluetooth.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

/**
 * Binds the annotated views and the click handler of BlueToothIndexActivity and clears them again
 * on unbind.
 */
public class BlueToothIndexActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used to detect a repeated unbind.
   */
  private BlueToothIndexActivity target;

  /**
   * Clickable views are held because unbind must remove their listeners; views that only fill
   * fields are not kept.
   */
  private View headLeftView;

  private View btOpenBlueToothView;

  private View btReScanView;

  public BlueToothIndexActivity_ViewBinding(BlueToothIndexActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public BlueToothIndexActivity_ViewBinding(final BlueToothIndexActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type, so the layout must contain all ten ids.
    target.ll_scan_view = Utils.findRequiredViewAsType(source, R.id.ll_scan_view, "field 'll_scan_view'", LinearLayout.class);
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    target.iv_scan_ing = Utils.findRequiredViewAsType(source, R.id.iv_scan_ing, "field 'iv_scan_ing'", ImageView.class);
    target.tv_loding_txt = Utils.findRequiredViewAsType(source, R.id.tv_loding_txt, "field 'tv_loding_txt'", TextView.class);
    target.recycler_blueTooth = Utils.findRequiredViewAsType(source, R.id.recycler_blueTooth, "field 'recycler_blueTooth'", RecyclerView.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.tv_blue_tooth_count = Utils.findRequiredViewAsType(source, R.id.tv_blue_tooth_count, "field 'tv_blue_tooth_count'", TextView.class);
    target.ll_blue_swtich_viwe = Utils.findRequiredViewAsType(source, R.id.ll_blue_swtich_viwe, "field 'll_blue_swtich_viwe'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
    // The debouncing listener drops further taps until the current one has been handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_open_blue_tooth, "method 'onClick'");
    btOpenBlueToothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reScan, "method 'onClick'");
    btReScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BlueToothIndexActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_scan_view = null;
    target.iv_scan = null;
    target.iv_scan_ing = null;
    target.tv_loding_txt = null;
    target.recycler_blueTooth = null;
    target.ll_empty_view = null;
    target.swiperefreshlayout = null;
    target.tmpid_ll_head = null;
    target.tv_blue_tooth_count = null;
    target.ll_blue_swtich_viwe = null;

    // Detaching the listeners means the views no longer hold a reference to the activity.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    btOpenBlueToothView.setOnClickListener(null);
    btOpenBlueToothView = null;
    btReScanView.setOnClickListener(null);
    btReScanView = null;
  }
}
