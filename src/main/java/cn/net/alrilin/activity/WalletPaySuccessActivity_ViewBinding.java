/*
 * Connects WalletPaySuccessActivity's header to its layout and sends taps on tv_back and head_left
 * to the activity's onClick through debouncing listeners. Both views are kept so unbind can remove
 * their listeners after clearing the header field.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class WalletPaySuccessActivity_ViewBinding implements Unbinder {
  private WalletPaySuccessActivity target;

  /**
   * tv_back view, kept so unbind can remove its listener.
   */
  private View view2131231110;

  /**
   * head_left view, kept so unbind can remove its listener.
   */
  private View view2131230894;

  public WalletPaySuccessActivity_ViewBinding(WalletPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws if tmpid_ll_head, tv_back or head_left is missing from source, since all three lookups
   * are required.
   */
  public WalletPaySuccessActivity_ViewBinding(final WalletPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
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
   * Can be called once only. The cleared target makes a second call throw IllegalStateException.
   */
  @Override
  public void unbind() {
    WalletPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;

    view2131231110.setOnClickListener(null);
    view2131231110 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
  }
}
