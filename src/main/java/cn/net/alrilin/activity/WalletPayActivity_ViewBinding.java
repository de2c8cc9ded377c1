/*
 * Connects WalletPayActivity's header, order fields and progress overlay to its layout, and routes
 * the back arrow and pay button to the activity's onClick. Both clickable views are kept in fields
 * so that unbind can remove their listeners after nulling the bound fields.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

/**
 * Unbinder for WalletPayActivity. It is valid from construction until its single unbind call.
 */
public class WalletPayActivity_ViewBinding implements Unbinder {
  private WalletPayActivity target;

  /**
   * head_left view, kept only so unbind can remove its click listener.
   */
  private View view2131230894;

  /**
   * tv_charge_now view, kept only so unbind can remove its click listener.
   */
  private View view2131231110;

  public WalletPayActivity_ViewBinding(WalletPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view has the wrong class. Lookups that already
   * succeeded stay assigned.
   */
  public WalletPayActivity_ViewBinding(final WalletPayActivity target, View source) {
    this.target = target;

    View view;
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.tv_transaction_number = Utils.findRequiredViewAsType(source, R.id.tv_transaction_number, "field 'tv_transaction_number'", TextView.class);
    target.tv_wallet_balance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tv_wallet_balance'", TextView.class);
    target.tv_pay_charge = Utils.findRequiredViewAsType(source, R.id.tv_pay_charge, "field 'tv_pay_charge'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    // The pay button gets no activity field. Its clicks go through a debouncing listener, so a
    // quick double tap does not reach onClick twice.
    view = Utils.findRequiredView(source, R.id.tv_charge_now, "method 'onClick'");
    view2131231110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Fails if called a second time, because target was set to null on the first call.
   */
  @Override
  public void unbind() {
    WalletPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
    target.tv_transaction_number = null;
    target.tv_wallet_balance = null;
    target.tv_pay_charge = null;
    target.progressbar = null;

    // Removing the listeners drops the references they hold to the activity, and clicks after
    // unbind no longer reach it.
    view2131231110.setOnClickListener(null);
    view2131231110 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
  }
}
