/*
 * Connects ChargeRecordActivity's annotated fields to views under a root view and sends clicks on
 * bt_back, head_left and bt_refresh to its onClick(View). Each click view is also kept privately
 * so unbind() can remove its listener; unbind() nulls the activity's fields and may be called only
 * once.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.Button;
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

public class ChargeRecordActivity_ViewBinding implements Unbinder {
  private ChargeRecordActivity target;

  private View view1609;

  private View view1603;

  private View view1608;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * the required lookups throw.
   */
  public ChargeRecordActivity_ViewBinding(ChargeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or the view's class does not match the
   * field, so layout and field types must stay in step.
   */
  public ChargeRecordActivity_ViewBinding(final ChargeRecordActivity target, View source) {
    this.target = target;

    View view;
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.prompt_nodata = Utils.findRequiredViewAsType(source, R.id.prompt_nodata, "field 'prompt_nodata'", RelativeLayout.class);
    target.tv_no_data_show = Utils.findRequiredViewAsType(source, R.id.tv_no_data_show, "field 'tv_no_data_show'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    // bt_back is both a field and a click target: one lookup, a type check for the field, and a
    // private copy in view1609 for unbind().
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onClick'");
    target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", Button.class);
    view1609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler_repair = Utils.findRequiredViewAsType(source, R.id.recycler_repair, "field 'recycler_repair'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.not_net_lay = Utils.findRequiredViewAsType(source, R.id.not_net_lay, "field 'not_net_lay'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // head_left and bt_refresh have no field on the activity; view1603 and view1608 are this
    // binding's only references to them.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    view1603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_refresh, "method 'onClick'");
    view1608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call fail with IllegalStateException; removing the
   * listeners releases their captured references to the activity.
   */
  @Override
  public void unbind() {
    ChargeRecordActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.swiperefreshlayout = null;
    target.tmpid_ll_head = null;
    target.prompt_nodata = null;
    target.tv_no_data_show = null;
    target.iv_empty = null;
    target.bt_back = null;
    target.recycler_repair = null;
    target.progressbar = null;
    target.not_net_lay = null;
    target.tv_title = null;

    view1609.setOnClickListener(null);
    view1609 = null;
    view1603.setOnClickListener(null);
    view1603 = null;
    view1608.setOnClickListener(null);
    view1608 = null;
  }
}
