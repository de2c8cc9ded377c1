/*
 * Screen that reads and writes a device's MQTT connection settings by posting commands on EventBus
 * and reacting to result events. initView registers for events, shows the "sn" extra as the title
 * and posts a "mqtt/server/read" command; the MqttBean reply fills the five input fields. Confirm
 * validates the fields, posts "mqtt/server/set" with a DataBean and keeps that command in
 * commandWithData. A TimeOutBean can then offer to resend it, and an IdAndCodeBean result clears
 * it. ReConnectedBean events drive the progress overlay and the reconnect dialog until onDestroy
 * unregisters.
 */
package cn.net.alrilin.activity.bluetooth.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import cn.net.alrilin.activity.bluetooth.resultbean.TimeOutBean;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MqttActivity extends BaseNewActivity {

    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.tv_loding)
    TextView tv_loding;
    @BindView(R.id.et_ip_domain)
    EditText et_ip_domain;
    @BindView(R.id.et_port)
    EditText et_port;
    @BindView(R.id.et_client_id)
    EditText et_client_id;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.et_password)
    EditText et_password;
    /**
     * Holds the last set command still waiting for a result, or null. Read commands are never
     * stored here, so a timeout during a read only hides the overlay.
     */
    private CommandWithData commandWithData;

    @Override
    protected int getlayout() {
        return R.layout.activity_mqtt;
    }


    @Override
    protected void initView() {
        // Registration has to come before the read command is posted so the MqttBean reply has a
        // subscriber. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        Intent intent = getIntent();
        // If the "sn" extra is missing, getStringExtra returns null and the title is shown empty.
        String deviceSN = intent.getStringExtra("sn");
        tv_title.setText(deviceSN);
        // Each command gets a fresh 6-character string from Tools.getRandomString as its first
        // argument, followed by the command path.
        EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "mqtt/server/read"));
        // The overlay stays visible until a MqttBean reply or a TimeOutBean hides it.
        ll_progress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.head_left, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // Each check shows a toast and returns, so only the first invalid field is
                // reported and nothing is sent. Leading and trailing spaces are trimmed before
                // every check.
                String trim = et_ip_domain.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    MyToast.showToastEvery(this, getResources().getString(R.string.ip_domain_error));
                    return;
                }
                if (!Tools.isValidIPOrDomain(trim)) {
                    MyToast.showToastEvery(this, getResources().getString(R.string.ip_domain_error2));
                    return;
                }
                String port = et_port.getText().toString().trim();
                if (TextUtils.isEmpty(port)) {
                    MyToast.showToastEvery(this, getResources().getString(R.string.port_error));
                    return;
                }
                // Non-numeric or int-overflowing input becomes -1 and fails the range check. For
                // example, "abc" gives -1 and is rejected, "70000" parses but exceeds 65535, and
                // "0" is accepted.
                int portNum;
                try {
                    portNum = Integer.parseInt(port);
                } catch (NumberFormatException e) {
                    portNum = -1;
                }
                if (portNum < 0 || portNum > 65535) {
                    MyToast.showToastEvery(this, getResources().getString(R.string.port_error2));
                    return;
                }
                // The client id is required and may be 1 to 200 characters after trimming.
                String clientid = et_client_id.getText().toString().trim();
                if (TextUtils.isEmpty(clientid)) {
                    MyToast.showToastEvery(this, getResources().getString(R.string.client_id_error));
                    return;
                }
                if (clientid.length() > 200) {
                    MyToast.showToastEvery(this, getResources().getString(R.string.client_id_error2));
                    return;
                }
                // The user name and password may be empty; they are only capped at 200 characters.
                String username = et_user_name.getText().toString().trim();
                if (username.length() > 200) {
                    MyToast.showToastEvery(this, getResources().getString(R.string.user_name_max_200));
                    return;
                }
                String pwd = et_password.getText().toString().trim();
                if (pwd.length() > 200) {
                    MyToast.showToastEvery(this, getResources().getString(R.string.password_max_200));
                    return;
                }
                PublicTool.hintKbTwo(this);
                ll_progress.setVisibility(View.VISIBLE);
                MqttBean.DataBean dataBean = new MqttBean.DataBean();
                dataBean.mqtt_server = trim;
                // Parsing port again cannot throw here, because the same string already passed the
                // parse and range checks above.
                dataBean.mqtt_port = Integer.parseInt(port);
                dataBean.mqtt_client_id = clientid;
                dataBean.mqtt_user = username;
                dataBean.mqtt_pwd = pwd;
                // Kept so the timeout dialog can post this exact object again.
                commandWithData = new CommandWithData<>(Tools.getRandomString(6), "mqtt/server/set", dataBean);
                EventBus.getDefault().post(commandWithData);
                break;
            case R.id.head_left:
                finish();
                break;
        }
    }

    /*连接状态*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConnectedState(ReConnectedBean reConnectedBean) {
        // isInterrupt means a reconnect is still under way; otherwise the reconnect period has
        // ended and isConnected gives the outcome.
        if (reConnectedBean.isInterrupt) {//连接中
            ll_progress.setVisibility(View.VISIBLE);
            tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
        } else {//连接时间结束
            ll_progress.setVisibility(View.GONE);
            if (reConnectedBean.isConnected) {//已连接
                // After a successful reconnect the settings are read again, so the fields show the
                // device's current values.
                EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "mqtt/server/read"));
                ll_progress.setVisibility(View.VISIBLE);
            } else {//连接失败
                // On failure, confirming posts a "reconnected_blue_tooth" command and shows the
                // overlay again. Cancelling posts ScanRefresnBean, opens BlueToothIndexActivity
                // and closes this screen.
                AlertDialogUtils.showHeadIsImageWithSureAlert(MqttActivity.this, getResources().getString(R.string.reconnect_text_show), R.drawable.blue_tooth_alert_icon, getResources().getString(R.string.reconnect_text), new AlertDialogUtils.onAlertClickListener() {
                    @Override
                    public void onSureClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                        ll_progress.setVisibility(View.VISIBLE);
                        tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
                        EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6),
                                "reconnected_blue_tooth"));
                    }

                    @Override
                    public void onCancleClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                        EventBus.getDefault().post(new ScanRefresnBean());
                        startActivity(new Intent(MqttActivity.this, BlueToothIndexActivity.class));
                        finish();
                    }
                });
            }
        }
    }

    /*指令超时*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataHandler(TimeOutBean timeOutBean) {
        // The overlay is always hidden, but a resend dialog appears only while a set command is
        // pending.
        ll_progress.setVisibility(View.GONE);
        if (commandWithData != null) {
            AlertDialogUtils.showHeadIsImageWithSureAlert(MqttActivity.this, getResources().getString(R.string.command_timeout),
                    R.drawable.comman_send_error, getResources().getString(R.string.record_ok), new AlertDialogUtils.onAlertClickListener() {
                        @Override
                        public void onSureClick(AlertDialog customDialog) {
                            customDialog.dismiss();
                            ll_progress.setVisibility(View.VISIBLE);
                            tv_loding.setText(getResources().getString(R.string.repeat_send));
                            // The same command object is reposted, with the same random string it
                            // was created with.
                            EventBus.getDefault().post(commandWithData);
                        }

                        @Override
                        public void onCancleClick(AlertDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * 查询结果
     *
     * @param mqttBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataHandler(MqttBean mqttBean) {
        ll_progress.setVisibility(View.GONE);
        // The code is compared as the string "200"; any other code shows the message
        // Tools.getBlueToothErronInfo maps it to, and the fields are left unchanged.
        if (mqttBean.code.equals("200")) {
            MqttBean.DataBean dataBean = mqttBean.data;
            et_ip_domain.setText(dataBean.mqtt_server);
            // The integer port is turned into text by concatenating it with an empty string.
            et_port.setText(dataBean.mqtt_port + "");
            et_client_id.setText(dataBean.mqtt_client_id);
            et_user_name.setText(dataBean.mqtt_user);
            et_password.setText(dataBean.mqtt_pwd);
        } else {
            MyToast.showToastEvery(this, Tools.getBlueToothErronInfo(this, mqttBean.code + ""));
        }
    }

    /**
     * 设置结果
     *
     * @param idAndCodeBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setResultHandler(IdAndCodeBean idAndCodeBean) {
        ll_progress.setVisibility(View.GONE);
        // Clearing the pending command here, before checking the code, keeps a later TimeOutBean
        // from offering a resend of a command that already got an answer.
        commandWithData = null;
        if (idAndCodeBean.code.equals("200")) {
            MyToast.showToastEvery(this, getResources().getString(R.string.encrypt_password_open_success));
        } else {
            MyToast.showToastEvery(this, Tools.getBlueToothErronInfo(this, idAndCodeBean.code));
        }
    }
}
