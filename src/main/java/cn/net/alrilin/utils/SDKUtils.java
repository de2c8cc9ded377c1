/*
 * Lazily created holder that starts the Baidu Map SDK with the context first passed to
 * getInstance; contexts passed later are ignored.
 */
package cn.net.alrilin.utils;

import android.content.Context;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;

public class SDKUtils {
    private static SDKUtils instance;
    private Context context;

    public static SDKUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SDKUtils(context);
        }
        return instance;
    }

    private SDKUtils(Context context) {
        this.context = context;
    }

    public void initSDK() {
        // Consent is recorded before initialize runs, and both calls use the application context.
        SDKInitializer.setAgreePrivacy(context.getApplicationContext(), true);//同意隐私政策
        // A BaiduMapSDKException from initialize is swallowed, and the coordinate type is still
        // set afterwards.
        try {
            SDKInitializer.initialize(context.getApplicationContext());
        } catch (BaiduMapSDKException e) {
        }
        SDKInitializer.setCoordType(CoordType.BD09LL);//百度经纬度坐标系
    }
}
