/*
 * Connects SearchPayOrderActivity to its layout. The constructor looks up each bound view by ID,
 * stores it in the activity's field and makes four views forward their clicks to the activity's
 * onClick. unbind undoes both, nulling the fields and detaching the click listeners, and it may be
 * called only once.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class SearchPayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses null to tell that the bindings are
   * already gone.
   */
  private SearchPayOrderActivity target;

  /**
   * The four click views are kept so unbind can remove their listeners.
   */
  private View view7f080239;

  private View view7f08015e;

  private View view7f080162;

  private View view7f080093;

  @UiThread
  public SearchPayOrderActivity_ViewBinding(SearchPayOrderActivity target) {
    // When only the activity is given, views are searched in its window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPayOrderActivity_ViewBinding(final SearchPayOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the view is missing or has another type, naming the field in
    // the message.
    target.equ_name_search = Utils.findRequiredViewAsType(source, R.id.equ_name_search, "field 'equ_name_search'", EditText.class);
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.not_net_lay = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'not_net_lay'", LinearLayout.class);
    target.prompt_nodata = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'prompt_nodata'", RelativeLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.cl_empty_layout = Utils.findRequiredViewAsType(source, R.id.cl_empty_layout, "field 'cl_empty_layout'", ConstraintLayout.class);
    target.recycler_myorder_search = Utils.findRequiredViewAsType(source, R.id.recycler_myorder_search, "field 'recycler_myorder_search'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    view7f080239 = view;
    // DebouncingOnClickListener ignores a tap that follows another too quickly, then calls the
    // activity's onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.equ_name_clear, "method 'onClick'");
    view7f08015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.equ_search, "method 'onClick'");
    view7f080162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_net_refresh, "method 'onClick'");
    view7f080093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPayOrderActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.equ_name_search = null;
    target.tmpid_ll_head = null;
    target.swiperefreshlayout = null;
    target.progressbar = null;
    target.not_net_lay = null;
    target.prompt_nodata = null;
    target.iv_empty = null;
    target.tv_empty = null;
    target.cl_empty_layout = null;
    target.recycler_myorder_search = null;

    // Removing the listeners drops their references to the activity, so the views no longer call
    // it.
    view7f080239.setOnClickListener(null);
    view7f080239 = null;
    view7f08015e.setOnClickListener(null);
    view7f08015e = null;
    view7f080162.setOnClickListener(null);
    view7f080162 = null;
    view7f080093.setOnClickListener(null);
    view7f080093 = null;
  }
}
