/*
 * Looks up views by resource id inside a source view, stores them in fields of a
 * WritInspectEqipActivity, and forwards clicks on four views to its onClick. The single-argument
 * constructor uses the activity window's decor view as that source. Each lookup fails with its
 * quoted description if the view is missing. The four View fields keep the clickable views only so
 * that unbind, which may run once after construction, can detach their listeners after nulling the
 * activity's fields.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class WritInspectEqipActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private WritInspectEqipActivity target;

  /**
   * Kept only for unbind; headLeftView, refreshView and submitView below serve the same role.
   */
  private View inspectPositionView;
  private View headLeftView;
  private View refreshView;
  private View submitView;

  public WritInspectEqipActivity_ViewBinding(WritInspectEqipActivity target) {
    // The decor view only contains the layout's views once the activity content has been set, so
    // call this after setContentView or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WritInspectEqipActivity_ViewBinding(final WritInspectEqipActivity target, View source) {
    this.target = target;

    // Fields are filled in this order; if an id is absent the constructor throws at that lookup,
    // leaving the earlier fields already assigned.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.scroll_write_inspect_content = Utils.findRequiredViewAsType(source, R.id.scroll_write_inspect_content, "field 'scroll_write_inspect_content'", NestedScrollView.class);
    target.not_net_lay = Utils.findRequiredView(source, R.id.not_net_lay, "field 'not_net_lay'");
    target.tv_inspect_equip_index = Utils.findRequiredViewAsType(source, R.id.tv_inspect_equip_index, "field 'tv_inspect_equip_index'", TextView.class);
    target.tv_inspect_equip_title = Utils.findRequiredViewAsType(source, R.id.tv_inspect_equip_title, "field 'tv_inspect_equip_title'", TextView.class);
    target.ll_inspect_equip_address = Utils.findRequiredViewAsType(source, R.id.ll_inspect_equip_address, "field 'll_inspect_equip_address'", LinearLayout.class);
    target.tv_inspect_equip_address = Utils.findRequiredViewAsType(source, R.id.tv_inspect_equip_address, "field 'tv_inspect_equip_address'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    // This view is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.iv_inspect_position, "field 'iv_inspect_position' and method 'onClick'");
    target.iv_inspect_position = Utils.castView(view, R.id.iv_inspect_position, "field 'iv_inspect_position'", ImageView.class);
    inspectPositionView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previously posted
    // click has been handled, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners hand the clicked view to the same onClick method.
        target.onClick(p0);
      }
    });
    target.recycler_inspect_upload_imgs = Utils.findRequiredViewAsType(source, R.id.recycler_inspect_upload_imgs, "field 'recycler_inspect_upload_imgs'", RecyclerView.class);
    target.recycle_writ_inspect = Utils.findRequiredViewAsType(source, R.id.recycle_writ_inspect, "field 'recycle_writ_inspect'", RecyclerView.class);
    target.rg_result_state = Utils.findRequiredViewAsType(source, R.id.rg_result_state, "field 'rg_result_state'", RadioGroup.class);
    target.et_inspect_content = Utils.findRequiredViewAsType(source, R.id.et_inspect_content, "field 'et_inspect_content'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.ll_permission_show = Utils.findRequiredViewAsType(source, R.id.ll_permission_show, "field 'll_permission_show'", LinearLayout.class);
    target.tv_permission_name = Utils.findRequiredViewAsType(source, R.id.tv_permission_name, "field 'tv_permission_name'", TextView.class);
    target.tv_permission_content = Utils.findRequiredViewAsType(source, R.id.tv_permission_content, "field 'tv_permission_content'", TextView.class);
    target.tv_image_hint = Utils.findRequiredViewAsType(source, R.id.tv_image_hint, "field 'tv_image_hint'", TextView.class);
    // The back, refresh and submit views get no field in the activity, so each is found only to
    // attach the shared onClick and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_refresh, "method 'onClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_writ_inspect_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WritInspectEqipActivity target = this.target;
    // A second unbind lands here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
    target.scroll_write_inspect_content = null;
    target.not_net_lay = null;
    target.tv_inspect_equip_index = null;
    target.tv_inspect_equip_title = null;
    target.ll_inspect_equip_address = null;
    target.tv_inspect_equip_address = null;
    target.progressbar = null;
    target.iv_inspect_position = null;
    target.recycler_inspect_upload_imgs = null;
    target.recycle_writ_inspect = null;
    target.rg_result_state = null;
    target.et_inspect_content = null;
    target.tv_count = null;
    target.ll_permission_show = null;
    target.tv_permission_name = null;
    target.tv_permission_content = null;
    target.tv_image_hint = null;

    // Removing the listeners drops their references to the activity, so views that outlive it do
    // not keep it reachable.
    inspectPositionView.setOnClickListener(null);
    inspectPositionView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
