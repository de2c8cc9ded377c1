/*
 * Connects ChargeWalletActivity's annotated fields and its click handler to the views of its
 * layout. The constructor looks up each required view in source and stores it in the target's
 * field. For the six views that trigger onClick it installs a debouncing listener that forwards
 * the click, and keeps the view so the listener can later be removed. unbind() reverses this once:
 * it clears the target's view fields and detaches all six listeners.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class ChargeWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  private ChargeWalletActivity target;

  /**
   * Each of these six view fields is kept only so unbind can remove that view's click listener.
   */
  private View view7f080316;

  private View view7f080289;

  private View view7f080239;

  private View view7f0803d9;

  private View view7f0803d8;

  private View view7f080641;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's layout must
   * already be set.
   */
  public ChargeWalletActivity_ViewBinding(ChargeWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargeWalletActivity_ViewBinding(final ChargeWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type; the quoted text names the field in that message.
    target.tv_pay_mony = Utils.findRequiredViewAsType(source, R.id.tv_pay_mony, "field 'tv_pay_mony'", TextView.class);
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.tv_recharge_account = Utils.findRequiredViewAsType(source, R.id.tv_recharge_account, "field 'tv_recharge_account'", TextView.class);
    target.tv_recharge_amount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tv_recharge_amount'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.ll_first_pay_way = Utils.findRequiredViewAsType(source, R.id.ll_first_pay_way, "field 'll_first_pay_way'", LinearLayout.class);
    target.tv_notice_content = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tv_notice_content'", TextView.class);
    target.iv_zfb_icon = Utils.findRequiredViewAsType(source, R.id.iv_zfb_icon, "field 'iv_zfb_icon'", ImageView.class);
    target.iv_wx_icon = Utils.findRequiredViewAsType(source, R.id.iv_wx_icon, "field 'iv_wx_icon'", ImageView.class);
    target.iv_zh_icon = Utils.findRequiredViewAsType(source, R.id.iv_zh_icon, "field 'iv_zh_icon'", ImageView.class);
    target.tv_pay_title = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tv_pay_title'", TextView.class);
    // ll_change_pay_way is both a field and a click source, so it is found untyped, cast for the
    // field, then given a listener.
    view = Utils.findRequiredView(source, R.id.ll_change_pay_way, "field 'll_change_pay_way' and method 'onClick'");
    target.ll_change_pay_way = Utils.castView(view, R.id.ll_change_pay_way, "field 'll_change_pay_way'", LinearLayout.class);
    view7f080316 = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession and forwards the rest to
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_choic_pay = Utils.findRequiredViewAsType(source, R.id.ll_choic_pay, "field 'll_choic_pay'", LinearLayout.class);
    target.iv_charge_zfb = Utils.findRequiredViewAsType(source, R.id.iv_charge_zfb, "field 'iv_charge_zfb'", ImageView.class);
    target.iv_charge_wx = Utils.findRequiredViewAsType(source, R.id.iv_charge_wx, "field 'iv_charge_wx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onClick'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    view7f080289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_space = Utils.findRequiredViewAsType(source, R.id.iv_space, "field 'iv_space'", ImageView.class);
    // head_left has no field in the activity; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    view7f080239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb, "method 'onClick'");
    view7f0803d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
    view7f0803d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charge_now, "method 'onClick'");
    view7f080641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeWalletActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code running later, such as HideProgress,
    // has to check them.
    target.tv_pay_mony = null;
    target.tmpid_ll_head = null;
    target.tv_recharge_account = null;
    target.tv_recharge_amount = null;
    target.progressbar = null;
    target.tv_order_time = null;
    target.ll_first_pay_way = null;
    target.tv_notice_content = null;
    target.iv_zfb_icon = null;
    target.iv_wx_icon = null;
    target.iv_zh_icon = null;
    target.tv_pay_title = null;
    target.ll_change_pay_way = null;
    target.ll_choic_pay = null;
    target.iv_charge_zfb = null;
    target.iv_charge_wx = null;
    target.iv_cancel = null;
    target.iv_space = null;

    // The stored view references let the listeners be removed even though the target's fields are
    // already cleared.
    view7f080316.setOnClickListener(null);
    view7f080316 = null;
    view7f080289.setOnClickListener(null);
    view7f080289 = null;
    view7f080239.setOnClickListener(null);
    view7f080239 = null;
    view7f0803d9.setOnClickListener(null);
    view7f0803d9 = null;
    view7f0803d8.setOnClickListener(null);
    view7f0803d8 = null;
    view7f080641.setOnClickListener(null);
    view7f080641 = null;
  }
}
