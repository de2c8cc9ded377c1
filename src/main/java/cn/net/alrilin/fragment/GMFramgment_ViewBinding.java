/*
 * Connects the annotated fields of GMFramgment to the views under a given layout root and routes
 * the retry button's clicks to onViewClicked. The constructor looks up each view by id and casts
 * it to the field's type, so the layout must contain every bound id. unbind undoes this once: it
 * clears each field and the click listener, and a second call throws.
 */
package cn.net.alrilin.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class GMFramgment_ViewBinding implements Unbinder {
  private GMFramgment target;

  /**
   * Keeps the retry button so unbind can remove its listener.
   */
  private android.view.View view7f080093;

  public GMFramgment_ViewBinding(final GMFramgment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.recycler_equipment = Utils.findRequiredViewAsType(source, R.id.recycler_equipment, "field 'recycler_equipment'", RecyclerView.class);
    target.cl_empty_layout = Utils.findRequiredViewAsType(source, R.id.cl_empty_layout, "field 'cl_empty_layout'", ConstraintLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_net_refresh, "field 'bt_net_refresh' and method 'onViewClicked'");
    target.bt_net_refresh = Utils.castView(view, R.id.bt_net_refresh, "field 'bt_net_refresh'", Button.class);
    view7f080093 = view;
    // DebouncingOnClickListener drops taps that follow too quickly, so a burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
  }

  /**
   * The target is cleared first, so a second call hits the check and throws. Nulling the fields
   * leaves the fragment holding no views.
   */
  @Override
  public void unbind() {
    GMFramgment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiperefreshlayout = null;
    target.recycler_equipment = null;
    target.cl_empty_layout = null;
    target.rl_empty = null;
    target.iv_empty = null;
    target.tv_empty = null;
    target.ll_no_net = null;
    target.bt_net_refresh = null;
    target.progressbar = null;
    target.tv_progress = null;

    view7f080093.setOnClickListener(null);
    view7f080093 = null;
  }
}
