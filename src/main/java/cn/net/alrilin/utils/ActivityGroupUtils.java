/*
 * Lazily creates a single shared instance that starts a caller-built Intent from the application
 * context. The id and group arguments are only written to the log and do not change which page
 * opens.
 */
package cn.net.alrilin.utils;

import android.content.Intent;

import cn.net.alrilin.EmcpApplication;

/**
 * 从 H5 页面打开设备页/项目页。id 为页面或设备标识，group 为页面组（"multi"、"monitor"），
 * 用于日志；页面在新任务栈中从应用 Context 打开。
 */
public class ActivityGroupUtils {
    private static final String TAG = "ActivityGroupUtils";
    /**
     * Must be volatile for the double-checked locking in getInstance, so another thread never sees
     * a partly constructed instance.
     */
    private static volatile ActivityGroupUtils instance;

    private ActivityGroupUtils() {
    }

    public static ActivityGroupUtils getInstance() {
        if (instance == null) {
            synchronized (ActivityGroupUtils.class) {
                if (instance == null) {
                    instance = new ActivityGroupUtils();
                }
            }
        }
        return instance;
    }

    public void startActivity(String id, Intent intent, String group) {
        Log.e(TAG, "startActivity group=" + group + " id=" + id);
        // The application context is not an Activity, so starting from it needs
        // FLAG_ACTIVITY_NEW_TASK; the flag is added to the caller's Intent object itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        EmcpApplication.context.startActivity(intent);
    }
}
