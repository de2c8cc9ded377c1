/*
 * Downloads one file in two stages, driven by start intents. An ACTION_START intent carries a
 * serialized FileInfoNew. The service calls the repository's deleteFileInofByUrl for its URL, then
 * a worker thread asks the server for the size and creates a file of that size in the app's
 * external Downloads folder. The worker posts the outcome to a main-thread Handler, which either
 * builds a DownLoadUtil and starts it or broadcasts ACTION_FAIL inside this app. ACTION_STOP and
 * ACTION_RESTART act on the shared fileInfo and downLoadUtil fields.
 */
package cn.net.alrilin.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import cn.net.alrilin.utils.DownLoadUtil;
import cn.net.alrilin.utils.NotificationUtil;
import cn.net.alrilin.utils.room.respository.fileinfo.FileRespository;
import cn.net.alrilin.utils.room.tables.FileInfoNew;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadService extends Service {
    /**
     * Shared between onStartCommand, the size-probe thread and the handler; each start or restart
     * intent replaces it, and so does the handler on success.
     */
    private FileInfoNew fileInfo;
    private Handler mHandler;
    private DownLoadUtil downLoadUtil = null;
    private static final int DOWN_ERROR = 0; // 下载失败
    private static final int DOWN_OK = 1; // 下载成功

    public static final int SC_OK = 200;
    public static final int SC_PARTIAL_CONTENT = 206;
    /**
     * Three minutes in milliseconds (3 × 60 × 1000 = 180000), used as both the connect and the
     * read timeout.
     */
    public static final int TIMEOUT = 3 * 60 * 1000;

    public static final String ACTION_START = "action_start";           //开始下载
    public static final String ACTION_STOP = "action_stop";             //暂停下载
    public static final String ACTION_UPDATE = "action_update";
    public static final String ACTION_FAIL = "action_fail";             //下载失败
    public static final String ACTION_CON_FAIL = "action_con_fail";     //连接失败
    public static final String ACTION_RESTART = "action_restart";       //重新开始下载
    private FileRespository fileRespository;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is driven only through startService
        // intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, which the system passes when restarting a sticky service, is skipped
        // rather than dereferenced.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        if (ACTION_START.equals(intent.getAction())) {
            fileInfo = (FileInfoNew) intent.getSerializableExtra("fileInfo");

            //删除旧数据
            fileRespository.deleteFileInofByUrl(fileInfo.getUrl());
            // The size probe does network I/O, so it runs on its own thread instead of the main
            // thread.
            new DownLoadThread().start();

        } else if (ACTION_STOP.equals(intent.getAction())) {
            // This only sets a flag on an existing utility, so before the first successful probe
            // it does nothing.
            pauseDownLoad();
        } else if (ACTION_RESTART.equals(intent.getAction())) {
            fileInfo = (FileInfoNew) intent.getSerializableExtra("fileInfo");
            // Unlike ACTION_START, no deletion or size probe happens here; the download goes
            // straight to startDownLoad.
            startDownLoad();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        fileRespository = new FileRespository(DownLoadService.this);
        // The handler is created on the main thread in onCreate, so messages posted by the worker
        // thread are handled there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case DOWN_OK:
                        fileInfo = (FileInfoNew) msg.obj;
                        // A new utility is built on every success and replaces any earlier one, so
                        // it carries the length just set on fileInfo; startDownLoad then only
                        // calls download().
                        downLoadUtil = new DownLoadUtil(DownLoadService.this, fileInfo);
                        startDownLoad();
                        break;
                    case DOWN_ERROR:
                        Intent intent = new Intent(ACTION_FAIL);
                        // Restricting the broadcast to this package keeps it from reaching other
                        // apps' receivers.
                        intent.setPackage(getPackageName());
                        sendBroadcast(intent);
                        break;

                }
            }
        };
    }

    private class DownLoadThread extends Thread {
        @Override
        public void run() {
            getFileLength();
        }
    }

    /**
     * Sends a GET and reads Content-Length only for a 200 reply. For example, a 200 reply with
     * length 1048576 produces a 1048576-byte file and sets fileInfo's length to 1048576 before
     * posting DOWN_OK.
     */
    private void getFileLength() {
        HttpURLConnection conn = null;
        RandomAccessFile raf = null;
        try {
            URL url = new URL(fileInfo.getUrl());
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("GET");
            int length = -1;
            int code = conn.getResponseCode();
            if (code == SC_OK) {
                // getContentLength returns -1 when the header is absent or the value exceeds
                // Integer.MAX_VALUE.
                length = conn.getContentLength();
            }
            // An unknown (-1) or zero length posts DOWN_ERROR, so callers get an ACTION_FAIL
            // broadcast.
            if (length <= 0) {
                mHandler.obtainMessage(DOWN_ERROR, null).sendToTarget();
                return;
            }
            // Despite its name, dir is the target file itself, named after fileInfo's filename.
            File dir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileInfo.getFilename());
            // The "rwd" mode writes content changes synchronously, and setLength preallocates the
            // file to the reported size.
            raf = new RandomAccessFile(dir, "rwd");
            raf.setLength(length);
            fileInfo.setLength(length);
            mHandler.obtainMessage(DOWN_OK, fileInfo).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a malformed URL, a network error or a file that cannot be
            // created, ends in DOWN_ERROR.
            mHandler.obtainMessage(DOWN_ERROR, null).sendToTarget();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            // A failed close is only printed, so it cannot replace the message already posted.
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    public void pauseDownLoad() {
        if (downLoadUtil != null) {
            downLoadUtil.isPause = true;
        }
    }

    public void startDownLoad() {
        // A utility is built only when none exists; otherwise the existing one is reused.
        if (downLoadUtil == null) {
            downLoadUtil = new DownLoadUtil(DownLoadService.this, fileInfo);
        }
        downLoadUtil.download();
    }

    @Override
    public void onDestroy() {
        //清除下载完成通知
        new NotificationUtil(this).cancleDownloadNotify();
        super.onDestroy();
    }
}
