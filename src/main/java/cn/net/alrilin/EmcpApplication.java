/*
 * Keeps process-wide static state. context stays null until onCreate assigns the application
 * context, and the WebView cache flag starts false on each process start. getOpenSDK returns the
 * EZOpenSDK singleton.
 */
package cn.net.alrilin;

import android.app.Application;
import android.content.Context;

import com.videogo.openapi.EZOpenSDK;

/**
 * 应用入口：保存全局 Context，持有萤石 SDK 实例和 WebView 缓存设置标记
 */
public class EmcpApplication extends Application {
    public static Context context;
    private static boolean setWebCache = false;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static EZOpenSDK getOpenSDK() {
        return EZOpenSDK.getInstance();
    }

    public static boolean isSetWebCache() {
        return setWebCache;
    }

    public static void setSetWebCache(boolean setWebCache) {
        EmcpApplication.setWebCache = setWebCache;
    }
}
