/*
 * Retrofit callback that saves a downloaded ResponseBody to a file. onResponse hands the body to a
 * new thread, and saveFile streams it to destDir/fileName. Results reach the subclass on the main
 * thread through one Handler. Every onProgress and onSuccess call gets its own copy of the
 * progress state.
 */
package cn.net.alrilin.test.jetpack;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件下载回调：把响应体写入 destDir/fileName。The body is read on a worker thread; onProgress,
 * onSuccess and onEorror are called on the main thread.
 */
public abstract class FileCallBack implements Callback<ResponseBody> {

    /**
     * 下载进度
     */
    public static class Progress {
        public static final int LOADING = 1;
        public static final int FINISH = 2;
        public static final int ERROR = 3;

        public int status;
        public long totalSize;
        public long downloadedSize;
    }

    private final String destDir;
    private final String fileName;
    /**
     * Bound to the main looper, so every subclass callback runs on the main thread whichever
     * thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FileCallBack(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    public abstract void onSuccess(File file, Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onEorror(Exception e);

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Non-2xx responses and missing bodies become an IOException carrying the HTTP status
        // code.
        if (!response.isSuccessful() || response.body() == null) {
            postError(new IOException("HTTP " + response.code()));
            return;
        }
        ResponseBody body = response.body();
        new Thread(() -> saveFile(body)).start();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A Throwable that is not an Exception, such as an Error, is wrapped so onEorror always
        // receives an Exception.
        postError(t instanceof Exception ? (Exception) t : new Exception(t));
    }

    private void saveFile(ResponseBody body) {
        Progress progress = new Progress();
        progress.status = Progress.LOADING;
        // contentLength is -1 when the size is unknown. In that case no progress is posted, and
        // the total is filled in at the end.
        progress.totalSize = body.contentLength();
        File dir = new File(destDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        long lastPost = 0;
        try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                progress.downloadedSize += len;
                long now = System.currentTimeMillis();
                // 进度回调最多每 200 ms 一次
                if (progress.totalSize > 0 && now - lastPost >= 200) {
                    lastPost = now;
                    // The live object keeps changing on this thread, so the main thread gets a
                    // frozen copy.
                    Progress snapshot = copy(progress);
                    handler.post(() -> onProgress(snapshot));
                }
            }
            fos.flush();
        } catch (IOException e) {
            postError(e);
            return;
        } finally {
            // The body is closed on success and on error alike.
            body.close();
        }
        progress.status = Progress.FINISH;
        if (progress.totalSize <= 0) {
            // When the size was unknown, the final total equals the bytes written, so done shows
            // 100%.
            progress.totalSize = progress.downloadedSize;
        }
        Progress done = copy(progress);
        handler.post(() -> onSuccess(file, done));
    }

    private static Progress copy(Progress progress) {
        Progress p = new Progress();
        p.status = progress.status;
        p.totalSize = progress.totalSize;
        p.downloadedSize = progress.downloadedSize;
        return p;
    }

    private void postError(Exception e) {
        handler.post(() -> onEorror(e));
    }
}
