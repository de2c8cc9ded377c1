/*
 * Binds the views of ConnectBlueToothActivity's layout into the activity's fields and sends clicks
 * on fourteen of them to the activity's single onClick method. The two-argument constructor does
 * every lookup against one root view, and the one-argument form uses the activity window's decor
 * view as that root. Views that get a click handler are also kept in private fields here, so
 * unbind can detach their listeners later. unbind clears the activity's fields and those
 * listeners, and it works once per binding: a second call throws.
 */
package cn.net.alrilin.activity.bluetooth.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class ConnectBlueToothActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" marker: unbind sets it to null, and a null here makes any later
   * unbind call fail.
   */
  private ConnectBlueToothActivity target;

  /**
   * Each ...ClickView field holds a view whose listener the constructor set. unbind needs it to
   * remove that listener, even for views the activity keeps no field for.
   */
  private View llWanClickView;

  private View llWifiClickView;

  private View llWlanClickView;

  private View llApnClickView;

  private View llMoreInfoClickView;

  private View rlRebootClickView;

  private View llSensorClickView;

  private View llCommunicationClickView;

  private View llSystemsettingClickView;

  private View ivSnEditClickView;

  private View llServiceClickView;

  private View btReScanClickView;

  private View tvDeleteMessageClickView;

  private View headLeftClickView;

  public ConnectBlueToothActivity_ViewBinding(ConnectBlueToothActivity target) {
    // Every id below is searched in the whole window, so the activity's layout must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectBlueToothActivity_ViewBinding(final ConnectBlueToothActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted description is used only in that error message.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.tv_loding = Utils.findRequiredViewAsType(source, R.id.tv_loding, "field 'tv_loding'", TextView.class);
    target.ll_get_gateway_error = Utils.findRequiredViewAsType(source, R.id.ll_get_gateway_error, "field 'll_get_gateway_error'", LinearLayout.class);
    target.ll_sn = Utils.findRequiredViewAsType(source, R.id.ll_sn, "field 'll_sn'", LinearLayout.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.tv_net_state = Utils.findRequiredViewAsType(source, R.id.tv_net_state, "field 'tv_net_state'", TextView.class);
    target.ll_soft = Utils.findRequiredViewAsType(source, R.id.ll_soft, "field 'll_soft'", LinearLayout.class);
    target.ll_state = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'll_state'", LinearLayout.class);
    target.tv_soft_code = Utils.findRequiredViewAsType(source, R.id.tv_soft_code, "field 'tv_soft_code'", TextView.class);
    target.ll_net = Utils.findRequiredViewAsType(source, R.id.ll_net, "field 'll_net'", LinearLayout.class);
    target.tv_net_method = Utils.findRequiredViewAsType(source, R.id.tv_net_method, "field 'tv_net_method'", TextView.class);
    target.ll_4G = Utils.findRequiredViewAsType(source, R.id.ll_4G, "field 'll_4G'", LinearLayout.class);
    target.tv_4g_singal = Utils.findRequiredViewAsType(source, R.id.tv_4g_singal, "field 'tv_4g_singal'", TextView.class);
    target.ll_wifi_label = Utils.findRequiredViewAsType(source, R.id.ll_wifi_label, "field 'll_wifi_label'", LinearLayout.class);
    target.tv_wifi_singal = Utils.findRequiredViewAsType(source, R.id.tv_wifi_singal, "field 'tv_wifi_singal'", TextView.class);
    target.ll_iccid = Utils.findRequiredViewAsType(source, R.id.ll_iccid, "field 'll_iccid'", LinearLayout.class);
    target.tv_iccid = Utils.findRequiredViewAsType(source, R.id.tv_iccid, "field 'tv_iccid'", TextView.class);
    // For views that are both stored and clickable, the view is found once and then cast. The same
    // instance goes into the activity's field, the private click field and gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_wan, "field 'll_wan' and method 'onClick'");
    target.ll_wan = Utils.castView(view, R.id.ll_wan, "field 'll_wan'", LinearLayout.class);
    llWanClickView = view;
    // DebouncingOnClickListener suppresses a click that follows another too quickly, so a double
    // tap reaches onClick once. All fourteen views share the activity's one onClick, which has to
    // tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wifi, "field 'll_wifi' and method 'onClick'");
    target.ll_wifi = Utils.castView(view, R.id.ll_wifi, "field 'll_wifi'", LinearLayout.class);
    llWifiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wlan, "field 'll_wlan' and method 'onClick'");
    target.ll_wlan = Utils.castView(view, R.id.ll_wlan, "field 'll_wlan'", LinearLayout.class);
    llWlanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apn, "field 'll_apn' and method 'onClick'");
    target.ll_apn = Utils.castView(view, R.id.ll_apn, "field 'll_apn'", LinearLayout.class);
    llApnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_info, "field 'll_more_info' and method 'onClick'");
    target.ll_more_info = Utils.castView(view, R.id.ll_more_info, "field 'll_more_info'", LinearLayout.class);
    llMoreInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reboot, "field 'rl_reboot' and method 'onClick'");
    // castView checks the view against LinearLayout, so the layout must declare rl_reboot with a
    // matching type or binding throws here.
    target.rl_reboot = Utils.castView(view, R.id.rl_reboot, "field 'rl_reboot'", LinearLayout.class);
    rlRebootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sensor, "field 'll_sensor' and method 'onClick'");
    target.ll_sensor = Utils.castView(view, R.id.ll_sensor, "field 'll_sensor'", LinearLayout.class);
    llSensorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_communication, "field 'll_communication' and method 'onClick'");
    target.ll_communication = Utils.castView(view, R.id.ll_communication, "field 'll_communication'", LinearLayout.class);
    llCommunicationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_systemsetting, "field 'll_systemsetting' and method 'onClick'");
    target.ll_systemsetting = Utils.castView(view, R.id.ll_systemsetting, "field 'll_systemsetting'", LinearLayout.class);
    llSystemsettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The battery views are only assigned, with no click handler and no private field here.
    target.ll_battery = Utils.findRequiredViewAsType(source, R.id.ll_battery, "field 'll_battery'", LinearLayout.class);
    target.iv_battery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'iv_battery'", ImageView.class);
    target.tv_battery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tv_battery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sn_edit, "field 'iv_sn_edit' and method 'onClick'");
    target.iv_sn_edit = Utils.castView(view, R.id.iv_sn_edit, "field 'iv_sn_edit'", ImageView.class);
    ivSnEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'll_service' and method 'onClick'");
    target.ll_service = Utils.castView(view, R.id.ll_service, "field 'll_service'", LinearLayout.class);
    llServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    // bt_reScan, tv_delete_message and head_left have no field in the activity. The private click
    // field is the only reference kept, and unbind uses it.
    view = Utils.findRequiredView(source, R.id.bt_reScan, "method 'onClick'");
    btReScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_message, "method 'onClick'");
    tvDeleteMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so the double-unbind check
    // works even if a later step throws.
    ConnectBlueToothActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views. Activity code that reads
    // any of them after unbind gets null.
    target.tmpid_ll_head = null;
    target.ll_progress = null;
    target.tv_loding = null;
    target.ll_get_gateway_error = null;
    target.ll_sn = null;
    target.tv_sn = null;
    target.tv_net_state = null;
    target.ll_soft = null;
    target.ll_state = null;
    target.tv_soft_code = null;
    target.ll_net = null;
    target.tv_net_method = null;
    target.ll_4G = null;
    target.tv_4g_singal = null;
    target.ll_wifi_label = null;
    target.tv_wifi_singal = null;
    target.ll_iccid = null;
    target.tv_iccid = null;
    target.ll_wan = null;
    target.ll_wifi = null;
    target.ll_wlan = null;
    target.ll_apn = null;
    target.ll_more_info = null;
    target.rl_reboot = null;
    target.ll_sensor = null;
    target.ll_communication = null;
    target.ll_systemsetting = null;
    target.ll_battery = null;
    target.iv_battery = null;
    target.tv_battery = null;
    target.iv_sn_edit = null;
    target.ll_service = null;
    target.swiperefreshlayout = null;

    // Each listener captures the activity as target, so each must be removed before the view
    // reference is dropped. Otherwise the view would keep the activity reachable.
    llWanClickView.setOnClickListener(null);
    llWanClickView = null;
    llWifiClickView.setOnClickListener(null);
    llWifiClickView = null;
    llWlanClickView.setOnClickListener(null);
    llWlanClickView = null;
    llApnClickView.setOnClickListener(null);
    llApnClickView = null;
    llMoreInfoClickView.setOnClickListener(null);
    llMoreInfoClickView = null;
    rlRebootClickView.setOnClickListener(null);
    rlRebootClickView = null;
    llSensorClickView.setOnClickListener(null);
    llSensorClickView = null;
    llCommunicationClickView.setOnClickListener(null);
    llCommunicationClickView = null;
    llSystemsettingClickView.setOnClickListener(null);
    llSystemsettingClickView = null;
    ivSnEditClickView.setOnClickListener(null);
    ivSnEditClickView = null;
    llServiceClickView.setOnClickListener(null);
    llServiceClickView = null;
    btReScanClickView.setOnClickListener(null);
    btReScanClickView = null;
    tvDeleteMessageClickView.setOnClickListener(null);
    tvDeleteMessageClickView = null;
    headLeftClickView.setOnClickListener(null);
    headLeftClickView = null;
  }
}
