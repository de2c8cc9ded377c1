/*
 * Subclasses the push SDK's PushService only to log lifecycle calls; each override delegates to
 * the superclass.
 */
package cn.net.alrilin.service;

import android.content.Intent;

import cn.net.alrilin.utils.Log;

import com.igexin.sdk.PushService;

//个推SDK 的service继承入口
public class MyPushService extends PushService {

    private static final String TAG = "MyPushService";

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        // Returns the SDK's start mode unchanged.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "onDestroy");
    }
}
