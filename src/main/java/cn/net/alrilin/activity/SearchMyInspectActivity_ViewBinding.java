/*
 * Wires SearchMyInspectActivity's layout into its fields through Butter Knife. The one-argument
 * constructor uses the window's decor view as the root, and the two-argument constructor looks up
 * each id under that root, casts the view and assigns it. Five views (bt_back, head_left,
 * equ_search, equ_name_clear and bt_refresh) get a debouncing listener that forwards to
 * target.onClick, and each of them is also kept in a field of this class. unbind may run once: it
 * nulls the activity's fields, detaches those five listeners and drops the references, and a
 * second call throws IllegalStateException.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

/**
 * Binds the annotated views and the click handler of SearchMyInspectActivity and clears them again
 * on unbind.
 */
public class SearchMyInspectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released and makes a repeated
   * unbind throw.
   */
  private SearchMyInspectActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity's own bt_back field is cleared
   * separately. The other four click-view fields below follow the same pattern but have no
   * matching activity field.
   */
  private View btBackView;

  private View headLeftView;

  private View equSearchView;

  private View equNameClearView;

  private View btRefreshView;

  /**
   * Resolves ids under the decor view, so the content view must already be set, or the required
   * lookups throw.
   */
  public SearchMyInspectActivity_ViewBinding(SearchMyInspectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchMyInspectActivity_ViewBinding(final SearchMyInspectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.prompt_nodata = Utils.findRequiredViewAsType(source, R.id.prompt_nodata, "field 'prompt_nodata'", RelativeLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    View view;
    // bt_back is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onClick'");
    target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", Button.class);
    btBackView = view;
    // The debouncing base class drops further clicks until the main thread has posted back, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_no_data_show = Utils.findRequiredViewAsType(source, R.id.tv_no_data_show, "field 'tv_no_data_show'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.recycler_repair = Utils.findRequiredViewAsType(source, R.id.recycler_repair, "field 'recycler_repair'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.et_search_my_repair = Utils.findRequiredViewAsType(source, R.id.et_search_my_repair, "field 'et_search_my_repair'", EditText.class);
    target.not_net_lay = Utils.findRequiredViewAsType(source, R.id.not_net_lay, "field 'not_net_lay'", LinearLayout.class);
    // head_left is only a click target, so it is found without a cast and never stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.equ_search, "method 'onClick'");
    equSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.equ_name_clear, "method 'onClick'");
    equNameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_refresh, "method 'onClick'");
    btRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchMyInspectActivity target = this.target;
    // Reading target into a local first lets the field be cleared before the activity's views are
    // nulled; a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
    target.prompt_nodata = null;
    target.progressbar = null;
    target.bt_back = null;
    target.tv_no_data_show = null;
    target.iv_empty = null;
    target.recycler_repair = null;
    target.swiperefreshlayout = null;
    target.et_search_my_repair = null;
    target.not_net_lay = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so a view that
    // outlives it does not keep it reachable through them.
    btBackView.setOnClickListener(null);
    btBackView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    equSearchView.setOnClickListener(null);
    equSearchView = null;
    equNameClearView.setOnClickListener(null);
    equNameClearView = null;
    btRefreshView.setOnClickListener(null);
    btRefreshView = null;
  }
}
