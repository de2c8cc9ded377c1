/*
 * Connects BlueToothDetailActivity's annotated fields to views found under a root view. Clicks on
 * four views are routed to target.onClick through DebouncingOnClickListener. unbind reverses this
 * by nulling every bound field and detaching the listeners, and it refuses to run twice. Until
 * unbind runs, the binding keeps a reference to the activity and to the four clickable views.
 */
package cn.net.alrilin.activity.bluetooth.activitys.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class BlueToothDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private BlueToothDetailActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f08036c;

  private View view7f08039f;

  private View view7f080239;

  private View view7f08025e;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * window.
   */
  public BlueToothDetailActivity_ViewBinding(BlueToothDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields bound here must match the layout: each lookup below is required and fails on a missing
   * id or a view of another type.
   */
  public BlueToothDetailActivity_ViewBinding(final BlueToothDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType raises an exception that names the field when the view is missing or
    // of the wrong class.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.ll_sn = Utils.findRequiredViewAsType(source, R.id.ll_sn, "field 'll_sn'", LinearLayout.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.tv_net_state = Utils.findRequiredViewAsType(source, R.id.tv_net_state, "field 'tv_net_state'", TextView.class);
    target.ll_system = Utils.findRequiredViewAsType(source, R.id.ll_system, "field 'll_system'", LinearLayout.class);
    target.tv_system = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tv_system'", TextView.class);
    target.ll_application = Utils.findRequiredViewAsType(source, R.id.ll_application, "field 'll_application'", LinearLayout.class);
    target.tv_application = Utils.findRequiredViewAsType(source, R.id.tv_application, "field 'tv_application'", TextView.class);
    target.ll_lan = Utils.findRequiredViewAsType(source, R.id.ll_lan, "field 'll_lan'", LinearLayout.class);
    target.tv_lan = Utils.findRequiredViewAsType(source, R.id.tv_lan, "field 'tv_lan'", TextView.class);
    target.ll_wan = Utils.findRequiredViewAsType(source, R.id.ll_wan, "field 'll_wan'", LinearLayout.class);
    target.tv_wan = Utils.findRequiredViewAsType(source, R.id.tv_wan, "field 'tv_wan'", TextView.class);
    target.ll_wlan = Utils.findRequiredViewAsType(source, R.id.ll_wlan, "field 'll_wlan'", LinearLayout.class);
    target.tv_wlan = Utils.findRequiredViewAsType(source, R.id.tv_wlan, "field 'tv_wlan'", TextView.class);
    target.ll_imei = Utils.findRequiredViewAsType(source, R.id.ll_imei, "field 'll_imei'", LinearLayout.class);
    target.tv_imei = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'tv_imei'", TextView.class);
    target.ll_net_type = Utils.findRequiredViewAsType(source, R.id.ll_net_type, "field 'll_net_type'", LinearLayout.class);
    target.tv_net_type = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tv_net_type'", TextView.class);
    target.ll_4g = Utils.findRequiredViewAsType(source, R.id.ll_4g, "field 'll_4g'", LinearLayout.class);
    target.tv_4g = Utils.findRequiredViewAsType(source, R.id.tv_4g, "field 'tv_4g'", TextView.class);
    target.ll_wifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'll_wifi'", LinearLayout.class);
    target.tv_wifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tv_wifi'", TextView.class);
    target.ll_iccid = Utils.findRequiredViewAsType(source, R.id.ll_iccid, "field 'll_iccid'", LinearLayout.class);
    target.tv_iccid = Utils.findRequiredViewAsType(source, R.id.tv_iccid, "field 'tv_iccid'", TextView.class);
    target.ll_cpu_view = Utils.findRequiredViewAsType(source, R.id.ll_cpu_view, "field 'll_cpu_view'", LinearLayout.class);
    target.ll_cpu = Utils.findRequiredViewAsType(source, R.id.ll_cpu, "field 'll_cpu'", LinearLayout.class);
    target.tv_cpu = Utils.findRequiredViewAsType(source, R.id.tv_cpu, "field 'tv_cpu'", TextView.class);
    target.ll_memory = Utils.findRequiredViewAsType(source, R.id.ll_memory, "field 'll_memory'", LinearLayout.class);
    target.tv_memory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tv_memory'", TextView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.tv_loding = Utils.findRequiredViewAsType(source, R.id.tv_loding, "field 'tv_loding'", TextView.class);
    target.ll_state = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'll_state'", LinearLayout.class);
    // ll_more_setting is both a field and a click target, so one lookup followed by castView
    // serves both roles.
    view = Utils.findRequiredView(source, R.id.ll_more_setting, "field 'll_more_setting' and method 'onClick'");
    target.ll_more_setting = Utils.castView(view, R.id.ll_more_setting, "field 'll_more_setting'", LinearLayout.class);
    view7f08036c = view;
    // The debouncing listener drops a click that follows another debounced click too closely, then
    // forwards it to the activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_battery = Utils.findRequiredViewAsType(source, R.id.rl_battery, "field 'rl_battery'", RelativeLayout.class);
    target.iv_battery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'iv_battery'", ImageView.class);
    target.tv_battery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tv_battery'", TextView.class);
    // The reset-battery entry is bound the same way: as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.ll_reset_battery, "field 'll_reset_battery' and method 'onClick'");
    target.ll_reset_battery = Utils.castView(view, R.id.ll_reset_battery, "field 'll_reset_battery'", LinearLayout.class);
    view7f08039f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // head_left and ib_refresh have no activity field; they are looked up only to attach click
    // handling.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    view7f080239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_refresh, "method 'onClick'");
    view7f08025e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BlueToothDetailActivity target = this.target;
    // A second unbind fails here, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later call fail the check above.
    this.target = null;

    // Releases every view reference held by the activity; after this, the activity's view fields
    // must not be used.
    target.tmpid_ll_head = null;
    target.ll_sn = null;
    target.tv_sn = null;
    target.tv_net_state = null;
    target.ll_system = null;
    target.tv_system = null;
    target.ll_application = null;
    target.tv_application = null;
    target.ll_lan = null;
    target.tv_lan = null;
    target.ll_wan = null;
    target.tv_wan = null;
    target.ll_wlan = null;
    target.tv_wlan = null;
    target.ll_imei = null;
    target.tv_imei = null;
    target.ll_net_type = null;
    target.tv_net_type = null;
    target.ll_4g = null;
    target.tv_4g = null;
    target.ll_wifi = null;
    target.tv_wifi = null;
    target.ll_iccid = null;
    target.tv_iccid = null;
    target.ll_cpu_view = null;
    target.ll_cpu = null;
    target.tv_cpu = null;
    target.ll_memory = null;
    target.tv_memory = null;
    target.ll_progress = null;
    target.tv_loding = null;
    target.ll_state = null;
    target.ll_more_setting = null;
    target.rl_battery = null;
    target.iv_battery = null;
    target.tv_battery = null;
    target.ll_reset_battery = null;

    // Detaching the listeners stops the views from calling back into the activity once it is
    // unbound.
    view7f08036c.setOnClickListener(null);
    view7f08036c = null;
    view7f08039f.setOnClickListener(null);
    view7f08039f = null;
    view7f080239.setOnClickListener(null);
    view7f080239 = null;
    view7f08025e.setOnClickListener(null);
    view7f08025e = null;
  }
}
