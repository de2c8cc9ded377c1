/*
 * Shows the update screen for a new app version: it fills in the version text and release notes,
 * then either shows the install button at once when the package file already sits in the app's
 * files directory, or downloads it to a name ending in "tmp" and renames it when the download
 * succeeds. Progress from the download callback, and from broadcasts carrying the two action
 * strings, drives the progress bar, the percentage text and a notification. startOff is set true
 * when the screen stops waiting: a bad path, a file already present, or a download that finished
 * or failed. The install button leads to installApp, which checks install permission on Android O
 * and later before install starts the system installer. setNewversion must be called before
 * initView, because initView reads newversion right away.
 */
package cn.net.alrilin.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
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
import cn.net.alrilin.test.jetpack.FileCallBack;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.NotificationUtil;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.WebViewTool;
import cn.net.alrilin.utils.downapk.DownloadListener;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.room.respository.fileinfo.FileInfoViewModel;
import cn.net.alrilin.utils.room.tables.FileInfoNew;
import cn.net.alrilin.widget.MyToast;

import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionUpdateFragmentNew extends BaseFragment {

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

    /**
     * Set by downApk to the call it enqueues; public, so code outside this class can reach it.
     */
    public Call<ResponseBody> responseBodyCall;

    /**
     * Read through isStartOff; it is set on each path that ends the flow in initView, and by
     * downApk on network failure.
     */
    boolean startOff;

    String TAG = "VersionUpdateFragment2";
    private LoginBean.DataBean.VersionBean newversion;
    private boolean loadnow;

    private static String DOWNLOAD_CONTINUE;
    private static String DOWNLOAD_INSTALL;
    private static String DOWNLOAD_START;
    private static String DOWNLOAD_RESTART;
    private MyReceiver myReceiver;
    /**
     * Passed to requestPermissions in installApp; whoever handles the permission result must match
     * this value.
     */
    public static final int INSTALL_APK_REQUESTCODE = 2000;
    /**
     * Each string is both a broadcast action and, for progress, the key of its int extra.
     */
    public static String REFRESFINISH="refresfinish";
    public static String REFRESPROGRESS="refresProgress";

   /**
    * Must be called before initView; a null value makes initView throw on its first getMyVersion
    * call.
    */
   public void setNewversion(LoginBean.DataBean.VersionBean newversion) {
        this.newversion = newversion;
    }


    public void setLoadnow(boolean loadnow) {
        this.loadnow = loadnow;
    }

    public boolean isStartOff() {
        return startOff;
    }

    NotificationUtil util;

    private FileInfoViewModel fileInfoViewModel;

    private FileInfoNew fileInfo;

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_version_update2, null);


        //      实例化
             myReceiver = new MyReceiver();
        // The filter takes both actions, and MyReceiver branches on them.
        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESPROGRESS);
        filter.addAction(REFRESFINISH);
//        注册
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.O){
            context.registerReceiver(myReceiver, filter);
        }else {
            // From O on, the overload that takes receiver flags is used.
            context.registerReceiver(myReceiver, filter,Context.RECEIVER_EXPORTED);
        }



          util = new NotificationUtil(context);
        // The ViewModel is kept by the host context's ViewModelStore, so other requests against
        // the same owner get the same instance.
        fileInfoViewModel = new ViewModelProvider(context,
                new ViewModelProvider.AndroidViewModelFactory(context.getApplication())).get(FileInfoViewModel.class);

        // The bound view fields stay null until this call, so every view access below must come
        // after it.
        ButterKnife.bind(this, view);
        load_start.setVisibility(View.GONE);
        load_curversion.setText(context.getString(R.string.version_v) + newversion.getMyVersion());
        //更新说明内容
        load_detail.setText(newversion.getRemark());

        // With appUrl "app.apk", s is <filesDir>/app.apk and the download goes first to
        // <filesDir>/app.apktmp.
        String s = context.getFilesDir() + File.separator + newversion.getAppUrl();
        String path = context.getFilesDir().getAbsolutePath();

        //点击安装
        load_start.setOnClickListener(v -> {
            installApp();
        });

        // Canonical paths resolve ".." and links, so an appUrl such as "../x.apk" points outside
        // the files directory and is refused; the final and temp names must both pass.
        if (!isInFilesDir(new File(s)) || !isInFilesDir(new File(path, newversion.getAppUrl() + "tmp"))) {
            startOff = true;
            MyToast.show("文件路径错误");
            return view;
        }

        //文件存在
        if (isFileExist(s)) {
            //文件已经下载
            load_schedule.setText("100%");
            // Only the final name is checked, so a leftover temp file never counts as downloaded.
            load_pbar.setProgress(100);
            load_start.setVisibility(View.VISIBLE);
            startOff = true;
        } else {
            //文件未下载，先下载到临时文件，完成后重命名
            NetUtilsTools.getService(true, service -> {
                    // The URL is the base URL plus "userimg/app/" plus appUrl.
                    service.downloadFile(NetUtilsTools.getBaseUrl() + "userimg/app/" + newversion.getAppUrl()).enqueue(
                            new FileCallBack(path, newversion.getAppUrl()+"tmp") {
                                @Override
                                public void onSuccess(File file, Progress progress) {
                                    // The rename happens only after a full download, so an
                                    // interrupted download never leaves a file under the name the
                                    // existence check looks for.
                                    file.renameTo(new File(s));
                                    startOff = true;
                                    Log.e(TAG, file.getAbsolutePath());
                                    Log.e(TAG, progress.status + "");

                                    util.downloaFinishedShow(s);
                                    load_pbar.setProgress(100);
                                    load_schedule.setText("100%");
                                    load_start.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onProgress(Progress progress) {
                                    Log.e(TAG, "文件总大小:" + progress.totalSize);
                                    Log.e(TAG, "当前下载量:" + progress.downloadedSize);
                                    // Float division stops integer truncation: 512000 of 2048000
                                    // bytes gives 0.25 * 100 = 25; with a total of 0 the cast
                                    // yields 0 or Integer.MAX_VALUE.
                                    int schedule = (int) (progress.downloadedSize / (float) progress.totalSize * 100);

                                    Log.e(TAG, "下载进度:" + schedule);
                                    // Progress is capped at 99 here, so 100% appears only in
                                    // onSuccess, after the rename.
                                    if (schedule<=99){
                                        load_pbar.setProgress(schedule);
                                        load_schedule.setText(schedule + "%");
                                        util.downloadingShow(schedule);
                                    }


                                }

                                @Override
                                public void onEorror(Exception e) {
                                    // On error the install button stays hidden, and only the toast
                                    // reports the failure.
                                    startOff = true;
                                    MyToast.show(e.getMessage());
                                }


                            }
                    );
                });
        }

        return view;

    }

    /**
     * Checks only that the file exists; size and content are not checked.
     */
    private boolean isFileExist(String filePaht) {
        File file = new File(filePaht);
        return file.exists();
    }

    /**
     * The separator is added to the base so a sibling such as "files2" does not pass the prefix
     * test; any IOException while resolving counts as outside.
     */
    private boolean isInFilesDir(File file) {
        try {
            String base = context.getFilesDir().getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * On success the whole response goes to Tools.writeResponseToDisk with the listener; only the
     * failure path sets startOff here.
     */
    public void downApk(final String pathname, String url, DownloadListener downloadListener) {
        NetUtilsTools.getService(true, service -> {
                responseBodyCall = service.downLoad(url);
                responseBodyCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                        Tools.writeResponseToDisk(pathname, response, downloadListener);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        downloadListener.onFail("网络错误～");
                        startOff = true;
                    }
                });

            }
        );

    }


    public void install() {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // The path is rebuilt and checked again, since install is public and can be called without
        // initView's check.
        String path = context.getFilesDir().getAbsolutePath() + File.separator + newversion.getAppUrl();

        if (!isInFilesDir(new File(path))) {
            MyToast.show("文件路径错误");
            return;
        }

        //7.0中，私有目录限制是对nategive而言，包括File的一系列操作，需要绕过7.0的方法，就是通过FileProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File apkFile = new File(path);
            // The authority, the package name plus ".fileprovider", must match a provider declared
            // for the app, or getUriForFile throws.
            Uri apkUri = FileProvider.getUriForFile(context, EngModeUtils.getPackageName(context) + ".fileprovider", apkFile);
            // The read grant lets the installer open the content URI; this branch does not add
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            File file = new File(path);
            try {
                // Before N a plain file URI is used, so the file in the private directory is made
                // world-readable for the installer; a failed chmod is only logged, and the install
                // still goes ahead.
                String command = "chmod 755 " + file;
                Process process = Runtime.getRuntime().exec(command);
                process.waitFor();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Uri uri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }


        //跳转安装
        context.startActivity(intent);
    }

    /**
     * Runs when the install button is tapped.
     */
    private void installApp() {
        //关闭webView，传入临时创建的webview
        WebView webView = new WebView(context);
        WebViewTool.destoryWebView2(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            //来判断应用是否有权限安装apk
            boolean installAllowed = context.getPackageManager().canRequestPackageInstalls();
            //有权限
            if (installAllowed) {
                //安装apk
                install();
            } else {
                //没有权限，申请权限
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_APK_REQUESTCODE);
            }
        } else {
            install();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has created the receiver.
        if (myReceiver!=null)
        context.unregisterReceiver(myReceiver);
    }
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent==null) return;
            String action = intent.getAction();
            if (action.equals(REFRESPROGRESS)){
                // The default 0 applies when the sender leaves the extra out.
                int progress = intent.getIntExtra(REFRESPROGRESS, 0);
                Log.e(TAG,"progress==="+progress);
                // Updates go through post, so they run on each view's UI thread.
                load_schedule.post(()->load_schedule.setText(progress+"%"));
                load_pbar.post(()->load_pbar.setProgress(progress));

            }else if (action.equals(REFRESFINISH)){
                // This shows the same final state as onSuccess, including the install button.
                load_schedule.setText("100%");
                load_pbar.setProgress(100);
                load_start.setVisibility(View.VISIBLE);
            }


        }
    }
}
