/*
 * Fills four view fields of ChangePasswordActivity and sends taps on three views,
 * imgbtn_login_password, head_left and bt_commit, to its single onClick. imgbtn_login_password is
 * both a field and a click target, so one lookup serves both. unbind clears the fields and then
 * detaches the listeners; a second call throws.
 */
package cn.net.alrilin.activity.changePassword;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

/**
 * Binds the annotated views and the click handler of ChangePasswordActivity and clears them again
 * on unbind.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound, and used to reject a second unbind.
   */
  private ChangePasswordActivity target;

  /**
   * Clickable views are stored only so that unbind can clear their listeners.
   */
  private View imgbtnLoginPasswordView;

  private View headLeftView;

  private View btCommitView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searches from the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.login_password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'login_password'", EditText.class);
    View view;
    // Looked up once as a plain View; the description names both uses, so a missing id reports
    // both.
    view = Utils.findRequiredView(source, R.id.imgbtn_login_password, "field 'imgbtn_login_password' and method 'onClick'");
    // castView throws if the view with this id is not an ImageButton.
    target.imgbtn_login_password = Utils.castView(view, R.id.imgbtn_login_password, "field 'imgbtn_login_password'", ImageButton.class);
    imgbtnLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field lookups and click wiring are interleaved; the order only affects which missing id is
    // reported first.
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
    target.login_password = null;
    target.imgbtn_login_password = null;
    target.tv_account = null;

    // Detaching the listeners drops the views' references back to the activity.
    imgbtnLoginPasswordView.setOnClickListener(null);
    imgbtnLoginPasswordView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;
  }
}
