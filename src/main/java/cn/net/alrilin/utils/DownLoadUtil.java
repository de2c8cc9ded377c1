/*
 * Resumable HTTP download of one file. download() looks up the saved offset for the URL, inserting
 * a fresh row with now 0 when there is none, then starts a worker thread running load(). load()
 * requests the remaining bytes, writes them at that offset into the app's external Downloads
 * directory, and reports progress by broadcast and notification. Database writes from the worker
 * are posted to the main thread through mainHandler. Another thread stops the transfer by setting
 * isPause, which load() reads after each buffer.
 */
package cn.net.alrilin.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.net.alrilin.service.DownLoadService;
import cn.net.alrilin.utils.room.respository.fileinfo.FileRespository;
import cn.net.alrilin.utils.room.tables.FileInfoNew;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 断点续传下载。The bytes already written (now) are kept in the emcpupdatefile table, so a paused
 * or broken download resumes with a Range request. Progress goes out as the ACTION_UPDATE
 * broadcast with the percentage in "now" (100 when done), a failure as ACTION_FAIL. When the file
 * is complete its row is deleted.
 */
public class DownLoadUtil {
    private static final String TAG = "DownLoadUtil";

    private final Context context;
    private final FileInfoNew fileInfo;
    private final FileRespository fileRespository;
    /**
     * Repository calls made from the download thread are posted here so they run on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final NotificationUtil notificationUtil;
    /**
     * 暂停标志：下载线程读到 true 时保存进度并结束
     */
    public volatile boolean isPause = false;

    public DownLoadUtil(Context context, FileInfoNew fileInfo) {
        this.context = context;
        this.fileInfo = fileInfo;
        this.fileRespository = new FileRespository(context);
        this.notificationUtil = new NotificationUtil(context);
    }

    public void download() {
        // Cleared so an instance that was paused can be started again with download().
        isPause = false;
        // 先查数据库中的断点，没有则新建一条记录
        fileRespository.queryFileByUrl(fileInfo.getUrl(), o -> {
            if (o == null) {
                fileInfo.setNow(0);
                // The worker thread below is started right after this call, without waiting for
                // the insert callback.
                fileRespository.insertFileInfo(() -> {
                }, fileInfo);
            } else {
                FileInfoNew saved = (FileInfoNew) o;
                fileInfo.setNow(saved.getNow());
                // A length already set on the passed-in FileInfoNew takes precedence over the
                // saved one.
                if (fileInfo.getLength() <= 0) {
                    fileInfo.setLength(saved.getLength());
                }
            }
            new Thread(this::load).start();
        });
    }

    private void load() {
        HttpURLConnection conn = null;
        RandomAccessFile raf = null;
        InputStream is = null;
        int now = fileInfo.getNow();
        try {
            conn = (HttpURLConnection) new URL(fileInfo.getUrl()).openConnection();
            conn.setConnectTimeout(DownLoadService.TIMEOUT);
            conn.setReadTimeout(DownLoadService.TIMEOUT);
            conn.setRequestMethod("GET");
            // Sent only when resuming, e.g. now 4096 sends "bytes=4096-".
            if (now > 0) {
                conn.setRequestProperty("Range", "bytes=" + now + "-");
            }
            int code = conn.getResponseCode();
            if (code == DownLoadService.SC_OK) {
                // 服务器不支持断点时从头下载
                now = 0;
            } else if (code != DownLoadService.SC_PARTIAL_CONTENT) {
                // Any other status broadcasts a failure without saving the offset; the finally
                // block still closes the connection.
                fail();
                return;
            }
            int length = fileInfo.getLength();
            // When the total is unknown it is offset plus remaining length, e.g. resuming at 1000
            // with Content-Length 9000 gives 10000. Without a Content-Length it stays 0 and only
            // the final 100 is reported.
            if (length <= 0 && conn.getContentLength() > 0) {
                length = now + conn.getContentLength();
                fileInfo.setLength(length);
            }
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileInfo.getFilename());
            // "rwd" writes content synchronously to storage on each write and does not truncate,
            // so bytes before the seek offset are kept.
            raf = new RandomAccessFile(file, "rwd");
            raf.seek(now);
            is = conn.getInputStream();
            byte[] buffer = new byte[8192];
            int len;
            long lastPost = 0;
            while ((len = is.read(buffer)) != -1) {
                raf.write(buffer, 0, len);
                now += len;
                // Checked after the write, so the saved offset includes the current buffer; a
                // pause sends no failure broadcast.
                if (isPause) {
                    saveNow(now);
                    return;
                }
                long time = System.currentTimeMillis();
                // Updates are limited to one per 500 ms; the first read always sends one because
                // lastPost starts at 0.
                if (length > 0 && time - lastPost >= 500) {
                    lastPost = time;
                    // 100L keeps the product in long so it cannot overflow int on large files,
                    // e.g. 5,000,000 of 20,000,000 bytes gives 25. The cap of 99 means only
                    // completion reports 100.
                    int percent = (int) (100L * now / length);
                    sendUpdate(Math.min(percent, 99));
                    notificationUtil.downloadingShow(Math.min(percent, 99));
                }
            }
            String path = file.getAbsolutePath();
            // Deleting the row on completion makes a later download of the same URL start from 0.
            mainHandler.post(() -> fileRespository.deleteFileInofByUrl(fileInfo.getUrl()));
            sendUpdate(100);
            notificationUtil.downloaFinishedShow(path);
        } catch (Exception e) {
            Log.e(TAG, "download error: " + e.getMessage());
            // Saving the bytes written so far lets the next download() resume from there.
            saveNow(now);
            fail();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (raf != null) {
                    raf.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void saveNow(int now) {
        fileInfo.setNow(now);
        // fileInfo is updated at once on the calling thread; the database update runs later on the
        // main thread with the captured value.
        mainHandler.post(() -> fileRespository.updateFileInfo(fileInfo.getUrl(), now));
    }

    private void sendUpdate(int percent) {
        Intent intent = new Intent(DownLoadService.ACTION_UPDATE);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("now", percent);
        context.sendBroadcast(intent);
    }

    private void fail() {
        Intent intent = new Intent(DownLoadService.ACTION_FAIL);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
