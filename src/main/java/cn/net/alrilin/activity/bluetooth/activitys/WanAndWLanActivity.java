/*
 * Shows and edits the IP settings of either the wired or the wireless interface of a
 * Bluetooth-linked device, entirely through EventBus messages. On open it posts a read command and
 * shows the progress panel. The reply arrives as a WanAndWLanBean and, depending on its dhcp flag,
 * fills either the auto panel's text views or the manual panel's edit fields. Confirm posts a set
 * command and keeps it in commandWithData so that a TimeOutBean can offer to resend it, and an
 * IdAndCodeBean answer clears it. ReConnectedBean events track the link, reading the settings
 * again after a reconnect or offering a retry or a return to BlueToothIndexActivity.
 */
package cn.net.alrilin.activity.bluetooth.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.bluetooth.commonbean.CommandWithData;
import cn.net.alrilin.activity.bluetooth.commonbean.ReConnectedBean;
import cn.net.alrilin.activity.bluetooth.commonbean.ScanRefresnBean;
import cn.net.alrilin.activity.bluetooth.resultbean.IdAndCodeBean;
import cn.net.alrilin.activity.bluetooth.resultbean.TimeOutBean;
import cn.net.alrilin.activity.bluetooth.resultbean.WanAndWLanBean;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WanAndWLanActivity extends BaseNewActivity {


    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.tv_loding)
    TextView tv_loding;
    @BindView(R.id.tv_net_method)//网络连接描述
            TextView tv_net_method;
    @BindView(R.id.tv_notice_lable1)//提示信息
            TextView tv_notice_lable1;
    @BindView(R.id.radioGroup)//自动获取或者手动，选择互斥
            RadioGroup radioGroup;

    @BindView(R.id.ll_custom)//自定义
            LinearLayout ll_custom;
    @BindView(R.id.ll_auto)//自动获取
            LinearLayout ll_auto;
    @BindView(R.id.tv_auto_ip)
    TextView tv_auto_ip;
    @BindView(R.id.tv_auto_subnet)
    TextView tv_auto_subnet;
    @BindView(R.id.tv_auto_gateway)
    TextView tv_auto_gateway;
    @BindView(R.id.tv_auto_first_dns)
    TextView tv_auto_first_dns;
    @BindView(R.id.tv_auto_backup_dns)
    TextView tv_auto_backup_dns;

    @BindView(R.id.rb_custom)//自定义
            RadioButton rb_custom;
    @BindView(R.id.rb_auto)//自动获取
            RadioButton rb_auto;
    @BindView(R.id.et_custom_ip)//ip
            EditText et_custom_ip;
    @BindView(R.id.et_custom_subnet)//子网掩码
            EditText et_custom_subnet;


    @BindView(R.id.et_custom_default_gateway)//默认网关
            EditText et_custom_default_gateway;

    @BindView(R.id.et_custom_first_dns)//主dns
            EditText et_custom_first_dns;
    @BindView(R.id.et_custom_backup_dns)//其他dns
            EditText et_custom_backup_dns;


    /**
     * True while the auto panel is the chosen mode. It is set by the radio listener and by the
     * read reply, and read by onClick to decide which set command to build. It starts false, but
     * onClick returns early unless one radio is checked.
     */
    boolean isAutoGet;


    /**
     * Read once from the "isWAN" intent extra and false when the extra is absent. True picks the
     * wan/read and wan/set paths, false picks wifi/readip and wifi/setip, and it also picks the
     * labels.
     */
    private boolean isWAN;//是否是有线网络

    @Override
    protected int getlayout() {
        return R.layout.activity_wan_and_wlan;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Registered before the read command is posted so that the reply events reach the
        // @Subscribe handlers; onDestroy unregisters.
        EventBus.getDefault().register(this);
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        Intent mIntent = getIntent();
        String sn = mIntent.getStringExtra("sn");

        isWAN = mIntent.getBooleanExtra("isWAN", false);
        tv_net_method.setText(isWAN ? getResources().getString(R.string.wan_net_lable) : getResources().getString(R.string.wlan_net_lable));
        tv_title.setText(isWAN ? getResources().getString(R.string.setting_wan) : getResources().getString(R.string.setting_wlan));
        tv_notice_lable1.setText(isWAN ? getResources().getString(R.string.wan_info1) : getResources().getString(R.string.wlan_info1));
        tv_sn.setText(sn);
        // A read command with a fresh six-character id from Tools.getRandomString; for example
        // isWAN false gives the path "wifi/readip". It is not stored in commandWithData, so a
        // timeout of this read only hides the progress panel.
        EventBus.getDefault().post(new CommandWithData<String>(Tools.getRandomString(6), isWAN ? "wan/read" : "wifi/readip"));
        ll_progress.setVisibility(View.VISIBLE);
        // Keeps the two panels mutually exclusive: rb_custom shows ll_custom and clears isAutoGet,
        // and any other checked id shows ll_auto and sets it. The setChecked calls in the read
        // reply also pass through here.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_custom) {

                    isAutoGet = false;
                    ll_custom.setVisibility(View.VISIBLE);
                    ll_auto.setVisibility(View.GONE);
                } else {
                    isAutoGet = true;
                    ll_custom.setVisibility(View.GONE);
                    ll_auto.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the handlers from touching the views of a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.head_left, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.bt_confirm:
                // Neither radio is checked until the user picks one or a read reply arrives, so
                // until then confirm is refused with a toast.
                if (!rb_custom.isChecked() && !rb_auto.isChecked()) {
                    MyToast.showToastEvery(this, getResources().getString(R.string.select_net_type));
                    return;
                }
                if (isAutoGet) {
                    ll_progress.setVisibility(View.VISIBLE);
                    WanAndWLanBean.DataBean dataBean = new WanAndWLanBean.DataBean();
                    // Auto mode sends only dhcp = 1; no address fields are filled in the bean.
                    dataBean.dhcp = 1;
                    commandWithData = new CommandWithData<WanAndWLanBean.DataBean>
                            (Tools.getRandomString(6), isWAN ? "wan/set" : "wifi/setip", dataBean);
                    EventBus.getDefault().post(commandWithData);
                } else {
                    // In manual mode each field is trimmed and then checked in a fixed order, and
                    // the first failure shows its own toast and returns without sending. The order
                    // is: ip empty and valid, subnet empty and valid, gateway, dns1 and dns2
                    // empty, gateway valid, gateway against ip and subnet, then dns1 and dns2
                    // valid.
                    String ip = et_custom_ip.getText().toString().trim();
                    String subnet = et_custom_subnet.getText().toString().trim();
                    String gateway = et_custom_default_gateway.getText().toString().trim();
                    String dns1 = et_custom_first_dns.getText().toString().trim().trim();
                    String dns2 = et_custom_backup_dns.getText().toString().trim().trim();
                    WanAndWLanBean.DataBean customData = new WanAndWLanBean.DataBean();
                    customData.dhcp = 0;
                    if (TextUtils.isEmpty(ip)) {
                        MyToast.showToastEvery(this, getResources().getString(R.string.ip_empty));
                        return;
                    }
                    if (!Tools.isValidIp(ip)) {
                        MyToast.showToastEvery(this, getResources().getString(R.string.ip_error));
                        return;
                    } else customData.ip = ip;
                    if (TextUtils.isEmpty(subnet)) {
                        MyToast.showToastEvery(this, getResources().getString(R.string.sub_net_empty));
                        return;
                    }
                    if (!Tools.isValidSubnet(subnet)) {
                        MyToast.showToastEvery(this, getResources().getString(R.string.sub_net_error));
                        return;
                    }
                    // Gateway, dns1 and dns2 are all checked for emptiness before any of their
                    // formats, so an empty dns2 is reported before a malformed gateway.
                    if (TextUtils.isEmpty(gateway)) {//开始校验网关
                        MyToast.showToastEvery(this, getResources().getString(R.string.net_gateway_empty));
                        return;
                    }
                    if (TextUtils.isEmpty(dns1)) {//开始校验dns
                        MyToast.showToastEvery(this, getResources().getString(R.string.dns1_error_empty));
                        return;
                    }
                    // An empty backup DNS shows the same dns2_error message as an invalid one.
                    if (TextUtils.isEmpty(dns2)) {//开始校验dns
                        MyToast.showToastEvery(this, getResources().getString(R.string.dns2_error));
                        return;
                    }
                    if (!Tools.isValidIp(gateway)) {//开始校验网关
                        MyToast.showToastEvery(this, getResources().getString(R.string.net_gateway));
                        return;
                    }
                    // Tools.isEqualIPAddress receives ip, gateway and subnet together, and a false
                    // result rejects the gateway with gateway_error. The subnet, already
                    // validated, is copied into the bean only after this check passes.
                    if (!Tools.isEqualIPAddress(ip, gateway, subnet)) {
                        MyToast.showToastEvery(this, getResources().getString(R.string.gateway_error));
                        return;
                    } else customData.subnet = subnet;
                    // The gateway is stored only after both of its checks have passed.
                    customData.gateway = gateway;
                    if (!Tools.isValidIp(dns1)) {//开始校验dns
                        MyToast.showToastEvery(this, getResources().getString(R.string.dns1_error));
                        return;
                    } else customData.dns1 = dns1;
                    if (!Tools.isValidIp(dns2)) {
                        MyToast.showToastEvery(this, getResources().getString(R.string.dns2_error));
                        return;
                    } else customData.dns2 = dns2;
                    // Progress is shown only once every check passes, so a rejected form leaves
                    // the panel hidden.
                    ll_progress.setVisibility(View.VISIBLE);
                    // Stored in commandWithData before posting, so the timeout dialog resends this
                    // same object with the same id.
                    commandWithData = new CommandWithData<WanAndWLanBean.DataBean>
                            (Tools.getRandomString(6), isWAN ? "wan/set" : "wifi/setip", customData);
                    EventBus.getDefault().post(commandWithData);
                    PublicTool.hintKbTwo(this);
                }
                break;
        }
    }

    /**
     * Null until a set command is sent, and again once it is answered. The timeout handler
     * resends it.
     */
    private CommandWithData commandWithData;//用于重复发送指令

    /**
     * 发送命令超时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataHandler(TimeOutBean timeOutBean) {
        // Any timeout hides the progress panel, but the resend dialog appears only while a set
        // command is pending in commandWithData.
        ll_progress.setVisibility(View.GONE);
        if (commandWithData != null) {
            AlertDialogUtils.showHeadIsImageWithSureAlert(this, getResources().getString(R.string.command_timeout),
                    R.drawable.comman_send_error, getResources().getString(R.string.record_ok), new AlertDialogUtils.onAlertClickListener() {
                        @Override
                        public void onSureClick(AlertDialog customDialog) {
                            customDialog.dismiss();
                            // Resending shows the progress panel again with the repeat_send text
                            // and posts the stored command unchanged. The field stays set until an
                            // IdAndCodeBean answer arrives.
                            ll_progress.setVisibility(View.VISIBLE);
                            tv_loding.setText(getResources().getString(R.string.repeat_send));
                            EventBus.getDefault().post(commandWithData);
                        }

                        @Override
                        public void onCancleClick(AlertDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConnectedState(ReConnectedBean reConnectedBean) {
        // isInterrupt only brings up the reconnect notice. Otherwise isConnected decides between
        // reading the settings again and asking the user what to do.
        if (reConnectedBean.isInterrupt) {
            ll_progress.setVisibility(View.VISIBLE);
            tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
        } else {
            ll_progress.setVisibility(View.GONE);
            if (reConnectedBean.isConnected) {
                // After a reconnect the settings are read again, which redraws whichever panel the
                // device reports.
                EventBus.getDefault().post(new CommandWithData<String>(Tools.getRandomString(6), isWAN ? "wan/read" : "wifi/readip"));
                ll_progress.setVisibility(View.VISIBLE);
            } else {
                AlertDialogUtils.showHeadIsImageWithSureAlert(this, getResources().getString(R.string.reconnect_text_show), R.drawable.blue_tooth_alert_icon,
                        getResources().getString(R.string.reconnect_text), new AlertDialogUtils.onAlertClickListener() {
                            @Override
                            public void onSureClick(AlertDialog customDialog) {
                                customDialog.dismiss();
                                ll_progress.setVisibility(View.VISIBLE);
                                tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
                                // Retry posts a reconnected_blue_tooth command with a fresh id and
                                // keeps the progress panel showing the reconnect text.
                                EventBus.getDefault().post(new CommandWithData<String>(Tools.getRandomString(6), "reconnected_blue_tooth"));
                            }

                            @Override
                            public void onCancleClick(AlertDialog customDialog) {
                                customDialog.dismiss();
                                // Giving up posts ScanRefresnBean, opens BlueToothIndexActivity
                                // and closes this screen.
                                EventBus.getDefault().post(new ScanRefresnBean());
                                startActivity(new Intent(WanAndWLanActivity.this, BlueToothIndexActivity.class));
                                finish();
                            }
                        });
            }
        }

    }

    /**
     * 读取wifi或者有线网络设置
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataHandler(WanAndWLanBean wanAndWLanBean) {
        // Handles the read reply. Any code other than "200" becomes a toast through
        // Tools.getBlueToothErronInfo and leaves the form untouched.
        ll_progress.setVisibility(View.GONE);
        if (wanAndWLanBean.code.equals("200")) {
            WanAndWLanBean.DataBean dataBean = wanAndWLanBean.data;
            // dhcp 1 fills the read-only auto panel. Any other value fills the editable manual
            // fields so the user can change them, and null or empty values become empty text.
            if (dataBean.dhcp == 1) {//自动获取
                isAutoGet = true;
                // Checking the radio also fires the group listener, which swaps the visible panel.
                rb_auto.setChecked(true);
                tv_auto_ip.setText(TextUtils.isEmpty(dataBean.ip) ? "" : dataBean.ip);
                tv_auto_subnet.setText(TextUtils.isEmpty(dataBean.subnet) ? "" : dataBean.subnet);
                tv_auto_gateway.setText(TextUtils.isEmpty(dataBean.gateway) ? "" : dataBean.gateway);
                tv_auto_first_dns.setText(TextUtils.isEmpty(dataBean.dns1) ? "" : dataBean.dns1);
                tv_auto_backup_dns.setText(TextUtils.isEmpty(dataBean.dns2) ? "" : dataBean.dns2);
            } else {//手动
                isAutoGet = false;
                rb_custom.setChecked(true);
                et_custom_ip.setText(TextUtils.isEmpty(dataBean.ip) ? "" : dataBean.ip);
                et_custom_subnet.setText(TextUtils.isEmpty(dataBean.subnet) ? "" : dataBean.subnet);
                et_custom_default_gateway.setText(TextUtils.isEmpty(dataBean.gateway) ? "" : dataBean.gateway);
                et_custom_first_dns.setText(TextUtils.isEmpty(dataBean.dns1) ? "" : dataBean.dns1);
                et_custom_backup_dns.setText(TextUtils.isEmpty(dataBean.dns2) ? "" : dataBean.dns2);
            }
        } else
            MyToast.showToastEvery(this, Tools.getBlueToothErronInfo(this, wanAndWLanBean.code));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setResultHandler(IdAndCodeBean codeResultBean) {
        // Handles the answer to a set command. commandWithData is cleared whether or not the code
        // is "200", so no later timeout can resend it.
        ll_progress.setVisibility(View.GONE);
        commandWithData = null;
        if (codeResultBean.code.equals("200")) {//设置成功
            AlertDialogUtils.showLeftTextAndCloseWithSureAndCancel(this, getResources().getString(R.string.set_success_and_operate),
                    getResources().getString(R.string.reboot_later), getResources().getString(R.string.reboot_now), new AlertDialogUtils.onAlertClickListener() {
                        @Override
                        public void onSureClick(AlertDialog customDialog) {
                            customDialog.dismiss();
                            // The sure button posts a "finish" command with an empty id; the
                            // cancel button only closes the dialog.
                            EventBus.getDefault().post(new CommandWithData<String>("", "finish"));
                        }

                        @Override
                        public void onCancleClick(AlertDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });
        } else
            MyToast.showToastEvery(this, Tools.getBlueToothErronInfo(this, codeResultBean.code));
    }

}
