/*
 * Screen that reads a device's current Wi-Fi settings and writes new ones by posting
 * CommandWithData objects on EventBus, with the replies arriving as WIFIConfiBean, IdAndCodeBean,
 * TimeOutBean and ReConnectedBean events on the main thread. Opening the screen posts "wifi/read".
 * The read reply fills the form and then runs getWifiList, checkWifiSwitch and scanWifi in turn to
 * fill the SSID drop-down. Confirm checks the form and posts a "wifi/set" command, which is kept
 * in commandWithData so a timeout can resend it. The set reply clears that field. The EventBus
 * registration made in initView is only undone in onDestroy.
 */
package cn.net.alrilin.activity.bluetooth.activitys;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.bluetooth.adapters.WifiListAdapter;
import cn.net.alrilin.activity.bluetooth.commonbean.CommandWithData;
import cn.net.alrilin.activity.bluetooth.commonbean.ReConnectedBean;
import cn.net.alrilin.activity.bluetooth.commonbean.ScanRefresnBean;
import cn.net.alrilin.activity.bluetooth.resultbean.IdAndCodeBean;
import cn.net.alrilin.activity.bluetooth.resultbean.TimeOutBean;
import cn.net.alrilin.activity.bluetooth.resultbean.WIFIConfiBean;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PermissionAlert;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置wifi
 */

public class SetWifiActivity extends BaseNewActivity {
    /**
     * These view fields are assigned by SetWifiActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.tv_loding)
    TextView tv_loding;
    @BindView(R.id.ll_show_notice)
    LinearLayout ll_show_notice;
    @BindView(R.id.et_ssid)
    EditText et_ssid;
    @BindView(R.id.et_secret_method)
    EditText et_secret_method;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_show_password)
    ImageView iv_show_password;
    @BindView(R.id.recycler_rssid)
    RecyclerView recycler_rssid;
    @BindView(R.id.ll_secret_type)
    LinearLayout ll_secret_type;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    /**
     * Only assigned in checkWifiSwitch, so scanWifi must be reached through that method or it
     * would use a null manager.
     */
    private WifiManager wifiManager;
    private WifiListAdapter wifiListAdapter;
    /**
     * Holds the last "wifi/set" command until its IdAndCodeBean reply arrives, so the timeout
     * dialog can repost the same object. A non-null value is what makes a timeout offer a resend.
     */
    private CommandWithData commandWithData;
    /**
     * Tags the runtime permission request so onRequestPermissionsResult can tell its answer apart
     * from others.
     */
    public final int REQUESTCODE = 10001;
    // 要申请的权限
    String[] permission = {Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * The permissions from the array above that are still missing, rebuilt on every getWifiList
     * call and passed as the request list.
     */
    List<String> mPermissinList = new ArrayList<>();
    private boolean hasPermission = true;
    /**
     * Read from the intent. When false, the 2.4 GHz notice is shown and scanWifi keeps only 2.4
     * GHz networks.
     */
    private boolean isWifi5GSupport;



    @Override
    protected int getlayout() {
        return R.layout.activity_set_wifi;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Registered before "wifi/read" is posted, so the reply handlers are already subscribed
        // when the answer comes back.
        EventBus.getDefault().register(this);
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        Intent it = getIntent();
        String blueName = it.getStringExtra("sn");
        isWifi5GSupport = it.getBooleanExtra("isWifi5GSupport", false);
        tv_title.setText(blueName);
        // Every command carries a fresh random six-character string with its path. Here the
        // command has no data body.
        EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "wifi/read"));
        // The progress layer stays up until a reply, a timeout or a connection event hides it.
        ll_progress.setVisibility(View.VISIBLE);
        if (isWifi5GSupport) {
            ll_show_notice.setVisibility(View.GONE);
        } else {
            ll_show_notice.setVisibility(View.VISIBLE);
        }
        recycler_rssid.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 1 dp bottom gap under each row, converted to pixels for the current screen
        // density.
        recycler_rssid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(0, 0, 0, Tools.dip2px(SetWifiActivity.this, 1));
            }
        });
        wifiListAdapter = new WifiListAdapter(R.layout.item_textview);
        recycler_rssid.setAdapter(wifiListAdapter);
        // Picking a row copies only the SSID into the field and closes the list. The security type
        // is left unchanged.
        wifiListAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            ScanResult scanResult = (ScanResult) baseQuickAdapter.getData().get(i);
            et_ssid.setText(scanResult.SSID);
            recycler_rssid.setVisibility(View.GONE);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that events posted after destroy no longer reach this activity and its
        // released views.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.head_left, R.id.iv_show_password,R.id.iv_show_rssi,R.id.iv_show_method,R.id.tv_is_secret,R.id.tv_no_secret,R.id.bt_confirm,R.id.et_secret_method})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.iv_show_password:
                // Compared by identity with the shared password instance. Any other transformation
                // counts as "shown", so a tap then masks the text.
                if (et_password.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_show_password.setImageResource(R.drawable.little_eye_open);
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_show_password.setImageResource(R.drawable.little_eye_close);
                }
                // Puts the cursor at the length of the trimmed text. For "ab " the cursor lands at
                // 2, before the trailing space. This value can never exceed the text length.
                et_password.setSelection(et_password.getText().toString().trim().length());
                break;
            case R.id.iv_show_rssi:
                // Hides the soft keyboard so it does not cover the drop-down.
                PublicTool.hintKbTwo(this);
                if (recycler_rssid.getVisibility() == View.VISIBLE) {
                    recycler_rssid.setVisibility(View.GONE);
                } else {
                    // The list only opens when a scan has put entries in the adapter. An empty
                    // adapter keeps it closed.
                    if (wifiListAdapter.getData().size() > 0) {
                        recycler_rssid.setVisibility(View.VISIBLE);
                    } else {
                        recycler_rssid.setVisibility(View.GONE);
                    }
                }
                // The two drop-downs are exclusive: opening one always closes the other.
                ll_secret_type.setVisibility(View.GONE);
                break;
            // Tapping the security field itself works the same as its arrow button.
            case R.id.et_secret_method:
            case R.id.iv_show_method:
                PublicTool.hintKbTwo(this);
                if (ll_secret_type.getVisibility() == View.VISIBLE) {
                    ll_secret_type.setVisibility(View.GONE);
                } else {
                    ll_secret_type.setVisibility(View.VISIBLE);
                }
                recycler_rssid.setVisibility(View.GONE);
                break;
            case R.id.tv_is_secret:
                ll_secret_type.setVisibility(View.GONE);
                recycler_rssid.setVisibility(View.GONE);
                // These two literals must match exactly what the confirm step and the read reply
                // compare against. They are also sent as the encrypt value.
                et_secret_method.setText("WPA/WPA2-Personal");
                ll_password.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_no_secret:
                ll_secret_type.setVisibility(View.GONE);
                recycler_rssid.setVisibility(View.GONE);
                // Only the password row is hidden. Its text stays in place, but confirm sends an
                // empty password for "NONE".
                et_secret_method.setText("NONE");
                ll_password.setVisibility(View.GONE);
                break;
            case R.id.bt_confirm:
                // Surrounding spaces are trimmed, so an SSID made of spaces alone is rejected as
                // empty.
                String ssssid = et_ssid.getText().toString().trim();
                if (TextUtils.isEmpty(ssssid)) {
                    MyToast.showToastEvery(this, getResources().getString(R.string.ssid_error));
                    return;
                }
                String secretType = et_secret_method.getText().toString().trim();
                if (TextUtils.isEmpty(secretType)) {
                    MyToast.showToastEvery(this, getResources().getString(R.string.wifi_secret_error));
                    return;
                }
                String pwd = secretType.equals("NONE") ? "" : et_password.getText().toString().trim();
                // A password is required only for "WPA/WPA2-Personal". With "NONE", an empty
                // password is sent, whatever is left in the hidden password field.
                if (et_secret_method.getText().toString().trim().equals("WPA/WPA2-Personal") && TextUtils.isEmpty(pwd)) {
                    MyToast.showToastEvery(this, getResources().getString(R.string.input_password));
                    return;
                }
                // Closes both menus and the keyboard, then shows the progress layer before the
                // command goes out.
                ll_secret_type.setVisibility(View.GONE);
                recycler_rssid.setVisibility(View.GONE);
                PublicTool.hintKbTwo(this);
                ll_progress.setVisibility(View.VISIBLE);
                WIFIConfiBean.DataBean dataBean = new WIFIConfiBean.DataBean();
                dataBean.ssid = ssssid;
                dataBean.password = pwd;
                dataBean.encrypt = secretType;
                // The command is kept in a field so a timeout can post the very same object again,
                // with the same random string.
                commandWithData = new CommandWithData<WIFIConfiBean.DataBean>(Tools.getRandomString(6), "wifi/set", dataBean);
                EventBus.getDefault().post(commandWithData);
                break;
        }
    }

    private void getWifiList() {
        // Cleared first so that repeated calls, one per read reply, do not pile up duplicate
        // entries.
        mPermissinList.clear();
        // 检查权限
        if (Build.VERSION.SDK_INT >= 23) {
            for (int i = 0; i < permission.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permission[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissinList.add(permission[i]);
                }
            }
        }
        if (mPermissinList.size() > 0) {
            // A rationale dialog comes before the system request. Cancelling it ends the chain, so
            // no scan runs and the SSID list keeps its contents.
            final PermissionAlert permissionAlert = new PermissionAlert(this, false);
            permissionAlert.showAlert(
                    getResources().getString(R.string.location_permission),
                    getResources().getString(R.string.set_wifi_for_gateway),
                    "",
                    getResources().getString(R.string.agree), new PermissionAlert.OnAlertClickListener() {

                        @Override
                        public void onSure(String msg) {
                            permissionAlert.dismiss();
                            // Only the still-missing permissions are requested, and REQUESTCODE
                            // tags the request.
                            ActivityCompat.requestPermissions(SetWifiActivity.this, mPermissinList.toArray(new String[mPermissinList.size()]), REQUESTCODE);
                        }

                        @Override
                        public void onCanCel() {
                            permissionAlert.dismiss();
                        }
                    });
        } else {
            // 权限已申请，执行其他操作
            checkWifiSwitch();
        }
    }

    // 用户对权限申请的回调结果，在这里处理
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to other request codes are left to the superclass.
        if (requestCode == REQUESTCODE) {
            // Reset on each answer. A single denial fails the whole set. An empty grantResults
            // array leaves the flag true, so the code moves on to checkWifiSwitch.
            hasPermission = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermission = false;
                    break;
                }
            }
            if (hasPermission) {
                checkWifiSwitch();
            } else {
                final PermissionAlert permissionAlert = new PermissionAlert(this, false);
                permissionAlert.showTitleAndSure(getResources().getString(R.string.notice_text), getResources().getString(R.string.refuse_permission), getResources().getString(R.string.record_ok), new PermissionAlert.OnAlertClickListener() {

                    @Override
                    public void onSure(String msg) {
                        permissionAlert.dismiss();
                    }

                    @Override
                    public void onCanCel() {
                        permissionAlert.dismiss();
                    }
                });
            }
        }
    }

    private void checkWifiSwitch() {
        //检测wifi开关是否打开
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            final PermissionAlert permissionAlert = new PermissionAlert(this, false);
            permissionAlert.showAlert(getResources().getString(R.string.notice_text), getResources().getString(R.string.wifi_notice_msg), "", getResources().getString(R.string.agree), new PermissionAlert.OnAlertClickListener() {
                @Override
                public void onSure(String msg) {
                    permissionAlert.dismiss();
                    // The scan runs right after the switch request. It reads whatever results the
                    // system already holds, so the list may still be empty at this point.
                    wifiManager.setWifiEnabled(true);
                    scanWifi();
                }

                @Override
                public void onCanCel() {
                    permissionAlert.dismiss();
                    // Declining only shows a toast, and no scan runs.
                    MyToast.showToastEvery(SetWifiActivity.this, "请打开您的WIFI开关");
                }
            });
        }else{
            //wifi打开了，可以继续了
            scanWifi();
        }
    }

    private void scanWifi() {
        try{
            // Reads the cached scan results only; no new scan is started here. A SecurityException
            // from this call is caught below.
            List<ScanResult> scanResults = wifiManager.getScanResults();
            if (!isWifi5GSupport){
                ArrayList<ScanResult> scanResults2 = new ArrayList<>();
                for (ScanResult scanResult : scanResults) {
                    // Keeps a result only if Tools.is24GHzWifi accepts its frequency and its SSID
                    // is not blank, which drops networks with hidden names.
                    if (Tools.is24GHzWifi(scanResult.frequency)){
                        if (!TextUtils.isEmpty(scanResult.SSID) && scanResult.SSID.trim().length() > 0)
                        {
                            scanResults2.add(scanResult);
                        }
                    }
                }
                // When nothing passes the filter, the adapter keeps its earlier rows instead of
                // being emptied.
                if (scanResults2.size() > 0) {
                    wifiListAdapter.setNewData(scanResults2);
                }
            }else{
                // Same blank-SSID filter as above, with no frequency limit.
                if (scanResults != null && scanResults.size() > 0){
                    ArrayList<ScanResult> scanResults2 = new ArrayList<>();
                    for (ScanResult scanResult : scanResults) {
                        if (!TextUtils.isEmpty(scanResult.SSID) && scanResult.SSID.trim().length() > 0)
                        {
                            scanResults2.add(scanResult);
                        }
                    }
                    if (scanResults2.size() > 0) {
                        wifiListAdapter.setNewData(scanResults2);
                    }
                }
            }
        }catch (SecurityException e){
            // A denied permission is only logged; the list stays as it was.
            Log.e("WiFi Scan", "Permission Denied: " + e.getMessage());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConnectedState(ReConnectedBean reConnectedBean) {
        // While the link is interrupted, the progress layer shows the reconnecting text.
        if (reConnectedBean.isInterrupt) {
            ll_progress.setVisibility(View.VISIBLE);
            tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
        } else {
            ll_progress.setVisibility(View.GONE);
            if (reConnectedBean.isConnected) {
                // After a reconnect the settings are read again. That reply refills the form and
                // runs the permission and scan chain once more.
                EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "wifi/read"));
                ll_progress.setVisibility(View.VISIBLE);
            } else {
                // The connection was lost without reconnecting. The dialog offers a reconnect
                // attempt or a return to the Bluetooth index screen.
                AlertDialogUtils.showHeadIsImageWithSureAlert(SetWifiActivity.this, getResources().getString(R.string.reconnect_text_show), R.drawable.blue_tooth_alert_icon, getResources().getString(R.string.reconnect_text), new AlertDialogUtils.onAlertClickListener() {

                    @Override
                    public void onSureClick(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                        ll_progress.setVisibility(View.VISIBLE);
                        tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
                        EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "reconnected_blue_tooth"));
                    }

                    @Override
                    public void onCancleClick(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                        // Posts a refresh event before opening the index screen and closing this
                        // one.
                        EventBus.getDefault().post(new ScanRefresnBean());
                        startActivity(new Intent(SetWifiActivity.this, BlueToothIndexActivity.class));
                        finish();
                    }
                });
            }
        }
    }

    /**
     * 命令超时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataHandler(TimeOutBean bean) {
        // Any timeout hides the progress layer. Only a pending set command gets the resend dialog.
        ll_progress.setVisibility(View.GONE);
        // Null until a set command has been sent, and again once it is answered. A timed-out
        // "wifi/read" only hides the progress and offers no retry.
        if (commandWithData != null) {
            AlertDialogUtils.showHeadIsImageWithSureAlert(SetWifiActivity.this, getResources().getString(R.string.command_timeout), R.drawable.comman_send_error, getResources().getString(R.string.record_ok), new AlertDialogUtils.onAlertClickListener() {

                @Override
                public void onSureClick(AlertDialog alertDialog) {
                    alertDialog.dismiss();
                    ll_progress.setVisibility(View.VISIBLE);
                    tv_loding.setText(getResources().getString(R.string.repeat_send));
                    // Reposts the kept command, so the retry carries the same random string and
                    // data.
                    EventBus.getDefault().post(commandWithData);
                }

                @Override
                public void onCancleClick(AlertDialog alertDialog) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataHandler(WIFIConfiBean wifiConfiBean) {
        // Every read reply starts getWifiList, even one with an error code. Permission or Wi-Fi
        // dialogs can therefore appear after a failed read.
        ll_progress.setVisibility(View.GONE);
        getWifiList();
        // The code is compared as the string "200"; any other value shows an error.
        if (wifiConfiBean.code.equals("200")) {
            WIFIConfiBean.DataBean dataBean = wifiConfiBean.data;
            // Null or empty values become "" so the fields never show "null".
            et_ssid.setText(TextUtils.isEmpty(dataBean.ssid) ? "" : dataBean.ssid);
            et_password.setText(TextUtils.isEmpty(dataBean.password) ? "" : dataBean.password);
            // The security type is taken from the password alone. For example, a password of
            // "abc12345" gives "WPA/WPA2-Personal" and an empty one gives "NONE".
            et_secret_method.setText(TextUtils.isEmpty(dataBean.password) ? "NONE" : "WPA/WPA2-Personal");
            // Since the previous line only ever sets one of these two strings, exactly one branch
            // runs.
            if (et_secret_method.getText().toString().trim().equals("NONE")) {
                ll_password.setVisibility(View.GONE);
            } else if (et_secret_method.getText().toString().trim().equals("WPA/WPA2-Personal")) {
                ll_password.setVisibility(View.VISIBLE);
            }
        } else {
            // Tools.getBlueToothErronInfo turns the device code into the message shown.
            MyToast.showToastEvery(this, Tools.getBlueToothErronInfo(SetWifiActivity.this, wifiConfiBean.code));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setResultHandler(IdAndCodeBean idAndCodeBean) {
        ll_progress.setVisibility(View.GONE);
        // Cleared before the code is checked, so after any set reply, failed or not, a later
        // timeout offers no resend.
        commandWithData = null;
        if (idAndCodeBean.code.equals("200")) {
            AlertDialogUtils.showLeftTextAndCloseWithSureAndCancel(this,
                    getResources().getString(R.string.set_success_and_operate),
                    getResources().getString(R.string.reboot_later),
                    getResources().getString(R.string.reboot_now), new AlertDialogUtils.onAlertClickListener() {

                        @Override
                        public void onSureClick(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                            // The sure button posts a "finish" command with an empty id string;
                            // this screen stays open. Cancel only closes the dialog.
                            EventBus.getDefault().post(new CommandWithData<>("", "finish"));
                        }

                        @Override
                        public void onCancleClick(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    });
        } else {
            MyToast.showToastEvery(this, Tools.getBlueToothErronInfo(SetWifiActivity.this, idAndCodeBean.code));
        }
    }
}
