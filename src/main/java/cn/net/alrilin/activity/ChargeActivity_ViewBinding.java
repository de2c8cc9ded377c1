/*
 * Wires the views of ChargeActivity's layout into that activity's fields and routes taps on
 * thirteen views to its single onClick(View) method, following ButterKnife's Unbinder contract.
 * The constructor looks up each id under a root view, checks it against the field's type and
 * assigns it. It then attaches a debouncing click listener to each clickable view and keeps that
 * view in a private field. unbind() reverses both steps: it nulls every bound field on the
 * activity and detaches every listener, and it may run only once per binding.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class ChargeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets this to null, which is how a second
   * unbind() call is detected.
   */
  private ChargeActivity target;

  /**
   * These View fields, one per clickable view, are kept only so unbind() can detach the listener;
   * ll_account, ll_show_open and ll_show_close are also stored on the activity itself.
   */
  private View view1659;

  private View view250;

  private View view1613;

  private View view1603;

  private View view147;

  private View view287;

  private View view1785;

  private View view1725;

  private View view1651;

  private View view1664;

  private View view816;

  private View view812;

  private View view891;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's layout is
   * set, or every required lookup below fails.
   */
  public ChargeActivity_ViewBinding(ChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing under source, or a view whose class does not match the requested type, makes
   * ButterKnife's Utils throw, with the quoted description string used in that exception's
   * message. The layout and the activity's field types must therefore change together.
   */
  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tv_iccid = Utils.findRequiredViewAsType(source, R.id.tv_iccid, "field 'tv_iccid'", TextView.class);
    target.tv_package_content = Utils.findRequiredViewAsType(source, R.id.tv_package_content, "field 'tv_package_content'", TextView.class);
    target.tv_charge_way = Utils.findRequiredViewAsType(source, R.id.tv_charge_way, "field 'tv_charge_way'", TextView.class);
    target.tv_example = Utils.findRequiredViewAsType(source, R.id.tv_example, "field 'tv_example'", TextView.class);
    target.tv_account_mony = Utils.findRequiredViewAsType(source, R.id.tv_account_mony, "field 'tv_account_mony'", TextView.class);
    target.tv_pay_mony = Utils.findRequiredViewAsType(source, R.id.tv_pay_mony, "field 'tv_pay_mony'", TextView.class);
    target.iv_charge_time = Utils.findRequiredViewAsType(source, R.id.iv_charge_time, "field 'iv_charge_time'", ImageView.class);
    target.iv_charge_flow = Utils.findRequiredViewAsType(source, R.id.iv_charge_flow, "field 'iv_charge_flow'", ImageView.class);
    target.iv_charge_zfb = Utils.findRequiredViewAsType(source, R.id.iv_charge_zfb, "field 'iv_charge_zfb'", ImageView.class);
    target.iv_charge_wx = Utils.findRequiredViewAsType(source, R.id.iv_charge_wx, "field 'iv_charge_wx'", ImageView.class);
    target.iv_charge_account = Utils.findRequiredViewAsType(source, R.id.iv_charge_account, "field 'iv_charge_account'", ImageView.class);
    // line_pay is kept as a plain View, so no cast is done and any view type with that id is
    // accepted.
    target.line_pay = Utils.findRequiredView(source, R.id.line_pay, "field 'line_pay'");
    // A view that is both a field and a click target is looked up once with findRequiredView, then
    // castView checks its type for the field; the same instance is also kept in view1659 for
    // unbind().
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'll_account' and method 'onClick'");
    target.ll_account = Utils.castView(view, R.id.ll_account, "field 'll_account'", LinearLayout.class);
    view1659 = view;
    // Every listener forwards the tapped view to target.onClick, so all thirteen sources share one
    // handler and any difference in behaviour must come from the View passed in. The listener
    // captures target, which is why unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_one_card = Utils.findRequiredViewAsType(source, R.id.ll_one_card, "field 'll_one_card'", LinearLayout.class);
    target.ll_more_card = Utils.findRequiredViewAsType(source, R.id.ll_more_card, "field 'll_more_card'", LinearLayout.class);
    target.recycler_cars = Utils.findRequiredViewAsType(source, R.id.recycler_cars, "field 'recycler_cars'", RecyclerView.class);
    target.tv_iccid_lable = Utils.findRequiredViewAsType(source, R.id.tv_iccid_lable, "field 'tv_iccid_lable'", TextView.class);
    target.ll_mark_order = Utils.findRequiredViewAsType(source, R.id.ll_mark_order, "field 'll_mark_order'", LinearLayout.class);
    target.tv_charge_way_label = Utils.findRequiredViewAsType(source, R.id.tv_charge_way_label, "field 'tv_charge_way_label'", TextView.class);
    target.tv_order_way = Utils.findRequiredViewAsType(source, R.id.tv_order_way, "field 'tv_order_way'", TextView.class);
    target.pay_count_money = Utils.findRequiredViewAsType(source, R.id.pay_count_money, "field 'pay_count_money'", TextView.class);
    target.tv_layer_title = Utils.findRequiredViewAsType(source, R.id.tv_layer_title, "field 'tv_layer_title'", TextView.class);
    target.rl_make_sure = Utils.findRequiredViewAsType(source, R.id.rl_make_sure, "field 'rl_make_sure'", RelativeLayout.class);
    target.recyler_order = Utils.findRequiredViewAsType(source, R.id.recyler_order, "field 'recyler_order'", RecyclerView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.tv_iot_count = Utils.findRequiredViewAsType(source, R.id.tv_iot_count, "field 'tv_iot_count'", TextView.class);
    target.ll_operate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'll_operate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_show_open, "field 'll_show_open' and method 'onClick'");
    target.ll_show_open = Utils.castView(view, R.id.ll_show_open, "field 'll_show_open'", LinearLayout.class);
    view250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_close, "field 'll_show_close' and method 'onClick'");
    target.ll_show_close = Utils.castView(view, R.id.ll_show_close, "field 'll_show_close'", LinearLayout.class);
    view1613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    // From here on the clickable views have no matching field on the activity; the private
    // reference, such as view1603, is the only one this binding keeps for unbind().
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    view1603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charge_now, "method 'onClick'");
    view147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_charge_time, "method 'onClick'");
    view287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chare_flow, "method 'onClick'");
    view1785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_layer, "method 'onClick'");
    view1725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb, "method 'onClick'");
    view1651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
    view1664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_not_line_lay, "method 'onClick'");
    view816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_not_line_lay, "method 'onClick'");
    view812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "method 'onClick'");
    view891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once; afterwards the activity's view fields are null, so any code on
   * the activity that reads them later gets a NullPointerException.
   */
  @Override
  public void unbind() {
    ChargeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else means a repeated call fails at the check above rather
    // than touching already-nulled fields.
    this.target = null;

    target.tmpid_ll_head = null;
    target.tv_device_name = null;
    target.tv_iccid = null;
    target.tv_package_content = null;
    target.tv_charge_way = null;
    target.tv_example = null;
    target.tv_account_mony = null;
    target.tv_pay_mony = null;
    target.iv_charge_time = null;
    target.iv_charge_flow = null;
    target.iv_charge_zfb = null;
    target.iv_charge_wx = null;
    target.iv_charge_account = null;
    target.line_pay = null;
    target.ll_account = null;
    target.ll_one_card = null;
    target.ll_more_card = null;
    target.recycler_cars = null;
    target.tv_iccid_lable = null;
    target.ll_mark_order = null;
    target.tv_charge_way_label = null;
    target.tv_order_way = null;
    target.pay_count_money = null;
    target.tv_layer_title = null;
    target.rl_make_sure = null;
    target.recyler_order = null;
    target.ll_error = null;
    target.ll_one = null;
    target.ll_more = null;
    target.tv_iot_count = null;
    target.ll_operate = null;
    target.ll_show_open = null;
    target.ll_show_close = null;
    target.tv_end_time = null;
    target.progressbar = null;

    // Removing each listener drops its captured reference to the activity, and nulling the field
    // drops this binding's hold on the view. The constructor fills all of these fields, so none is
    // null here on the first call.
    view1659.setOnClickListener(null);
    view1659 = null;
    view250.setOnClickListener(null);
    view250 = null;
    view1613.setOnClickListener(null);
    view1613 = null;
    view1603.setOnClickListener(null);
    view1603 = null;
    view147.setOnClickListener(null);
    view147 = null;
    view287.setOnClickListener(null);
    view287 = null;
    view1785.setOnClickListener(null);
    view1785 = null;
    view1725.setOnClickListener(null);
    view1725 = null;
    view1651.setOnClickListener(null);
    view1651 = null;
    view1664.setOnClickListener(null);
    view1664 = null;
    view816.setOnClickListener(null);
    view816 = null;
    view812.setOnClickListener(null);
    view812 = null;
    view891.setOnClickListener(null);
    view891 = null;
  }
}
