/*
 * Connects ServiceStateActivity's annotated fields to the views with matching ids and routes
 * clicks on head_left to its onClick method. The constructor looks up every view, throwing if a
 * required id is missing or has the wrong type, and installs the click listener. unbind reverses
 * this by nulling each field and detaching the listener, and it may run only once.
 */
package cn.net.alrilin.activity.bluetooth.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.alrilin.R;

public class ServiceStateActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private ServiceStateActivity target;

  /**
   * Kept only so unbind can remove the listener it was given.
   */
  private View headLeftView;

  public ServiceStateActivity_ViewBinding(ServiceStateActivity target) {
    // With no root view given, lookups start from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceStateActivity_ViewBinding(final ServiceStateActivity target, View source) {
    this.target = target;

    // Each lookup fails immediately with a message naming the field, rather than leaving a null
    // field that would fail later.
    target.tmpid_ll_head = Utils.findRequiredViewAsType(source, R.id.tmpid_ll_head, "field 'tmpid_ll_head'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.tv_loding = Utils.findRequiredViewAsType(source, R.id.tv_loding, "field 'tv_loding'", TextView.class);
    target.ll_mqtt = Utils.findRequiredViewAsType(source, R.id.ll_mqtt, "field 'll_mqtt'", LinearLayout.class);
    target.tv_mqtt_state = Utils.findRequiredViewAsType(source, R.id.tv_mqtt_state, "field 'tv_mqtt_state'", TextView.class);
    target.tv_mqtt_address = Utils.findRequiredViewAsType(source, R.id.tv_mqtt_address, "field 'tv_mqtt_address'", TextView.class);
    target.ll_tcp = Utils.findRequiredViewAsType(source, R.id.ll_tcp, "field 'll_tcp'", LinearLayout.class);
    target.tv_tcp_state = Utils.findRequiredViewAsType(source, R.id.tv_tcp_state, "field 'tv_tcp_state'", TextView.class);
    target.tv_tcp_address = Utils.findRequiredViewAsType(source, R.id.tv_tcp_address, "field 'tv_tcp_address'", TextView.class);
    target.ll_udp = Utils.findRequiredViewAsType(source, R.id.ll_udp, "field 'll_udp'", LinearLayout.class);
    target.tv_udp_state = Utils.findRequiredViewAsType(source, R.id.tv_udp_state, "field 'tv_udp_state'", TextView.class);
    target.tv_udp_address = Utils.findRequiredViewAsType(source, R.id.tv_udp_address, "field 'tv_udp_address'", TextView.class);
    target.ll_http = Utils.findRequiredViewAsType(source, R.id.ll_http, "field 'll_http'", LinearLayout.class);
    target.tv_http_state = Utils.findRequiredViewAsType(source, R.id.tv_http_state, "field 'tv_http_state'", TextView.class);
    target.tv_http_address = Utils.findRequiredViewAsType(source, R.id.tv_http_address, "field 'tv_http_address'", TextView.class);
    target.ll_mqttcf = Utils.findRequiredViewAsType(source, R.id.ll_mqttcf, "field 'll_mqttcf'", LinearLayout.class);
    target.tv_mqttcf_state = Utils.findRequiredViewAsType(source, R.id.tv_mqttcf_state, "field 'tv_mqttcf_state'", TextView.class);
    target.tv_mqttcf_address = Utils.findRequiredViewAsType(source, R.id.tv_mqttcf_address, "field 'tv_mqttcf_address'", TextView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    View view;
    // The view is only required to exist; its type does not matter because only a click listener
    // is attached.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    headLeftView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after one it has just
    // handled, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceStateActivity target = this.target;
    // A second call throws IllegalStateException instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer refers to the activity
    // after this call.
    this.target = null;

    target.tmpid_ll_head = null;
    target.tv_title = null;
    target.ll_progress = null;
    target.tv_loding = null;
    target.ll_mqtt = null;
    target.tv_mqtt_state = null;
    target.tv_mqtt_address = null;
    target.ll_tcp = null;
    target.tv_tcp_state = null;
    target.tv_tcp_address = null;
    target.ll_udp = null;
    target.tv_udp_state = null;
    target.tv_udp_address = null;
    target.ll_http = null;
    target.tv_http_state = null;
    target.tv_http_address = null;
    target.ll_mqttcf = null;
    target.tv_mqttcf_state = null;
    target.tv_mqttcf_address = null;
    target.swiperefreshlayout = null;

    // Removing the listener drops its reference to the activity, which the anonymous listener
    // captured as target.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
  }
}
