/*
 * Looks up a PhoneChangeActivity's views under a root view, stores the typed ones in the
 * activity's fields, and sends clicks on btGetSmsCode, tv_layer, head_left and bt_commit to the
 * activity's one onClick(View). Each clicked view is also kept in a field here, so unbind can
 * detach its listener. unbind may run only once. After it, the activity's bound fields are null.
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

public class PhoneChangeActivity_ViewBinding implements Unbinder {
  private PhoneChangeActivity target;

  /**
   * These four references exist only so unbind can remove the listeners. head_left and bt_commit
   * get no field on the activity, so these are the only references to them.
   */
  private View btGetSmsCodeSource;

  private View tvLayerSource;

  private View headLeftSource;

  private View btCommitSource;

  public PhoneChangeActivity_ViewBinding(PhoneChangeActivity target) {
    // The root is the window's decor view, so the activity's content view must already be set.
    // Otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneChangeActivity_ViewBinding(final PhoneChangeActivity target, View source) {
    this.target = target;

    View view;
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.et_sms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'et_sms'", EditText.class);
    // findRequiredView throws when the id is absent. The quoted text only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btGetSmsCode, "field 'btGetSmsCode' and method 'onClick'");
    target.btGetSmsCode = Utils.castView(view, R.id.btGetSmsCode, "field 'btGetSmsCode'", Button.class);
    btGetSmsCodeSource = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_layer, "field 'tv_layer' and method 'onClick'");
    target.tv_layer = Utils.castView(view, R.id.tv_layer, "field 'tv_layer'", TextView.class);
    tvLayerSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id is bound only for its click, so no activity field is set and headLeftSource is its
    // sole holder.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    btCommitSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneChangeActivity target = this.target;
    // A second unbind throws instead of silently passing. target is cleared before the fields, so
    // a retry also fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmpid_ll_head = null;
    target.tv_account = null;
    target.tv_tel = null;
    target.et_sms = null;
    target.btGetSmsCode = null;
    target.tv_layer = null;

    // Removing each listener drops the anonymous instance that captures target, so these views no
    // longer reference the activity.
    btGetSmsCodeSource.setOnClickListener(null);
    btGetSmsCodeSource = null;
    tvLayerSource.setOnClickListener(null);
    tvLayerSource = null;
    headLeftSource.setOnClickListener(null);
    headLeftSource = null;
    btCommitSource.setOnClickListener(null);
    btCommitSource = null;
  }
}
