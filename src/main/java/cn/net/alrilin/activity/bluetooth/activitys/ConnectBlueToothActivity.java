/*
 * Runs the screen for one Bluetooth LE gateway. It connects through BLEManager, asks the gateway
 * for its status, fills the status rows from the JSON reply, and passes requests from the settings
 * screens to the device and their replies back. Other screens post CommandWithData events, and
 * onEventHandler maps each method string to a sender. Each sender stores the command id in a
 * per-command field and in commonShort, then writes the command out. BLEManager callbacks become
 * Handler messages, and the RECEIVE_SUCCESS branch compares commonShort with the stored ids to
 * pick the bean class for the reply, which it posts back on EventBus. Connection failures and
 * disconnects go to reconnectDevice, which reconnects up to three times in a row before asking the
 * user.
 */
package cn.net.alrilin.activity.bluetooth.activitys;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.bluetooth.BLEManager;
import cn.net.alrilin.activity.bluetooth.MyDevice;
import cn.net.alrilin.activity.bluetooth.OnBleConnectListener;
import cn.net.alrilin.activity.bluetooth.activitys.more.BlueToothDetailActivity;
import cn.net.alrilin.activity.bluetooth.commonbean.CommandWithData;
import cn.net.alrilin.activity.bluetooth.commonbean.ReConnectedBean;
import cn.net.alrilin.activity.bluetooth.commonbean.ScanRefresnBean;
import cn.net.alrilin.activity.bluetooth.resultbean.APNBean;
import cn.net.alrilin.activity.bluetooth.resultbean.BatteryBean;
import cn.net.alrilin.activity.bluetooth.resultbean.BlueGatewayBean;
import cn.net.alrilin.activity.bluetooth.resultbean.CalibrationDataBean;
import cn.net.alrilin.activity.bluetooth.resultbean.CommandBean;
import cn.net.alrilin.activity.bluetooth.resultbean.HardWareResourceBean;
import cn.net.alrilin.activity.bluetooth.resultbean.IdAndCodeBean;
import cn.net.alrilin.activity.bluetooth.resultbean.LogBean;
import cn.net.alrilin.activity.bluetooth.resultbean.MqttBean;
import cn.net.alrilin.activity.bluetooth.resultbean.SensorBean;
import cn.net.alrilin.activity.bluetooth.resultbean.ServiceBean;
import cn.net.alrilin.activity.bluetooth.resultbean.SystemDataBean;
import cn.net.alrilin.activity.bluetooth.resultbean.WIFIConfiBean;
import cn.net.alrilin.activity.bluetooth.resultbean.WanAndWLanBean;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectBlueToothActivity extends BaseNewActivity {
    private final static String TAG = "ConnectBlueToothActivity";
    private MyDevice myDevice;
    private BluetoothDevice device;
    @BindView(R.id.ll_iccid)
    LinearLayout ll_iccid;
    @BindView(R.id.ll_wifi)
    LinearLayout ll_wifi;
    @BindView(R.id.ll_apn)
    LinearLayout ll_apn;
    @BindView(R.id.ll_wan)
    LinearLayout ll_wan;
    @BindView(R.id.ll_wlan)
    LinearLayout ll_wlan;
    @BindView(R.id.ll_soft)
    LinearLayout ll_soft;
    @BindView(R.id.ll_sn)
    LinearLayout ll_sn;
    @BindView(R.id.ll_state)
    LinearLayout ll_state;
    @BindView(R.id.ll_net)
    LinearLayout ll_net;
    @BindView(R.id.ll_wifi_label)
    LinearLayout ll_wifi_label;
    @BindView(R.id.ll_4G)
    LinearLayout ll_4G;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.ll_service)
    LinearLayout ll_service;
    @BindView(R.id.ll_sensor)
    LinearLayout ll_sensor;
    @BindView(R.id.ll_communication)
    LinearLayout ll_communication;
    @BindView(R.id.ll_more_info)
    LinearLayout ll_more_info;
    @BindView(R.id.ll_get_gateway_error)
    LinearLayout ll_get_gateway_error;
    @BindView(R.id.rl_reboot)
    LinearLayout rl_reboot;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.ll_systemsetting)
    LinearLayout ll_systemsetting;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    @BindView(R.id.tv_loding)
    TextView tv_loding;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.tv_net_state)
    TextView tv_net_state;
    @BindView(R.id.tv_soft_code)
    TextView tv_soft_code;
    @BindView(R.id.tv_net_method)
    TextView tv_net_method;
    @BindView(R.id.tv_4g_singal)
    TextView tv_4g_singal;
    @BindView(R.id.tv_wifi_singal)
    TextView tv_wifi_singal;
    @BindView(R.id.tv_iccid)
    TextView tv_iccid;
    @BindView(R.id.ll_battery)
    LinearLayout ll_battery;
    @BindView(R.id.tv_battery)
    TextView tv_battery;
    @BindView(R.id.iv_sn_edit)
    ImageView iv_sn_edit;
    @BindView(R.id.iv_battery)
    ImageView iv_battery;
    /**
     * Holds the last parsed gateway/query reply and stays null until one has been parsed. The
     * click handlers and the extras passed to the settings screens all read its data member.
     */
    private BlueGatewayBean blueGatewayBean;
    /**
     * The static id fields are shared by every instance of this activity, and the public ones can
     * be read from other classes. Each one holds the id of the most recent command of its kind,
     * and MyHandler compares commonShort against these ids to decide how to parse a reply.
     */
    private static String queryHardWareCommonShort;
    private static String queryWanDataCommonShort;

    private static String queryWIFICommonShort;
    private static String queryWifiDataInfoCommonShort;
    private static String queryAPNCommonShort;
    private String queryServiceDataCommonShort;
    private String querLogInfoCommonShort;//查询网关日志
    public static String setWANCommonShort;
    public static String setWIFICommonShort;
    public static String setWIFICinfigCommonShort;

    public static String setLogCommonShort;
    public static String setAPNCommonShort;
    private static String setServiceCommonShort;
    public static String shellCommonShort;
    public static String setBatteryCommonShort;
    private static String queryBatteryCommonShort;
    public static String restBatteryCommonShort;
    public static String readSystemCommonShort;
    public static String setSystemCommonShort;
    public static String setcalibrationCommonShort;
    public static String calibrationReadCommonShort;
    public static String calibrationOpnCommonShort;
    public static String setSnCommonShort;
    /**
     * Gets a new random 6-character id on every queryGateWayInfo call, so the gateway branch
     * matches only while the latest query is the pending command.
     */
    private String gateWayCommonShort;

    private String sendHearBeatCommonShort;
    /**
     * Holds the id of the command sent most recently, whatever its kind. It is the only key
     * MyHandler uses to interpret a reply; the reply's own contents are never checked for an id.
     * Each sender overwrites it, including the heartbeat.
     */
    private String commonShort;
    private String rebootCommonShort;
    /**
     * Kept in a field so that a later successful gateway reply can dismiss the give-up dialog that
     * reconnectDevice opened.
     */
    private  AlertDialog alertBlueToothDisConnectDialog;

    /**
     * Created lazily by connect and then reused for every reconnect. setCommondToBlueTooth
     * dereferences it without a check, so no command may be sent before initView has called
     * connect.
     */
    BLEManager bleManager;
    /**
     * Message codes carried in Message.what. The listener below posts CONNECT_SUCCESS,
     * CONNECT_FAILURE, DISCONNECT_SUCCESS, SEND_SUCCESS, SEND_FAILURE, RECEIVE_SUCCESS and
     * RECEIVE_FAILURE. BLEManager also receives myHandler, so it may post codes too.
     */
    private static final int CONNECT_SUCCESS = 1;
    private static final int CONNECT_FAILURE = 2;
    private static final int DISCONNECT_SUCCESS = 3;
    private static final int SEND_SUCCESS = 4;
    private static final int SEND_FAILURE = 5;
    private static final int RECEIVE_SUCCESS = 6;
    private static final int RECEIVE_FAILURE = 7;
    private static final int START_DISCOVERY = 8;
    private static final int STOP_DISCOVERY = 9;
    private static final int DISCOVERY_DEVICE = 10;
    private static final int DISCOVERY_OUT_TIME = 11;
    private static final int SELECT_DEVICE = 12;
    /**
     * Built at the end of initView and read when a gateway reply decides whether the SN edit icon
     * appears. That reply only comes after the delayed query that follows CONNECT_SUCCESS, or
     * after a refresh.
     */
    private AuthsTools authsTools;


    /**
     * Created while the activity object is constructed. MyHandler calls Handler's no-argument
     * constructor, which binds to the current thread's Looper, so the messages are handled on the
     * thread that created the activity. This is where the views are touched.
     */
    public MyHandler myHandler = new MyHandler(this);
    /**
     * Set from the bleLog flag of a gateway/log/set event and passed to bleManager.openLog before
     * that command is sent. reconnectDevice passes false to openLog instead.
     */
    private boolean isOpenLog;// 网关是否打开日志
    /**
     * Turns BLEManager events into UI changes. It is an inner class and reads the activity's
     * fields directly. The weak reference is consulted only to drop messages once the referent has
     * been cleared.
     */
    public class MyHandler extends Handler {
        private WeakReference<ConnectBlueToothActivity> weakReference;
        public MyHandler(ConnectBlueToothActivity at){
            weakReference=new WeakReference<>(at);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returns early if the referenced activity has been cleared, so no branch below runs.
            if (weakReference.get() == null) {
                return;
            }
            switch (msg.what) {
                case START_DISCOVERY:
                    Log.e(TAG, "开始搜索设备...");
                    break;
                case DISCOVERY_DEVICE:
                    break;
                case STOP_DISCOVERY:
                    Log.e(TAG, "停止搜索设备...");
                    break;
                // This code comes from onServiceDiscoverySucceed, not onConnectSuccess. The
                // gateway query is therefore only sent after services are found, plus a further
                // 1000 ms.
                case CONNECT_SUCCESS:
                    Log.e(TAG, "连接成功");
                    connectedSuccess = true;
                    // Posted with a delay instead of sent at once. Once it runs, queryGateWayInfo
                    // replaces commonShort with a fresh gateway id.
                    myHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryGateWayInfo();
                        }
                    }, 1000);
                    break;
                // Posted by both onConnectFailure and onServiceDiscoveryFailed. The loading row is
                // hidden here, but connect shows it again when reconnectDevice retries.
                case CONNECT_FAILURE:
                    Log.e(TAG, "连接失败");
                    connectedSuccess = false;
                    ll_progress.setVisibility(View.GONE);
                    reconnectDevice();
                    break;
                // Posted by both onDisConnecting and onDisConnectSuccess. Each of those callbacks
                // that fires counts as one attempt in reconnectDevice's counter.
                case DISCONNECT_SUCCESS:
                    connectedSuccess = false;
                    Log.e(TAG, "断开了链接");
                    reconnectDevice();
                    break;
                // Only logs; the gateway's answer arrives separately as RECEIVE_SUCCESS.
                case SEND_SUCCESS:
                    byte[] succmsg = (byte[]) msg.obj;
                    String str = new String(succmsg);
                    Log.e(TAG, "发送成功了");
                    break;
                // Hides the loading row. Nothing is resent from this branch.
                case SEND_FAILURE:
                    byte[] fmsg = (byte[]) msg.obj;
                    ll_progress.setVisibility(View.GONE);
                    Log.e(TAG, "发送失败了");
                    break;

                case RECEIVE_SUCCESS:
                    // The loading row is hidden for every reply, including one that matches no
                    // branch below, such as the reply to a heartbeat.
                    ll_progress.setVisibility(View.GONE);

                    Bundle bundle = msg.getData();
                    // The keys uuid and value are the ones onReceiveMessage puts into the Bundle.
                    String uuid = bundle.getString("uuid");
                    String youMsg = bundle.getString("value");

                    Gson gson = new Gson();
                    // Only notifications from these two characteristic UUIDs are parsed. A reply
                    // from any other characteristic just hides the loading row.
                    if (uuid.equals("00002817-0000-1000-8000-00805f9b34fb") || uuid.equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
                        Log.e(TAG, "连接成功了，发送了evnentBus");

                        // The branches compare the pending id with each stored per-command id in
                        // order, and the first match decides the bean class. A reply is read as
                        // belonging to whichever command was sent last.
                        if (commonShort.equals(gateWayCommonShort)) {
                            try {
                                // Once a reply arrives after at least one reconnect attempt, the
                                // give-up dialog is closed if it exists.
                                if(reConnectCount != 0){
                                    if(alertBlueToothDisConnectDialog != null){
                                        alertBlueToothDisConnectDialog.dismiss();
                                    }
                                }
                                // The attempt counter is reset after 1000 ms rather than at once.
                                // A disconnect message handled within that second still counts
                                // toward the limit of four.
                                myHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        reConnectCount = 0;
                                    }
                                },1000);
                                // Gson throws on malformed JSON. The catch below then shows the
                                // error row and leaves the rows from the earlier reply as they
                                // were.
                                blueGatewayBean = gson.fromJson(youMsg, BlueGatewayBean.class);

                                EventBus.getDefault().post(blueGatewayBean);
                                // Stores the bean's toString output, not its JSON, under the key
                                // bluegatewayinfo.
                                CacheTool.setString(ConnectBlueToothActivity.this, "bluegatewayinfo", blueGatewayBean.toString());
                                // Posts ReConnectedBean(true, false), the success counterpart of
                                // the (false, true) retry and (false, false) give-up events that
                                // reconnectDevice posts.
                                EventBus.getDefault().post(new ReConnectedBean(true,false));

                                EventBus.getDefault().post(blueGatewayBean);
                                // Rows are updated only when code is the string 200 and data is
                                // present. Any other code leaves the screen as it was. A missing
                                // code throws and lands in the catch, which shows the error row.
                                if (blueGatewayBean.code.equals("200") && blueGatewayBean.data != null) {
                                    BlueGatewayBean.DataBean dataBean = blueGatewayBean.data;

                                    ll_get_gateway_error.setVisibility(View.GONE);


                                    // A null field hides its row. This method only ever hides
                                    // ll_sn, never shows it, and the same holds for ll_soft,
                                    // ll_net, ll_wifi_label and ll_iccid. Once hidden, they stay
                                    // hidden for later replies on this screen.
                                    if (dataBean.sn == null) {
                                        ll_sn.setVisibility(View.GONE);
                                    } else {
                                        tv_sn.setText(dataBean.sn);
                                    }

                                    // onLine 1 shows the online label with online_shape and 0
                                    // shows the offline label. The value 2, a null, or any other
                                    // number shows the not-configured label with offline_shape.
                                    if (dataBean.emcpServer != null) {
                                        ll_state.setVisibility(View.VISIBLE);
                                        if (dataBean.emcpServer != null && dataBean.emcpServer.onLine != null && dataBean.emcpServer.onLine == 1) {
                                            tv_net_state.setText(getResources().getString(R.string.group_online));
                                            tv_net_state.setBackgroundResource(R.drawable.online_shape);
                                        } else if (dataBean.emcpServer != null && dataBean.emcpServer.onLine != null && dataBean.emcpServer.onLine == 0) {
                                            tv_net_state.setText(getResources().getString(R.string.group_offline));
                                            tv_net_state.setBackgroundResource(R.drawable.offline_shape);
                                        } else if (dataBean.emcpServer != null && dataBean.emcpServer.onLine != null && dataBean.emcpServer.onLine == 2) {
                                            tv_net_state.setText(getResources().getString(R.string.save_net_method_not));
                                            tv_net_state.setBackgroundResource(R.drawable.offline_shape);
                                        } else {
                                            tv_net_state.setText(getResources().getString(R.string.save_net_method_not));
                                            tv_net_state.setBackgroundResource(R.drawable.offline_shape);
                                        }
                                    } else {
                                        ll_state.setVisibility(View.GONE);
                                    }

                                    if (dataBean.version == null) {
                                        ll_soft.setVisibility(View.GONE);
                                    } else {
                                        tv_soft_code.setText(dataBean.version);
                                    }
                                    // A null netmode hides the row. An empty one leaves the
                                    // previous text and icon in place. WAN, WLAN and 4G each get a
                                    // label and a left drawable. Any other value shows -- and
                                    // keeps whatever drawable was set before.
                                    if (dataBean.netmode == null) {
                                        ll_net.setVisibility(View.GONE);
                                    } else {
                                        if (!TextUtils.isEmpty(dataBean.netmode)){
                                            if (dataBean.netmode.equals("WAN")) {
                                                tv_net_method.setText(getResources().getString(R.string.network_port));
                                                Drawable dw = getDrawable(R.drawable.net_wan);
                                                tv_net_method.setCompoundDrawablesWithIntrinsicBounds(dw,null, null,  null);
                                            } else if (dataBean.netmode.equals("WLAN")) {
                                                tv_net_method.setText("WIFI");
                                                Drawable dw = getDrawable(R.drawable.net_wifi);
                                                tv_net_method.setCompoundDrawablesWithIntrinsicBounds(dw,null, null,  null);
                                            } else if (dataBean.netmode.equals("4G")) {
                                                tv_net_method.setText("4G");
                                                Drawable dw = getDrawable(R.drawable.net_4g);
                                                tv_net_method.setCompoundDrawablesWithIntrinsicBounds(dw,null, null,  null);
                                            }else{
                                                tv_net_method.setText("--");
                                            }
                                        }
                                    }
                                    // The 4G signal row appears only when is4GSupport is true.
                                    // rssi4G is printed with a percent sign exactly as received;
                                    // for example 57 becomes 57%.
                                    if (dataBean.is4GSupport != null && dataBean.is4GSupport) {
                                        ll_4G.setVisibility(View.VISIBLE);
                                        tv_4g_singal.setText(dataBean.rssi4G + "%");
                                    } else {
                                        ll_4G.setVisibility(View.GONE);
                                    }
                                    // rssiWIFI is shown with a percent sign as received. When it
                                    // is null the label row is hidden.
                                    if (dataBean.rssiWIFI == null) {
                                        ll_wifi_label.setVisibility(View.GONE);
                                    } else {
                                        tv_wifi_singal.setText(dataBean.rssiWIFI + "%");

                                    }
                                    if (dataBean.iccid == null) {
                                        ll_iccid.setVisibility(View.GONE);
                                    } else {
                                        tv_iccid.setText(dataBean.iccid);

                                    }
                                    // The WAN entry follows isWanSupport, and a null flag counts
                                    // as unsupported.
                                    if (dataBean.isWanSupport != null && dataBean.isWanSupport) {
                                        ll_wan.setVisibility(View.VISIBLE);

                                    } else {
                                        ll_wan.setVisibility(View.GONE);

                                    }
                                    // Support for either 2.4 GHz or 5 GHz WiFi shows both the WiFi
                                    // settings entry and the WLAN port entry. Only when both flags
                                    // are false or null are the two hidden.
                                    if ((dataBean.isSupport24 != null && dataBean.isSupport24) || (dataBean.isWifi5GSupport != null && dataBean.isWifi5GSupport)) {

                                        ll_wifi.setVisibility(View.VISIBLE);
                                        ll_wlan.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_wifi.setVisibility(View.GONE);
                                        ll_wlan.setVisibility(View.GONE);

                                    }

                                    // The APN entry uses the same is4GSupport flag as the 4G
                                    // signal row, so the two always share one visibility.
                                    if (dataBean.is4GSupport != null && dataBean.is4GSupport) {
                                        ll_apn.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_apn.setVisibility(View.GONE);
                                    }
                                    // The service entry depends only on whether a mqttCfgServer
                                    // object is present, not on any support flag.
                                    if (dataBean.mqttCfgServer != null) {
                                        ll_service.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_service.setVisibility(View.GONE);
                                    }

                                    // Low-power gateways hide the reboot entry. This method never
                                    // sets it back to visible.
                                    if (dataBean.isLowPowerSupport != null && dataBean.isLowPowerSupport) {
                                        rl_reboot.setVisibility(View.GONE);
                                    }
                                    // The SN edit icon needs both the blue_config_set_sn
                                    // permission from AuthsTools and a low-power gateway.
                                    iv_sn_edit.setVisibility(authsTools.hasAuth("blue_config_set_sn") && dataBean.isLowPowerSupport != null && dataBean.isLowPowerSupport ?View.VISIBLE:View.GONE);
                                    ll_sensor.setVisibility(dataBean.isSensorSupport != null && dataBean.isSensorSupport ? View.VISIBLE : View.GONE);


                                    ll_communication.setVisibility(dataBean.isMQTTServerConfigSupport != null && dataBean.isMQTTServerConfigSupport ? View.VISIBLE : View.GONE);
                                    // The system-settings entry and the battery row below both
                                    // appear only for low-power gateways.
                                    ll_systemsetting.setVisibility(dataBean.isLowPowerSupport != null && dataBean.isLowPowerSupport ? View.VISIBLE : View.GONE);


                                    ll_battery.setVisibility(dataBean.isLowPowerSupport != null && dataBean.isLowPowerSupport ? View.VISIBLE : View.GONE);

                                    // The battery is parsed only when the row was just made
                                    // visible, so other gateways need not send a battery field.
                                    if(ll_battery.getVisibility() == View.VISIBLE){
                                        // battery is a fraction in text form. A null or
                                        // non-numeric value throws here, and the catch then shows
                                        // the error row.
                                        float b =Float.parseFloat(dataBean.battery);
                                        tv_battery.setText(Tools.saveScalePoint(100*b+"",2)+"%");
                                        // Icons step at 0.25, 0.5 and 0.8, with each bound
                                        // inclusive. For example, b = 0.63 fails the first two
                                        // tests, passes b <= 0.8 and shows battery3, while exactly
                                        // 0.25 shows battery1.
                                        if(b <= 0.25){
                                            iv_battery.setImageResource(R.drawable.battery1);
                                        }else if (b <= 0.5){
                                            iv_battery.setImageResource(R.drawable.battery2);

                                        }else if (b <= 0.8){
                                            iv_battery.setImageResource(R.drawable.battery3);
                                        }else {
                                            iv_battery.setImageResource(R.drawable.battery4);

                                        }
                                    }
                                }

                            } catch (Exception e) {
                                // Any failure above, whether parsing, a missing code or a bad
                                // battery value, shows the error row. Rows set before the failure
                                // keep their new values.
                                Log.e(TAG, "解析网关信息失败: " + e);
                                ll_get_gateway_error.setVisibility(View.VISIBLE);
                            }

                        } else if (commonShort.equals(rebootCommonShort)) {
                            try {
                                startActivity(new Intent(ConnectBlueToothActivity.this, BlueToothIndexActivity.class));
                                finish();

                            } catch (Exception e) {

                            }

                        } else if (commonShort.equals(queryHardWareCommonShort)) {//查询硬件信息是否支持
                            try {
                                HardWareResourceBean hardWareResourceBean = gson.fromJson(youMsg, HardWareResourceBean.class);
                                EventBus.getDefault().post(hardWareResourceBean);
                            } catch (Exception e) {

                            }
                        } else if (commonShort.equals(queryWanDataCommonShort) || commonShort.equals(queryWIFICommonShort)) {//查询wan和wifi口配置信息
                            try {
                                WanAndWLanBean wanAndWLanBean = gson.fromJson(youMsg, WanAndWLanBean.class);
                                EventBus.getDefault().post(wanAndWLanBean);
                            } catch (Exception e) {

                            }
                        } else if (commonShort.equals(queryWifiDataInfoCommonShort)) {//查询wifi相关信息
                            try {
                                WIFIConfiBean wifiConfiBean = gson.fromJson(youMsg, WIFIConfiBean.class);
                                EventBus.getDefault().post(wifiConfiBean);
                            } catch (Exception e) {

                            }
                        } else if (commonShort.equals(queryAPNCommonShort)) {//APN配置
                            try {
                                APNBean apnBean = gson.fromJson(youMsg, APNBean.class);
                                EventBus.getDefault().post(apnBean);
                            } catch (Exception e) {

                            }
                        } else if (commonShort.equals(queryServiceDataCommonShort)) {//服务配置
                            try {
                                ServiceBean serviceBean = gson.fromJson(youMsg, ServiceBean.class);
                                EventBus.getDefault().post(serviceBean);
                            } catch (Exception e) {

                            }
                        } else if (commonShort.equals(querLogInfoCommonShort)) {
                            try {
                                LogBean logBean = gson.fromJson(youMsg, LogBean.class);
                                EventBus.getDefault().post(logBean);
                            } catch (Exception e) {

                            }
                        } else if (commonShort.equals(shellCommonShort)) {
                            try {
                                CommandBean commandBean = gson.fromJson(youMsg, CommandBean.class);
                                EventBus.getDefault().post(commandBean);
                            } catch (Exception e) {

                            }
                        } else if (commonShort.equals(setWANCommonShort) || commonShort.equals(setWIFICommonShort)
                                || commonShort.equals(setWIFICinfigCommonShort) || commonShort.equals(setAPNCommonShort)
                                || commonShort.equals(setServiceCommonShort) || commonShort.equals(setLogCommonShort)
                                || commonShort.equals(setSensorCommonShort)  || commonShort.equals(setMqttServiceCommonShort)
                                || commonShort.equals(setBatteryCommonShort) || commonShort.equals(restBatteryCommonShort)
                                || commonShort.equals(setSystemCommonShort) || commonShort.equals(setcalibrationCommonShort)
                                || commonShort.equals(calibrationOpnCommonShort) || commonShort.equals(setSnCommonShort)
                        ) {
                            // Every set, reset and calibration-switch command is answered with a
                            // bare id and code, so all of them are parsed as IdAndCodeBean.
                            // Subscribers can tell them apart only by the id.
                            try {
                                IdAndCodeBean idAndCodeBean = gson.fromJson(youMsg, IdAndCodeBean.class);
                                EventBus.getDefault().post(idAndCodeBean);
                            } catch (Exception e) {

                            }
                        } else if (commonShort.equals(readSensorCommonShort) ) {
                            try {
                                SensorBean sensorBean = gson.fromJson(youMsg, SensorBean.class);
                                EventBus.getDefault().post(sensorBean);
                            } catch (Exception e) {

                            }
                        } else if (commonShort.equals(readMqttServiceCommonShort) ) {
                            try {
                                MqttBean mqttBean = gson.fromJson(youMsg, MqttBean.class);
                                EventBus.getDefault().post(mqttBean);
                            } catch (Exception e) {

                            }
                        } else if (commonShort.equals(queryBatteryCommonShort) ) {
                            try {
                                BatteryBean batteryBean = gson.fromJson(youMsg, BatteryBean.class);
                                EventBus.getDefault().post(batteryBean);
                            } catch (Exception e) {

                            }
                        }else if (commonShort.equals(readSystemCommonShort) ) {
                            try {
                                SystemDataBean systemDataBean = gson.fromJson(youMsg, SystemDataBean.class);
                                EventBus.getDefault().post(systemDataBean);
                            } catch (Exception e) {

                            }
                        }else if (commonShort.equals(calibrationReadCommonShort) ) {
                            try {
                                CalibrationDataBean calibrationDataBean = gson.fromJson(youMsg, CalibrationDataBean.class);
                                EventBus.getDefault().post(calibrationDataBean);
                            } catch (Exception e) {

                            }
                        }
                    }

                    break;
                // Only logs. onReceiveError sets no obj, so value is null here.
                case RECEIVE_FAILURE:
                    String value = (String) msg.obj;
                    Log.e(TAG, "接受失败了");
                    break;
                // Discovery timeout and device selection need no action on this screen.
                case DISCOVERY_OUT_TIME:
                    break;

                case SELECT_DEVICE:
                    break;
            }
        }
    };
    @Override
    protected int getlayout() {
        return  R.layout.activity_connect_blue_tooth;
    }

    @Override
    protected void initData() {

        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));// 刷新圈颜色
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                tv_loding.setText(getResources().getString(R.string.xlistview_header_hint_loading));
                // The swipe spinner is stopped straight away; the ll_progress row with tv_loding
                // serves as the loading indicator instead.
                myHandler.post(new Runnable() { // 停止刷新动画
                    @Override
                    public void run() {
                        swiperefreshlayout.setRefreshing(false);
                    }
                });
                queryGateWayInfo();
            }
        });
    }

    @Override
    protected void initView() {
        myDevice = getIntent().getParcelableExtra("device");
        PublicTool.paddingTopRootView(this,tmpid_ll_head);
        device = myDevice.getDevice();
        ll_progress.setVisibility(View.VISIBLE);
        // The connection starts before EventBus registration and the receiver setup. Its callbacks
        // come back through myHandler and are handled only after initView returns.
        connect(device,"");
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Watches the adapter state so that switching Bluetooth off leaves this screen. onDestroy
        // unregisters the receiver.
        registerReceiver(blueToothSwitchreceiver, filter);
        authsTools = new AuthsTools(this);

    }

    /**
     * 连接蓝牙
     * @param device
     * @param msg
     */
    public void connect(BluetoothDevice device,String msg) {
        if (bleManager == null) {
            bleManager = new BLEManager(myHandler,heartBeatRunnable,commandRunnable);
        }
        ll_progress.setVisibility(View.VISIBLE);
        tv_loding.setText(TextUtils.isEmpty(msg) ? getResources().getString(R.string.connecting_blue_tooth) : msg);
        // Passes 30000L and onBleConnectListener to BLEManager. Results come back through the
        // listener and myHandler, not as a return value.
        bleManager.connectBleDevice(this, device, 30000L, onBleConnectListener);
    }


    @OnClick({R.id.head_left, R.id.ll_wifi, R.id.iv_sn_edit,R.id.ll_wan,
            R.id.ll_wlan,R.id.ll_apn,R.id.bt_reScan,R.id.rl_reboot
            ,R.id.ll_more_info,R.id.ll_service,R.id.ll_sensor,R.id.tv_delete_message
            ,R.id.ll_communication,R.id.ll_systemsetting})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back arrow and tv_delete_message both just close the screen. onDestroy then
            // disconnects.
            case R.id.head_left:
            case R.id.tv_delete_message:
                finish();
                break;
            // Sends a new gateway query, for example after the error row appeared.
            case R.id.bt_reScan:
                queryGateWayInfo();
                break;
            case R.id.ll_wifi://设置WIFI信息
                Intent intent = new Intent(this, SetWifiActivity.class);
                intent.putExtra("sn", blueGatewayBean.data.sn);
                // A null isWifi5GSupport is passed as false.
                intent.putExtra("isWifi5GSupport", blueGatewayBean.data.isWifi5GSupport != null && blueGatewayBean.data.isWifi5GSupport ? true : false );
                startActivity(intent);
                break;
            case R.id.ll_wan://设置WAN口信息
                Intent intent3 = new Intent(this, WanAndWLanActivity.class);
                // WanAndWLanActivity serves both ports. isWAN true selects the WAN port, and the
                // wlan case below passes false.
                intent3.putExtra("isWAN", true);
                intent3.putExtra("sn", blueGatewayBean.data.sn);
                startActivity(intent3);
                break;

            case R.id.ll_wlan://设置wlan口信息
                Intent intent5 = new Intent(this, WanAndWLanActivity.class);
                intent5.putExtra("isWAN", false);
                intent5.putExtra("sn", blueGatewayBean.data.sn);
                startActivity(intent5);
                break;

            case R.id.ll_apn://设置APN信息
                Intent apnintent = new Intent(this, SetApnActivity.class);
                // The whole gateway data bean goes along as an extra, not just the SN.
                apnintent.putExtra("gatewayInfo",blueGatewayBean.data);
                startActivity(apnintent);
                break;
            case R.id.rl_reboot://重启
                // Reboot goes through a confirmation dialog. Only the confirm button sends
                // gateway/reboot; cancel just closes the dialog.
                AlertDialogUtils.showAlertWithTitle(this, getResources().getString(R.string.reboot_title),
                        getResources().getString(R.string.reboot_msg), true, getResources().getString(R.string.reboot_now),
                        getResources().getString(R.string.reboot_later), new AlertDialogUtils.onSureClickListener() {
                            @Override
                            public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
                                customDialog.dismiss();
                                rebootDevice();
                            }

                            @Override
                            public void onCancleClick(AlertDialog customDialog) {
                                customDialog.dismiss();
                            }
                        });
                break;
            case R.id.ll_more_info://查询更多信息
                Intent mInfoIntent = new Intent(this, BlueToothDetailActivity.class);
                mInfoIntent.putExtra("gatewayInfo",blueGatewayBean.data);
                startActivity(mInfoIntent);
                break;
            case R.id.ll_service://服务配置
                Intent serviceintent = new Intent(this, ServiceStateActivity.class);
                serviceintent.putExtra("gatewayInfo",blueGatewayBean.data);
                startActivity(serviceintent);
                break;
            case R.id.ll_sensor://传感器设置
                Intent sensorIntent = new Intent(this, SensorActivity.class);
                sensorIntent.putExtra("sn", blueGatewayBean.data.sn);
                startActivity(sensorIntent);
                break;
            case R.id.ll_communication://通信配置设置
                Intent communitionIntent = new Intent(this, MqttActivity.class);
                communitionIntent.putExtra("sn", blueGatewayBean.data.sn);
                startActivity(communitionIntent);
                break;
            case R.id.ll_systemsetting://系统参数设置
                Intent systemintent = new Intent(this, SystemSettingActivity.class);
                systemintent.putExtra("sn", blueGatewayBean.data.sn);
                startActivity(systemintent);
                break;
            case R.id.iv_sn_edit://sn编辑
                Intent snIntent = new Intent(this, SetSnctivity.class);
                snIntent.putExtra("sn", blueGatewayBean.data.sn);
                startActivity(snIntent);
                break;
        }
    }

    /**
     * Unlike most command-id fields above, these four are instance fields. They are still compared
     * in the RECEIVE_SUCCESS branch.
     */
    private String setMqttServiceCommonShort;
    private String readSensorCommonShort;
    private String readMqttServiceCommonShort;
    private String setSensorCommonShort;


    /**
     * Handed to BLEManager, which decides when to run it. Each run sends a gateway/idle command
     * without showing the loading row.
     */
    public Runnable heartBeatRunnable = () -> {
        sendHeartBeat();
    };

    /**
     * Handed to BLEManager to run when a command gets no answer in time. It asks the manager to
     * resend the pending command through sendMessageObjRepeat.
     */
    public Runnable commandRunnable = () -> {
        Log.e(TAG, "发送命令超时了 超过10秒了");
        if (bleManager != null) {
            bleManager.sendMessageObjRepeat();
            CommandWithData queryGateBean = bleManager.commandWithData;
            // Only a pending gateway/query resets the loading text to the connecting message.
            // Other timed-out commands are resent without any change on screen.
            if (queryGateBean.getMethod().equals("gateway/query")) {
                tv_loding.setText(getResources().getString(R.string.connecting_blue_tooth));
            }
        }
    };

    /**
     * Each callback that matters wraps its result in a Message for myHandler. respondTimeOut is
     * the only one that touches views directly.
     */
    private OnBleConnectListener onBleConnectListener = new OnBleConnectListener() {
        @Override
        public void onConnecting(BluetoothGatt gatt, BluetoothDevice device) {

        }

        @Override
        public void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String exception, int status) {
            Message msg = new Message();
            msg.what = CONNECT_FAILURE;
            myHandler.sendMessage(msg);
        }

        @Override
        public void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device) {
            Message msg = new Message();
            msg.what = DISCONNECT_SUCCESS;
            myHandler.sendMessage(msg);
        }

        @Override
        public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
            Message msg = new Message();
            msg.what = DISCONNECT_SUCCESS;
            msg.obj = status;
            myHandler.sendMessage(msg);
        }

        // Intentionally idle: success is reported from onServiceDiscoverySucceed, after the
        // services are known.
        @Override
        public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {

        }

        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status) {
            Message msg = new Message();
            msg.what = CONNECT_SUCCESS;
            myHandler.sendMessage(msg);
        }

        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String failMsg) {
            Message msg = new Message();
            msg.what = CONNECT_FAILURE;
            myHandler.sendMessage(msg);
        }

        //收到消息
        @Override
        public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, String message) {
            // Copies the characteristic UUID and the already decoded message into a Bundle, so the
            // handler can check the UUID before parsing.
            Message msg = new Message();
            msg.what = RECEIVE_SUCCESS;
            String uuid = characteristic.getUuid().toString();
            Bundle bundle = new Bundle();
            bundle.putString("uuid", uuid);
            bundle.putString("value", message);
            msg.setData(bundle);
            myHandler.sendMessage(msg);
        }

        @Override
        public void onReceiveError(String errorMsg) {
            Message msg = new Message();
            msg.what = RECEIVE_FAILURE;
            myHandler.sendMessage(msg);
        }

        @Override
        public void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] msgByte) {
            // The written bytes ride along as msg.obj, and SEND_SUCCESS logs them.
            Message msg = new Message();
            msg.what = SEND_SUCCESS;
            msg.obj = msgByte;
            myHandler.sendMessage(msg);
        }

        @Override
        public void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] failMsg, String errorMsg) {

            Message msg = new Message();
            msg.what = SEND_FAILURE;
            msg.obj = failMsg;
            myHandler.sendMessage(msg);
        }

        @Override
        public void onReadRssi(BluetoothGatt gatt, int Rssi, int status) {
        }

        @Override
        public void onMTUSetSuccess(String result, int mtu) {

        }

        @Override
        public void onMTUSetFailure(String errorMsg) {

        }

        @Override
        public void setCharacteristics(List<BluetoothGattCharacteristic> characteristics) {

        }

        @Override
        public void respondTimeOut(CommandWithData commandWithData) {
            ll_progress.setVisibility(View.GONE);
            if(commandWithData.getMethod().equals("gateway/query")){
                ll_get_gateway_error.setVisibility(View.VISIBLE);
            }
            Log.e(TAG, "写入命令超时了=》" + commandWithData.toString());

        }

        @Override
        public void onCharacteristicRead(BluetoothGattCharacteristic characteristic) {

            Log.e(TAG, "uuid = " + characteristic.getUuid().toString());
            Log.e(TAG, "stringValue = " + characteristic.getStringValue(0));
            byte[] value = characteristic.getValue();
            String json = new String(value);
            Log.e(TAG, "value = " + json);

        }
    };

    /**
     * Set true on CONNECT_SUCCESS and false on connection failure or disconnect.
     */
    private boolean connectedSuccess = false;//是否连接成功了

    /**
     * Asks the manager to drop the link. The disconnect callbacks that follow are ignored for
     * reconnect purposes once device has been cleared.
     */
    public void disConnect() {
        if (bleManager != null) {
            bleManager.disConnectDevice();
        }
    }

    //查询网关信息
    private void queryGateWayInfo() {
        // Shows the loading row with the connecting text even after connecting, so a refresh looks
        // like a fresh connect.
        Log.e(TAG, "获取网关信息");
        ll_progress.setVisibility(View.VISIBLE);
        tv_loding.setText(getResources().getString(R.string.connecting_blue_tooth));
        // A fresh 6-character id is sent inside the command and also kept as the value the gateway
        // branch compares against.
        gateWayCommonShort = Tools.getRandomString(6);
        this.commonShort = gateWayCommonShort;
        setCommondToBlueTooth(new CommandWithData<>(gateWayCommonShort, "gateway/query"), true);

    }
    /*
    读取压力校准数据
     */
    private void readPressData(CommandWithData commandWithData){
        // Like the other senders below, this one takes the id the calling screen chose, stores it
        // in a per-command field and in commonShort, then sends with the loading row shown. The
        // reply is parsed as CalibrationDataBean.
        Log.e(TAG, "7.17读取压力校准数据");
        calibrationReadCommonShort = commandWithData.getId();
        this.commonShort = calibrationReadCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }

    //重启网关
    public void rebootDevice() {
        Log.e(TAG, "重启网关");
        // Uses a random 6-character id. A reply matching it navigates to BlueToothIndexActivity.
        rebootCommonShort = Tools.getRandomString(6);
        this.commonShort = rebootCommonShort;
        setCommondToBlueTooth(new CommandWithData<>(rebootCommonShort, "gateway/reboot"), true);
    }

    //查询服务器参数
    public void queryServiceData(CommandWithData commandWithData) {
        Log.e(TAG, "查询服务器参数");
        // The reply is parsed as ServiceBean.
        queryServiceDataCommonShort = commandWithData.getId();
        this.commonShort = queryServiceDataCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }
    //查询网关日志
    public void queryLogInfo(CommandWithData commandWithData) {
        Log.e(TAG, "查询网关日志");
        // The reply is parsed as LogBean.
        querLogInfoCommonShort = commandWithData.getId();
        this.commonShort = querLogInfoCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }
    /*
    读取传感器参数
     */
    public void readSensor(CommandWithData commandWithData){
        Log.e(TAG, "读取传感器参数");
        // The reply is parsed as SensorBean.
        readSensorCommonShort = commandWithData.getId();
        this.commonShort = readSensorCommonShort;
        setCommondToBlueTooth(commandWithData, true);

    }
    /*
    设置传感器
     */
    public void setSensorData(CommandWithData commandWithData) {
        Log.e(TAG, " 指令调试");
        // The reply is parsed as IdAndCodeBean.
        setSensorCommonShort = commandWithData.getId();
        this.commonShort = setSensorCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }

    /*
    读取MQTT服务参数
     */
    public void readMqttService(CommandWithData commandWithData){
        Log.e(TAG, "读取传感器参数");
        // The reply is parsed as MqttBean.
        readMqttServiceCommonShort = commandWithData.getId();
        this.commonShort = readMqttServiceCommonShort;
        setCommondToBlueTooth(commandWithData, true);

    }
    /*
    设置MQTT服务参数
     */
    public void setMqttData(CommandWithData commandWithData) {
        Log.e(TAG, " 设置MQTT SERVER参数");
        // The reply is parsed as IdAndCodeBean.
        setMqttServiceCommonShort = commandWithData.getId();
        this.commonShort = setMqttServiceCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }

    /*
  读取电池数据
   */
    private void getBatteryInfo(CommandWithData commandWithData){
        Log.e(TAG, " 读取电池数据");
        // The reply is parsed as BatteryBean.
        queryBatteryCommonShort = commandWithData.getId();
        this.commonShort = queryBatteryCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }

    /*
设置电池数据
*/
    public void setBatteryData(CommandWithData commandWithData) {
        Log.e(TAG, " 设置电池数据");
        // The reply is parsed as IdAndCodeBean. Being public static, the id can also be read by
        // other classes.
        setBatteryCommonShort = commandWithData.getId();
        this.commonShort = setBatteryCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }

    /*
    重置电池
     */
    public void resetButtery(CommandWithData commandWithData) {
        Log.e(TAG, " 重置电池");
        // The reply is parsed as IdAndCodeBean.
        restBatteryCommonShort = commandWithData.getId();
        this.commonShort = restBatteryCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }
    /*
    读取系统参数
     */
    private void readSystemData(CommandWithData commandWithData){
        Log.e(TAG, " 读取系统参数");
        // The reply is parsed as SystemDataBean.
        readSystemCommonShort = commandWithData.getId();
        this.commonShort = readSystemCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }
    /*
    开启压力校准模式
     */
    private void calibrationOpen(CommandWithData commandWithData){
        Log.e(TAG, " 开启压力校准模式");
        // Used for both calibration/press/on and calibration/press/off, which share this id field.
        // The reply is parsed as IdAndCodeBean.
        calibrationOpnCommonShort = commandWithData.getId();
        this.commonShort = calibrationOpnCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }
    /*
设置压力校准值
 */
    private void setcalibration(CommandWithData commandWithData){
        Log.e(TAG, " 设置压力校准值");
        // The reply is parsed as IdAndCodeBean.
        setcalibrationCommonShort = commandWithData.getId();
        this.commonShort = setcalibrationCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }


    /*
设置设备sn
*/
    private void setSn(CommandWithData commandWithData){
        Log.e(TAG, " 设置设备sn");
        // The reply is parsed as IdAndCodeBean.
        setSnCommonShort = commandWithData.getId();
        this.commonShort = setSnCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }

    /*
设置系统数据
 */
    private void setSystemData(CommandWithData commandWithData){
        Log.e(TAG, " 设置系统参数");
        // The reply is parsed as IdAndCodeBean.
        setSystemCommonShort = commandWithData.getId();
        this.commonShort = setSystemCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }

    //发送心跳包
    private void sendHeartBeat() {
        // Sent without the loading row. Because it replaces commonShort, the heartbeat's own reply
        // matches no branch in MyHandler and only hides the loading row.
        Log.e(TAG, "发送心跳");
        sendHearBeatCommonShort = Tools.getRandomString(6);
        this.commonShort = sendHearBeatCommonShort;
        setCommondToBlueTooth(new CommandWithData<>(sendHearBeatCommonShort, "gateway/idle"), false);
    }

    //查询网关硬件信息
    public void queryGateWayHareWare(String commonShort1) {
        // Uses the id supplied by the caller instead of generating one. It sends without the
        // loading row, and the reply is parsed as HardWareResourceBean.
        Log.e(TAG, "查询网关硬件运行信息");
        this.commonShort = commonShort1;
        queryHardWareCommonShort = commonShort1;
        setCommondToBlueTooth(new CommandWithData<>(queryHardWareCommonShort, "gateway/hardware/resource"), false);
    }

    //查询WAN口配置
    public void queryWanData(CommandWithData commandWithData) {
        Log.e(TAG, "读取WAN口配置");
        // The reply is parsed as WanAndWLanBean, the same as a WiFi IP read.
        queryWanDataCommonShort = commandWithData.getId();
        this.commonShort = queryWanDataCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }

    //查询read WIFI网络参数
    public void queryWIFIData(CommandWithData commandWithData) {
        Log.e(TAG, "读取WIFI网络参数");
        // The reply shares the WanAndWLanBean parse with the WAN read.
        queryWIFICommonShort = commandWithData.getId();
        this.commonShort = queryWIFICommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }

    //getWIFIConfig
    public void getWIFIConfig(CommandWithData commandWithData) {
        Log.e(TAG, " 读取WIFI名称和密码");
        // The reply is parsed as WIFIConfiBean.
        queryWifiDataInfoCommonShort = commandWithData.getId();
        this.commonShort = queryWifiDataInfoCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }

    //queryAPNData
    public void queryAPNData(CommandWithData commandWithData) {
        Log.e(TAG, " 读取APN配置");
        // The reply is parsed as APNBean.
        queryAPNCommonShort = commandWithData.getId();
        this.commonShort = queryAPNCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }

    public void sendShellCommond(CommandWithData commandWithData) {
        // Sends a gateway/cmd shell command. The reply is parsed as CommandBean.
        Log.e(TAG, " 指令调试");
        shellCommonShort = commandWithData.getId();
        this.commonShort = shellCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }


    //setAPNData
    public void setAPNData(CommandWithData commandWithData) {
        Log.e(TAG, " 设置APN配置");
        // The reply is parsed as IdAndCodeBean.
        setAPNCommonShort = commandWithData.getId();
        this.commonShort = setAPNCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }

    //setWIFIConfig
    public void setWIFIConfig(CommandWithData commandWithData) {
        Log.e(TAG, " 设置WIFI连接参数");
        // The reply is parsed as IdAndCodeBean.
        setWIFICinfigCommonShort = commandWithData.getId();
        this.commonShort = setWIFICinfigCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }

    //setWIFI
    public void setWIFIData(CommandWithData commandWithData) {
        Log.e(TAG, " 设置WIFI网络参数");
        // The reply is parsed as IdAndCodeBean.
        setWIFICommonShort = commandWithData.getId();
        this.commonShort = setWIFICommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }

    //setWanData
    public void setWanData(CommandWithData commandWithData) {
        Log.e(TAG, " 设置WAN口参数");
        // The reply is parsed as IdAndCodeBean.
        setWANCommonShort = commandWithData.getId();
        this.commonShort = setWANCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }
    //setLogInfo
    public void setLogInfo(CommandWithData commandWithData) {
        Log.e(TAG, " 设置网关日志");
        // The bleManager.openLog call for this command is made in onEventHandler before this
        // method runs. The reply is parsed as IdAndCodeBean.
        setLogCommonShort = commandWithData.getId();
        this.commonShort = setLogCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }
    //setServiceData
    public void setServiceData(CommandWithData commandWithData) {
        Log.e(TAG, " 设置服务器参数");
        // The reply is parsed as IdAndCodeBean.
        setServiceCommonShort = commandWithData.getId();
        this.commonShort = setServiceCommonShort;
        setCommondToBlueTooth(commandWithData, true);
    }

    //发送信息
    public void setCommondToBlueTooth(CommandWithData commandWithData, boolean isShowLoading) {
        // All senders funnel through here, and commonShort must already be set by the caller. The
        // loading row is shown after the write call; it is hidden again by a reply, a failed write
        // or respondTimeOut.
        bleManager.sendMessageObj(commandWithData, 1);
        if (isShowLoading) {
            ll_progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs after the superclass's onDestroy: the EventBus subscription, the
        // connection, then the Bluetooth state receiver.
        super.onDestroy();
        releaseResource();
        if(blueToothSwitchreceiver != null){
            unregisterReceiver(blueToothSwitchreceiver);
        }
    }

    private void releaseResource() {
        // device is cleared before disConnect. The disconnect messages that follow then hit
        // reconnectDevice's null check, and no reconnect is started while the screen closes.
        EventBus.getDefault().unregister(this);
        device = null;
        disConnect();
    }
    /**
     * Counts consecutive reconnect attempts. It is reset to 0 one second after a parsed gateway
     * reply, when the user retries from the dialog, and by a reconnected_blue_tooth event.
     */
    private int reConnectCount = 0;
    /**
     * Each call adds one to the counter. Calls 1 to 3 post ReConnectedBean(false, true), turn BLE
     * logging off and reconnect. The fourth call posts ReConnectedBean(false, false) and shows a
     * dialog instead. For example, from 0, three failed reconnects bring the counter to 3, and the
     * next failure reaches 4 and opens the dialog.
     */
    private void reconnectDevice(){
        if(device == null){
            return;
        }
        reConnectCount++;
        // Not reached while device is null, for example after onDestroy.
        if(reConnectCount >= 4){
            Log.e(TAG, "彻底连接失败了，弹窗提示");
            EventBus.getDefault().post(new ReConnectedBean(false,false));
            alertBlueToothDisConnectDialog = AlertDialogUtils.showHeadIsImageWithSureAlert(this,getResources().getString(R.string.reconnect_text_show),  R.drawable.blue_tooth_alert_icon,getResources().getString(R.string.reconnect_text), new AlertDialogUtils.onAlertClickListener() {

                @Override
                public void onSureClick(AlertDialog customDialog) {
                    customDialog.dismiss();
                    // The counter restarts at 0, so the user's retry is followed by three more
                    // automatic attempts before the dialog can appear again.
                    reConnectCount = 0;
                    if(bleManager != null){
                        bleManager.openLog(false);
                    }
                    connect(device,getResources().getString(R.string.reconnect_blue_tooth));
                }

                @Override
                public void onCancleClick(AlertDialog customDialog) {
                    customDialog.dismiss();
                    // Giving up returns to BlueToothIndexActivity and closes this screen, which
                    // disconnects in onDestroy.
                    startActivity(new Intent(ConnectBlueToothActivity.this, BlueToothIndexActivity.class));
                    finish();
                }
            });
            return;
        }
        Log.e(TAG, "第"+reConnectCount+"次连接");
        EventBus.getDefault().post(new ReConnectedBean(false,true));
        // The listener's callbacks drive the retry, so the attempt's outcome arrives later as
        // another handler message.
        bleManager.openLog(false);
        connect(device,getResources().getString(R.string.reconnect_blue_tooth));

    }

    /**
     * 蓝牙开关广播
     */
    BroadcastReceiver blueToothSwitchreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only adapter state changes are handled, and among them only STATE_OFF leads to any
            // action.
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // 蓝牙被关闭时提示并返回首页
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE);
                // The default Integer.MIN_VALUE, used when the extra is missing, matches no case
                // and is ignored.
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        // Posts a ScanRefresnBean, shows a toast, returns to
                        // BlueToothIndexActivity and closes this screen.
                        EventBus.getDefault().post(new ScanRefresnBean());
                        MyToast.showToastEvery(ConnectBlueToothActivity.this, ConnectBlueToothActivity.this.getResources().getString(R.string.blue_switch_stata2));
                        startActivity(new Intent(ConnectBlueToothActivity.this, BlueToothIndexActivity.class));
                        finish();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        break;
                    case BluetoothAdapter.STATE_ON:
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandler(CommandWithData commandWithData) {
        // A finish request from another screen is handled by rebooting the gateway.
        if(commandWithData.getMethod().equals("finish")){
            rebootDevice();
        }else if(commandWithData.getMethod().equals("gateway/query")){
            queryGateWayInfo();
        }else if(commandWithData.getMethod().equals("gateway/hardware/resource")){
            queryGateWayHareWare(commandWithData.getId());
        }else if(commandWithData.getMethod().equals("reconnected_blue_tooth")){
            // The counter is cleared first, so this manual reconnect counts as attempt 1 and three
            // automatic retries remain before the dialog.
            reConnectCount = 0;
            reconnectDevice();
        } else if(commandWithData.getMethod().equals("wan/read")){
            queryWanData(commandWithData);
        }else if(commandWithData.getMethod().equals("wifi/readip")){
            queryWIFIData(commandWithData);
        }else if(commandWithData.getMethod().equals("wan/set")){
            setWanData(commandWithData);
        } else if(commandWithData.getMethod().equals("wifi/setip")){
            setWIFIData(commandWithData);
        }else if(commandWithData.getMethod().equals("wifi/read")){
            getWIFIConfig(commandWithData);
        }else if(commandWithData.getMethod().equals("wifi/set")){
            setWIFIConfig(commandWithData);
        }else if(commandWithData.getMethod().equals("gateway/apn/read")){
            queryAPNData(commandWithData);
        }else if(commandWithData.getMethod().equals("gateway/apn/set")){
            setAPNData(commandWithData);
        }else if(commandWithData.getMethod().equals("gateway/server/read")){
            queryServiceData(commandWithData);
        }else if(commandWithData.getMethod().equals("gateway/server/set")){
            setServiceData(commandWithData);
        }else if(commandWithData.getMethod().equals("gateway/log/read")){
            queryLogInfo(commandWithData);
        }else if(commandWithData.getMethod().equals("gateway/log/set")){
            // The payload of a gateway/log/set event must be a LogBean.DataBean. Its bleLog flag
            // switches BLEManager logging before the command is sent.
            isOpenLog = ((LogBean.DataBean)commandWithData.getT()).bleLog;
            bleManager.openLog(isOpenLog);
            setLogInfo(commandWithData);
        }else if(commandWithData.getMethod().equals("gateway/cmd")){
            sendShellCommond(commandWithData);
        } else if(commandWithData.getMethod().equals("sensor/read")){
            readSensor(commandWithData);
        }else if(commandWithData.getMethod().equals("sensor/set")){
            setSensorData(commandWithData);
        } else if(commandWithData.getMethod().equals("mqtt/server/read")){
            readMqttService(commandWithData);
        }else if(commandWithData.getMethod().equals("mqtt/server/set")){
            setMqttData(commandWithData);
        }else if(commandWithData.getMethod().equals("battery/read")){
            getBatteryInfo(commandWithData);
        }else if(commandWithData.getMethod().equals("battery/set")){
            setBatteryData(commandWithData);
        }else if(commandWithData.getMethod().equals("battery/reset")){
            resetButtery(commandWithData);
        }else if(commandWithData.getMethod().equals("system/read")){
            readSystemData(commandWithData);
        }else if(commandWithData.getMethod().equals("system/set")){
            setSystemData(commandWithData);
        }else if(commandWithData.getMethod().equals("calibration/press/on") || commandWithData.getMethod().equals("calibration/press/off")){
            calibrationOpen(commandWithData);
        }else if(commandWithData.getMethod().equals("calibration/press/set")){
            setcalibration(commandWithData);
        }else if(commandWithData.getMethod().equals("calibration/press/read")){
            readPressData(commandWithData);
        }else if(commandWithData.getMethod().equals("sn/set")){
            setSn(commandWithData);
        }
    }



    @Override
    protected void onResume() {
        // Only calls the superclass; connecting and querying are started in initView and onRefresh
        // instead.
        super.onResume();
    }
}
