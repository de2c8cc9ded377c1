/*
 * Lets the user read and change two device intervals, sampling and reporting, over a Bluetooth
 * link that is reached only through EventBus. On start it posts a "system/read" command and shows
 * the progress bar, and the SystemDataBean reply fills both fields. The confirm button checks the
 * fields and posts a "system/set" command. It keeps that command in the commandWithData field so a
 * TimeOutBean can offer to resend it until an IdAndCodeBean reply clears it. ReConnectedBean
 * events show a reconnecting state, read the settings again after a reconnect, or offer to
 * reconnect or return to the device list.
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
import cn.net.alrilin.activity.bluetooth.resultbean.SystemDataBean;
import cn.net.alrilin.activity.bluetooth.resultbean.TimeOutBean;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemSettingActivity extends BaseNewActivity {

    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.tv_loding)
    TextView tv_loding;
    @BindView(R.id.et_collection)
    EditText et_collection;
    @BindView(R.id.et_report)
    EditText et_report;

    /**
     * 进入页面，请求数据
     */
    @Override
    protected void initView() {
        // Registering before the read is posted lets this activity receive the SystemDataBean
        // reply; onDestroy undoes it.
        EventBus.getDefault().register(this);
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        // The "sn" extra is only shown as the page title here.
        String sn = getIntent().getStringExtra("sn");
        tv_title.setText(sn);
        // The read uses a local command, not the field, so a timeout on it hides the progress bar
        // but offers no resend.
        CommandWithData commandWithData = new CommandWithData(Tools.getRandomString(6), "system/read");
        EventBus.getDefault().post(commandWithData);
        // The progress bar stays up until a reply, a timeout or a connection event hides it.
        ll_progress.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getlayout() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.head_left, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.bt_confirm:
                String collection = et_collection.getText().toString().trim();
                if (TextUtils.isEmpty(collection)) {
                    MyToast.showToastEvery(this,getResources().getString(R.string.collection_interval_hint));
                    return;
                }

                // A non-numeric entry such as "12a", or one too large for an int, becomes -1, so
                // the range check below rejects it with the same message as an out-of-range
                // number.
                int collectionNum;
                try {
                    collectionNum = Integer.parseInt(collection);
                } catch (NumberFormatException e) {
                    collectionNum = -1;
                }
                // The sampling interval must be 1 to 50000, so 0 or 50001 is rejected.
                if (collectionNum<1||collectionNum>50000){
                    MyToast.showToastEvery(this,getResources().getString(R.string.collection_interval_hint2));
                    return;
                }

                String report = et_report.getText().toString().trim();
                if (TextUtils.isEmpty(report)) {
                    MyToast.showToastEvery(this,getResources().getString(R.string.reporting_interval_hint));
                    return;
                }
                int reportNum;
                try {
                    reportNum = Integer.parseInt(report);
                } catch (NumberFormatException e) {
                    reportNum = -1;
                }
                // The reporting interval has a minimum of 5, so "3" fails here even though it
                // would pass the sampling range.
                if (reportNum<5||reportNum>50000){
                    MyToast.showToastEvery(this,getResources().getString(R.string.collect_report_error2));
                    return;
                }
                // Both strings already parsed as ints, so these float parses cannot throw. The
                // report interval must be at least the sampling interval: sampling 100 with report
                // 50 is rejected, while 100 and 100 pass.
                if (Float.parseFloat(report)<Float.parseFloat(collection)){
                    MyToast.showToastEvery(this,getResources().getString(R.string.collect_report_error));
                    return;
                }

                SystemDataBean.DataBean dataBean=new SystemDataBean.DataBean();
                // The values are parsed again from the same trimmed text, so they equal
                // collectionNum and reportNum; "10" and "60" send interval_sampling 10 and
                // interval_update 60.
                dataBean.interval_sampling=Integer.parseInt(collection);
                dataBean.interval_update=Integer.parseInt(report);
                // This assigns the field, not a local, so the timeout handler can repost this
                // exact command until setResultHandler clears it.
                commandWithData = new CommandWithData(Tools.getRandomString(6), "system/set",dataBean );
                EventBus.getDefault().post(commandWithData);
                ll_progress.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * It runs on the main thread because it changes views and shows dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConnectedState(ReConnectedBean reConnectedBean) {
        //操作中断的表示还在连接蓝牙，等待蓝牙连接成功后再发起
        if (reConnectedBean.isInterrupt) {
            ll_progress.setVisibility(View.VISIBLE);
            tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
        } else {
            ll_progress.setVisibility(View.GONE);
            // After a completed reconnect, the settings are read again with a fresh local command,
            // and the progress bar hidden just above is shown again.
            if (reConnectedBean.isConnected) {
                CommandWithData commandWithData = new CommandWithData(Tools.getRandomString(6), "system/read");
                EventBus.getDefault().post(commandWithData);
                ll_progress.setVisibility(View.VISIBLE);
            } else {
                // When the connection is lost, the sure button asks for a reconnect with a
                // "reconnected_blue_tooth" command. Cancel posts a ScanRefresnBean, opens
                // BlueToothIndexActivity and closes this page.
                AlertDialogUtils.showHeadIsImageWithSureAlert(this, getResources().getString(R.string.reconnect_text_show), R.drawable.blue_tooth_alert_icon, getResources().getString(R.string.reconnect_text), new AlertDialogUtils.onAlertClickListener() {
                    @Override
                    public void onSureClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                        ll_progress.setVisibility(View.VISIBLE);
                        tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
                        CommandWithData commandWithData1 = new CommandWithData(Tools.getRandomString(6), "reconnected_blue_tooth");
                        EventBus.getDefault().post(commandWithData1);
                    }

                    @Override
                    public void onCancleClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                        EventBus.getDefault().post(new ScanRefresnBean());
                        startActivity(new Intent(SystemSettingActivity.this,BlueToothIndexActivity.class));
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Holds the last set command sent from the confirm button; null means no set is waiting for a
     * reply.
     */
    private CommandWithData commandWithData;

    /**
     * Any TimeOutBean hides the progress. A resend is offered only for a set command sent from
     * the confirm button that has had no reply yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataHandler(TimeOutBean timeOutBean) {
        ll_progress.setVisibility(View.GONE);
        if (commandWithData!=null) {
            AlertDialogUtils.showHeadIsImageWithSureAlert(this, getResources().getString(R.string.command_timeout), R.drawable.comman_send_error, getResources().getString(R.string.record_ok), new AlertDialogUtils.onAlertClickListener() {
                @Override
                public void onSureClick(AlertDialog customDialog) {
                    customDialog.dismiss();
                    ll_progress.setVisibility(View.VISIBLE);
                    tv_loding.setText(getResources().getString(R.string.repeat_send));
                    // It reposts the same object, so the field stays set and a further timeout
                    // offers another resend.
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
    public void setResultHandler(IdAndCodeBean idAndCodeBean) {
        ll_progress.setVisibility(View.GONE);
        // Any IdAndCodeBean counts as the reply to the pending set, so later timeouts stop
        // offering a resend.
        commandWithData = null;
        if (idAndCodeBean.code.equals("200")) {
            MyToast.showToastEvery(this, getResources().getString(R.string.encrypt_password_open_success));
        } else {
            // For any code other than "200", Tools.getBlueToothErronInfo turns the code into the
            // message shown.
            MyToast.showToastEvery(this, Tools.getBlueToothErronInfo(this, idAndCodeBean.code));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHard(SystemDataBean systemDataBean) {
        ll_progress.setVisibility(View.GONE);
        // The fields are filled only on code "200"; any other reply just hides the progress bar
        // and leaves the fields as they were.
        if (systemDataBean.code.equals("200")){
            SystemDataBean.DataBean data = systemDataBean.data;
            // Concatenating with "" turns the int values into text for the fields.
            et_collection.setText(""+data.interval_sampling);
            et_report.setText(""+data.interval_update);
        }
    }

}
