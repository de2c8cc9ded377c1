/*
 * Shows a gateway's battery level and lets the user set a new battery capacity, talking to the
 * gateway only through EventBus commands and replies. initView shows the level from the "battery"
 * extra and posts battery/read; replies update the capacity label and the level. Saving a capacity
 * posts battery/set, its success reply triggers battery/reset, and the reset's success triggers
 * gateway/query. commandWithData and resetCommand hold those commands so replies can be matched by
 * id. Timeouts offer to resend a pending set, and link events show the reconnect UI or read the
 * battery again once the link is back.
 */
package cn.net.alrilin.activity.bluetooth.activitys.more;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.bluetooth.activitys.BlueToothIndexActivity;
import cn.net.alrilin.activity.bluetooth.commonbean.CommandWithData;
import cn.net.alrilin.activity.bluetooth.commonbean.ReConnectedBean;
import cn.net.alrilin.activity.bluetooth.commonbean.ScanRefresnBean;
import cn.net.alrilin.activity.bluetooth.resultbean.BatteryBean;
import cn.net.alrilin.activity.bluetooth.resultbean.BlueGatewayBean;
import cn.net.alrilin.activity.bluetooth.resultbean.IdAndCodeBean;
import cn.net.alrilin.activity.bluetooth.resultbean.TimeOutBean;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatteryActivity extends BaseNewActivity {

    public static String TAG = "BatteryActivity";

    /**
     * Pending battery/set command; non-null from a save until its success reply. Resend reuses the
     * same object, so its id still matches the reply.
     */
    private CommandWithData commandWithData;

    /**
     * Most recent battery/reset command. It is not cleared after its reply; setResultHandler
     * matches on its id alone.
     */
    private CommandWithData resetCommand;


    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.tv_loding)
    TextView tv_loding;

    @BindView(R.id.tv_battery)
    TextView tv_battery;
    @BindView(R.id.iv_battery)
    ImageView iv_battery;

    @BindView(R.id.tv_battery_capacity)
    TextView tv_battery_capacity;
    @BindView(R.id.rl_layer)
    RelativeLayout rl_layer;
    @BindView(R.id.et_value)
    EditText et_value;

    @Override
    protected void initData() {



    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        Intent intent = getIntent();
        String sn = intent.getStringExtra("sn");
        tv_title.setText(sn);

        String battery = intent.getStringExtra("battery");
        // Shows the last known level right away, before the gateway answers the read posted next.
        setBatteryInfo(battery);

        // The progress overlay shown here is hidden by whichever reply, timeout or link event
        // arrives next.
        EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "battery/read"));
        ll_progress.setVisibility(View.VISIBLE);

    }

    /**
     * Takes the level as a fraction string. Example: "0.4" is multiplied by 100 to give about 40
     * for the percent label, and selects battery2 because 0.4 is above 0.25 but not above 0.5. The
     * string must parse as a float, so null or non-numeric text throws.
     */
    private void setBatteryInfo(String battery) {
        float batteryFloat = Float.parseFloat(battery);
        tv_battery.setText(Tools.saveScalePoint(batteryFloat * 100 + "", 2) + "%");

        if (batteryFloat <= 0.25) {
            iv_battery.setImageResource(R.drawable.battery1);
        } else if (batteryFloat <= 0.5) {
            iv_battery.setImageResource(R.drawable.battery2);
        } else if (batteryFloat <= 0.8) {
            iv_battery.setImageResource(R.drawable.battery3);
        } else {
            iv_battery.setImageResource(R.drawable.battery4);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHard(BatteryBean bean) {

        ll_progress.setVisibility(View.GONE);
        if (bean.code.equals("200")) {
            if (bean != null && bean.data != null) {
                Double batt_cap = bean.data.batt_cap;
                tv_battery_capacity.setText(Tools.saveScalePoint(batt_cap + "", 2) + "WH");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGateWay(BlueGatewayBean bean) {

        ll_progress.setVisibility(View.GONE);
        // Refreshes the level from any BlueGatewayBean delivered while this screen is registered.
        String battery = bean.data.battery;
        setBatteryInfo(battery);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.head_left, R.id.tv_alert_cancel, R.id.bt_confirm, R.id.bt_alert_sure,R.id.rl_layer})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;

            case R.id.bt_confirm:
                // Shows the capacity entry overlay; tv_alert_cancel hides it again without sending
                // anything.
                rl_layer.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_alert_cancel:
                rl_layer.setVisibility(View.GONE);

                break;
            case R.id.bt_alert_sure:
                //提交到网关
                String s = et_value.getText().toString().trim();
                // Input is checked in order: empty text, then non-numeric text, then the range 1
                // to 99999 inclusive. Each failure shows a toast and leaves the overlay open.
                // Example: "0.5" parses but is below 1 and is rejected, while "120" passes.
                if(TextUtils.isEmpty(s)){
                    MyToast.showToastEvery(this,getResources().getString(R.string.new_battery_lable_hint));
                    return;
                }
                float cap;
                try {
                    cap = Float.parseFloat(s);
                } catch (NumberFormatException e) {
                    MyToast.showToastEvery(this,getResources().getString(R.string.new_battery_lable_message));
                    return;
                }
                if(cap < 1 || cap > 99999) {
                    MyToast.showToastEvery(this,getResources().getString(R.string.new_battery_lable_message));
                    return;
                }

                // Hides the keyboard, then builds the payload from the same trimmed text that
                // passed the checks.
                PublicTool.hintKbTwo(this);
                BatteryBean.DataBean value = new BatteryBean.DataBean();
                value.batt_cap = new Double(s);
                // Stored before posting so setResultHandler and getDataHandler can recognise this
                // command by its id.
                commandWithData = new CommandWithData<>(Tools.getRandomString(6), "battery/set", value);
                EventBus.getDefault().post(commandWithData);
                rl_layer.setVisibility(View.GONE);
                ll_progress.setVisibility(View.VISIBLE);
                break;
            // A tap on rl_layer itself lands here and does nothing.
            default:
                break;

        }
    }


    @Override
    protected int getlayout() {
        return R.layout.activity_battery;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConnectedState(ReConnectedBean bean) {

        // Same reconnect flow as AdvancedSettingActivity, except that a restored link posts
        // battery/read again so the values refresh.
        if(bean.isInterrupt){
            ll_progress.setVisibility(View.VISIBLE);
            tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
        }else{
            ll_progress.setVisibility(View.GONE);
            if (bean.isConnected) {
                EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "battery/read"));
                ll_progress.setVisibility(View.VISIBLE);
            } else {
                AlertDialogUtils.showHeadIsImageWithSureAlert(this, getResources().getString(R.string.reconnect_text_show), R.drawable.blue_tooth_alert_icon,getResources().getString(R.string.reconnect_text), new AlertDialogUtils.onAlertClickListener() {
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
                        EventBus.getDefault().post(new ScanRefresnBean());
                        startActivity(new Intent(BatteryActivity.this, BlueToothIndexActivity.class));
                        finish();
                    }
                });
            }
        }
    }


    /**
     * A timeout offers a resend only while a capacity set awaits its reply. Otherwise, it only
     * hides the overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataHandler(TimeOutBean timeOutBean) {

        ll_progress.setVisibility(View.GONE);
        if (commandWithData != null) {
            AlertDialogUtils.showHeadIsImageWithSureAlert(this, getResources().getString(R.string.command_timeout), R.drawable.comman_send_error, getResources().getString(R.string.record_ok),new AlertDialogUtils.onAlertClickListener() {
                @Override
                public void onSureClick(AlertDialog customDialog) {
                    customDialog.dismiss();
                    ll_progress.setVisibility(View.VISIBLE);
                    tv_loding.setText(getResources().getString(R.string.repeat_send));
                    // Reposting the same object keeps its id, so a later success reply still
                    // matches in setResultHandler.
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
    public void setResultHandler(IdAndCodeBean bean) {
        ll_progress.setVisibility(View.GONE);
        // A non-200 code shows the gateway's error text and leaves commandWithData set, so a later
        // timeout still offers a resend.
        if (bean.code.equals("200")) {
            //继续下个命令
            if (commandWithData != null && bean.id.equals(commandWithData.getId())) {
                commandWithData = null;
                Log.e(TAG, "设置电池容量成功了，要重置电池容量");
                // The label shows the value typed into et_value, not a value read back from the
                // gateway.
                tv_battery_capacity.setText(et_value.getText().toString().trim() + "WH");
                // 重置电池容量
                resetCommand = new CommandWithData<>(Tools.getRandomString(6), "battery/reset");
                EventBus.getDefault().post(resetCommand);



            } else if (resetCommand != null && bean.id.equals(resetCommand.getId())) {
                EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "gateway/query"));
                MyToast.showToastEvery(this, getResources().getString(R.string.encrypt_password_open_success));
            }

        } else {
            MyToast.showToastEvery(this, Tools.getBlueToothErronInfo(this, bean.code));
        }
    }

}
