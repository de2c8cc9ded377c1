/*
 * Fills the four view fields of ChangeEndActivity from its layout and routes taps on head_left and
 * bt_change to the activity's one onClick, which must tell them apart by id. unbind nulls the
 * fields and removes both listeners, and calling it twice throws.
 */
package cn.net.alrilin.activity.changePassword;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

/**
 * Binds the annotated views and the click handler of ChangeEndActivity and clears them again on
 * unbind.
 */
public class ChangeEndActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  private ChangeEndActivity target;

  private View headLeftView;

  private View btChangeView;

  public ChangeEndActivity_ViewBinding(ChangeEndActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeEndActivity_ViewBinding(final ChangeEndActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing from the layout or the
    // view has another type.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.login_password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'login_password'", EditText.class);
    target.login_password_again = Utils.findRequiredViewAsType(source, R.id.login_password_again, "field 'login_password_again'", EditText.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
    // Debounced, so taps that arrive before the current click is handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_change, "method 'onClick'");
    btChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeEndActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
    target.login_password = null;
    target.login_password_again = null;
    target.tv_account = null;

    // Removing the listeners drops the views' references to the activity.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    btChangeView.setOnClickListener(null);
    btChangeView = null;
  }
}
