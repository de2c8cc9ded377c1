/*
 * Shows a gateway's advanced options and sends taps on them to the screens that handle them.
 * initView reads the gateway record passed as the "gatewayInfo" extra and shows the command and
 * log rows only when that record flags support. It also registers for EventBus events, and
 * onDestroy unregisters them. onClick passes the gateway's serial number, plus its network
 * capability flags for the command screen, to the next activity. Three quick taps on the alert
 * icon open a password prompt for server configuration, and Bluetooth link events drive a progress
 * overlay or a dialog to reconnect or go back to scanning.
 */
package cn.net.alrilin.activity.bluetooth.activitys.more;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.bluetooth.activitys.BlueToothIndexActivity;
import cn.net.alrilin.activity.bluetooth.commonbean.CommandWithData;
import cn.net.alrilin.activity.bluetooth.commonbean.ReConnectedBean;
import cn.net.alrilin.activity.bluetooth.commonbean.ScanRefresnBean;
import cn.net.alrilin.activity.bluetooth.resultbean.BlueGatewayBean;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdvancedSettingActivity extends BaseNewActivity {

    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;

    @BindView(R.id.ll_command)
    LinearLayout ll_command;
    @BindView(R.id.ll_log)
    LinearLayout ll_log;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.tv_loding)
    TextView tv_loding;


    /**
     * Posts clickResultRunnable on the main thread to time the reset of the tap counter.
     */
    MyHandler myHandler = new MyHandler(this);
    /**
     * Counts taps on the alert icon; clickResultRunnable sets it back to 0 once 1.5 s pass without
     * a tap.
     */
    int  clickCount = 0;
    // Resets the tap counter once taps stop coming in
    Runnable clickResultRunnable = () -> {
        clickCount = 0;
    };

    /**
     * Gateway record from the launching intent; initView and every click branch that uses it
     * dereference it, so the extra must be present or those calls throw NullPointerException.
     */
    private BlueGatewayBean.DataBean data;

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {

        // Paired with the unregister in onDestroy; the subscriber methods below only receive
        // events between the two calls.
        EventBus.getDefault().register(this);

        data = (BlueGatewayBean.DataBean) getIntent().getParcelableExtra("gatewayInfo");
        PublicTool.paddingTopRootView(this,tmpid_ll_head);

        if(data.isCmdDbgSupport){
            ll_command.setVisibility(View.VISIBLE);
        }else{
            ll_command.setVisibility(View.GONE);
        }

        if(data.isLogReportSupport){
            ll_log.setVisibility(View.VISIBLE);
        }else{
            ll_log.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the activity only through a weak reference, so a delayed post still queued does not
     * keep a finished activity reachable.
     */
    public static class MyHandler extends Handler {
        WeakReference<AdvancedSettingActivity> weakReference;

        public MyHandler(AdvancedSettingActivity activity) {
            weakReference = new WeakReference<AdvancedSettingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final AdvancedSettingActivity advancedSettingActivity = weakReference.get();
        }
    }


    @OnClick({R.id.head_left, R.id.iv_show_alert, R.id.ll_command, R.id.ll_log})
    public void onClick(View view) {

        // Branches on the id of the tapped view; every case except head_left reads data, so
        // initView must already have run.
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;

            case R.id.iv_show_alert:
                // isServerConfigSupport is a nullable Boolean, so it is checked for null before
                // unboxing; when it is null or false, taps on the icon do nothing.
                if(data.isServerConfigSupport != null){
                    if(data.isServerConfigSupport){
                        // Three quick taps ask for the engineering mode password
                        clickCount +=1;
                        // Example: taps at 0 s, 1 s and 2 s give counts 1, 2 and 3, and the prompt
                        // opens on the third; a gap longer than 1.5 s lets the runnable reset the
                        // count to 0 first. More taps inside the window keep the count at 3 or
                        // above and open the prompt again.
                        if (clickCount >= 3) {
                            AlertDialogUtils.showAlertWithEditeText(this, getResources().getString(R.string.engineering_mode_password),s-> {
                                // The entry is compared with a fixed string; a match opens server
                                // configuration for this gateway's serial number, and anything
                                // else shows an error toast.
                                if(s.equals("9876")){
                                    Intent intent = new Intent(this, ServiceConfigActivity.class);
                                    intent.putExtra("sn",data.sn);
                                    startActivity(intent);
                                }else{
                                    MyToast.showToastEvery(this,getResources().getString(R.string.engineering_mode_password_error));
                                }
                            });
                        }

                        // Removing before reposting restarts the 1.5 s window on every tap, so
                        // only a pause in tapping resets the count.
                        myHandler.removeCallbacks(clickResultRunnable);
                        myHandler.postDelayed(clickResultRunnable, 1500);
                    }
                }


                break;

            case R.id.ll_command:
                Intent intent = new Intent(this, CommandDebugActivity.class);
                intent.putExtra("sn",data.sn);
                // Each flag is a nullable Boolean; null is treated as false, so the extras are
                // plain booleans.
                intent.putExtra("is4GSupport",data.is4GSupport != null && data.is4GSupport);
                intent.putExtra("isWanSupport",data.isWanSupport != null && data.isWanSupport);
                intent.putExtra("isLanSupport",data.isLanSupport != null && data.isLanSupport);
                // WLAN counts as supported when either isSupport24 or isWifi5GSupport is true.
                intent.putExtra("isWlanSupport",(data.isSupport24 != null && data.isSupport24) || (data.isWifi5GSupport != null && data.isWifi5GSupport));
                startActivity(intent);
                break;
            case R.id.ll_log:
                Intent intentLog = new Intent(this, LogSettingActivity.class);
                intentLog.putExtra("sn",data.sn);
                startActivity(intentLog);
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getlayout() {
        return R.layout.activity_advanced_setting;
    }




    /**
     * Delivered on the main thread, so views are changed directly. An interrupted link shows the
     * reconnect overlay; otherwise the overlay is hidden and, if the link is down, the user can
     * retry or leave.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConnectedState(ReConnectedBean bean) {

        if(bean.isInterrupt){
            ll_progress.setVisibility(View.VISIBLE);
            tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
        }else{
            ll_progress.setVisibility(View.GONE);
            if (!bean.isConnected) {
                AlertDialogUtils.showHeadIsImageWithSureAlert(this, getResources().getString(R.string.reconnect_text_show), R.drawable.blue_tooth_alert_icon,getResources().getString(R.string.reconnect_text), new AlertDialogUtils.onAlertClickListener() {
                    @Override
                    public void onSureClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                        ll_progress.setVisibility(View.VISIBLE);
                        tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
                        // Posts a reconnect command tagged with a new id from
                        // Tools.getRandomString(6); the overlay stays visible until a later
                        // ReConnectedBean hides it.
                        EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "reconnected_blue_tooth"));
                    }

                    @Override
                    public void  onCancleClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                        // Asks for a fresh scan, then opens the device index and closes this
                        // screen.
                        EventBus.getDefault().post(new ScanRefresnBean());
                        startActivity(new Intent(AdvancedSettingActivity.this, BlueToothIndexActivity.class));
                        finish();
                    }
                });
            }
        }
    }

}
