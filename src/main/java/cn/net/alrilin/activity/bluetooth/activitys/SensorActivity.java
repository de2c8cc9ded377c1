/*
 * Shows and edits a Bluetooth device's pressure sensor settings: upper and lower thresholds, one
 * hysteresis value and a kPa or MPa unit. Requests and replies travel over the EventBus: the
 * screen posts CommandWithData objects with a random six-character id ("sensor/read" or
 * "sensor/set"), and MAIN-thread subscribers receive SensorBean read results, IdAndCodeBean set
 * results, TimeOutBean timeouts and ReConnectedBean link changes. The commandWithData field holds
 * the last set command until a success reply with the same id arrives, so a timeout can resend it.
 * The ll_progress overlay is shown while a request is outstanding and hidden by each reply
 * handler.
 */
package cn.net.alrilin.activity.bluetooth.activitys;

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
import cn.net.alrilin.activity.bluetooth.resultbean.SensorBean;
import cn.net.alrilin.activity.bluetooth.resultbean.TimeOutBean;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SensorActivity extends BaseNewActivity {
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.tv_loding)
    TextView tv_loding;

    @BindView(R.id.ll_lower_threshold_type)
    LinearLayout ll_lower_threshold_type;
    @BindView(R.id.et_press_upper)
    EditText et_press_upper;
    @BindView(R.id.et_press_lower)
    EditText et_press_lower;
    @BindView(R.id.et_press_upper_hysteresis)
    EditText et_press_upper_hysteresis;
    @BindView(R.id.et_unit)
    EditText et_unit;

    /**
     * Pending "sensor/set" command, kept for resending after a timeout and cleared by a matching
     * success reply; read requests are never stored here, so a timeout with no pending set only
     * hides the progress overlay.
     */
    private CommandWithData commandWithData;

    @Override
    protected void initView() {
        // Subscribing before the first read is posted lets the reply reach
        // getDataHandler(SensorBean); the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        PublicTool.paddingTopRootView(SensorActivity.this, tmpid_ll_head);
        // The serial number passed by the caller is only shown as the title; it is not sent with
        // the read request.
        String sn = getIntent().getStringExtra("sn");
        tv_title.setText(sn);
        // Asks the device for its current settings as soon as the screen opens; the progress
        // overlay stays until a reply or timeout handler hides it.
        EventBus.getDefault().post(new CommandWithData(Tools.getRandomString(6), "sensor/read"));
        ll_progress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getlayout() {
        return R.layout.activity_sensor;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, the bus would keep delivering events to this destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.head_left, R.id.bt_confirm, R.id.iv_show_unit, R.id.tv_qian_pa, R.id.tv_zhao_pa, R.id.calibration})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.calibration:
                startActivity(new Intent(SensorActivity.this, CalibrationActivity.class));
                break;
            case R.id.iv_show_unit:
                // Toggles the unit chooser; choosing either unit below also closes it.
                if (ll_lower_threshold_type.getVisibility() == View.GONE) {
                    ll_lower_threshold_type.setVisibility(View.VISIBLE);
                } else {
                    ll_lower_threshold_type.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_qian_pa:
                et_unit.setText(getResources().getString(R.string.k_pa));
                ll_lower_threshold_type.setVisibility(View.GONE);
                break;
            case R.id.tv_zhao_pa:
                et_unit.setText(getResources().getString(R.string.m_pa));
                ll_lower_threshold_type.setVisibility(View.GONE);
                break;
            case R.id.bt_confirm:
                // Validation runs in order upper, lower, hysteresis and stops at the first failure
                // with its own toast, so nothing is sent unless every value passes.
                String press_upper = et_press_upper.getText().toString().trim();
                if (TextUtils.isEmpty(press_upper)) {
                    MyToast.showToastEvery(SensorActivity.this, getResources().getString(R.string.press_upper_error));
                    return;
                } else {
                    float press_upper_f;
                    try {
                        press_upper_f = Float.parseFloat(press_upper);
                    } catch (NumberFormatException e) {
                        MyToast.showToastEvery(SensorActivity.this, getResources().getString(R.string.press_upper_error));
                        return;
                    }
                    // The upper threshold must lie in 0..35000 inclusive; a value such as 35000.5
                    // or -1 is rejected.
                    if (press_upper_f > 35000 || press_upper_f < 0) {
                        MyToast.showToastEvery(SensorActivity.this, getResources().getString(R.string.press_upper_error2));
                        return;
                    }
                    String press_lower = et_press_lower.getText().toString().trim();
                    if (TextUtils.isEmpty(press_lower)) {
                        MyToast.showToastEvery(SensorActivity.this, getResources().getString(R.string.press_lower_error));
                        return;
                    } else {
                        float press_lower_f;
                        try {
                            press_lower_f = Float.parseFloat(press_lower);
                        } catch (NumberFormatException e) {
                            MyToast.showToastEvery(SensorActivity.this, getResources().getString(R.string.press_lower_error));
                            return;
                        }
                        // The lower threshold may go down to -10, unlike the upper one, and also
                        // tops out at 35000.
                        if (press_lower_f > 35000 || press_lower_f < -10) {
                            MyToast.showToastEvery(SensorActivity.this, getResources().getString(R.string.press_lower_error2));
                            return;
                        }
                        // Equal thresholds pass; only an upper below the lower is refused, e.g.
                        // upper 100 with lower 150.
                        if (press_upper_f < press_lower_f) {
                            MyToast.showToastEvery(SensorActivity.this, getResources().getString(R.string.press_upper_error3));
                            return;
                        }
                        String press_upper_hysteresis = et_press_upper_hysteresis.getText().toString().trim();
                        if (TextUtils.isEmpty(press_upper_hysteresis)) {
                            MyToast.showToastEvery(SensorActivity.this, getResources().getString(R.string.press_upper_hysteresis_error));
                            return;
                        } else {
                            float press_upper_hysteresis_f;
                            try {
                                press_upper_hysteresis_f = Float.parseFloat(press_upper_hysteresis);
                            } catch (NumberFormatException e) {
                                MyToast.showToastEvery(SensorActivity.this, getResources().getString(R.string.press_upper_hysteresis_error));
                                return;
                            }
                            if (press_upper_hysteresis_f < 0) {
                                MyToast.showToastEvery(SensorActivity.this, getResources().getString(R.string.press_upper_hysteresis_error2));
                                return;
                            } else if (press_upper_hysteresis_f > press_upper_f * 0.1f) {
                                MyToast.showToastEvery(SensorActivity.this, getResources().getString(R.string.press_upper_hysteresis_error3));
                                return;
                            } else {
                                ll_lower_threshold_type.setVisibility(View.GONE);
                                PublicTool.hintKbTwo(SensorActivity.this);
                                ll_progress.setVisibility(View.VISIBLE);
                                SensorBean.DataBean dataBean = new SensorBean.DataBean();
                                // These parses repeat ones that already succeeded above, so they
                                // cannot throw here.
                                dataBean.press_upper = Float.parseFloat(press_upper);
                                dataBean.press_lower = Float.parseFloat(press_lower);
                                // The single entered hysteresis is written to both the lower and
                                // upper hysteresis fields of the request.
                                dataBean.press_lower_hysteresis = Float.parseFloat(press_upper_hysteresis);
                                dataBean.press_upper_hysteresis = Float.parseFloat(press_upper_hysteresis);
                                // The chosen unit goes as read: 1 is kPa, 0 is MPa. With none shown
                                // (no read yet), no unit is sent.
                                String unit = et_unit.getText().toString();
                                dataBean.press_unit = unit.equals(getResources().getString(R.string.k_pa)) ? Float.valueOf(1f)
                                        : unit.equals(getResources().getString(R.string.m_pa)) ? Float.valueOf(0f) : null;
                                // A fresh id per send lets setResultHandler tell this command's
                                // reply from others; a resend after a timeout reuses this same
                                // object and id.
                                commandWithData = new CommandWithData(Tools.getRandomString(6), "sensor/set", dataBean);
                                EventBus.getDefault().post(commandWithData);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConnectedState(ReConnectedBean reConnectedBean) {
        // While the link is interrupted the overlay stays up with a reconnecting message; once the
        // state settles it is hidden before deciding what to do next.
        if (reConnectedBean.isInterrupt) {
            ll_progress.setVisibility(View.VISIBLE);
            tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
        } else {
            ll_progress.setVisibility(View.GONE);
            if (reConnectedBean.isConnected) {
                // After a successful reconnect the settings are read again so the fields show the
                // device's current values.
                EventBus.getDefault().post(new CommandWithData(Tools.getRandomString(6), "sensor/read"));
                ll_progress.setVisibility(View.VISIBLE);
            } else {
                // On a failed reconnect the user picks between retrying through a
                // "reconnected_blue_tooth" command, or giving up: cancel asks for a scan refresh,
                // opens BlueToothIndexActivity and closes this screen.
                AlertDialogUtils.showHeadIsImageWithSureAlert(SensorActivity.this, getResources().getString(R.string.reconnect_text_show), R.drawable.blue_tooth_alert_icon,
                        getResources().getString(R.string.reconnect_text), new AlertDialogUtils.onAlertClickListener() {
                            @Override
                            public void onSureClick(android.app.AlertDialog customDialog) {
                                customDialog.dismiss();
                                ll_progress.setVisibility(View.VISIBLE);
                                tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
                                EventBus.getDefault().post(new CommandWithData(Tools.getRandomString(6), "reconnected_blue_tooth"));
                            }

                            @Override
                            public void onCancleClick(android.app.AlertDialog customDialog) {
                                customDialog.dismiss();
                                EventBus.getDefault().post(new ScanRefresnBean());
                                startActivity(new Intent(SensorActivity.this, BlueToothIndexActivity.class));
                                finish();
                            }
                        });
            }
        }
    }

    /**
     * 命令超时，提示是否重发上一次的设置命令
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataHandler(TimeOutBean timeOutBean) {
        ll_progress.setVisibility(View.GONE);
        // Only a pending set command is offered for resending; confirming posts the same object
        // again, so its id still matches the eventual reply.
        if (commandWithData != null) {
            AlertDialogUtils.showHeadIsImageWithSureAlert(SensorActivity.this, getResources().getString(R.string.command_timeout),
                    R.drawable.comman_send_error, getResources().getString(R.string.record_ok), new AlertDialogUtils.onAlertClickListener() {
                        @Override
                        public void onSureClick(android.app.AlertDialog customDialog) {
                            customDialog.dismiss();
                            ll_progress.setVisibility(View.VISIBLE);
                            tv_loding.setText(getResources().getString(R.string.repeat_send));
                            EventBus.getDefault().post(commandWithData);

                        }

                        @Override
                        public void onCancleClick(android.app.AlertDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * 显示读取到的传感器参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataHandler(SensorBean sensorBean) {
        ll_progress.setVisibility(View.GONE);
        // The code is compared as text; any other value is turned into a message by
        // Tools.getBlueToothErronInfo and the fields keep what they held.
        if (sensorBean.code.equals("200")) {
            SensorBean.DataBean data = sensorBean.data;
            // Each value is formatted with scale 2 through the Tools helpers before being shown.
            et_press_upper.setText(Tools.removePointZeros(Tools.saveScalePoint(Float.toString(data.press_upper), 2)));
            et_press_lower.setText(Tools.removePointZeros(Tools.saveScalePoint(Float.toString(data.press_lower), 2)));
            // The hysteresis field shows the device's press_lower_hysteresis value;
            // press_upper_hysteresis from the reply is not displayed.
            et_press_upper_hysteresis.setText(Tools.removePointZeros(Tools.saveScalePoint(Float.toString(data.press_lower_hysteresis), 2)));
            // A unit that formats to "1" at scale 0 shows kPa; any other value shows MPa, matching
            // the 1/0 mapping used when sending.
            et_unit.setText(Tools.saveScalePoint(Float.toString(data.press_unit), 0).equals("1") ? getResources().getString(R.string.k_pa) : getResources().getString(R.string.m_pa));
        } else {
            MyToast.showToastEvery(SensorActivity.this, Tools.getBlueToothErronInfo(SensorActivity.this, sensorBean.code + ""));
        }
    }

    /**
     * 设置命令的返回结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setResultHandler(IdAndCodeBean idAndCodeBean) {
        ll_progress.setVisibility(View.GONE);
        if (idAndCodeBean.code.equals("200")) {
            // The id check keeps a success reply for some other command from clearing the pending
            // set; only a matching reply shows the success toast.
            if (commandWithData != null && commandWithData.getId().equals(idAndCodeBean.id)) {
                commandWithData = null;
                MyToast.showToastEvery(SensorActivity.this, getResources().getString(R.string.encrypt_password_open_success));
            }
        } else {
            // Failures leave commandWithData in place, so a later timeout can still offer to
            // resend it.
            MyToast.showToastEvery(SensorActivity.this, Tools.getBlueToothErronInfo(SensorActivity.this, idAndCodeBean.code));
        }
    }
}
