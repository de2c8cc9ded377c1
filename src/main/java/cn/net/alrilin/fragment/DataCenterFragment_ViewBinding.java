/*
 * Binds a DataCenterFragment to its layout in the same way, except that the list is a RecyclerView
 * bound from recycler_project instead of a content container and scroll view. The constructor
 * assigns each field from source by id and throws if an id is missing or its view has the wrong
 * type. It also routes bt_net_refresh clicks to target.onClick, and unbind clears all of it.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class DataCenterFragment_ViewBinding implements Unbinder {
  private DataCenterFragment target;

  /**
   * Kept only so that unbind can remove the listener it set on the refresh button.
   */
  private View view7f080093;

  public DataCenterFragment_ViewBinding(final DataCenterFragment target, View source) {
    this.target = target;

    target.rl_empty_all = Utils.findRequiredViewAsType(source, R.id.rl_empty_all, "field 'rl_empty_all'", ConstraintLayout.class);
    target.rl_no_permission = Utils.findRequiredViewAsType(source, R.id.rl_no_permission, "field 'rl_no_permission'", RelativeLayout.class);
    target.tv_no_permission = Utils.findRequiredViewAsType(source, R.id.tv_no_permission, "field 'tv_no_permission'", TextView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    // The only field that differs from the other binding, holding the RecyclerView for
    // recycler_project.
    target.recycler_project = Utils.findRequiredViewAsType(source, R.id.recycler_project, "field 'recycler_project'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_net_refresh, "method 'onClick'");
    view7f080093 = view;
    // Repeat clicks are filtered before they reach target.onClick, which receives the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataCenterFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first.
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
    target.recycler_project = null;

    // The listener is removed because it captures target; the button reference is then dropped.
    view7f080093.setOnClickListener(null);
    view7f080093 = null;
  }
}
