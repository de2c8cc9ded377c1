/*
 * Checks by package name whether map apps are installed, converts points between the BD09 and
 * GCJ02 coordinate systems, and starts navigation by building route URIs and firing ACTION_VIEW
 * intents. The helpers for the PN_GAODE_MAP app send coordinates unchanged; the ones for the
 * PN_BAIDU_MAP app send them as given, except openBaiDuNavi2, which converts GCJ02 input to BD09
 * first. The install checks without a Context use the static EmcpApplication.context.
 */
package cn.net.alrilin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

import cn.net.alrilin.EmcpApplication;

public class MapNaviUtils {

    public static final String PN_GAODE_MAP = "com.autonavi.minimap";

    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";

    public static final String PN_TENCENT = "com.tencent.mm";

    public static final String DOWNLOAD_GAODE_MAP = "http://www.autonavi.com/";

    public static final String DOWNLOAD_BAIDU_MAP = "http://map.baidu.com/zt/client/index/";

    /**
     * 判断高德地图是否安装
     */
    public static boolean isGdMapInstalled() {
        return isInstallPackage(PN_GAODE_MAP);
    }

    public static boolean isGdMapInstalled(Context ctx) {
        return isAppInstalled(ctx, PN_GAODE_MAP);
    }

    public static boolean isTencentInstalled(Context ctx) {
        return isAppInstalled(ctx, PN_TENCENT);
    }

    /**
     * 判断百度地图是否安装
     */
    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }

    public static boolean isBaiduMapInstalled(Context ctx) {
        return isAppInstalled(ctx, PN_BAIDU_MAP);
    }

    /**
     * 判断是否安装某个包
     */
    private static boolean isInstallPackage(String packageName) {
        // If EmcpApplication.context is null, the NullPointerException is caught in isAppInstalled
        // and the app is reported as not installed.
        return isAppInstalled(EmcpApplication.context, packageName);
    }


    public static boolean isAppInstalled(Context ctx, String PackageName) {
        boolean installed = false;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed; the
            // catch turns that, like any other exception, into false.
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(PackageName, 0);
            if (packageInfo != null) {
                installed = true;
            }
        } catch (Exception e) {//Package name not found
            installed = false;
        }
        return installed;
    }

    // 百度转谷歌
    public static LatLng BD09ToGCJ02(LatLng bd09LatLng) {
        // Not plain pi: pi scaled by 3000/180, used inside the small sin and cos correction terms.
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        // Removes the fixed offsets that GCJ02ToBD09 adds, then reverses its small radius and
        // angle corrections; since those corrections use the shifted point rather than the
        // original, a round trip is close but not exact.
        double x = bd09LatLng.longitude - 0.0065;
        double y = bd09LatLng.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x
                * PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        // LatLng takes latitude first, hence the swapped order.
        return new LatLng(gg_lat, gg_lng);
    }

    // 谷歌转百度
    public static LatLng GCJ02ToBD09(LatLng gg_lat) {
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = gg_lat.longitude, y = gg_lat.latitude;
        // Treats the point as a vector of longitude and latitude, nudges its length and angle by
        // tiny position-dependent terms, then adds the fixed offsets back in Cartesian form.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lng);
    }

    /**
     * 高德导航
     */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        StringBuilder builder = new StringBuilder();
        // Values are appended as given, and the origin is always sent, even with coordinates of 0,
        // unlike openBaiDuNavi.
        builder.append("amapuri://route/plan?sourceApplication=maxuslife");
        builder.append("&sname=" + sname);
        builder.append("&slat=" + slat);
        builder.append("&slon=" + slon);
        builder.append("&dlat=" + dlat);
        builder.append("&dlon=" + dlon);
        builder.append("&dname=" + dname);
        builder.append("&dev=0&t=0");
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(builder.toString()));
        intent.setPackage("com.autonavi.minimap");
        // The intent is limited to the PN_GAODE_MAP package, so when that app is absent
        // startActivity throws ActivityNotFoundException; isGdMapInstalled can be checked first.
        context.startActivity(intent);
    }


    /**
     * Takes longitude before latitude and plans to a destination only, with no origin in the URI.
     */
    public static void gaodeGuide(Context context, String lon, String lat, String sname) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("amapuri://route/plan/?");
        buffer.append("dlat=" + lat);
        buffer.append("&dlon=" + lon);
        buffer.append("&dname=" + sname);
        buffer.append("&dev=" + 0);
        buffer.append("&t=" + 0);
        String url = buffer.toString();
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse(url));
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    /**
     * 百度导航
     */
    public static void openBaiDuNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        StringBuilder builder = new StringBuilder();
        builder.append("baidumap://map/direction?mode=driving&");
        // A start latitude of 0 means no origin is sent, leaving the URI as
        // "mode=driving&&destination=...".
        if (slat != 0) {
            builder.append("origin=latlng:");
            builder.append(slat);
            builder.append(",");
            builder.append(slon);
            builder.append("|name:");
            builder.append(sname);
        }
        builder.append("&destination=latlng:");
        builder.append(dlat);
        builder.append(",");
        builder.append(dlon);
        builder.append("|name:");
        builder.append(dname);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(builder.toString()));
        intent.setPackage("com.baidu.BaiduMap");
        context.startActivity(intent); //启动调用
    }

    public static void baiduGuide(Context context, String latitude, String longitude) {
        String lat = latitude;
        String lng = longitude;

        // Only a destination with an empty name is given; latitude comes before longitude in the
        // latlng value.
        String uri = "baidumap://map/direction?mode=driving&&destination=latlng:"
                + lat + "," + lng + "|name:";
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.baidu.BaiduMap");

        Uri url = Uri.parse(uri);
        intent.setData(url);
        context.startActivity(intent);
    }

    /**
     * 百度导航 2（高德坐标先转换为百度坐标）
     */
    public static void openBaiDuNavi2(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        // Input is GCJ02 and is converted to BD09 before it goes into the URI; the origin is
        // converted only when slat is not 0.
        LatLng latLng = GCJ02ToBD09(new LatLng(dlat, dlon));
        dlat = latLng.latitude;
        dlon = latLng.longitude;

        StringBuilder builder = new StringBuilder();

        builder.append("intent://map/direction?mode=driving&");

        if (slat != 0) {
            LatLng latLng1 = GCJ02ToBD09(new LatLng(slat, slon));
            slat = latLng1.latitude;
            slon = latLng1.longitude;

            builder.append("origin=latlng:");
            builder.append(slat);
            builder.append(",");
            builder.append(slon);
            builder.append("|name:");
            builder.append(sname);
        }
        builder.append("&destination=latlng:");
        builder.append(dlat);
        builder.append(",");
        builder.append(dlon);
        builder.append("|name:");
        builder.append(dname);

        // No target package is set, so Android resolves which app handles the URI.
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri url = Uri.parse(builder.toString());
        intent.setData(url);
        context.startActivity(intent);
    }

    /**
     * 百度坐标转高德坐标，返回 [经度, 纬度]
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        // Same math as BD09ToGCJ02, but it takes latitude then longitude and returns longitude at
        // index 0 and latitude at index 1.
        double[] gd_lat_lon = new double[2];
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        gd_lat_lon[0] = z * Math.cos(theta);
        gd_lat_lon[1] = z * Math.sin(theta);
        return gd_lat_lon;
    }

    /**
     * 高德坐标转百度坐标，返回 [经度, 纬度]
     */
    public static double[] gaoDeToBaidu(double gd_lon, double gd_lat) {
        // Takes longitude first, unlike bdToGaoDe, and returns BD09 longitude at index 0 and
        // latitude at index 1.
        double[] bd_lat_lon = new double[2];
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = gd_lon, y = gd_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI);
        bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;
        bd_lat_lon[1] = z * Math.sin(theta) + 0.006;
        return bd_lat_lon;
    }

}
