/*
 * Links SetWifiActivity's annotated fields and its onClick method to views in the layout. The
 * constructor looks up each id under a root view and stores the result in the target's field, and
 * this fails at once if a required view is missing or of the wrong type. Eight views forward their
 * clicks to target.onClick through Butter Knife's debouncing listener. Unbind undoes all of this
 * and may be called only once.
 */
package cn.net.alrilin.activity.bluetooth.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

/**
 * Keeps the activity and each click view, so that unbind can reach everything the constructor set.
 */
public class SetWifiActivity_ViewBinding implements Unbinder {
  /**
   * Null marks the binding as already cleared.
   */
  private SetWifiActivity target;

  /**
   * Views that take a click listener are kept here only so unbind can detach their listeners.
   */
  private View etSecretMethodView;

  private View headLeftView;

  private View btConfirmView;

  private View ivShowRssiView;

  private View ivShowMethodView;

  private View tvIsSecretView;

  private View tvNoSecretView;

  private View ivShowPasswordView;

  public SetWifiActivity_ViewBinding(SetWifiActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SetWifiActivity_ViewBinding(final SetWifiActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the view is missing or has
    // the wrong type.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.tv_loding = Utils.findRequiredViewAsType(source, R.id.tv_loding, "field 'tv_loding'", TextView.class);
    target.ll_show_notice = Utils.findRequiredViewAsType(source, R.id.ll_show_notice, "field 'll_show_notice'", LinearLayout.class);
    target.et_ssid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'et_ssid'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field, kept for
    // unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.et_secret_method, "field 'et_secret_method' and method 'onClick'");
    target.et_secret_method = Utils.castView(view, R.id.et_secret_method, "field 'et_secret_method'", EditText.class);
    etSecretMethodView = view;
    // The debouncing listener drops rapid repeat clicks, then forwards the view to the activity's
    // single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show_password, "field 'iv_show_password' and method 'onClick'");
    target.iv_show_password = Utils.castView(view, R.id.iv_show_password, "field 'iv_show_password'", ImageView.class);
    ivShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler_rssid = Utils.findRequiredViewAsType(source, R.id.recycler_rssid, "field 'recycler_rssid'", RecyclerView.class);
    target.ll_secret_type = Utils.findRequiredViewAsType(source, R.id.ll_secret_type, "field 'll_secret_type'", LinearLayout.class);
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    // Click-only views have no field on the target. They are found, kept for unbind, and given the
    // same forwarding listener.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_rssi, "method 'onClick'");
    ivShowRssiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_method, "method 'onClick'");
    ivShowMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_is_secret, "method 'onClick'");
    tvIsSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_secret, "method 'onClick'");
    tvNoSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWifiActivity target = this.target;
    // A second unbind throws, since the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any cleanup, so a repeated or re-entrant call fails the check above.
    this.target = null;

    // After this, any later use of these fields in the activity fails with a NullPointerException.
    target.tmpid_ll_head = null;
    target.tv_title = null;
    target.ll_progress = null;
    target.tv_loding = null;
    target.ll_show_notice = null;
    target.et_ssid = null;
    target.et_secret_method = null;
    target.et_password = null;
    target.iv_show_password = null;
    target.recycler_rssid = null;
    target.ll_secret_type = null;
    target.ll_password = null;

    // Detaching each listener drops the views' references to the activity, and then the kept
    // references are released.
    etSecretMethodView.setOnClickListener(null);
    etSecretMethodView = null;
    ivShowPasswordView.setOnClickListener(null);
    ivShowPasswordView = null;
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    ivShowRssiView.setOnClickListener(null);
    ivShowRssiView = null;
    ivShowMethodView.setOnClickListener(null);
    ivShowMethodView = null;
    tvIsSecretView.setOnClickListener(null);
    tvIsSecretView = null;
    tvNoSecretView.setOnClickListener(null);
    tvNoSecretView = null;
  }
}
