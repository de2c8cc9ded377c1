/*
 * Runs one pressure-calibration session through EventBus. initView registers the activity and
 * opens calibration mode. setResultHandler matches IdAndCodeBean replies against the stored open
 * and set commands by id. onEventData shows any calibration data that arrives and keeps it for the
 * next set. A successful open or set each leads to a fresh read. TimeOutBean offers to resend a
 * pending set. ReConnectedBean either keeps the progress view up, reopens calibration mode after a
 * reconnect, or offers to reconnect or go back to the scan screen.
 */
package cn.net.alrilin.activity.bluetooth.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.bluetooth.commonbean.CommandWithData;
import cn.net.alrilin.activity.bluetooth.commonbean.ReConnectedBean;
import cn.net.alrilin.activity.bluetooth.commonbean.ScanRefresnBean;
import cn.net.alrilin.activity.bluetooth.resultbean.CalibrationDataBean;
import cn.net.alrilin.activity.bluetooth.resultbean.IdAndCodeBean;
import cn.net.alrilin.activity.bluetooth.resultbean.TimeOutBean;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 压力校准。进入时发 calibration/press/on 打开校准模式，成功后 calibration/press/read 读出校准数据；
 * 确认时把校准下限、上限和偏移量随读到的数据一起 calibration/press/set；离开时 calibration/press/off。
 * 命令以 CommandWithData 事件发给 ConnectBlueToothActivity，回复以各自的事件类型返回。
 */
public class CalibrationActivity extends BaseNewActivity {

    /**
     * View fields, all filled in initView; the head_left, bt_read and bt_confirm buttons are wired
     * there and not kept.
     */
    LinearLayout tmpid_ll_head;
    LinearLayout ll_progress;
    TextView tv_loding;
    TextView tv_ad_min;
    TextView tv_ad_max;
    EditText et_cali_min;
    EditText et_cali_max;
    TextView tv_a0;
    TextView tv_b0;
    EditText et_offset;

    /**
     * 开启校准模式的命令，回复按 id 区分
     */
    private CommandWithData onCommand;
    /**
     * 最后一次从确认按钮发出的设置命令，超时后可重发
     */
    private CommandWithData commandWithData;
    /**
     * 最后读到的校准数据，设置时在它上面改
     */
    private CalibrationDataBean.DataBean calibrationData;

    @Override
    protected int getlayout() {
        return R.layout.activity_calibration;
    }

    @Override
    protected void initView() {
        tmpid_ll_head = findViewById(R.id.tmpid_ll_head);
        ll_progress = findViewById(R.id.ll_progress);
        tv_loding = findViewById(R.id.tv_loding);
        tv_ad_min = findViewById(R.id.tv_ad_min);
        tv_ad_max = findViewById(R.id.tv_ad_max);
        et_cali_min = findViewById(R.id.et_cali_min);
        et_cali_max = findViewById(R.id.et_cali_max);
        tv_a0 = findViewById(R.id.tv_a0);
        tv_b0 = findViewById(R.id.tv_b0);
        et_offset = findViewById(R.id.et_offset);
        // Finishing leads to onDestroy, which turns calibration mode off.
        findViewById(R.id.head_left).setOnClickListener(v -> finish());
        findViewById(R.id.bt_read).setOnClickListener(v -> readData());
        findViewById(R.id.bt_confirm).setOnClickListener(v -> setData());
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        // 先注册再发命令，回复才能收到
        EventBus.getDefault().register(this);
        openCalibration();
    }

    @Override
    protected void initData() {
    }

    private void openCalibration() {
        // A new random id is made each time and setResultHandler compares reply ids with it, so a
        // reply to an earlier open whose id has been replaced is ignored.
        onCommand = new CommandWithData(Tools.getRandomString(6), "calibration/press/on");
        EventBus.getDefault().post(onCommand);
        // Stays visible until a reply, a timeout or a reconnect event hides it.
        ll_progress.setVisibility(View.VISIBLE);
    }

    private void readData() {
        // The read's id is not kept, because onEventData accepts every CalibrationDataBean without
        // matching ids.
        EventBus.getDefault().post(new CommandWithData(Tools.getRandomString(6), "calibration/press/read"));
        ll_progress.setVisibility(View.VISIBLE);
    }

    private void setData() {
        // Until a read has filled calibrationData, the confirm button only asks for a read.
        if (calibrationData == null) {
            readData();
            return;
        }
        String caliMin = et_cali_min.getText().toString().trim();
        if (TextUtils.isEmpty(caliMin)) {
            MyToast.showToastEvery(this, getResources().getString(R.string.press_lower_error));
            return;
        }
        String caliMax = et_cali_max.getText().toString().trim();
        if (TextUtils.isEmpty(caliMax)) {
            MyToast.showToastEvery(this, getResources().getString(R.string.press_upper_error));
            return;
        }
        // The offset may be left empty, in which case it is sent as "0".
        String offset = et_offset.getText().toString().trim();
        try {
            // Max must be strictly above min, so min 10 with max 10 or 5 is refused. A non-numeric
            // entry such as "1a" throws and shows the number error.
            if (Float.parseFloat(caliMax) <= Float.parseFloat(caliMin)) {
                MyToast.showToastEvery(this, getResources().getString(R.string.press_upper_error3));
                return;
            }
            if (!TextUtils.isEmpty(offset)) {
                // Parsed only to check it; the trimmed text, not a float, is what gets sent.
                Float.parseFloat(offset);
            }
        } catch (NumberFormatException e) {
            MyToast.showToastEvery(this, getResources().getString(R.string.sc_calibration_number_error));
            return;
        }
        // Edits the last-read object in place, so ad_min, ad_max, a0 and b0 are sent back
        // unchanged.
        calibrationData.cali_min = caliMin;
        calibrationData.cali_max = caliMax;
        calibrationData.getOffset = TextUtils.isEmpty(offset) ? "0" : offset;
        // Kept so that a timeout can repost this same object with the same id, which
        // setResultHandler still matches.
        commandWithData = new CommandWithData(Tools.getRandomString(6), "calibration/press/set", calibrationData);
        EventBus.getDefault().post(commandWithData);
        ll_progress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // 离开时关闭校准模式
        EventBus.getDefault().post(new CommandWithData(Tools.getRandomString(6), "calibration/press/off"));
        // Unregistered after posting off, so no later reply, including the reply to off, reaches
        // this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventData(CalibrationDataBean calibrationDataBean) {
        // Hidden for every data reply, whether it succeeds or not.
        ll_progress.setVisibility(View.GONE);
        // Success needs code "200" and a data object; any other code is turned into a message by
        // getBlueToothErronInfo.
        if ("200".equals(calibrationDataBean.code) && calibrationDataBean.data != null) {
            calibrationData = calibrationDataBean.data;
            tv_ad_min.setText(calibrationData.ad_min);
            tv_ad_max.setText(calibrationData.ad_max);
            et_cali_min.setText(calibrationData.cali_min);
            et_cali_max.setText(calibrationData.cali_max);
            tv_a0.setText(calibrationData.a0);
            tv_b0.setText(calibrationData.b0);
            et_offset.setText(calibrationData.getOffset);
        } else {
            MyToast.showToastEvery(this, Tools.getBlueToothErronInfo(this, calibrationDataBean.code));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setResultHandler(IdAndCodeBean idAndCodeBean) {
        // Hidden even when the id matches neither stored command.
        ll_progress.setVisibility(View.GONE);
        // The open command is checked first; a reply whose id matches neither command does nothing
        // else.
        if (onCommand != null && onCommand.getId().equals(idAndCodeBean.id)) {
            // 校准模式已打开，读取数据
            if (idAndCodeBean.code.equals("200")) {
                readData();
            } else {
                MyToast.showToastEvery(this, Tools.getBlueToothErronInfo(this, idAndCodeBean.code));
            }
        } else if (commandWithData != null && commandWithData.getId().equals(idAndCodeBean.id)) {
            // 已收到回复，之后的超时不再重发这条设置命令
            commandWithData = null;
            if (idAndCodeBean.code.equals("200")) {
                MyToast.showToastEvery(this, getResources().getString(R.string.encrypt_password_open_success));
                // Reads again so the fields show the values after the set.
                readData();
            } else {
                MyToast.showToastEvery(this, Tools.getBlueToothErronInfo(this, idAndCodeBean.code));
            }
        }
    }

    /**
     * 超时只对确认按钮发出的设置命令提供重发
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataHandler(TimeOutBean timeOutBean) {
        ll_progress.setVisibility(View.GONE);
        // The timeout's content is not checked, so any timeout while a set is still unanswered
        // offers the resend, even one caused by an open or a read.
        if (commandWithData != null) {
            AlertDialogUtils.showHeadIsImageWithSureAlert(this, getResources().getString(R.string.command_timeout), R.drawable.comman_send_error, getResources().getString(R.string.record_ok), new AlertDialogUtils.onAlertClickListener() {
                @Override
                public void onSureClick(AlertDialog customDialog) {
                    customDialog.dismiss();
                    ll_progress.setVisibility(View.VISIBLE);
                    tv_loding.setText(getResources().getString(R.string.repeat_send));
                    // Reposts the same command with the same id, so a reply to either send clears
                    // commandWithData.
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
        //操作中断的表示还在连接蓝牙，等待蓝牙连接成功后再发起
        if (reConnectedBean.isInterrupt) {
            // Progress stays up with the reconnecting text until a later event arrives with
            // isInterrupt false.
            ll_progress.setVisibility(View.VISIBLE);
            tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
        } else {
            ll_progress.setVisibility(View.GONE);
            // openCalibration stores a fresh onCommand id, and its success chains into a read just
            // as it does on entry.
            if (reConnectedBean.isConnected) {
                // 重连后校准模式要重新打开
                openCalibration();
            } else {
                // Reconnect failed: confirming asks for a reconnect, and cancelling goes back to
                // the scan list.
                AlertDialogUtils.showHeadIsImageWithSureAlert(this, getResources().getString(R.string.reconnect_text_show), R.drawable.blue_tooth_alert_icon, getResources().getString(R.string.reconnect_text), new AlertDialogUtils.onAlertClickListener() {
                    @Override
                    public void onSureClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                        ll_progress.setVisibility(View.VISIBLE);
                        tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
                        // Its id is not stored, so an IdAndCodeBean reply to it matches neither
                        // command here.
                        EventBus.getDefault().post(new CommandWithData(Tools.getRandomString(6), "reconnected_blue_tooth"));
                    }

                    @Override
                    public void onCancleClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                        // Posted before the index screen starts; finish then runs onDestroy, which
                        // sends the off command.
                        EventBus.getDefault().post(new ScanRefresnBean());
                        startActivity(new Intent(CalibrationActivity.this, BlueToothIndexActivity.class));
                        finish();
                    }
                });
            }
        }
    }
}
