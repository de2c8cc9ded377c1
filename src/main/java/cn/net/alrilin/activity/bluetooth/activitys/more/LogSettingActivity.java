/*
 * Shows a device's log stream and lets the user turn the device's log output on or off, clear what
 * has been collected, and share the collected log file. On start it deletes any old log file,
 * posts a log read command on the event bus and creates an empty file. Replies arrive as EventBus
 * events on the main thread: a LogBean sets the switch state, and each log chunk is put on top of
 * the text view and appended to the file. The isOpenLog flag is shared by the click, reply and
 * connection handlers, and the icon only follows it through setSwitchImage. On destroy the log
 * output is switched off, the bus subscription is dropped and the file is deleted.
 */
package cn.net.alrilin.activity.bluetooth.activitys.more;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.bluetooth.activitys.BlueToothIndexActivity;
import cn.net.alrilin.activity.bluetooth.commonbean.CommandWithData;
import cn.net.alrilin.activity.bluetooth.commonbean.ReConnectedBean;
import cn.net.alrilin.activity.bluetooth.commonbean.ScanRefresnBean;
import cn.net.alrilin.activity.bluetooth.resultbean.LogBean;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.utils.Constant;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.MapNaviUtils;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogSettingActivity extends BaseNewActivity {
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.tv_loding)
    TextView tv_loding;
    @BindView(R.id.iv_log_switch)
    ImageView iv_log_switch;
    @BindView(R.id.tv_log)
    TextView tv_log;
    @BindView(R.id.bt_share)
    Button bt_share;
    /**
     * Mirror of the log switch state. It is set from a successful LogBean reply, flipped by the
     * switch tap, and reset to false when the connection is interrupted.
     */
    boolean isOpenLog;
    /**
     * Used here only to post the delayed hide of the progress overlay; its handleMessage acts on
     * no message.
     */
    MyHandler myHandler = new MyHandler(this);

    /**
     * Holds the activity through a WeakReference, so a queued message does not keep a finished
     * activity reachable.
     */
    public static class MyHandler extends Handler {
        private WeakReference<LogSettingActivity> weakReference;

        public MyHandler(LogSettingActivity fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            weakReference.get();
        }
    }

    @Override
    protected int getlayout() {
        return R.layout.activity_log_setting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Registration comes before the read command is posted, so a reply delivered on the main
        // thread finds this subscriber.
        EventBus.getDefault().register(this);
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        String sn = getIntent().getStringExtra("sn");
        tv_title.setText(sn);
        // The old file is removed before the read and recreated empty just after, so the file only
        // holds chunks received while this screen is open.
        deleteFile();
        // A random six-character string tags the command. The progress overlay shown next stays
        // until a LogBean or connection event hides it.
        EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "gateway/log/read"));
        ll_progress.setVisibility(View.VISIBLE);
        createFile();
        if (Tools.isPrimaryProject()) {
            bt_share.setVisibility(View.VISIBLE);
        } else {
            bt_share.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts a set command with bleLog false, so leaving the screen turns the log output off;
        // the file is then deleted.
        switchLog(false);
        EventBus.getDefault().unregister(this);
        deleteFile();
    }

    @OnClick({R.id.head_left, R.id.iv_clear, R.id.iv_log_switch, R.id.bt_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.iv_clear://清空
                // Text that is empty or only whitespace counts as nothing to clear and only shows
                // a notice. Otherwise a confirm dialog clears both the view and the file.
                if (!TextUtils.isEmpty(tv_log.getText().toString().trim())) {
                    AlertDialogUtils.showTextAndOperate(this, getResources().getString(R.string.clear_log), new AlertDialogUtils.onAlertClickListener() {
                        @Override
                        public void onSureClick(AlertDialog customDialog) {
                            customDialog.dismiss();
                            tv_log.setText("");
                            deleteFile();
                        }

                        @Override
                        public void onCancleClick(AlertDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });
                } else {
                    MyToast.showToastEvery(this, getResources().getString(R.string.clear_log_notice));
                }
                break;
            case R.id.iv_log_switch:

                // The overlay is hidden by the handler after a fixed 1000 ms, not by a reply to
                // the set command.
                ll_progress.setVisibility(View.VISIBLE);
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ll_progress.setVisibility(View.GONE);
                    }
                }, 1000);
                // The flag is flipped before the icon update and the send, so both use the new
                // state. For example, false becomes true, the open icon is shown and a set with
                // bleLog true is posted.
                isOpenLog = !isOpenLog;
                setSwitchImage();
                switchLog(isOpenLog);
                // The status line goes above the existing text, the same newest-on-top order that
                // getLogData uses.
                String logstr = tv_log.getText().toString().trim();

                if (isOpenLog) {
                    tv_log.setText(getResources().getString(R.string.open_log) + "\n" + logstr);
                } else {
                    tv_log.setText(getResources().getString(R.string.close_log) + "\n" + logstr);
                }
                break;
            case R.id.bt_share:
                // 分享日志文件
                if (MapNaviUtils.isTencentInstalled(this)) {
                    File file = new File(Constant.BLUE_LOG);
                    // A file of 10 bytes or fewer counts as nothing worth sharing and shows the
                    // share error notice instead.
                    if (file.exists() && file.length() > 10) {
                        // The whole file is read into memory off the main thread, then passed back
                        // to the main thread for the share call. A read failure prints a trace
                        // and shows the share error notice.
                        new Thread(() -> {
                            ByteArrayOutputStream byteArrayOutput = new ByteArrayOutputStream();
                            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                                int length;
                                byte[] bb = new byte[1024];
                                // Reads 1024-byte chunks and writes only the count actually read,
                                // so a short last read adds no stale bytes from the buffer.
                                while ((length = fileInputStream.read(bb)) != -1) {
                                    byteArrayOutput.write(bb, 0, length);
                                }
                                byte[] byteArray = byteArrayOutput.toByteArray();
                                fileInputStream.close();
                                runOnUiThread(() -> shareFile(byteArray));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                runOnUiThread(() -> MyToast.showToastEvery(LogSettingActivity.this, getResources().getString(R.string.share_file_error)));
                            } catch (IOException e) {
                                e.printStackTrace();
                                runOnUiThread(() -> MyToast.showToastEvery(LogSettingActivity.this, getResources().getString(R.string.share_file_error)));
                            }
                        }).start();

                    } else {
                        MyToast.showToastEvery(this, getResources().getString(R.string.share_file_error));
                    }

                } else {
                    MyToast.showToastEvery(this, getResources().getString(R.string.tencent_not_install));
                }
                break;
        }
    }

    /**
     * Posts a gateway/log/set command. Only bleLog depends on the argument; level "warning" and
     * local and ssh set to false are sent on every call, so each toggle also resets those fields.
     */
    private void switchLog(boolean isOpen) {
        LogBean.DataBean dataBean = new LogBean.DataBean();
        dataBean.level = "warning";
        dataBean.local = false;
        dataBean.ssh = false;
        dataBean.bleLog = isOpen;
        EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "gateway/log/set", dataBean));
    }

    /**
     * Wraps the bytes as a file object in a media message with a fixed title and description, and
     * sends it to the chat session scene under a random five-character transaction id. A new API
     * instance is created on each call.
     */
    private void shareFile(byte[] bytes) {
        WXFileObject fileObject = new WXFileObject();//直接创建文件分享
        fileObject.setFileData(bytes);//传入文件的字节数组

        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = fileObject;//设置文件
        message.title = "\u84dd\u7259\u65e5\u5fd7.txt";
        message.description = "\u53d1\u7ed9\u5f00\u53d1\u4eba\u5458\u67e5\u770b";

        //构建一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = Tools.getRandomString(5);
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;//好友
        //调用api接口发送数据到微信
        IWXAPI api = WXAPIFactory.createWXAPI(LogSettingActivity.this, "YOUR_WECHAT_APP_ID");

        api.sendReq(req);

    }

    /**
     * Has to be called after every change to isOpenLog, because nothing else keeps the icon in
     * step with the flag.
     */
    public void setSwitchImage() {
        if (isOpenLog) {
            iv_log_switch.setImageResource(R.drawable.log_open);
        } else {
            iv_log_switch.setImageResource(R.drawable.log_close);
        }
    }

    /*****
     * 创建日志文件
     */
    private File createFile() {
        // Returns the existing file untouched, or creates an empty one if it is missing. It
        // returns null if creation throws, so callers have to check for null as getLogData does.
        File file = new File(Constant.BLUE_LOG);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return file;
    }

    private void deleteFile() {
        // A missing file is a no-op, and the result of delete is ignored.
        File file = new File(Constant.BLUE_LOG);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Opens the file read-write, seeks to its current length and writes the UTF-8 bytes there, so
     * each call adds to the end. Failures are printed and swallowed, and the finally block closes
     * the file on both paths.
     */
    private void appendFile(String stringToWrite, File filePath) {
        RandomAccessFile randomFile = null;
        try {
            randomFile = new RandomAccessFile(filePath, "rw");
            long fileLength = randomFile.length();
            randomFile.seek(fileLength);
            randomFile.write(stringToWrite.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConnectedState(ReConnectedBean bean) {
        Log.e("LogSettingActivity", "获取了日志信息 isConnected=" + bean.isConnected + ",isInterrupt =" + bean.isInterrupt);
        // On an interrupted link the reconnect overlay is shown and the switch is shown as off
        // until a new read reply sets it again.
        if (bean.isInterrupt) {
            ll_progress.setVisibility(View.VISIBLE);
            tv_loding.setText(getResources().getString(R.string.reconnect_blue_tooth));
            isOpenLog = false;
            setSwitchImage();
        } else {
            ll_progress.setVisibility(View.GONE);
            // An attempt that ended without a connection offers two choices. Retry posts a
            // reconnect command; leaving asks for a scan refresh, opens the index screen and
            // finishes this one.
            if (!bean.isConnected) {
                AlertDialogUtils.showHeadIsImageWithSureAlert(LogSettingActivity.this, getResources().getString(R.string.reconnect_text_show), R.drawable.blue_tooth_alert_icon,
                        getResources().getString(R.string.reconnect_text), new AlertDialogUtils.onAlertClickListener() {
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
                                startActivity(new Intent(LogSettingActivity.this, BlueToothIndexActivity.class));
                                finish();
                            }
                        });
            } else {
                // After a successful reconnect the log state is read again, so getDataHandler can
                // restore isOpenLog.
                EventBus.getDefault().post(new CommandWithData<>(Tools.getRandomString(6), "gateway/log/read"));
                ll_progress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataHandler(LogBean logBean) {
        ll_progress.setVisibility(View.GONE);
        // "200" means success; any other code is turned into a message by
        // Tools.getBlueToothErronInfo. code must be non-null here, or equals throws.
        if (logBean.code.equals("200")) {
            isOpenLog = logBean.data.bleLog;
            setSwitchImage();
        } else {
            MyToast.showToast(this, Tools.getBlueToothErronInfo(this, logBean.code));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLogData(LogBean.LogObj.DataBean data) {
        // Each chunk goes on top of the view but at the end of the file, so the view reads newest
        // first and the file reads oldest first.
        String logstr = tv_log.getText().toString().trim();
        tv_log.setText(data.log + "\n" + logstr);
        // createFile runs for each chunk, so the file is made again if a clear deleted it. A
        // newline is written before each chunk, so the file starts with a blank line.
        File file = createFile();
        if (file != null) {
            appendFile("\n" + data.log, file);
        }
    }
}
