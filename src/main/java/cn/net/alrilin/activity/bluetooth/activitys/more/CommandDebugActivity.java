/*
 * Screen that sends diagnostic shell commands (memory, ping, network info, route table or a
 * free-typed command) to a gateway over the Bluetooth link and shows the reply text. Each click
 * builds a ShellBean, wraps it in a CommandWithData with a random 6-character id and the
 * "gateway/cmd" key, posts it on the EventBus and shows the progress bar. Replies come back on the
 * main thread as CommandBean or TimeOutBean events, and both hide the progress bar again. The last
 * posted command is kept in commandWithData so a timeout can resend it. The bus registration made
 * in initView is removed in onDestroy.
 */
package cn.net.alrilin.activity.bluetooth.activitys.more;

import android.app.AlertDialog;
import android.content.Intent;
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
import cn.net.alrilin.activity.bluetooth.commonbean.ShellBean;
import cn.net.alrilin.activity.bluetooth.resultbean.CommandBean;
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
 * 指令调试
 */
public class CommandDebugActivity extends BaseNewActivity {

    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;//标题
    @BindView(R.id.tv_title)
    TextView tv_title;//标题名字
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;//进度条
    @BindView(R.id.tv_loding)
    TextView tv_loding;//加载文字
    @BindView(R.id.tv_result)
    TextView tv_result;
    /**
     * Declared but never assigned or read in this class.
     */
    private AlertDialog alertDialogNetInfo;
    /**
     * These four interface flags come from the launching Intent and default to false when the
     * extra is missing; they are passed unchanged to both command dialogs.
     */
    private boolean showlan;
    private boolean showWan;
    private boolean showWlan;
    private boolean showIte;
    /**
     * Last command posted from this screen; null until the first send, and the timeout handler
     * resends exactly this object.
     */
    private CommandWithData commandWithData;
    /**
     * pingHost and pingType are filled from the last confirmed ping so the dialog reopens with
     * them prefilled; pingHost also prefills the network-info dialog.
     */
    private String pingHost = "";//上次输入的ping
    private String pingType = "";
    private String customInfo;//自定义命令
    /**
     * Last choice confirmed in the network-info dialog, fed back as its initial value next time.
     */
    private String gatewayType = "";


    @Override
    protected void initView() {
        // Registering here lets the @Subscribe methods below receive replies; it must stay paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        Intent intent = getIntent();
        // The serial number becomes the screen title; a missing extra gives null.
        String sn = intent.getStringExtra("sn");
        showIte = intent.getBooleanExtra("is4GSupport", false);
        showWan = intent.getBooleanExtra("isWanSupport", false);
        showlan = intent.getBooleanExtra("isLanSupport", false);
        showWlan = intent.getBooleanExtra("isWlanSupport", false);
        tv_title.setText(sn);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getlayout() {
        return R.layout.activity_command_debug;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.head_left, R.id.tv_memInfo_lable, R.id.tv_ping_label, R.id.tv_netInfo_lable, R.id.tv_route_label, R.id.tv_custom_label})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.tv_memInfo_lable://查看内存使用情况
                ShellBean shellBean = new ShellBean();
                shellBean.cmd = "memInfo";
                // Memory info and route info take no parameters, so only cmd is set and param
                // stays at its default.
                commandWithData = new CommandWithData(Tools.getRandomString(6), "gateway/cmd", shellBean);
                EventBus.getDefault().post(commandWithData);
                ll_progress.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_ping_label://ping 功能
                // The dialog hands back one string of the form "host;type", and it must contain a
                // ';' because parts[1] is read.
                AlertDialogUtils.showAlertclickCmdShow(this, pingHost, pingType, getResources().getString(R.string.ping_hint), getResources().getString(R.string.ping_hint), true, showlan, showWan, showWlan, showIte, new AlertDialogUtils.onSureWithResultListener() {
                    @Override
                    public void onResultHandler(String message) {
                        String[] parts = message.split(";");
                        ShellBean shellBean = new ShellBean();
                        // The order is swapped for the gateway: for "h;t", parts is {"h","t"} and
                        // param becomes {"t","h"}.
                        shellBean.param = new String[]{parts[1], parts[0]};
                        pingHost = parts[0];//保存
                        pingType = parts[1];
                        shellBean.cmd = "ping";
                        commandWithData = new CommandWithData(Tools.getRandomString(6), "gateway/cmd", shellBean);
                        EventBus.getDefault().post(commandWithData);
                        ll_progress.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.tv_netInfo_lable://网络信息
                // Reuses the ping dialog with gatewayType as its second prefill; the whole
                // returned string becomes the single netInfo parameter.
                AlertDialogUtils.showAlertclickCmdShow(this, pingHost,gatewayType, getResources().getString(R.string.netInfo_info), "", false, showlan, showWan, showWlan, showIte, new AlertDialogUtils.onSureWithResultListener() {
                    @Override
                    public void onResultHandler(String message) {
                        ShellBean shellBean = new ShellBean();
                        shellBean.param = new String[]{message};
                        gatewayType=message;
                        shellBean.cmd = "netInfo";
                        commandWithData = new CommandWithData(Tools.getRandomString(6), "gateway/cmd", shellBean);
                        EventBus.getDefault().post(commandWithData);
                        ll_progress.setVisibility(View.VISIBLE);
                    }
                });

                break;
            case R.id.tv_route_label://查看路由信息
                ShellBean shellBean1 = new ShellBean();
                shellBean1.cmd = "routeInfo";
                commandWithData = new CommandWithData(Tools.getRandomString(6), "gateway/cmd", shellBean1);
                EventBus.getDefault().post(commandWithData);
                ll_progress.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_custom_label://自定义命令
                AlertDialogUtils.showAlertCustomInputshow(this, getResources().getString(R.string.custom_hint), customInfo, new AlertDialogUtils.onSureWithResultListener() {
                    @Override
                    public void onResultHandler(String message) {
                        ShellBean shellBean = new ShellBean();
                        // The typed text is sent verbatim as cmd with no param, and it is kept in
                        // customInfo to prefill the input next time.
                        shellBean.cmd = message;
                        customInfo = message;
                        commandWithData = new CommandWithData(Tools.getRandomString(6), "gateway/cmd", shellBean);
                        EventBus.getDefault().post(commandWithData);
                        ll_progress.setVisibility(View.VISIBLE);
                    }
                });
                break;
        }
    }


    /**
     * 蓝牙连接状态变化：中断时显示重连进度，断开后提示是否重连
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConnectedState(ReConnectedBean bean) {
        if (bean.isInterrupt) {
            ll_progress.setVisibility(View.VISIBLE);
            tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
        } else {
            ll_progress.setVisibility(View.GONE);
            if (!bean.isConnected) {
                AlertDialogUtils.showHeadIsImageWithSureAndCancelAlert(this, getResources().getString(R.string.reconnect_text_show), R.drawable.blue_tooth_alert_icon, getResources().getString(R.string.reconnect_text), new AlertDialogUtils.onAlertClickListener() {
                    @Override
                    public void onSureClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                        ll_progress.setVisibility(View.VISIBLE);
                        tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
                        // This replaces commandWithData, so a timeout after a reconnect request
                        // offers to resend the reconnect event rather than the earlier shell
                        // command.
                        commandWithData=new CommandWithData(Tools.getRandomString(6),"reconnected_blue_tooth");//重连时也发送一个事件，其他点返回另一个
                        EventBus.getDefault().post(commandWithData);//需要重连时发送一个事件过去
                    }

                    @Override
                    public void onCancleClick(AlertDialog customDialog) {
                        customDialog.dismiss();
                        // Declining a reconnect posts a scan refresh, returns to the Bluetooth
                        // index screen and closes this one.
                        EventBus.getDefault().post(new ScanRefresnBean());
                        startActivity(new Intent(CommandDebugActivity.this, BlueToothIndexActivity.class));
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Only code "200" counts as success, and its data.result is shown as is; any other code is
     * turned into a message by Tools.getBlueToothErronInfo and shown both as a toast and in the
     * result area.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataHandler(CommandBean commandBean) {
        ll_progress.setVisibility(View.GONE);
        if (commandBean.code.equals("200")) {
            String result = commandBean.data.result;
            tv_result.setText(result);
        } else {
            MyToast.showToastEvery(this, Tools.getBlueToothErronInfo(this, commandBean.code));
            tv_result.setText(Tools.getBlueToothErronInfo(this, commandBean.code));
        }
    }

    /**
     * Any timeout clears the progress bar and shows the error99902 text; the resend prompt appears
     * only once a command has been posted here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataHandler(TimeOutBean timeOutBean) {
        ll_progress.setVisibility(View.GONE);
        tv_result.setText(getResources().getString(R.string.error99902));
        if (commandWithData != null) {
            AlertDialogUtils.showHeadIsImageWithSureAlert(this, getResources().getString(R.string.command_timeout), R.drawable.comman_send_error, getResources().getString(R.string.record_ok), new AlertDialogUtils.onAlertClickListener() {
                @Override
                public void onSureClick(AlertDialog customDialog) {
                    customDialog.dismiss();
                    ll_progress.setVisibility(View.VISIBLE);
                    tv_loding.setText(getResources().getString(R.string.repeat_send));
                    // The same object is posted again, so the resend carries the same random id
                    // and payload as the first attempt.
                    EventBus.getDefault().post(commandWithData);//重新发送上次的命令

                }

                @Override
                public void onCancleClick(AlertDialog customDialog) {
                    customDialog.dismiss();
                }
            });
        }
    }
}
