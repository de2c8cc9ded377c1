/*
 * Connects PayOrderDetailActivity's annotated fields to views looked up by id, and sends clicks on
 * tv_pay, tv_cancel_order and head_left to its onclick method. The constructor fills every field
 * from the source view tree and stops with an error if a required view is missing or has the wrong
 * type. It also keeps the three clickable views so that unbind can later detach their listeners.
 * unbind clears the target's fields and those listeners, and it may succeed only once.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class PayOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private PayOrderDetailActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners: view06bb is tv_pay, viewdec6
   * is tv_cancel_order and view0fcf is head_left.
   */
  private View view06bb;

  private View viewdec6;

  private View viewaadf;

  public PayOrderDetailActivity_ViewBinding(PayOrderDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PayOrderDetailActivity_ViewBinding(final PayOrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is not found in source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_order_way = Utils.findRequiredViewAsType(source, R.id.tv_order_way, "field 'tv_order_way'", TextView.class);
    target.tv_thrid_order_number = Utils.findRequiredViewAsType(source, R.id.tv_thrid_order_number, "field 'tv_thrid_order_number'", TextView.class);
    target.tv_payment_status = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tv_payment_status'", TextView.class);
    target.tv_invoice_application_state = Utils.findRequiredViewAsType(source, R.id.tv_invoice_application_state, "field 'tv_invoice_application_state'", TextView.class);
    target.tv_order_status_lable = Utils.findRequiredViewAsType(source, R.id.tv_order_status_lable, "field 'tv_order_status_lable'", TextView.class);
    target.tv_create_time_lalbe = Utils.findRequiredViewAsType(source, R.id.tv_create_time_lalbe, "field 'tv_create_time_lalbe'", TextView.class);
    target.tv_pay_time_label = Utils.findRequiredViewAsType(source, R.id.tv_pay_time_label, "field 'tv_pay_time_label'", TextView.class);
    target.tv_recharge_status_label = Utils.findRequiredViewAsType(source, R.id.tv_recharge_status_label, "field 'tv_recharge_status_label'", TextView.class);
    target.tv_charge_way = Utils.findRequiredViewAsType(source, R.id.tv_charge_way, "field 'tv_charge_way'", TextView.class);
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    // tv_pay is found once as a plain View, so the same reference serves both the field cast and
    // the click listener stored for unbind.
    view06bb = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onclick'");
    target.tv_pay = Utils.castView(view06bb, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    // DebouncingOnClickListener ignores further taps that arrive too quickly after one it
    // accepted, so a fast double tap reaches onclick once.
    view06bb.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    viewdec6 = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tv_cancel_order' and method 'onclick'");
    target.tv_cancel_order = Utils.castView(viewdec6, R.id.tv_cancel_order, "field 'tv_cancel_order'", TextView.class);
    viewdec6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_abnormal_cause = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_cause, "field 'tv_abnormal_cause'", TextView.class);
    target.tv_payment_amount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tv_payment_amount'", TextView.class);
    // Dividers are bound as plain Views, since the activity only changes their visibility.
    target.view_spliet = Utils.findRequiredView(source, R.id.view_spliet, "field 'view_spliet'");
    target.ll_pay_account = Utils.findRequiredViewAsType(source, R.id.ll_pay_account, "field 'll_pay_account'", LinearLayout.class);
    target.view_spliet2 = Utils.findRequiredView(source, R.id.view_spliet2, "field 'view_spliet2'");
    target.ll_charge_state = Utils.findRequiredViewAsType(source, R.id.ll_charge_state, "field 'll_charge_state'", LinearLayout.class);
    target.view_spliet3 = Utils.findRequiredView(source, R.id.view_spliet3, "field 'view_spliet3'");
    target.ll_charge_way = Utils.findRequiredViewAsType(source, R.id.ll_charge_way, "field 'll_charge_way'", LinearLayout.class);
    target.view_spliet4 = Utils.findRequiredView(source, R.id.view_spliet4, "field 'view_spliet4'");
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    target.ll_order_number = Utils.findRequiredViewAsType(source, R.id.ll_order_number, "field 'll_order_number'", LinearLayout.class);
    target.view_order_splite = Utils.findRequiredView(source, R.id.view_order_splite, "field 'view_order_splite'");
    // head_left has no field on the activity, only a click binding, so view0fcf is the only
    // reference to it.
    view0fcf = Utils.findRequiredView(source, R.id.head_left, "method 'onclick'");
    view0fcf.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Declared after the constructor but assigned inside it. unbind relies on it being non-null.
   */
  private View view0fcf;

  @Override
  public void unbind() {
    PayOrderDetailActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_account = null;
    target.tv_order_type = null;
    target.tv_order_number = null;
    target.tv_order_way = null;
    target.tv_thrid_order_number = null;
    target.tv_payment_status = null;
    target.tv_invoice_application_state = null;
    target.tv_order_status_lable = null;
    target.tv_create_time_lalbe = null;
    target.tv_pay_time_label = null;
    target.tv_recharge_status_label = null;
    target.tv_charge_way = null;
    target.tmpid_ll_head = null;
    target.ll_pay = null;
    target.tv_pay = null;
    target.tv_cancel_order = null;
    target.tv_abnormal_cause = null;
    target.tv_payment_amount = null;
    target.view_spliet = null;
    target.ll_pay_account = null;
    target.view_spliet2 = null;
    target.ll_charge_state = null;
    target.view_spliet3 = null;
    target.ll_charge_way = null;
    target.view_spliet4 = null;
    target.ll_error = null;
    target.ll_order_number = null;
    target.view_order_splite = null;

    // Listeners are removed as well as fields, since each anonymous listener holds target and
    // would otherwise keep the activity reachable from its views.
    view06bb.setOnClickListener(null);
    view06bb = null;
    viewdec6.setOnClickListener(null);
    viewdec6 = null;
    view0fcf.setOnClickListener(null);
    view0fcf = null;
  }
}
