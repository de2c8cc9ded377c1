/*
 * Binds PhoneOrEmailChangePasswordActivity's header and both option rows, and sends clicks on the
 * two options and head_left to the activity's onClick(View). The clicked views are kept here so
 * unbind can strip their listeners. unbind clears the activity's fields and may run only once.
 */
package cn.net.alrilin.activity.changePassword;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class PhoneOrEmailChangePasswordActivity_ViewBinding implements Unbinder {
  private PhoneOrEmailChangePasswordActivity target;

  private View llChangeByPhoneSource;

  private View llChangeByEmailSource;

  private View headLeftSource;

  public PhoneOrEmailChangePasswordActivity_ViewBinding(PhoneOrEmailChangePasswordActivity target) {
    // Uses the decor view as the root, so the activity's layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneOrEmailChangePasswordActivity_ViewBinding(final PhoneOrEmailChangePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each option row is both a field and a click target. It is looked up once, and castView
    // throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_change_by_phone, "field 'll_change_by_phone' and method 'onClick'");
    target.ll_change_by_phone = Utils.castView(view, R.id.ll_change_by_phone, "field 'll_change_by_phone'", LinearLayout.class);
    llChangeByPhoneSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_by_email, "field 'll_change_by_email' and method 'onClick'");
    target.ll_change_by_email = Utils.castView(view, R.id.ll_change_by_email, "field 'll_change_by_email'", LinearLayout.class);
    llChangeByEmailSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header is bound as a field only. No click is attached to it.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    // The activity holds no field for head_left, so headLeftSource is the only reference kept to
    // it.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneOrEmailChangePasswordActivity target = this.target;
    // Calling unbind again throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_change_by_phone = null;
    target.ll_change_by_email = null;
    target.tmpid_ll_head = null;

    // Detaching the listeners frees the closures that capture target. Without this, the views
    // would keep the activity reachable.
    llChangeByPhoneSource.setOnClickListener(null);
    llChangeByPhoneSource = null;
    llChangeByEmailSource.setOnClickListener(null);
    llChangeByEmailSource = null;
    headLeftSource.setOnClickListener(null);
    headLeftSource = null;
  }
}
