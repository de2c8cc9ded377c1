/*
 * Shows the details of one gateway, taken from the "gatewayInfo" intent extra, and keeps them
 * current by talking to the Bluetooth layer over EventBus. Each row is shown only when its value
 * is present. Requests go out as CommandWithData objects that carry a random 6-character id and a
 * topic string. Replies arrive on the main thread as HardWareResourceBean, BlueGatewayBean and
 * ReConnectedBean, and each reply updates `data` or the CPU and progress panels. Gateways flagged
 * as low-power get a battery panel, and for them the CPU/memory query and the more-settings entry
 * are skipped. The subscription lasts from initView to onDestroy.
 */
package cn.net.alrilin.activity.bluetooth.activitys.more;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import cn.net.alrilin.activity.bluetooth.resultbean.BlueGatewayBean;
import cn.net.alrilin.activity.bluetooth.resultbean.HardWareResourceBean;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlueToothDetailActivity extends BaseNewActivity {
    /**
     * Used only to post the delayed reset of canClick in onClick; MyHandler holds the activity
     * through a weak reference.
     */
    BlueToothDetailActivity.MyHandler handler = new BlueToothDetailActivity.MyHandler(this);
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.ll_sn)
    LinearLayout ll_sn;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.tv_net_state)
    TextView tv_net_state;
    @BindView(R.id.ll_system)
    LinearLayout ll_system;
    @BindView(R.id.tv_system)
    TextView tv_system;
    @BindView(R.id.ll_application)
    LinearLayout ll_application;
    @BindView(R.id.tv_application)
    TextView tv_application;
    @BindView(R.id.ll_lan)
    LinearLayout ll_lan;
    @BindView(R.id.ll_net_type)
    LinearLayout ll_net_type;
    @BindView(R.id.tv_net_type)
    TextView tv_net_type;
    @BindView(R.id.ll_wan)
    LinearLayout ll_wan;
    @BindView(R.id.ll_wlan)
    LinearLayout ll_wlan;
    @BindView(R.id.ll_imei)
    LinearLayout ll_imei;
    @BindView(R.id.ll_cpu)
    LinearLayout ll_cpu;
    @BindView(R.id.tv_lan)
    TextView tv_lan;
    @BindView(R.id.tv_wan)
    TextView tv_wan;
    @BindView(R.id.tv_wlan)
    TextView tv_wlan;
    @BindView(R.id.tv_imei)
    TextView tv_imei;
    @BindView(R.id.tv_cpu)
    TextView tv_cpu;
    @BindView(R.id.tv_memory)
    TextView tv_memory;
    @BindView(R.id.ll_memory)
    LinearLayout ll_memory;
    @BindView(R.id.tv_loding)
    TextView tv_loding;
    @BindView(R.id.ll_state)
    LinearLayout ll_state;
    //更多配置
    @BindView(R.id.ll_more_setting)
    LinearLayout ll_more_setting;
    @BindView(R.id.ll_wifi)
    LinearLayout ll_wifi;
    @BindView(R.id.tv_wifi)
    TextView tv_wifi;
    @BindView(R.id.ll_4g)
    LinearLayout ll_4g;
    @BindView(R.id.tv_4g)
    TextView tv_4g;
    @BindView(R.id.ll_iccid)
    LinearLayout ll_iccid;
    @BindView(R.id.tv_iccid)
    TextView tv_iccid;
    @BindView(R.id.rl_battery)
    RelativeLayout rl_battery;
    @BindView(R.id.tv_battery)
    TextView tv_battery;
    @BindView(R.id.iv_battery)
    ImageView iv_battery;
    @BindView(R.id.ll_cpu_view)
    LinearLayout ll_cpu_view;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.ll_reset_battery)
    LinearLayout ll_reset_battery;
    /**
     * Gateway snapshot being displayed. It is set from the intent in initView, replaced on every
     * BlueGatewayBean, and read by setGateWayInfo and by the click handlers that pass it on.
     */
    private BlueGatewayBean.DataBean data;
    /**
     * Throttle for the refresh button: it stays false for 1500 ms after a tap, so further taps in
     * that window post no extra gateway/query commands.
     */
    boolean canClick = true;

    @Override
    protected int getlayout() {
        return R.layout.activity_blue_tooth_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Registering before the hardware query below is posted lets the HardWareResourceBean
        // reply reach onEventHard; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The launching intent must carry a parcelable "gatewayInfo", because setGateWayInfo and
        // the check below read its fields directly.
        data = getIntent().getParcelableExtra("gatewayInfo");
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        setGateWayInfo();
        // isLowPowerSupport is a Boolean wrapper, so it is null-checked first; null is treated the
        // same as not low-power.
        if (data.isLowPowerSupport != null && data.isLowPowerSupport) {
            ll_more_setting.setVisibility(View.GONE);
            ll_cpu_view.setVisibility(View.GONE);
        } else {
            // Requests CPU/memory figures. The progress panel made visible here stays up until
            // onEventHard hides it.
            EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "gateway/hardware/resource"));
            ll_progress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every block sets its row to VISIBLE with the value or to GONE, so running this again with a
     * new snapshot fully resets the rows shown. It is the only place the gateway fields reach the
     * views.
     */
    private void setGateWayInfo() {
        if (data.sn != null) {
            ll_sn.setVisibility(View.VISIBLE);
            tv_sn.setText(data.sn);
        } else {
            ll_sn.setVisibility(View.GONE);
        }
        if (data.emcpServer != null) {
            ll_state.setVisibility(View.VISIBLE);
            // onLine 1 shows online and 0 shows offline; 2, any other code, or null shows the
            // "not" text, all three with the offline background.
            if (data.emcpServer != null && data.emcpServer.onLine != null && data.emcpServer.onLine == 1) {
                tv_net_state.setText(getResources().getString(R.string.group_online));
                tv_net_state.setBackgroundResource(R.drawable.online_shape);
            } else if (data.emcpServer != null && data.emcpServer.onLine != null && data.emcpServer.onLine == 0) {
                tv_net_state.setText(getResources().getString(R.string.group_offline));
                tv_net_state.setBackgroundResource(R.drawable.offline_shape);
            } else if (data.emcpServer != null && data.emcpServer.onLine != null && data.emcpServer.onLine == 2) {
                tv_net_state.setText(getResources().getString(R.string.save_net_method_not));
                tv_net_state.setBackgroundResource(R.drawable.offline_shape);
            } else {
                tv_net_state.setText(getResources().getString(R.string.save_net_method_not));
                tv_net_state.setBackgroundResource(R.drawable.offline_shape);
            }
        } else {
            ll_state.setVisibility(View.GONE);
        }

        if (data.system != null) {
            ll_system.setVisibility(View.VISIBLE);
            tv_system.setText(data.system);
        } else {
            ll_system.setVisibility(View.GONE);
        }

        if (data.version != null) {
            ll_application.setVisibility(View.VISIBLE);
            tv_application.setText(data.version);
        } else {
            ll_application.setVisibility(View.GONE);
        }

        if (data.lanMac != null) {
            ll_lan.setVisibility(View.VISIBLE);
            // The LAN, WAN and WLAN MAC addresses are all shown upper-cased.
            tv_lan.setText(data.lanMac.toUpperCase());
        } else {
            ll_lan.setVisibility(View.GONE);
        }

        if (data.wanMac != null) {
            ll_wan.setVisibility(View.VISIBLE);
            tv_wan.setText(data.wanMac.toUpperCase());
        } else {
            ll_wan.setVisibility(View.GONE);
        }

        if (data.wlanMac != null) {
            ll_wlan.setVisibility(View.VISIBLE);
            tv_wlan.setText(data.wlanMac.toUpperCase());
        } else {
            ll_wlan.setVisibility(View.GONE);
        }

        if (data.imei != null) {
            ll_imei.setVisibility(View.VISIBLE);
            tv_imei.setText(data.imei);
        } else {
            ll_imei.setVisibility(View.GONE);
        }
        if (data.netmode != null) {
            ll_net_type.setVisibility(View.VISIBLE);
            // netmode is matched case-sensitively against "WAN", "WLAN" and "4G"; any other value
            // shows "--".
            if (data.netmode.equals("WAN")) {
                tv_net_type.setText(getResources().getString(R.string.network_port));
                Drawable mDrawable = getDrawable(R.drawable.net_wan);
                tv_net_type.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null);
            } else if (data.netmode.equals("WLAN")) {
                tv_net_type.setText("WIFI");
                Drawable mDrawable = getDrawable(R.drawable.net_wifi);
                tv_net_type.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null);
            } else if (data.netmode.equals("4G")) {
                tv_net_type.setText("4G");
                Drawable mDrawable = getDrawable(R.drawable.net_4g);
                tv_net_type.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null);
            } else {
                tv_net_type.setText("--");
            }
        } else {
            ll_net_type.setVisibility(View.GONE);
        }
        // The 4G row needs both the support flag and a signal value; the value is followed by "%",
        // e.g. 75 shows as "75%".
        if (data.is4GSupport != null && data.is4GSupport && data.rssi4G != null) {
            ll_4g.setVisibility(View.VISIBLE);
            tv_4g.setText(data.rssi4G + "%");
        } else {
            ll_4g.setVisibility(View.GONE);
        }
        if (data.rssiWIFI != null) {
            ll_wifi.setVisibility(View.VISIBLE);
            tv_wifi.setText(data.rssiWIFI + "%");
        } else {
            ll_wifi.setVisibility(View.GONE);
        }
        if (data.iccid != null) {
            ll_iccid.setVisibility(View.VISIBLE);
            tv_iccid.setText(data.iccid);
        } else {
            ll_iccid.setVisibility(View.GONE);
        }
        if (data.isLowPowerSupport != null && data.isLowPowerSupport) {
            rl_battery.setVisibility(View.VISIBLE);
            // battery is a fractional string, scaled by 100 before formatting with
            // Tools.saveScalePoint. For the icon, 0.634 is not ≤ 0.25 or ≤ 0.50 but is ≤ 0.80, so
            // it gets battery3.
            Float battery = Float.parseFloat(data.battery);
            tv_battery.setText((Tools.saveScalePoint("" + battery * 100.0F, 2) + "%"));
            if (battery <= 0.25) {
                iv_battery.setImageResource(R.drawable.battery1);
            } else if (battery <= 0.50) {
                iv_battery.setImageResource(R.drawable.battery2);
            } else if (battery <= 0.80) {
                iv_battery.setImageResource(R.drawable.battery3);
            } else {
                iv_battery.setImageResource(R.drawable.battery4);
            }
        } else {
            rl_battery.setVisibility(View.GONE);
        }
        // The reset-battery entry depends only on its own flag, independent of the low-power
        // battery panel.
        ll_reset_battery.setVisibility (data.isBatteryResetSupport != null && data.isBatteryResetSupport ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHard(HardWareResourceBean mHardWareResourceBean) {
        ll_progress.setVisibility(View.GONE);
        if (mHardWareResourceBean.code.equals("200") && mHardWareResourceBean.data != null) {
            ll_cpu_view.setVisibility(View.VISIBLE);
            HardWareResourceBean.DataBean dataBean = mHardWareResourceBean.data;
            if (dataBean.cpu != null) {
                ll_cpu.setVisibility(View.VISIBLE);
                tv_cpu.setText(dataBean.cpu);
            }
            if (dataBean.memory != null) {
                ll_memory.setVisibility(View.VISIBLE);
                tv_memory.setText(dataBean.memory);
            }
        } else {
            ll_cpu_view.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGateWay(BlueGatewayBean mBlueGatewayBean) {
        data = mBlueGatewayBean.data;
        setGateWayInfo();
        if (data.isLowPowerSupport != null && data.isLowPowerSupport) {
            ll_progress.setVisibility(View.GONE);
            ll_more_setting.setVisibility(View.GONE);
            ll_cpu_view.setVisibility(View.GONE);
        } else {
            EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "gateway/hardware/resource"));
        }
    }

    @OnClick({R.id.ib_refresh, R.id.head_left, R.id.ll_more_setting, R.id.ll_reset_battery})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.ib_refresh:
                //刷新
                if (canClick) {
                    canClick = false;
                    // The progress panel stays visible until a later reply handler hides it.
                    EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "gateway/query"));
                    ll_progress.setVisibility(View.VISIBLE);
                    // Re-enables the refresh button 1500 ms later through the main-thread handler.
                    handler.postDelayed(() -> canClick = true, 1500L);
                }
                break;
            case R.id.ll_more_setting:
                Intent mIntent = new Intent(this, AdvancedSettingActivity.class);
                // Passes the current snapshot, so the settings screen sees the latest refreshed
                // values rather than the original intent extra.
                mIntent.putExtra("gatewayInfo", data);
                startActivity(mIntent);
                break;
            case R.id.ll_reset_battery:
                Intent mBatteryIntent = new Intent(this, BatteryActivity.class);
                // The battery screen receives only the serial number and the raw battery string.
                mBatteryIntent.putExtra("sn", data.sn);
                mBatteryIntent.putExtra("battery", data.battery);
                startActivity(mBatteryIntent);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConnectedState(ReConnectedBean mReConnectedBean) {
        if (mReConnectedBean.isInterrupt) {
            ll_progress.setVisibility(View.VISIBLE);
            tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
        } else {
            ll_progress.setVisibility(View.GONE);
            if (!mReConnectedBean.isConnected) {
                AlertDialogUtils.showHeadIsImageWithSureAlert(this, getResources().getString(R.string.reconnect_text_show), R.drawable.blue_tooth_alert_icon, getResources().getString(R.string.reconnect_text), new AlertDialogUtils.onAlertClickListener() {
                    @Override
                    public void onSureClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                        ll_progress.setVisibility(View.VISIBLE);
                        tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
                        // Confirming asks the Bluetooth layer to reconnect and leaves the progress
                        // panel up until the next ReConnectedBean.
                        EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "reconnected_blue_tooth"));
                    }

                    @Override
                    public void onCancleClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                        // Cancelling gives up on this gateway: it asks for a fresh scan, opens the
                        // index screen and closes this one.
                        EventBus.getDefault().post(new ScanRefresnBean());
                        startActivity(new Intent(BlueToothDetailActivity.this, BlueToothIndexActivity.class));
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Handler that holds the activity only weakly. It is created during field initialisation, so
     * it runs on the thread that builds the activity.
     */
    public class MyHandler extends Handler {
        private WeakReference<BlueToothDetailActivity> weakReference;

        public MyHandler(BlueToothDetailActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            weakReference.get();
        }
    }
}
