/*
 * Lets the user enter a 12-character SN for a device reached over Bluetooth and sends it as an
 * "sn/set" command over EventBus. When the sync checkbox is on, it first fetches MQTT server
 * details from a network service, and once the device accepts the SN it sends an "mqtt/server/set"
 * command. Commands go out as CommandWithData events and replies come back as IdAndCodeBean
 * events. The id kept in snCommandWithData ties the SN reply to its request. ReConnectedBean
 * events drive a progress overlay and a reconnect dialog.
 */
package cn.net.alrilin.activity.bluetooth.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.bluetooth.commonbean.CommandWithData;
import cn.net.alrilin.activity.bluetooth.commonbean.ReConnectedBean;
import cn.net.alrilin.activity.bluetooth.commonbean.ScanRefresnBean;
import cn.net.alrilin.activity.bluetooth.resultbean.IdAndCodeBean;
import cn.net.alrilin.activity.bluetooth.resultbean.MqttBean;
import cn.net.alrilin.activity.bluetooth.resultbean.SetsnBean;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.entity.MqttServerInfoBean;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * sn设置
 */
public class SetSnctivity extends BaseNewActivity {

    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.et_sn)
    EditText et_sn;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.tv_loding)
    TextView tv_loding;
    /**
     * The listener set in initView copies this box's checked state into syncSn.
     */
    @BindView(R.id.check_box_aynsc)
    CheckBox check_box_aynsc;
    /**
     * 设置sn的json
     */
    private CommandWithData snCommandWithData;
    /**
     * 当前sn是否同步服务器的mqtt
     */
    private boolean syncSn = true;

    /**
     * MQTT details returned by queryMQTTService, stored only when that call answers code "200".
     * setResultHandler reads them to build the mqtt/server/set command, so this is null unless a
     * sync query has succeeded.
     */
    MqttServerInfoBean.DataBean mqttBean;

    @Override
    protected int getlayout() {
        return R.layout.activity_set_snctivity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the two @Subscribe handlers receive
        // events only while the activity exists.
        EventBus.getDefault().register(this);
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        // The SN passed by the starting activity under the "sn" extra pre-fills the field.
        String sn = getIntent().getStringExtra("sn");
        et_sn.setText(sn);

        // Keeps syncSn equal to the checkbox, which decides in onClick whether the MQTT query runs
        // before the SN dialog.
        check_box_aynsc.setOnCheckedChangeListener((buttonView, isChecked) -> this.syncSn = isChecked);
    }

    @OnClick({R.id.head_left, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.bt_confirm:
                // The trimmed input must be non-blank and exactly 12 characters. For example, "
                // ABC123DEF456 " trims to 12 characters and passes, while an 11-character value
                // shows the format toast and sends nothing.
                String sn = et_sn.getText().toString().trim();
                if (!PublicTool.isNotBlank(sn)) {
                    MyToast.showToastEvery(this, getResources().getString(R.string.sn_code_hint));
                    return;
                }

                if (sn.length() != 12) {
                    MyToast.showToastEvery(this, getResources().getString(R.string.set_sn_format));
                    return;
                }
                // Without sync the confirmation dialog opens at once. With sync it opens only
                // after the query answers "200", so mqttBean is filled before the SN reply
                // arrives.
                if (!syncSn) {
                    setSN(sn);
                } else {
                    NetUtilsTools.getService(true, service -> service.queryMQTTService(et_sn.getText().toString().trim())
                            .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<MqttServerInfoBean>() {
                                @Override
                                public void onSuccess(MqttServerInfoBean mqttServerInfoBean) {
                                    if (mqttServerInfoBean.code.equals("200")) {
                                        mqttBean = mqttServerInfoBean.data;
                                        setSN(sn);
                                    } else {
                                        // A non-200 answer shows the server's message and opens no
                                        // dialog, so no SN command is sent.
                                        MyToast.showToastEvery(SetSnctivity.this, mqttServerInfoBean.message);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // On a network failure the toast text comes from
                                    // Tools.getErronInfo for the code "90099", and no SN command
                                    // is sent.
                                    MyToast.showToastEvery(SetSnctivity.this, Tools.getErronInfo(SetSnctivity.this, "90099"));
                                }
                            })));
                }
                break;
        }
    }

    /**
     * Asks the user to confirm the new SN. On confirm it hides the keyboard, shows the progress
     * overlay and posts an "sn/set" command with a random 6-character id. The command is kept in
     * snCommandWithData so setResultHandler can recognise its reply. Cancel only closes the
     * dialog.
     */
    final void setSN(String sn) {
        //弹窗提示用户是否更改sn
        AlertDialogUtils.showAlertWithTitle(SetSnctivity.this, getResources().getString(R.string.notice_text), String.format(getResources().getString(R.string.set_sn_alert_content), sn), true, "", "", new AlertDialogUtils.onSureClickListener() {
            @Override
            public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
                PublicTool.hintKbTwo(SetSnctivity.this);
                ll_progress.setVisibility(View.VISIBLE);
                SetsnBean setsnBean = new SetsnBean(sn);
                snCommandWithData = new CommandWithData(Tools.getRandomString(6), "sn/set", setsnBean);
                EventBus.getDefault().post(snCommandWithData);
                customDialog.dismiss();
            }

            @Override
            public void onCancleClick(AlertDialog customDialog) {
                customDialog.dismiss();
            }
        });
    }

    /**
     * 监听连接连接情况
     *
     * @param reConnectedBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConnectedState(ReConnectedBean reConnectedBean) {

        // While a reconnect is in progress the overlay shows the reconnect text. Once it ends the
        // overlay is hidden, and if the link was not restored the user chooses between retrying
        // and going back to the scan screen.
        if (reConnectedBean.isInterrupt) {
            ll_progress.setVisibility(View.VISIBLE);
            tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
        } else {
            ll_progress.setVisibility(View.GONE);
            if (reConnectedBean.isConnected) {
                ll_progress.setVisibility(View.GONE);
            } else {
                //弹窗 提示用户点击重新连接，点击取消返回扫描页面
                AlertDialogUtils.showHeadIsImageWithSureAlert(SetSnctivity.this, getResources().getString(R.string.reconnect_text_show), R.drawable.blue_tooth_alert_icon, getResources().getString(R.string.reconnect_text), new AlertDialogUtils.onAlertClickListener() {
                    @Override
                    public void onSureClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                        ll_progress.setVisibility(View.VISIBLE);
                        tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
                        // Retrying shows the overlay again and posts the "reconnected_blue_tooth"
                        // command with a fresh random id.
                        EventBus.getDefault().post(new CommandWithData(Tools.getRandomString(6), "reconnected_blue_tooth"));
                    }

                    @Override
                    public void onCancleClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                        // Cancelling posts a ScanRefresnBean, opens BlueToothIndexActivity and
                        // closes this screen.
                        EventBus.getDefault().post(new ScanRefresnBean());
                        startActivity(new Intent(SetSnctivity.this, BlueToothIndexActivity.class));
                        finish();
                    }
                });
            }
        }
    }

    /**
     * 监听到请求结果的返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setResultHandler(IdAndCodeBean setIdBean) {
        // Most "200" replies end the screen: the handler posts "gateway/query", shows the success
        // toast and finishes. The exception is the reply carrying the sn/set id while mqttBean is
        // set. That reply sends "mqtt/server/set" and keeps the overlay up. The later reply to
        // that command has a different id, takes the last branch and finishes. A non-200 code only
        // shows the mapped Bluetooth error.
        if (setIdBean.code.equals("200")) {
            if (!syncSn) {
                ll_progress.setVisibility(View.GONE);
                EventBus.getDefault().post(new CommandWithData(Tools.getRandomString(6), "gateway/query"));
                MyToast.showToastEvery(this, getResources().getString(R.string.encrypt_password_open_success));
                finish();
            } else if (snCommandWithData != null && setIdBean.id.equals(snCommandWithData.getId())) {
                if (mqttBean != null) {
                    MqttBean.DataBean mqttDataBean = new MqttBean.DataBean();
                    mqttDataBean.mqtt_client_id = mqttBean.clientId;
                    mqttDataBean.mqtt_server = mqttBean.mqttHost;
                    mqttDataBean.mqtt_user = mqttBean.username;
                    mqttDataBean.mqtt_pwd = mqttBean.passwordPlain;
                    // The port is parsed only when it is non-blank, otherwise mqtt_port is left
                    // unset. A non-numeric port makes Integer.parseInt throw
                    // NumberFormatException.
                    if (PublicTool.isNotBlank(mqttBean.mqttPort)) {
                        mqttDataBean.mqtt_port = Integer.parseInt(mqttBean.mqttPort);
                    }
                    CommandWithData commandWithData = new CommandWithData(Tools.getRandomString(6), "mqtt/server/set", mqttDataBean);
                    EventBus.getDefault().post(commandWithData);

                } else {
                    ll_progress.setVisibility(View.GONE);
                    EventBus.getDefault().post(new CommandWithData(Tools.getRandomString(6), "gateway/query"));
                    MyToast.showToastEvery(this, getResources().getString(R.string.encrypt_password_open_success));
                    finish();
                }
            } else {
                ll_progress.setVisibility(View.GONE);
                EventBus.getDefault().post(new CommandWithData(Tools.getRandomString(6), "gateway/query"));
                MyToast.showToastEvery(this, getResources().getString(R.string.encrypt_password_open_success));
                finish();
            }
        } else {
            MyToast.showToastEvery(this, Tools.getBlueToothErronInfo(this, setIdBean.code));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
