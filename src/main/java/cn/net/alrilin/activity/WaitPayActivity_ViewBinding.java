/*
 * Wires WaitPayActivity's views and click handling to its layout, and takes them apart again in
 * unbind. The constructor looks up each required view by id, casts it to the type of the activity
 * field it fills, and hands every click from the nine tappable views to the single
 * target.onClick(View), which then tells them apart by id. Each clickable view is also kept in a
 * private field so that unbind can detach its listener. unbind then nulls every field the
 * constructor set, so the activity keeps no view references after its layout is gone.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

/**
 * Unbinder that owns the click listeners it installs on WaitPayActivity's views until unbind()
 * removes them.
 */
public class WaitPayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null in unbind, and a second unbind call uses that to detect
   * that the bindings are already cleared.
   */
  private WaitPayActivity target;

  /**
   * Keeps the ll_show_open view so unbind can clear the listener set on it. The other View fields
   * below hold the remaining clickable views for the same purpose.
   */
  private View view2131231048;

  private View view2131231049;

  private View view2131230939;

  private View view2131231080;

  private View view2131230884;

  private View view2131231026;

  private View view2131230894;

  private View view2131231110;

  private View view2131230895;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window content of
   * the activity.
   */
  public WaitPayActivity_ViewBinding(WaitPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups in a fixed order. If any id is missing from source, or a view has the wrong
   * class, the lookup fails with an exception naming the field or method, and the views found
   * before it stay assigned.
   */
  public WaitPayActivity_ViewBinding(final WaitPayActivity target, View source) {
    this.target = target;

    View view;
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.recycler_cars = Utils.findRequiredViewAsType(source, R.id.recycler_cars, "field 'recycler_cars'", RecyclerView.class);
    target.ll_operate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'll_operate'", LinearLayout.class);
    // Needed both as a field and as a click source, so the view is fetched once untyped, then cast
    // for the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_show_open, "field 'll_show_open' and method 'onClick'");
    target.ll_show_open = Utils.castView(view, R.id.ll_show_open, "field 'll_show_open'", LinearLayout.class);
    view2131231048 = view;
    // The debouncing listener filters rapid repeat taps before forwarding to onClick, so a double
    // tap does not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_close, "field 'll_show_close' and method 'onClick'");
    target.ll_show_close = Utils.castView(view, R.id.ll_show_close, "field 'll_show_close'", LinearLayout.class);
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_charge_way = Utils.findRequiredViewAsType(source, R.id.tv_charge_way, "field 'tv_charge_way'", TextView.class);
    target.iv_time = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'iv_time'", ImageView.class);
    target.iv_flow = Utils.findRequiredViewAsType(source, R.id.iv_flow, "field 'iv_flow'", ImageView.class);
    target.iv_zfb_icon = Utils.findRequiredViewAsType(source, R.id.iv_zfb_icon, "field 'iv_zfb_icon'", ImageView.class);
    target.iv_wx_icon = Utils.findRequiredViewAsType(source, R.id.iv_wx_icon, "field 'iv_wx_icon'", ImageView.class);
    target.iv_zh_icon = Utils.findRequiredViewAsType(source, R.id.iv_zh_icon, "field 'iv_zh_icon'", ImageView.class);
    target.tv_pay_title = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tv_pay_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_pay_way, "field 'll_change_pay_way' and method 'onClick'");
    target.ll_change_pay_way = Utils.castView(view, R.id.ll_change_pay_way, "field 'll_change_pay_way'", LinearLayout.class);
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_choic_pay = Utils.findRequiredViewAsType(source, R.id.ll_choic_pay, "field 'll_choic_pay'", LinearLayout.class);
    target.tv_wallent_count = Utils.findRequiredViewAsType(source, R.id.tv_wallent_count, "field 'tv_wallent_count'", TextView.class);
    target.ll_first_pay_way = Utils.findRequiredViewAsType(source, R.id.ll_first_pay_way, "field 'll_first_pay_way'", LinearLayout.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.iv_charge_zfb = Utils.findRequiredViewAsType(source, R.id.iv_charge_zfb, "field 'iv_charge_zfb'", ImageView.class);
    target.iv_charge_wx = Utils.findRequiredViewAsType(source, R.id.iv_charge_wx, "field 'iv_charge_wx'", ImageView.class);
    target.iv_charge_account = Utils.findRequiredViewAsType(source, R.id.iv_charge_account, "field 'iv_charge_account'", ImageView.class);
    target.tv_pay_mony = Utils.findRequiredViewAsType(source, R.id.tv_pay_mony, "field 'tv_pay_mony'", TextView.class);
    target.tv_account_mony = Utils.findRequiredViewAsType(source, R.id.tv_account_mony, "field 'tv_account_mony'", TextView.class);
    target.tv_notice_content = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tv_notice_content'", TextView.class);
    target.ll_one_card = Utils.findRequiredViewAsType(source, R.id.ll_one_card, "field 'll_one_card'", LinearLayout.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tv_iccid = Utils.findRequiredViewAsType(source, R.id.tv_iccid, "field 'tv_iccid'", TextView.class);
    target.tv_package_content = Utils.findRequiredViewAsType(source, R.id.tv_package_content, "field 'tv_package_content'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'll_account' and method 'onClick'");
    target.ll_account = Utils.castView(view, R.id.ll_account, "field 'll_account'", LinearLayout.class);
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line_pay is fetched as a plain View with no cast, so any view class in the layout satisfies
    // it.
    target.line_pay = Utils.findRequiredView(source, R.id.line_pay, "field 'line_pay'");
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onClick'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    view2131231026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_space = Utils.findRequiredViewAsType(source, R.id.iv_space, "field 'iv_space'", ImageView.class);
    // head_left only has a click handler and no activity field, so it is kept in a private field
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ll_zfb and ll_wx rows route to the same onClick as the other buttons. The activity must
    // therefore switch on the view id to choose the payment option.
    view = Utils.findRequiredView(source, R.id.ll_zfb, "method 'onClick'");
    view2131231080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
    view2131230895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charge_now, "method 'onClick'");
    view2131231110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once. A second call throws IllegalStateException because target was
   * cleared the first time.
   */
  @Override
  public void unbind() {
    WaitPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views means a repeated unbind stops at the null check instead of
    // touching half-cleared state.
    this.target = null;

    target.tmpid_ll_head = null;
    target.recycler_cars = null;
    target.ll_operate = null;
    target.ll_show_open = null;
    target.ll_show_close = null;
    target.tv_charge_way = null;
    target.iv_time = null;
    target.iv_flow = null;
    target.iv_zfb_icon = null;
    target.iv_wx_icon = null;
    target.iv_zh_icon = null;
    target.tv_pay_title = null;
    target.ll_change_pay_way = null;
    target.ll_choic_pay = null;
    target.tv_wallent_count = null;
    target.ll_first_pay_way = null;
    target.tv_order_time = null;
    target.iv_charge_zfb = null;
    target.iv_charge_wx = null;
    target.iv_charge_account = null;
    target.tv_pay_mony = null;
    target.tv_account_mony = null;
    target.tv_notice_content = null;
    target.ll_one_card = null;
    target.tv_device_name = null;
    target.tv_iccid = null;
    target.tv_package_content = null;
    target.tv_end_time = null;
    target.progressbar = null;
    target.ll_account = null;
    target.line_pay = null;
    target.iv_cancel = null;
    target.iv_space = null;

    // The anonymous listeners capture target. Detaching them stops a late click from calling into
    // the activity after unbind and stops the views from keeping it reachable.
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131230895.setOnClickListener(null);
    view2131230895 = null;
    view2131231110.setOnClickListener(null);
    view2131231110 = null;
  }
}
