/*
 * Reads and writes a device's server address and port through event-bus commands. On start, and on
 * the read tap, it posts a server read command and shows progress, and a ServiceBean reply fills
 * the two fields. The write tap checks both fields, posts a server set command and keeps a copy in
 * commandWithData, so a TimeOutBean can offer to resend it. An IdAndCodeBean reply clears that
 * copy, hides progress and, on success, offers a reboot. Connection events show reconnect
 * progress, offer retry or leaving, and read again after a successful reconnect.
 */
package cn.net.alrilin.activity.bluetooth.activitys.more;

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
import cn.net.alrilin.activity.bluetooth.activitys.BlueToothIndexActivity;
import cn.net.alrilin.activity.bluetooth.commonbean.CommandWithData;
import cn.net.alrilin.activity.bluetooth.commonbean.ReConnectedBean;
import cn.net.alrilin.activity.bluetooth.commonbean.ScanRefresnBean;
import cn.net.alrilin.activity.bluetooth.resultbean.IdAndCodeBean;
import cn.net.alrilin.activity.bluetooth.resultbean.ServiceBean;
import cn.net.alrilin.activity.bluetooth.resultbean.TimeOutBean;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceConfigActivity extends BaseNewActivity {
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.tv_loding)
    TextView tv_loding;
    @BindView(R.id.et_service)
    EditText et_service;
    @BindView(R.id.et_port)
    EditText et_port;
    /**
     * Non-null only between sending a write and its IdAndCodeBean reply. A timeout offers a resend
     * only in that window; after a read, a timeout just hides the overlay.
     */
    private CommandWithData commandWithData;

    @Override
    protected int getlayout() {
        return R.layout.activity_service_config;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Registration comes before readData posts its command, so the reply finds this
        // subscriber.
        EventBus.getDefault().register(this);
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        String sn = getIntent().getStringExtra("sn");
        tv_title.setText(sn);
        readData();
    }

    /**
     * Posts the read command and shows the overlay. The overlay stays until a ServiceBean,
     * TimeOutBean, IdAndCodeBean or a non-interrupted connection event hides it.
     */
    private void readData() {
        EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "gateway/server/read"));

        ll_progress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.head_left, R.id.tv_read,R.id.bt_writ})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.head_left) {
            finish();
        } else if (i == R.id.tv_read) {
            PublicTool.hintKbTwo(ServiceConfigActivity.this);
            readData();

        } else if (i == R.id.bt_writ) {
            // The checks run in order: empty address, then empty port, then Tools.checkPort. Each
            // stops at the first failure with its own notice, so nothing is sent and no overlay is
            // shown on bad input.
            String m = ((et_service.getText()).toString()).trim();
            if (TextUtils.isEmpty(m)) {
                MyToast.showToastEvery(ServiceConfigActivity.this, (getResources()).getString(R.string.serivice_address_hint));
                return;
            }
            String content3 = ((et_port.getText()).toString()).trim();
            if (TextUtils.isEmpty(content3)) {
                MyToast.showToastEvery(ServiceConfigActivity.this, (getResources()).getString(R.string.serivice_point_error));
                return;
            } else if (!(Tools.checkPort(content3))) {
                MyToast.showToastEvery(ServiceConfigActivity.this, (getResources()).getString(R.string.serivice_point_validat));
                return;
            }
            ll_progress.setVisibility(View.VISIBLE);
            ServiceBean.DataBean dataBean = new ServiceBean.DataBean();
            dataBean.hostname = m;
            dataBean.password = "00000000";
            // The trimmed port text becomes an int; for example, "8080" gives 8080.
            dataBean.port = Integer.parseInt(content3);
            // The stored copy is what a timeout resend posts. The command posted next carries the
            // same path and the same data object.
            commandWithData = new CommandWithData<>(Tools.getRandomString(6), "gateway/server/set", dataBean);
            EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "gateway/server/set", dataBean));
            PublicTool.hintKbTwo(ServiceConfigActivity.this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataHandler(TimeOutBean bean) {
        ll_progress.setVisibility(View.GONE);
        if (commandWithData != null) {
            // Retry reposts the stored command and shows the resend text on the overlay. Cancel
            // only closes the dialog and keeps the stored command for a later timeout.
            AlertDialogUtils.showHeadIsImageWithSureAlert(ServiceConfigActivity.this, (getResources()).getString(R.string.command_timeout), R.drawable.comman_send_error,
                    (getResources()).getString(R.string.record_ok), new AlertDialogUtils.onAlertClickListener() {
                        @Override
                        public void onSureClick(AlertDialog customDialog) {
                            customDialog.dismiss();
                            ll_progress.setVisibility(View.VISIBLE);
                            tv_loding.setText((getResources()).getString(R.string.repeat_send));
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
    public void onEventConnectedState(ReConnectedBean bean) {
        // An interrupted link only shows the reconnect overlay; the fields keep their text.
        if (bean.isInterrupt) {
            ll_progress.setVisibility(View.VISIBLE);
            tv_loding.setText((getResources()).getString(R.string.reconnect_blue_tooth));
        } else {
            ll_progress.setVisibility(View.GONE);
            if (!bean.isConnected) {
                // A failed reconnect offers two choices. Retry posts a reconnect command; leaving
                // asks for a scan refresh, opens the index screen and finishes this one.
                AlertDialogUtils.showHeadIsImageWithSureAlert(ServiceConfigActivity.this, (getResources()).getString(R.string.reconnect_text_show), R.drawable.blue_tooth_alert_icon,
                        (getResources()).getString(R.string.reconnect_text), new AlertDialogUtils.onAlertClickListener() {
                            @Override
                            public void onSureClick(AlertDialog customDialog) {
                                customDialog.dismiss();
                                ll_progress.setVisibility(View.VISIBLE);
                                tv_loding.setText((getResources()).getString(R.string.reconnect_blue_tooth));
                                EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "reconnected_blue_tooth"));
                            }

                            @Override
                            public void onCancleClick(AlertDialog customDialog) {
                                customDialog.dismiss();
                                EventBus.getDefault().post(new ScanRefresnBean());
                                startActivity(new Intent(ServiceConfigActivity.this, BlueToothIndexActivity.class));
                                finish();
                            }
                        });
            } else {
                // After a successful reconnect the server settings are read again, which refills
                // both fields.
                readData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataHandler(ServiceBean serviceBean) {
        ll_progress.setVisibility(View.GONE);
        // On "200" a null or empty hostname is shown as empty. The port is shown as text made by
        // string concatenation, for example 502 gives "502". Any other code shows a message from
        // Tools.getBlueToothErronInfo.
        if (serviceBean.code.equals("200")) {
            ServiceBean.DataBean temp = serviceBean.data;
            et_service.setText(TextUtils.isEmpty(temp.hostname) ? "" : temp.hostname);
            String strPort = "" + temp.port;
            et_port.setText(TextUtils.isEmpty(strPort) ? "" : strPort);
        } else {
            MyToast.showToast(ServiceConfigActivity.this, Tools.getBlueToothErronInfo(ServiceConfigActivity.this, serviceBean.code));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setResultHandler(IdAndCodeBean bean) {
        ll_progress.setVisibility(View.GONE);
        // The stored command is cleared on every reply, success or not, so a later timeout no
        // longer offers a resend.
        commandWithData = null;
        if (bean.code.equals("200")) {
            // 是否立即重启
            AlertDialogUtils.showLeftTextAndCloseWithSureAndCancel(ServiceConfigActivity.this, (getResources()).getString(R.string.set_success_and_operate),
                    (getResources()).getString(R.string.reboot_later), (getResources()).getString(R.string.reboot_now), new AlertDialogUtils.onAlertClickListener() {
                        @Override
                        public void onSureClick(AlertDialog customDialog) {
                            customDialog.dismiss();
                            EventBus.getDefault().post(new CommandWithData<>("", "finish"));
                        }

                        @Override
                        public void onCancleClick(AlertDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });
        } else {
            MyToast.showToastEvery(ServiceConfigActivity.this, Tools.getBlueToothErronInfo(ServiceConfigActivity.this, bean.code));
        }
    }
}
