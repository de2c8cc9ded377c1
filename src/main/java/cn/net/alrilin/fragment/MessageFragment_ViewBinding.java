/*
 * Finds seven views by id for MessageFragment's fields and attaches one click listener to
 * bt_refresh that forwards to target.onClick; unbind reverses both steps. The button is not a
 * fragment field, so the binding keeps its own reference to it in order to detach the listener
 * later. Any missing id or wrong view class makes the constructor throw.
 */
package cn.net.alrilin.fragment;

import android.view.View;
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
 * Binds the annotated views and the click handler of MessageFragment and clears them again on
 * unbind.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept only so unbind can remove the listener, since the fragment holds no reference to this
   * button.
   */
  private View btRefreshView;

  /**
   * target is final because the anonymous listener below captures it.
   */
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    target.recycler_message = Utils.findRequiredViewAsType(source, R.id.recycler_message, "field 'recycler_message'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.lin_no_data = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'lin_no_data'", RelativeLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.not_net_lay = Utils.findRequiredViewAsType(source, R.id.not_net_lay, "field 'not_net_lay'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_refresh, "method 'onClick'");
    btRefreshView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs on the
    // main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the fragment's onClick can check which view was tapped
        // by its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_message = null;
    target.swiperefreshlayout = null;
    target.lin_no_data = null;
    target.iv_empty = null;
    target.tv_empty = null;
    target.not_net_lay = null;
    target.progressbar = null;

    // Removing the listener releases the anonymous class that captured the fragment, so the button
    // no longer reaches the fragment after unbind.
    btRefreshView.setOnClickListener(null);
    btRefreshView = null;
  }
}
