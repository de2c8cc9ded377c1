/*
 * Shows a pending app version and drives the download and install of its APK through
 * DownLoadService. initView registers a receiver for the service's broadcasts and fills in the
 * version text. It then resumes from a stored breakpoint, shows the finished state, or starts a
 * fresh download. Commands go out as intents with actions action_start, action_restart and
 * action_stop, and results come back as action_update, action_fail and action_con_fail broadcasts
 * to MsgReceiver. downState is shared by the button, the receiver and continueDown, and it decides
 * whether the next action pauses, continues or installs. setNewversion must be called before
 * initView, which reads newversion at once.
 */
package cn.net.alrilin.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseFragment;
import cn.net.alrilin.bean.LoginBean;
import cn.net.alrilin.engmode.EngModeUtils;
import cn.net.alrilin.service.DownLoadService;
import cn.net.alrilin.utils.WebViewTool;
import cn.net.alrilin.utils.room.respository.fileinfo.FileInfoViewModel;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.room.tables.FileInfoNew;
import cn.net.alrilin.widget.MyToast;

import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class VersionUpdateFragment2 extends BaseFragment {

    @BindView(R.id.load_curversion)
    TextView load_curversion;
    @BindView(R.id.load_detail)
    TextView load_detail;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.load_promp)
    TextView load_promp;
    @BindView(R.id.load_pbar)
    ProgressBar load_pbar;
    @BindView(R.id.load_schedule)
    TextView load_schedule;
    @BindView(R.id.load_msg)
    TextView load_msg;
    @BindView(R.id.load_start)
    Button load_start;
    @BindView(R.id.tv_filings)
    TextView tv_filings;

    /**
     * Version being offered; its app URL is both the remote file name under userimg/app/ and the
     * local file name in the app's external downloads folder.
     */
    private LoginBean.DataBean.VersionBean newversion;
    /**
     * Request code passed with the install-permission request in installApp.
     */
    public static final int INSTALL_APK_REQUESTCODE = 2000;
    /**
     * When true and no local file exists yet, initView starts the download at once instead of
     * waiting for a tap.
     */
    private boolean loadnow;


    private static String DOWNLOAD_START;
    private static String DOWNLOAD_RESTART;
    private static String DOWNLOAD_CONTINUE;
    /**
     * Breakpoint record found in the database for this URL; continueToLoad reads its now and
     * length to restore the progress bar.
     */
    private FileInfoNew fileInfo;
    private FileInfoViewModel fileInfoViewModel;
    /**
     * True while no download is running: set on creation, when no breakpoint is found and once
     * progress reaches 100; startToLoad and continueToLoad clear it. Read from outside through
     * isStartOff.
     */
    private boolean startOff;
    private static String DOWNLOAD_INSTALL;
    public int downState = 1;//1为开始，2为暂停，3为安装


    public void setNewversion(LoginBean.DataBean.VersionBean newversion) {
        this.newversion = newversion;
    }

    public void setLoadnow(boolean loadnow) {
        this.loadnow = loadnow;
    }

    public boolean isStartOff() {
        return startOff;
    }

    @Override
    public View initView() {
        DOWNLOAD_START = context.getString(R.string.download_start);
        DOWNLOAD_RESTART = context.getString(R.string.download_restart);
        DOWNLOAD_CONTINUE = context.getString(R.string.download_continue);
        DOWNLOAD_INSTALL = context.getString(R.string.download_install);

        View view = View.inflate(context, R.layout.fragment_version_update2, null);
        // The ViewModel is scoped to the host activity passed as context, not to this fragment.
        fileInfoViewModel = new ViewModelProvider(context, new ViewModelProvider.AndroidViewModelFactory(context.getApplication())).get(FileInfoViewModel.class);

        // Binding must happen before any of the view fields below are touched.
        ButterKnife.bind(this, view);
        //注册服务报告的广播
        msgReceiver = new MsgReceiver();
        // These three actions are exactly the ones MsgReceiver tells apart.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_update");
        intentFilter.addAction("action_fail");
        intentFilter.addAction("action_con_fail");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(msgReceiver, intentFilter); //对api<33的SDK就不加第三个参数
        } else {
            //if（Android 13）的SDK用第三个参数，不然收不到广播(Context.RECEIVER_EXPORTED:广播可被外部应用程序收到 [向上兼容，广而发之]；
            // Context.RECEIVER_NOT_EXPORTED:广播只能被自己的应用程序接收[自产自销])
            getActivity().registerReceiver(msgReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }

        //    设置版本信息
        String nowversion = context.getString(R.string.version_v) + newversion.getMyVersion();
        load_curversion.setText(nowversion);
        load_detail.setText(newversion.getRemark());
        startOff = true;

        tv_filings.setVisibility(View.VISIBLE);
        try {
            tv_filings.setText(new String("".getBytes(StandardCharsets.ISO_8859_1), "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        // Tapping the filing text opens a web page in any app that handles VIEW; with no such app
        // the exception is only logged.
        tv_filings.setOnClickListener(view12 -> {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri httpsUrl = Uri.parse("https://beian.miit.gov.cn/#/Integrated/index");
            intent.setData(httpsUrl);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });

        //从数据库查询对应url的断点数据
        if (isFileExist()) {
            downState = 1;
            // Built the same way as in startToLoad and continueToLoad, because the breakpoint
            // lookup is keyed on this exact URL string.
            String url = NetUtilsTools.getBaseUrl() + "userimg/app/" + newversion.getAppUrl();
            // A record means the local file is partial, so the download resumes at once; no record
            // for an existing file is taken to mean it is complete.
            fileInfoViewModel.queryFileByUrl(url, o -> {
                if (o != null) {
                    FileInfoNew fileInfoNew = (FileInfoNew) o;
                    // Stored before continueToLoad runs, since that method reads it to restore the
                    // percentage.
                    fileInfo = fileInfoNew;
                    startOff = false;
                    continueToLoad();
                    load_start.setText(R.string.download_suspend);
                } else {
                    startOff = true;
                    //没找到对应的信息，说明可能是下载完毕时，服务将数据清空了
                    downState = 3;
                    load_pbar.setProgress(100);
                    load_schedule.setText("100%");
                    load_promp.setText(context.getString(R.string.download_finish));
                    load_start.setText(R.string.download_install);
                }
            });
        } else {
            downState = 1;
            // With no local file, the download starts here only if loadnow was set.
            if (loadnow) startToLoad();
        }
        load_start.setOnClickListener(new MyOnClickListener());
        return view;
    }

    private boolean isFileExist() {
        // Same path that install later hands to the package installer, so a file here is either a
        // partial or a finished download.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + newversion.getAppUrl()).exists();//文件存在的话
    }

    //开始下载
    private void startToLoad() {
        startOff = false;
        load_msg.setVisibility(View.GONE);
        ll_loading.setVisibility(View.VISIBLE);
        load_pbar.setProgress(0);
        load_schedule.setText("0%");
        load_promp.setText(context.getString(R.string.download_startoff));

        // Only the URL and file name are sent; progress comes back later through action_update
        // broadcasts.
        Intent intent = new Intent(context, DownLoadService.class);
        intent.setAction("action_start");
        String url = NetUtilsTools.getBaseUrl() + "userimg/app/" + newversion.getAppUrl();
        // A local FileInfoNew, separate from the fileInfo field, which keeps any stored
        // breakpoint.
        FileInfoNew fileInfo = new FileInfoNew();
        fileInfo.setUrl(url);

        fileInfo.setFilename(newversion.getAppUrl());
        intent.putExtra("fileInfo", fileInfo);
        context.startService(intent);
    }


    //继续下载
    private void continueToLoad() {
        startOff = false;
        //这里只生成一个简单的fileInfo，其它信息全从bean中取，重要的是fileInfoNew中的now，对应更新后的下载长度
        if (fileInfo != null) {
            // Multiplying by 100 before dividing keeps the integer result: now 3,500,000 of length
            // 7,000,000 gives 350,000,000 / 7,000,000 = 50.
            int progress = (int) (100 * fileInfo.getNow() / fileInfo.getLength());
            load_pbar.setProgress(progress);
            load_schedule.setText(progress + "%");
        }
        load_promp.setText(context.getString(R.string.download_startoff));
        load_start.setText(R.string.download_suspend);

        Intent intent = new Intent(context, DownLoadService.class);
        // Sent as action_restart, where startToLoad uses action_start, with the same URL and file
        // name.
        intent.setAction("action_restart");
        String url = NetUtilsTools.getBaseUrl() + "userimg/app/" + newversion.getAppUrl();
        FileInfoNew fileInfo = new FileInfoNew();
        fileInfo.setUrl(url);
        fileInfo.setFilename(newversion.getAppUrl());
        intent.putExtra("fileInfo", fileInfo);
        context.startService(intent);
    }

    //下载暂停
    private void pauseToLoad() {
        // The captions change at once rather than waiting for any reply from the service.
        load_promp.setText(context.getString(R.string.download_pause));
        load_start.setText(R.string.download_continue);

        Intent intent = new Intent(context, DownLoadService.class); //停止下载
        intent.setAction("action_stop");
        context.startService(intent);
    }

    //停止下载
    private void stopToLoad() {
        // Sends the same action_stop as pauseToLoad but touches no views, so onDestroy can use it.
        Intent intent = new Intent(context, DownLoadService.class); //停止下载
        intent.setAction("action_stop");
        context.startService(intent);
    }

    /**
     * Stops the service outright, whereas action_stop is delivered to it as a command.
     */
    private void myStopService() {
        Intent intent = new Intent(context, DownLoadService.class);
        context.stopService(intent);
    }

    /**
     * Entry point for resuming from outside: state 2 resumes and state 3 installs; in state 1
     * nothing happens.
     */
    public void continueDown() {
        if (downState == 2) {
            downState = 1;
            load_start.setText(R.string.download_startoff);
            continueToLoad();
        }
        if (downState == 3) {
            installApp();
        }
    }


    /**
     * Opens the system package installer on the downloaded APK. From Android 7.0 the file is
     * shared as a content URI from the FileProvider whose authority is the package name plus
     * .fileprovider, with read access granted to the receiver; older versions pass the file URI
     * with FLAG_ACTIVITY_NEW_TASK.
     */
    public void install() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String apkPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + newversion.getAppUrl();
        //版本在7.0以上是不能直接通过uri访问的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(apkPath);
            Uri apkUri = FileProvider.getUriForFile(context, EngModeUtils.getPackageName(context) + ".fileprovider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {//针对7.0以下的版本
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }


    /**
     * From Android 8.0 installing needs the per-app permission to install packages; when it is
     * missing, the request is made with INSTALL_APK_REQUESTCODE and install is not called in that
     * branch.
     */
    private void installApp() {
        WebViewTool.destoryWebView2(new WebView(context));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = context.getPackageManager().canRequestPackageInstalls();
            if (haveInstallPermission) {
                install();
            } else {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_APK_REQUESTCODE);
            }
        } else {
            install();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps broadcasts off views being torn down. Any failure of the stop
        // request is swallowed so the service is still stopped after it.
        context.unregisterReceiver(msgReceiver);
        try {
            stopToLoad();
        } catch (Exception e) {
        }
        myStopService();
        super.onDestroy();
    }

    public void setViewModel(FileInfoViewModel fileInfoViewModel) {

    }


    /**
     * One button drives the whole flow by downState: 1 pauses and moves to 2, 2 continues and
     * moves to 1, and 3 starts the install.
     */
    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.load_start:
                    if (downState == 1) { //当前状态为开始，点击暂停
                        load_start.setText(R.string.download_pause);
                        downState = 2;
                        pauseToLoad();
                    } else if (downState == 2) {
                        downState = 1;
                        load_start.setText(R.string.download_startoff);
                        continueToLoad();
                    } else if (downState == 3) {
                        installApp();
                    }
                    break;
            }
        }
    }

    private MsgReceiver msgReceiver;

    /**
     * Turns the service's broadcasts into view and state changes; it runs on the main thread, so
     * it may touch views directly.
     */
    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A failed download stops the service and sets state 2, so a tap resumes it; the
            // loading panel is hidden and the network error is shown both inline and as a toast.
            if ("action_fail".equals(intent.getAction())) {
                // The download has stopped, so the next tap continues it.
                downState = 2;
                load_start.setText(R.string.download_continue);
                myStopService();
                load_msg.setText(context.getString(R.string.download_err_net));
                load_msg.setVisibility(View.VISIBLE);
                MyToast.show2(R.string.download_err_net);
                ll_loading.setVisibility(View.GONE);
            } else if ("action_update".equals(intent.getAction())) {
                // now is a percentage from 0 to 100 and falls back to 0 when the extra is missing.
                int now = intent.getIntExtra("now", 0);
                load_pbar.setProgress(now);
                load_schedule.setText(now + "%");
                load_promp.setText(context.getString(R.string.download_ing));
                load_start.setText(R.string.download_suspend);
                if (now >= 100) {
                    File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + newversion.getAppUrl());
                    try {
                        // waitFor blocks until chmod has finished, before the state switches to
                        // install; any failure is only logged.
                        Process p = Runtime.getRuntime().exec("chmod 755 " + file);
                        p.waitFor();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startOff = true;
                    load_promp.setText(context.getString(R.string.download_finish));
                    load_start.setText(R.string.download_install);
                    downState = 3;
                    // Applies the finished captions again after one second, so they replace any
                    // in-progress text that a later update broadcast wrote.
                    new Handler().postDelayed(() -> {
                        load_promp.setText(R.string.download_finish);
                        load_start.setText(R.string.download_install);
                    }, 1000);
                }
            } else if ("action_con_fail".equals(intent.getAction())) {
                // Paused as a tap on pause leaves it, so the next tap continues.
                downState = 2;
                pauseToLoad();
                // pauseToLoad also sends action_stop, so the service stops while there is no
                // network.
                MyToast.show2(R.string.down_without_net);
            }
        }
    }
}
