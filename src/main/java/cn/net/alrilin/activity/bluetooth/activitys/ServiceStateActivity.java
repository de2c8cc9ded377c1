/*
 * Shows the state and address of up to five gateway servers (MQTT, TCP, UDP, HTTP and MQTT config)
 * for one gateway, and lets the user refresh them over the Bluetooth link. initView reads the
 * gateway from the "gatewayInfo" intent extra into the shared field data, titles the screen with
 * its sn and renders it through setServiceAddress. A pull-to-refresh posts a "gateway/query"
 * command on EventBus, and the BlueGatewayBean that comes back in onGateWay replaces data and
 * renders again. ReConnectedBean events drive the progress overlay and a reconnect dialog. The
 * EventBus registration made in initView is released in onDestroy.
 */
package cn.net.alrilin.activity.bluetooth.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.bluetooth.commonbean.CommandWithData;
import cn.net.alrilin.activity.bluetooth.commonbean.ReConnectedBean;
import cn.net.alrilin.activity.bluetooth.commonbean.ScanRefresnBean;
import cn.net.alrilin.activity.bluetooth.resultbean.BlueGatewayBean;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceStateActivity extends BaseNewActivity {

    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.tv_loding)
    TextView tv_loding;
    @BindView(R.id.ll_mqtt)
    LinearLayout ll_mqtt;
    @BindView(R.id.tv_mqtt_state)
    TextView tv_mqtt_state;
    @BindView(R.id.tv_mqtt_address)
    TextView tv_mqtt_address;
    @BindView(R.id.ll_tcp)
    LinearLayout ll_tcp;
    @BindView(R.id.tv_tcp_state)
    TextView tv_tcp_state;
    @BindView(R.id.tv_tcp_address)
    TextView tv_tcp_address;
    @BindView(R.id.ll_udp)
    LinearLayout ll_udp;
    @BindView(R.id.tv_udp_state)
    TextView tv_udp_state;
    @BindView(R.id.tv_udp_address)
    TextView tv_udp_address;
    @BindView(R.id.ll_http)
    LinearLayout ll_http;
    @BindView(R.id.tv_http_state)
    TextView tv_http_state;
    @BindView(R.id.tv_http_address)
    TextView tv_http_address;
    @BindView(R.id.ll_mqttcf)
    LinearLayout ll_mqttcf;
    @BindView(R.id.tv_mqttcf_state)
    TextView tv_mqttcf_state;
    @BindView(R.id.tv_mqttcf_address)
    TextView tv_mqttcf_address;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    /**
     * Gateway snapshot currently on screen and the only input setServiceAddress reads; it is set
     * from the intent in initView and replaced wholesale by each onGateWay.
     */
    private BlueGatewayBean.DataBean data;
    /**
     * Built during field initialisation with the no-argument Handler constructor, so it is tied to
     * the looper of the thread that creates the activity; the refresh listener uses it to post
     * work to that thread.
     */
    ServiceStateActivity.MyHandler myHandler = new ServiceStateActivity.MyHandler(this);

    @Override
    protected int getlayout() {
        return R.layout.activity_service_state;
    }

    @Override
    protected void initData() {
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Each swipe switches the loading text, ends the swipe spinner, sends the query command
        // and shows ll_progress, which stays visible until onGateWay or a ReConnectedBean hides
        // it.
        swiperefreshlayout.setOnRefreshListener(() -> {
            tv_loding.setText(getResources().getString(R.string.xlistview_header_hint_loading));
            // Posting setRefreshing(false) stops the swipe indicator almost at once, so while the
            // query is in flight only the ll_progress overlay shows activity.
            myHandler.post(() -> {
                swiperefreshlayout.setRefreshing(false);
            });
            // The first argument is a fresh random 6-character string from Tools.getRandomString,
            // so no two refreshes send the same value.
            EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "gateway/query"));
            ll_progress.setVisibility(View.VISIBLE);
        });
    }

    @Override
    protected void initView() {
        //  沉浸式顶部
        PublicTool.paddingTopRootView(this, tmpid_ll_head);

        //  注册EventBus事件
        EventBus.getDefault().register(this);
        // Precondition: the extra must be present, because data.sn on the next line dereferences
        // it directly.
        data = getIntent().getParcelableExtra("gatewayInfo");
        tv_title.setText(data.sn);
        setServiceAddress();
    }

    /**
     * Renders each server section with the same rule: a null server object hides its row, and
     * otherwise the row is shown with a state label and an address. For onLine 1 the label is
     * online with the online background. For 0 it is offline with the offline background. For null
     * or any other value, such as 2, it shows the save_net_method_not text, also with the offline
     * background.
     */
    private void setServiceAddress() {
        if (data.mqttServer != null) {
            BlueGatewayBean.DataBean.MqttServerBean bean = data.mqttServer;
            ll_mqtt.setVisibility(View.VISIBLE);
            if (bean.onLine != null && bean.onLine.intValue() == 1) {
                tv_mqtt_state.setText(getResources().getString(R.string.group_online));
                tv_mqtt_state.setBackgroundResource(R.drawable.online_shape);
            } else if (bean.onLine != null && bean.onLine.intValue() == 0) {
                tv_mqtt_state.setText(getResources().getString(R.string.group_offline));
                tv_mqtt_state.setBackgroundResource(R.drawable.offline_shape);
            } else {
                tv_mqtt_state.setText(getResources().getString(R.string.save_net_method_not));
                tv_mqtt_state.setBackgroundResource(R.drawable.offline_shape);
            }
            // The address text is the service_address string resource formatted with bean.server
            // as its argument.
            tv_mqtt_address.setText(getResources().getString(R.string.service_address, bean.server));
        } else {
            // GONE rather than INVISIBLE, so an absent server leaves no gap in the layout.
            ll_mqtt.setVisibility(View.GONE);
        }

        // TCP row, following the same null, 1, 0 or other mapping as the MQTT row above.
        if (data.tcpServer != null) {
            BlueGatewayBean.DataBean.TcpServerBean bean = data.tcpServer;
            ll_tcp.setVisibility(View.VISIBLE);
            if (bean.onLine != null && bean.onLine.intValue() == 1) {
                tv_tcp_state.setText(getResources().getString(R.string.group_online));
                tv_tcp_state.setBackgroundResource(R.drawable.online_shape);
            } else if (bean.onLine != null && bean.onLine.intValue() == 0) {
                tv_tcp_state.setText(getResources().getString(R.string.group_offline));
                tv_tcp_state.setBackgroundResource(R.drawable.offline_shape);
            } else {
                tv_tcp_state.setText(getResources().getString(R.string.save_net_method_not));
                tv_tcp_state.setBackgroundResource(R.drawable.offline_shape);
            }
            tv_tcp_address.setText(getResources().getString(R.string.service_address, bean.server));
        } else {
            ll_tcp.setVisibility(View.GONE);
        }

        // UDP row, following the same mapping; a refresh that drops udpServer hides a row that was
        // shown before.
        if (data.udpServer != null) {
            BlueGatewayBean.DataBean.UdpServerBean bean = data.udpServer;
            ll_udp.setVisibility(View.VISIBLE);
            if (bean.onLine != null && bean.onLine.intValue() == 1) {
                tv_udp_state.setText(getResources().getString(R.string.group_online));
                tv_udp_state.setBackgroundResource(R.drawable.online_shape);
            } else if (bean.onLine != null && bean.onLine.intValue() == 0) {
                tv_udp_state.setText(getResources().getString(R.string.group_offline));
                tv_udp_state.setBackgroundResource(R.drawable.offline_shape);
            } else {
                tv_udp_state.setText(getResources().getString(R.string.save_net_method_not));
                tv_udp_state.setBackgroundResource(R.drawable.offline_shape);
            }
            tv_udp_address.setText(getResources().getString(R.string.service_address, bean.server));
        } else {
            ll_udp.setVisibility(View.GONE);
        }

        // HTTP row, following the same mapping.
        if (data.httpServer != null) {
            BlueGatewayBean.DataBean.HttpServerBean bean = data.httpServer;
            ll_http.setVisibility(View.VISIBLE);
            if (bean.onLine != null && bean.onLine.intValue() == 1) {
                tv_http_state.setText(getResources().getString(R.string.group_online));
                tv_http_state.setBackgroundResource(R.drawable.online_shape);
            } else if (bean.onLine != null && bean.onLine.intValue() == 0) {
                tv_http_state.setText(getResources().getString(R.string.group_offline));
                tv_http_state.setBackgroundResource(R.drawable.offline_shape);
            } else {
                tv_http_state.setText(getResources().getString(R.string.save_net_method_not));
                tv_http_state.setBackgroundResource(R.drawable.offline_shape);
            }
            tv_http_address.setText(getResources().getString(R.string.service_address, bean.server));
        } else {
            ll_http.setVisibility(View.GONE);
        }

        // MQTT config row, the last of the five, following the same mapping.
        if (data.mqttCfgServer != null) {
            BlueGatewayBean.DataBean.MqttCfgServerBean bean = data.mqttCfgServer;
            ll_mqttcf.setVisibility(View.VISIBLE);
            if (bean.onLine != null && bean.onLine.intValue() == 1) {
                tv_mqttcf_state.setText(getResources().getString(R.string.group_online));
                tv_mqttcf_state.setBackgroundResource(R.drawable.online_shape);
            } else if (bean.onLine != null && bean.onLine.intValue() == 0) {
                tv_mqttcf_state.setText(getResources().getString(R.string.group_offline));
                tv_mqttcf_state.setBackgroundResource(R.drawable.offline_shape);
            } else {
                tv_mqttcf_state.setText(getResources().getString(R.string.save_net_method_not));
                tv_mqttcf_state.setBackgroundResource(R.drawable.offline_shape);
            }
            tv_mqttcf_address.setText(getResources().getString(R.string.service_address, bean.server));
        } else {
            ll_mqttcf.setVisibility(View.GONE);
        }
    }

    /**
     * Only the header's back control is bound here, and it closes the screen.
     */
    @OnClick(R.id.head_left)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering releases the registration made in initView; EventBus holds a strong
        // reference to each registered subscriber, so without this the closed activity would keep
        // receiving events.
        super.onDestroy();
        //  解绑EventBus事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps the activity only through a WeakReference; handleMessage reads that reference but
     * takes no action on it, and posted Runnables run without going through handleMessage.
     */
    public class MyHandler extends Handler {

        private WeakReference<ServiceStateActivity> weakReference;

        public MyHandler(ServiceStateActivity activity) {
            weakReference = new WeakReference<ServiceStateActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            weakReference.get();
        }

    }

    /*****************************************************************************************************************************************/
    /******************************************************************* EventBus ************************************************************/
    /*****************************************************************************************************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConnectedState(ReConnectedBean bean) {
        // An interrupted link shows the overlay with the reconnecting text. Any other state hides
        // the overlay, and a disconnected one also raises the dialog; connected and not
        // interrupted just hides it.
        if (bean.isInterrupt) {
            ll_progress.setVisibility(View.VISIBLE);
            tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
        } else {
            ll_progress.setVisibility(View.GONE);
            if (!bean.isConnected) {
                // The dialog offers two ways on: confirm posts a "reconnected_blue_tooth" command
                // and shows the overlay again, while cancel gives up and goes back to the
                // Bluetooth index screen.
                AlertDialogUtils.showHeadIsImageWithSureAlert(ServiceStateActivity.this, getResources().getString(R.string.reconnect_text_show), R.drawable.blue_tooth_alert_icon, getResources().getString(R.string.reconnect_text), new AlertDialogUtils.onAlertClickListener() {
                    @Override
                    public void onSureClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                        ll_progress.setVisibility(View.VISIBLE);
                        tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
                        EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "reconnected_blue_tooth"));
                    }

                    @Override
                    public void onCancleClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                        // The scan-refresh event is posted before the index activity starts and
                        // before this screen finishes.
                        EventBus.getDefault().post(new ScanRefresnBean());
                        startActivity(new Intent(ServiceStateActivity.this, BlueToothIndexActivity.class));
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Runs on the main thread for any BlueGatewayBean posted while this screen is registered, not
     * only for replies to its own refresh. bean.data must be non-null, because setServiceAddress
     * dereferences it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGateWay(BlueGatewayBean bean) {
        ll_progress.setVisibility(View.GONE);
        data = bean.data;
        setServiceAddress();
    }
}
