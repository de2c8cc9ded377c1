/*
 * Connects OrderFinishActivity to its layout. Four views are looked up by id into the activity's
 * fields. head_left, ll_go_work_order and tv_go_order_detail each get a debounced click listener
 * that forwards to onClick, which branches on the view id. The single-argument constructor
 * searches the window's decor view, and unbind clears the fields, detaches the three listeners and
 * throws if called again.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class OrderFinishActivity_ViewBinding implements Unbinder {
  private OrderFinishActivity target;

  /**
   * These three stored views exist so that unbind can remove their listeners.
   */
  private View view7f080239;

  private View view7f080343;

  private View view7f08068b;

  @UiThread
  public OrderFinishActivity_ViewBinding(OrderFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFinishActivity_ViewBinding(final OrderFinishActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the view is missing or has another type.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_order_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_order_finish_time, "field 'tv_order_finish_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    view7f080239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_work_order, "method 'onClick'");
    view7f080343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_order_detail, "method 'onClick'");
    view7f08068b = view;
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
    OrderFinishActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
    target.tv_order_id = null;
    target.tv_order_type = null;
    target.tv_order_finish_time = null;

    view7f080239.setOnClickListener(null);
    view7f080239 = null;
    view7f080343.setOnClickListener(null);
    view7f080343 = null;
    view7f08068b.setOnClickListener(null);
    view7f08068b = null;
  }
}
