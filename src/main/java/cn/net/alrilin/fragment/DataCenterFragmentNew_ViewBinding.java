/*
 * Connects a DataCenterFragmentNew to its inflated layout. ButterKnife.bind in initView creates
 * this binding, and the constructor looks up each annotated view by id in source, assigns it to
 * the matching fragment field and routes bt_net_refresh clicks to the fragment's onClick.
 * findRequiredViewAsType throws if an id is absent from the layout or its view has another type,
 * so the layout and these ids must stay in step. unbind later releases every field and the
 * listener.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class DataCenterFragmentNew_ViewBinding implements Unbinder {
  private DataCenterFragmentNew target;

  /**
   * Kept only so that unbind can detach the click listener set below.
   */
  private View view7f080093;

  public DataCenterFragmentNew_ViewBinding(final DataCenterFragmentNew target, View source) {
    this.target = target;

    target.rl_empty_all = Utils.findRequiredViewAsType(source, R.id.rl_empty_all, "field 'rl_empty_all'", ConstraintLayout.class);
    target.rl_no_permission = Utils.findRequiredViewAsType(source, R.id.rl_no_permission, "field 'rl_no_permission'", RelativeLayout.class);
    target.tv_no_permission = Utils.findRequiredViewAsType(source, R.id.tv_no_permission, "field 'tv_no_permission'", TextView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    // The card container and scroll view that addItem rebuilds and scrolls.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_net_refresh, "method 'onClick'");
    view7f080093 = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks. It then passes the
    // clicked view to the fragment's onClick, whose switch matches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataCenterFragmentNew target = this.target;
    // target is nulled before anything else, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_empty_all = null;
    target.rl_no_permission = null;
    target.tv_no_permission = null;
    target.rl_empty = null;
    target.tv_empty = null;
    target.ll_no_net = null;
    target.progressbar = null;
    target.swiperefreshlayout = null;
    target.ll_content = null;
    target.scrollview = null;

    // The listener captures target, so it is detached before the button reference is dropped.
    view7f080093.setOnClickListener(null);
    view7f080093 = null;
  }
}
