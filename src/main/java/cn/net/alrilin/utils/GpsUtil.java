/*
 * Reports whether the device can get a location from either the GPS or the network provider.
 */
package cn.net.alrilin.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 定位服务开关判断。
 */
public class GpsUtil {

    /**
     * True when GPS or network location is switched on.
     */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without a location service no provider can be on, so the check answers false.
        if (locationManager == null) {
            return false;
        }
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }
}
