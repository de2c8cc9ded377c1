/*
 * Reflection helper that asks a BluetoothGatt to drop its cached services.
 */
package cn.net.alrilin.activity.bluetooth;

import android.bluetooth.BluetoothGatt;

import cn.net.alrilin.utils.Log;

import java.lang.reflect.Method;

/**
 * 蓝牙反射工具。
 */
public class ClsUtils {
    private static final String TAG = "ClsUtils";

    /**
     * 清除系统缓存的该设备 GATT 服务（隐藏方法 BluetoothGatt.refresh()，反射调用），
     * 下次连接时重新发现服务。gatt 为 null 或调用失败时只记日志。
     */
    public static void refreshDeviceCache(BluetoothGatt gatt) {
        if (gatt == null) {
            return;
        }
        try {
            // getMethod finds only public methods, so a missing or inaccessible refresh raises an
            // exception that the catch below logs instead of throwing.
            Method refresh = gatt.getClass().getMethod("refresh");
            refresh.invoke(gatt);
        } catch (Exception e) {
            Log.e(TAG, "refreshDeviceCache: " + e);
        }
    }
}
