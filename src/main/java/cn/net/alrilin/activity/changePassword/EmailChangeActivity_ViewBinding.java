/*
 * Fills six view fields of EmailChangeActivity, including the btGetEmailCode button, and routes
 * taps on btGetEmailCode, head_left and bt_commit to the activity's one onClick, which must branch
 * on the view id. The button is both a field and a click target, while the other two click targets
 * have no field. unbind nulls all six fields before removing the three listeners, and throws if it
 * is called again.
 */
package cn.net.alrilin.activity.changePassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

/**
 * Binds the annotated views and the click handler of EmailChangeActivity and clears them again on
 * unbind.
 */
public class EmailChangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a later unbind sees null and throws.
   */
  private EmailChangeActivity target;

  private View btGetEmailCodeView;

  private View headLeftView;

  private View btCommitView;

  public EmailChangeActivity_ViewBinding(EmailChangeActivity target) {
    // The decor view is the search root, so the layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EmailChangeActivity_ViewBinding(final EmailChangeActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException naming the field.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.tv_layer = Utils.findRequiredViewAsType(source, R.id.tv_layer, "field 'tv_layer'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btGetEmailCode, "field 'btGetEmailCode' and method 'onClick'");
    // castView checks that the looked-up view is a Button before assigning the field.
    target.btGetEmailCode = Utils.castView(view, R.id.btGetEmailCode, "field 'btGetEmailCode'", Button.class);
    btGetEmailCodeView = view;
    // Debounced, so repeat taps before this click is handled do not reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    EmailChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
    target.tv_account = null;
    target.tv_email = null;
    target.et_email = null;
    target.tv_layer = null;
    target.btGetEmailCode = null;

    // Clearing the listeners releases the views' hold on the activity.
    btGetEmailCodeView.setOnClickListener(null);
    btGetEmailCodeView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;
  }
}
