/*
 * Static helpers for an Android app. They cover number text (removing exponent notation, trimming
 * trailing fraction zeros, half-up rounding), dp/sp/px conversion, network and permission checks,
 * validation of passwords, phone numbers, ports, IPs and domains, and a few UI flows: the update
 * dialog, permission hints, emoji filtering and formula checking in a WebView. Most methods stand
 * alone, but some chain: saveScalePointNew rounds and hands off to getNumber, which removes
 * exponent notation and then trims zeros with getPointZeroNull2, while checkWriteFormula evaluates
 * a formula in a WebView and judges the result with getCalculationState. The static state is the
 * resources field, rewritten on each error lookup, and the isAutoLoging flag, which keeps
 * jumpLogin from starting a second auto-login while one is running. Stored settings (language, web
 * engine, saved IPs, tokens) go through CacheTool under string keys.
 */
package cn.net.alrilin.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.activity.VersionUpdateActivity;
import cn.net.alrilin.base.RectreatCurrentActivity;
import cn.net.alrilin.bean.LoginBean;
import cn.net.alrilin.bean.PorjectEquipmentBean;
import cn.net.alrilin.utils.downapk.DownloadListener;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;
import cn.net.alrilin.utils.room.respository.fileinfo.FileRespository;
import cn.net.alrilin.widget.MyToast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.videogo.openapi.EZOpenSDK;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Every member is static except dateDiff and getCalculation, which need a Tools instance.
 */
public class Tools {
    //多语言
    private static Resources resources;

    /**
     * Looks this context's own package up in the PackageManager and returns the name recorded
     * there. Any lookup failure is printed and yields null, so callers must handle null. The
     * method is synchronized on the Tools class, so concurrent calls run one at a time.
     */
    public static synchronized String getPackageName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 随机生成指定长度的字母和数字
     *
     * @return str
     */
    public static String getRandomString(int length) {
        // Each of the length characters is drawn on its own from 36 symbols, the 26 lowercase
        // letters and the 10 digits, with nextInt(36) picking the index. A length of 0 or below
        // skips the loop and returns an empty string.
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(36);
            sb.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(number));
        }
        return sb.toString();
    }

    public static String getRssi(int rssi) {
        // Maps signal strength linearly as (rssi + 90) / 60 * 80 + 10, then rounds to a whole
        // number through saveScalePointNew. Example: -60 gives 30 / 60 * 80 + 10 = 50.0, shown as
        // "50"; -90 gives 10 and -30 gives 90. Values outside that span are not clamped, so -120
        // gives -30.
        return saveScalePointNew((((rssi * 1.0f) + 90) / 60 * 80 + 10) + "", 0);
    }

    /*
     *  根据科学技数法算出number
     *  string字符串类型
     * */
    public static String getNumberWithoutScientificCounting(String number) {
        // Apart from "NaN", which is passed through, the text must be a BigDecimal literal;
        // anything else makes new BigDecimal throw NumberFormatException.
        if ("NaN".equals(number)) {
            return "NaN";
        }
        String result = getBigDecimal(number).toString();
        // BigDecimal.toString uses exponent form for very small magnitudes or negative scales,
        // such as "1E-7" or "1E+3". Only then is the value reparsed as a double and formatted by
        // the default-locale NumberFormat without grouping. That format keeps at most three
        // fraction digits, so "1E+3" becomes "1000" but "1E-7" becomes "0".
        if (result.contains("E")) {
            Double number1 = Double.parseDouble(number);
            NumberFormat format = java.text.NumberFormat.getInstance();
            format.setGroupingUsed(false);// 设置是否使用分组
            result = format.format(number1);
        }
        return result;
    }


    /*
     *  根据科学技数法算出number,并且判断末尾是否有多余的小数位0
     *  string字符串类型
     * */
    public static String getNumber(String number) {
        // Removes exponent notation the same way as getNumberWithoutScientificCounting, then trims
        // the zeros that trail the fraction digits.
        if ("NaN".equals(number)) {
            return "NaN";
        }
        String result = getBigDecimal(number).toString();
        if (result.contains("E")) {
            Double number1 = Double.parseDouble(number);
            NumberFormat format = java.text.NumberFormat.getInstance();
            format.setGroupingUsed(false);// 设置是否使用分组
            result = format.format(number1);
        }
        // Example: "1.2300" splits into "1." and "2300", and the fraction becomes "23", giving
        // "1.23". With "5.000" the fraction empties to "", which leaves "5." and then "5" once the
        // dangling point is dropped.
        if (result.contains(".")) {
            String pre = result.substring(0, result.indexOf(".") + 1);
            String next = result.substring(result.indexOf(".") + 1, result.length());
            result = pre + getPointZeroNull2(next);
            /*计算时默认去除末尾的'.'站位符*/
            if (result.substring(result.length() - 1, result.length()).equals(".")) {
                result = result.substring(0, result.length() - 1);
            }
        }
        return result;
    }


    /*
     *  小数四舍五入
     *
     * */
    public static String roundHalfUp(String number) {
        // Rounds to a whole number, with halves moving away from zero: "2.5" gives "3", "-2.5"
        // gives "-3" and "2.49" gives "2". There is no "NaN" check here, so "NaN" throws
        // NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(number);
        return bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
    }


    /*
     *  判断末尾是否有多余的小数位0并去除
     *  string字符串类型
     * */
    public static String getNumberString(String number) {
        // Only trims; the text is never parsed, so exponent forms and non-numeric text pass
        // through unchanged apart from zeros after a point. Example: "10.500" gives "10.5" and
        // "3.00" gives "3", while "100" has no point and is left alone.
        if ("NaN".equals(number)) {
            return "NaN";
        }
        if (number.contains(".")) {
            String pre = number.substring(0, number.indexOf(".") + 1);
            String next = number.substring(number.indexOf(".") + 1, number.length());
            number = pre + getPointZeroNull2(next);
            /*计算时默认去除末尾的'.'站位符*/
            if (number.substring(number.length() - 1, number.length()).equals(".")) {
                number = number.substring(0, number.length() - 1);
            }
        }
        return number;
    }

    /*
     *  根据科学技数法算出number,不需要去掉末尾多余的点小数位
     *  string字符串类型
     * */
    public static String getNumberNotNumberFormat(String number) {
        // Only a capital "E" triggers reformatting, so a lowercase exponent passes through as is,
        // and any other text is returned without validation. Reformatted values keep at most three
        // fraction digits.
        String result = number;
        if (result.contains("E")) {
            Double number1 = Double.parseDouble(number);
            NumberFormat format = java.text.NumberFormat.getInstance();
            format.setGroupingUsed(false);// 设置是否使用分组
            result = format.format(number1);
        }
        return result;
    }

    /*
     *  根据科学技数法算出number,不需要去掉末尾多余的点小数位
     *  最后返回float类型数字
     * */
    public static float getNumberNotNumberFormat2(String number) {
        // After the same optional reformatting, the text goes through BigDecimal to a float.
        // Digits beyond float precision are lost, and unparsable text throws
        // NumberFormatException.
        String result = number;
        if (result.contains("E")) {
            Double number1 = Double.parseDouble(number);
            NumberFormat format = java.text.NumberFormat.getInstance();
            format.setGroupingUsed(false);// 设置是否使用分组
            result = format.format(number1);
        }
        return getBigDecimal(result).floatValue();
    }

    /**
     * Strips trailing '0' characters one at a time by recursion, stopping at the first other
     * character or when nothing is left. Example: "2300" gives "230", then "23", and "000" empties
     * to "". Callers pass only the digits after the point; applied to "100", it would give "1".
     */
    public static String getPointZeroNull2(String number) {
        if ("NaN".equals(number)) {
            return "NaN";
        }
        String result = number;
        if (result.substring(result.length() - 1, result.length()).equals("0")) {
            String next = result.substring(0, result.length() - 1);
            result = next.equals("") ? "" : getPointZeroNull2(next);
        }
        return result;
    }

    public static int dip2px(Context context, float dpValue) {
        // Multiplies by the display density and adds 0.5 before truncating to int, which rounds
        // positive results to the nearest pixel. Example: density 1.5 and 15 dp give 22.5 + 0.5,
        // so 23 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // The inverse of dip2px, with the same density and rounding: 23 px at density 1.5 gives
        // 15.33 + 0.5, truncated to 15 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机分辨率将 px 换算成 sp
     */
    public static int px2sp(Context context, float pxValue) {
        // Uses scaledDensity, which includes the user's font-size setting, so the result differs
        // from px2dip whenever the font scale is not 1.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }


    public static int sp2px(Context context, float pxValue) {
        // The argument is multiplied by scaledDensity, so it takes an sp amount and returns
        // pixels, rounded as in dip2px.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue * fontScale + 0.5f);
    }


    public static boolean isNumber(String value) {
        // Accepts text that any of the three parsers take. isDouble needs a point, but exponent
        // forms like "1e5" still pass through isBigDecimal. "NaN" and "Infinity" are rejected:
        // Double parses them, but they have no point, and BigDecimal refuses them.
        return isInteger(value) || isDouble(value) || isBigDecimal(value);
    }

    /** Whether both are numbers of the same value ("1" and "1.0"); text that is not a number matches nothing. */
    public static boolean sameNumber(String a, String b) {
        try {
            // Compares as doubles, so "1e2" equals "100". "NaN" never matches anything, itself
            // included, because NaN == NaN is false.
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isChinese(String str) {
        // find() looks for at least one character in the CJK range anywhere in the text, so mixed
        // text such as "ab中" returns true. The pattern is compiled again on every call.
        String regex = "[\\u4e00-\\u9fa5]+";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);

        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }

    /*boolean 是否是BigDecimal*/
    private static boolean isBigDecimal(String value) {
        try {
            // Accepts anything BigDecimal's constructor takes, including exponent forms such as
            // "1.5E3". Any exception, including one from a null input, yields false.
            BigDecimal bd = new BigDecimal(value);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /*boolen是否是整数*/
    public static boolean isInteger(String value) {
        try {
            // Only values within the int range pass: "2147483648" and "1.0" both return false.
            Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /*boolean是否是浮点型*/
    public static boolean isDouble(String value) {
        try {
            // Needs both a successful double parse and a '.' in the text, so "3" is false while
            // "3." and ".5" are true.
            Double.parseDouble(value);
            if (value.contains(".")) {
                return true;
            }
            return false;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /*网络是否可用*/
    public static boolean isNetworkAvailable(Context context) {
        try {

            // Checks only the active network, which must report both the internet capability and
            // validation. Validation is the flag the system sets once it has confirmed real
            // connectivity. If there are no capabilities (no active network) or anything throws,
            // the result is false.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (capabilities != null) {
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /*网络是否可用2*/
    public static boolean isNetworkOnline(Context context) {
        // Unlike isNetworkAvailable, any network in the CONNECTED state counts, whether validated
        // or not. The scan covers every network the manager lists, not just the active one.
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr == null) {
            return false;
        }
        NetworkInfo[] netInfos = conMgr.getAllNetworkInfo();
        if (null != netInfos && netInfos.length > 0) {
            for (int i = 0; i < netInfos.length; i++) {
                if (netInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String dateToTimeString(Date date, String pattern) {
        // A new SimpleDateFormat is built per call, so no formatter is shared between calls. A
        // null date gives an empty string rather than an exception.
        if (date != null) {
            SimpleDateFormat sf = new SimpleDateFormat(pattern);
            return sf.format(date);
        } else {
            return "";
        }
    }


    public static String stampToDate(String s, String pattern) {
        String res;
        // s must be a decimal count of milliseconds since the epoch; otherwise new Long(s) throws
        // NumberFormatException, and that includes empty text. The result is formatted in the
        // device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * @param context
     * @return 获取屏宽
     */
    public static int getScreenWidth(Context context) {
        // The width follows the current orientation, so on rotation it swaps with the value from
        // getScreenHeight.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return width;
    }

    /**
     * @param context
     * @return 获取屏高
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        return height;
    }

    /*string to BigDecimal*/
    public static BigDecimal getBigDecimal(String number) {
        // The central parse step for most helpers here. It throws NumberFormatException for any
        // text that is not a decimal literal, "NaN" included, which is why callers check for "NaN"
        // first.
        BigDecimal bigDecimal = new BigDecimal(number);
        return bigDecimal;
    }

    /**
     * string 四舍五入至X位小数
     */
    public static String saveScalePoint(String number, int scalePoint) {
        // Rounds half up and keeps the trailing zeros the scale creates: "2.345" at scale 2 gives
        // "2.35", and "5" at scale 2 gives "5.00". Text that PublicTool.isNotBlank rejects gives
        // "", and "NaN" passes through.
        if (!PublicTool.isNotBlank(number)) {
            return "";
        }
        if ("NaN".equals(number)) {
            return "NaN";
        }
        BigDecimal bigDecimal = new BigDecimal(number);
        return bigDecimal.setScale(scalePoint, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * 去掉字符串末尾小数位末尾无效的0（如23423.00001320）
     *
     * @param number 数字
     * @return 处理后的数字字符串
     */
    public static String removePointZeros(String number) {
        // Null or blank input gives "0" rather than an empty string.
        if (number == null || number.trim().isEmpty()) {
            return "0";
        }

        number = number.trim();

        // 如果不是有效的数字格式，直接返回原字符串
        if (!isValidNumberFormat(number)) {
            // Text with an exponent, a plus sign or any other character fails isValidNumberFormat
            // and comes back trimmed but otherwise untouched; "1E5" is an example.
            return number;
        }

        // isValidNumberFormat also accepts ".", "-" and "-."; BigDecimal rejects those, and the
        // catch below returns them unchanged.
        try {
            // stripTrailingZeros on its own turns "100" into 1E+2, and toPlainString writes that
            // back as "100". "23423.00001320" becomes "23423.0000132".
            BigDecimal bigDecimal = new BigDecimal(number);
            // 去除末尾的0
            bigDecimal = bigDecimal.stripTrailingZeros();

            // 转换为普通字符串（避免科学计数法）
            String result = bigDecimal.toPlainString();

            // 处理结果（例如将"-0"转为"0"）
            if (result.startsWith("-0") && !result.contains(".")) {
                result = result.substring(1);
            } else if (result.startsWith("0.")) {
            } else if (result.startsWith("-0.")) {
                // 对于-0.364000这样的情况，保持原样（不需要特殊处理）
            }

            return result;
        } catch (NumberFormatException e) {
            // 如果转换失败，返回原字符串
            return number;
        }
    }

    // 辅助方法：检查字符串是否是有效的数字格式
    private static boolean isValidNumberFormat(String str) {
        // 允许负数、小数，不允许科学计数法
        return str.matches("-?\\d*\\.?\\d*");
    }

    /**
     * string 四舍五入至X位小数 且 无科学计数法
     */
    public static String saveScalePointNew(String number, int scalePoint) {
        // Only text with a point is rounded; whole numbers skip rounding. Both paths end in
        // getNumber, which removes exponent notation and trailing fraction zeros. So "2.999" at
        // scale 2 becomes "3.00" and then "3", and "1E5" becomes "100000".
        if (!PublicTool.isNotBlank(number)) {
            return "";
        }
        if ("NaN".equals(number)) {
            return "NaN";
        }
        if (number.contains(".")) {
            BigDecimal bigDecimal = new BigDecimal(number);
            String result = bigDecimal.setScale(scalePoint, BigDecimal.ROUND_HALF_UP).toString();
            return getNumber(result);
        } else {
            return getNumber(number);
        }
    }

    /**
     * string 四舍五入至X位小数
     */
    public static String saveScalePointWithoutScience(String number, int scalePoint) {
        // Text with a point is rounded here and then again by saveScalePoint at the same scale,
        // which leaves the value unchanged. Whole numbers are rounded only there, so "5" at scale
        // 2 gives "5.00". Unlike saveScalePointNew, trailing zeros are kept.
        if (!PublicTool.isNotBlank(number)) {
            return "";
        }
        String finalResult = number;
        if (number.contains(".")) {
            BigDecimal bigDecimal = new BigDecimal(number);
            finalResult = bigDecimal.setScale(scalePoint, BigDecimal.ROUND_HALF_UP).toString();
        }
        return saveScalePoint(finalResult, scalePoint);
    }


    public static boolean isEmpty(String str) {
        return null == str || str.length() == 0;
    }

    public static boolean isNumberOk(String writ_number, String minValue, String maxValue) {
        // Both bounds are inclusive: with min "0" and max "10", "10" passes and "10.01" fails.
        // Values compare as BigDecimal, so "1.0" and "1" count as equal. A blank value or a blank
        // minimum gives false; the maximum gets no blank check and must parse.
        if (!PublicTool.isNotBlank(writ_number)) {
            return false;
        }
        if (!PublicTool.isNotBlank(minValue)) {
            return false;
        }
        BigDecimal nowBD = getBigDecimal(writ_number);
        BigDecimal minBD = getBigDecimal(minValue);
        BigDecimal maxBD = getBigDecimal(maxValue);
        if (nowBD.compareTo(minBD) >= 0 && nowBD.compareTo(maxBD) <= 0) {
            return true;
        } else {
            return false;
        }
    }

    public static String getErronInfo(Context context, String errorCode) {
        // The Resources are taken from the context passed in on each call and kept in a static
        // field.
        resources = context.getResources();
        // Each listed server code maps to one string resource, and two pairs of codes share a
        // message. Any code not listed falls back to the generic communication-error string.
        // errorCode must not be null, since equals is called on it.
        if (errorCode.equals("1304")) {
            return resources.getString(R.string.error1304);
        } else if (errorCode.equals("10001")) {
            return resources.getString(R.string.error10001);
        } else if (errorCode.equals("1711")) {
            return resources.getString(R.string.error1711);
        } else if (errorCode.equals("1712")) {
            return resources.getString(R.string.error1712);
        } else if (errorCode.equals("1713")) {
            return resources.getString(R.string.error1713);
        } else if (errorCode.equals("1714")) {
            return resources.getString(R.string.error1714);
        } else if (errorCode.equals("1715")) {
            return resources.getString(R.string.error1715);
        } else if (errorCode.equals("1721")) {
            return resources.getString(R.string.error1721);
        } else if (errorCode.equals("1722")) {
            return resources.getString(R.string.error1722);
        } else if (errorCode.equals("2003")) {
            return resources.getString(R.string.error2003);
        } else if (errorCode.equals("2004")) {
            return resources.getString(R.string.error2004);
        } else if (errorCode.equals("99901")) {
            return resources.getString(R.string.error99901);
        } else if (errorCode.equals("99902") || errorCode.equals("99908")) {
            return resources.getString(R.string.error99902);
        } else if (errorCode.equals("99903")) {
            return resources.getString(R.string.error99903);
        } else if (errorCode.equals("99904")) {
            return resources.getString(R.string.error99904);
        } else if (errorCode.equals("99905")) {
            return resources.getString(R.string.error99905);
        } else if (errorCode.equals("99906")) {
            return resources.getString(R.string.error99906);
        } else if (errorCode.equals("99907")) {
            return resources.getString(R.string.error99907);
        } else if (errorCode.equals("90099")) {
            return resources.getString(R.string.error90099);
        } else if (errorCode.equals("2006")) {
            return resources.getString(R.string.error2006);
        } else if (errorCode.equals("1600000") || errorCode.equals("1617000")) {
            return resources.getString(R.string.error1600000);
        } else {
            return resources.getString(R.string.abnormal_communication);
        }
    }

    public static String getBlueToothErronInfo(Context context, String errorCode) {
        resources = context.getResources();
        // A separate table for Bluetooth error codes. Its first code reuses a message from
        // getErronInfo's table, and unknown codes fall back to the error90099 resource rather than
        // the generic string.
        if (errorCode.equals("1347")) {
            return resources.getString(R.string.error99902);
        } else if (errorCode.equals("1348")) {
            return resources.getString(R.string.error1348);
        } else if (errorCode.equals("1349")) {
            return resources.getString(R.string.error1349);
        } else if (errorCode.equals("1350")) {
            return resources.getString(R.string.error1350);
        } else if (errorCode.equals("1351")) {
            return resources.getString(R.string.error1351);
        } else if (errorCode.equals("1352")) {
            return resources.getString(R.string.error1352);
        } else if (errorCode.equals("1353")) {
            return resources.getString(R.string.error1353);
        } else {
            return resources.getString(R.string.error90099);
        }
    }

    public static int getLineColor(Context context, int indexNUmber) {
        // Indices 0 to 9 pick the ten line colors in order. Any other index, negative or above 9,
        // gets the first color, so series past the tenth repeat color_line1 instead of cycling.
        int linecolor = context.getResources().getColor(R.color.color_line1);
        if (indexNUmber == 0) {
            linecolor = context.getResources().getColor(R.color.color_line1);
        } else if (indexNUmber == 1) {
            linecolor = context.getResources().getColor(R.color.color_line2);
        } else if (indexNUmber == 2) {
            linecolor = context.getResources().getColor(R.color.color_line3);
        } else if (indexNUmber == 3) {
            linecolor = context.getResources().getColor(R.color.color_line4);
        } else if (indexNUmber == 4) {
            linecolor = context.getResources().getColor(R.color.color_line5);
        } else if (indexNUmber == 5) {
            linecolor = context.getResources().getColor(R.color.color_line6);
        } else if (indexNUmber == 6) {
            linecolor = context.getResources().getColor(R.color.color_line7);
        } else if (indexNUmber == 7) {
            linecolor = context.getResources().getColor(R.color.color_line8);
        } else if (indexNUmber == 8) {
            linecolor = context.getResources().getColor(R.color.color_line9);
        } else if (indexNUmber == 9) {
            linecolor = context.getResources().getColor(R.color.color_line10);
        } else {
            linecolor = context.getResources().getColor(R.color.color_line1);
        }
        return linecolor;
    }


    /**
     * Receives checkWriteFormula's outcome: whether the computed value is in range, a message
     * stating the allowed range when it is not (empty when it is), and the computed value as text.
     */
    public interface OnWriteFormulaInter {
        void setWriteFormula(boolean b, String info, String result);
    }


    /**
     * Calls the page's evil function with three arguments: the formula, the value wrapped in
     * Number(), and the data type. It then checks the returned number against range bounds.
     * Gson.toJson writes each argument as a quoted, escaped JSON string, which is also a valid
     * JavaScript string literal. The web view must already hold a page that defines evil, and the
     * result arrives later through onWriteFormulaInter.
     */
    public static void checkWriteFormula(final WebView webview_computed, final String paramWriteFormula, final String newWritNumber, final String dataType, String max, String min, final OnWriteFormulaInter onWriteFormulaInter) {
        Gson gson = new Gson();
        String jsStr = "javascript:evil(" + gson.toJson(paramWriteFormula) + ",Number(" + gson.toJson(newWritNumber) + ")," + gson.toJson(dataType) + ")";
        // post queues the evaluation on the view's own thread, so this method may be called from
        // any thread; nothing is evaluated until the view works through its queue.
        webview_computed.post(() -> webview_computed.evaluateJavascript(jsStr, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                String valueString = s;
                boolean writeFormulaFlag = false;
                String writeFormulaInfo = "";
                // Default bounds come from each integer type's width. Signed types use their
                // two's-complement limits, and the unsigned ones keep a minimum of "0". "long",
                // "float" and "double" share a fixed limit of one trillion in either direction,
                // and unknown types get empty bounds.
                String maxString = "0";
                String minString = "0";
                if (dataType.equals("byte")) {
                    maxString = "127";
                    minString = "-128";
                } else if (dataType.equals("unbyte")) {
                    maxString = "255";
                } else if (dataType.equals("short")) {
                    maxString = "32767";
                    minString = "-32768";
                } else if (dataType.equals("unshort")) {
                    maxString = "65535";
                } else if (dataType.equals("int")) {
                    maxString = "2147483647";
                    minString = "-2147483648";
                } else if (dataType.equals("unint")) {
                    minString = "0";
                    maxString = "4294967295";
                } else if (dataType.equals("long")) {
                    minString = "-1000000000000";
                    maxString = "1000000000000";
                } else if (dataType.equals("float")) {
                    minString = "-1000000000000";
                    maxString = "1000000000000";
                } else if (dataType.equals("double")) {
                    minString = "-1000000000000";
                    maxString = "1000000000000";
                } else {
                    maxString = "";
                    minString = "";
                }
                // A null result gets no numeric check and the check fails. The hint comes from the
                // formula text: "/0" points to infinity, "Math.sqrt(" points to NaN, and otherwise
                // there is no hint.
                if (valueString == null || valueString.equals("null")) {
                    if (paramWriteFormula.contains("/0")) {
                        writeFormulaInfo = "(计算后的值:infinity)";
                    } else if (paramWriteFormula.contains("Math.sqrt(")) {
                        writeFormulaInfo = "(计算后的值:NaN)";
                    }
                    writeFormulaFlag = false;
                } else {
                    // The result is parsed as a float before the exponent check. So a JavaScript
                    // result beyond float range, such as "1e+40", becomes POSITIVE_INFINITY and is
                    // marked as infinite. Results without a lowercase "e" are normalized by
                    // getNumber.
                    float nowFloat = Float.valueOf(s);
                    boolean isInfinity = false;
                    if (!valueString.contains("e")) {
                        valueString = getNumber(s);
                        isInfinity = false;
                    } else {
                        if (nowFloat == Float.POSITIVE_INFINITY) {
                            writeFormulaInfo = "";
                            writeFormulaFlag = false;
                            isInfinity = true;
                        } else {
                            writeFormulaInfo = "";
                            writeFormulaFlag = false;
                            isInfinity = false;
                        }
                    }
                    // A caller's max or min, when given, replaces the type default on that side
                    // only. Example: for "short" with max "100" and no min, the bounds are 100 and
                    // -32768.
                    if (TextUtils.isEmpty(max) && TextUtils.isEmpty(min)) {
                        Object[] obj = getCalculationState(true, "", valueString, dataType, nowFloat, maxString, minString, isInfinity);
                        writeFormulaFlag = (boolean) obj[0];
                        writeFormulaInfo = (String) obj[1];
                    } else if (!TextUtils.isEmpty(max) && TextUtils.isEmpty(min)) {
                        Object[] obj = getCalculationState(true, "", valueString, dataType, nowFloat, max, minString, isInfinity);
                        writeFormulaFlag = (boolean) obj[0];
                        writeFormulaInfo = (String) obj[1];
                    } else if (TextUtils.isEmpty(max) && !TextUtils.isEmpty(min)) {
                        Object[] obj = getCalculationState(true, "", valueString, dataType, nowFloat, maxString, min, isInfinity);
                        writeFormulaFlag = (boolean) obj[0];
                        writeFormulaInfo = (String) obj[1];
                    } else {
                        Object[] obj = getCalculationState(true, "", valueString, dataType, nowFloat, max, min, isInfinity);
                        writeFormulaFlag = (boolean) obj[0];
                        writeFormulaInfo = (String) obj[1];
                    }
                }
                String info = "";
                // The message shows the caller's bound where one was given and the type default
                // otherwise. "long", "float", "double" and unknown types all share the
                // floating-point wording. Example: "unbyte" with a result of 300 fails and reads
                // 8位整型(无符号)限制输入范围为0到255(计算后的值:300).
                if (!writeFormulaFlag) {
                    if (dataType.equals("byte")) {
                        info = "8位整型(有符号)限制输入范围为" + (!TextUtil.isEmpty(min) ? min : -128) + "到" + (!TextUtils.isEmpty(max) ? max : 127) + writeFormulaInfo;
                    } else if (dataType.equals("unbyte")) {
                        info = "8位整型(无符号)限制输入范围为" + (!TextUtil.isEmpty(min) ? min : 0) + "到" + (!TextUtils.isEmpty(max) ? max : 255) + writeFormulaInfo;
                    } else if (dataType.equals("short")) {
                        info = "16位整型(有符号)限制输入范围为" + (!TextUtil.isEmpty(min) ? min : -32768) + "到" + (!TextUtils.isEmpty(max) ? max : 32767) + writeFormulaInfo;
                    } else if (dataType.equals("unshort")) {
                        info = "16位整型(无符号)限制输入范围为" + (!TextUtil.isEmpty(min) ? min : 0) + "到" + (!TextUtils.isEmpty(max) ? max : 65535) + writeFormulaInfo;
                    } else if (dataType.equals("int")) {
                        info = "32位整型(有符号)限制输入范围为" + (!TextUtil.isEmpty(min) ? min : Integer.MIN_VALUE) + "到" + (!TextUtils.isEmpty(max) ? max : Integer.MAX_VALUE) + writeFormulaInfo;
                    } else if (dataType.equals("unint")) {
                        info = "32位整型(无符号)限制输入范围为" + (!TextUtil.isEmpty(min) ? min : 0) + "到 " + (!TextUtils.isEmpty(max) ? max : "4294967295") + writeFormulaInfo;
                    } else {
                        info = "浮点型限制输入范围为 " + (!TextUtil.isEmpty(min) ? min : "-1000000000000") + " 到" + (!TextUtils.isEmpty(max) ? max : "1000000000000") + writeFormulaInfo;
                    }
                } else {
                    info = "";
                }
                // valueString is the normalized result when the value had no exponent and the raw
                // result when it did. It is null or "null" when the script returned nothing.
                onWriteFormulaInter.setWriteFormula(writeFormulaFlag, info, valueString);
            }
        }));
    }

    /*
     * 写公式计算是否合格
     * valueString 计算后的值
     * dataType 数据类型
     * nowFloat 计算后的数值
     * max 最大值
     * min 最小值
     * isInfinity 是否为无穷大
     *  */
    public static Object[] getCalculationState(boolean flag, String info, String valueString, String dataType, float nowFloat, String max, String min, boolean isInfinity) {
        // For "unint", "long", "float" and "double", the float's decimal text goes to isNumberOk
        // for a BigDecimal comparison, and BigDecimal accepts float's exponent text such as
        // "1.0E10". The other types compare as floats. Infinity fails in both paths. On success,
        // info is returned unchanged. Example: "short" with 40000 fails with "(计算后的值:40000)". The
        // result is a two-element Boolean and String array that callers cast.
        boolean writeFormulaFlag = false;
        String writeFormulaInfo = info;
        if (dataType.equals("unint") || dataType.equals("long") || dataType.equals("float") || dataType.equals("double")) {
            if (isInfinity || !isNumberOk(nowFloat + "", min, max)) {
                writeFormulaInfo = "(计算后的值:" + valueString + ")";
                writeFormulaFlag = false;
            } else {
                writeFormulaFlag = true;
            }
        } else {
            if (nowFloat < Float.parseFloat(min) || nowFloat > Float.parseFloat(max) || isInfinity) {
                writeFormulaInfo = "(计算后的值:" + valueString + ")";
                writeFormulaFlag = false;
            } else {
                writeFormulaFlag = true;
            }
        }
        return new Object[]{writeFormulaFlag, writeFormulaInfo};

    }


    /*获取语言标志*/
    public static String getLanFlag(Context mContext) {
        // Normalizes the stored language choice: "zh" and "en" pass through, and "follow" and the
        // marker "undefindkey" both give "follow". Any other stored text gives an empty string,
        // which isChinese treats like "follow".
        String lan = CacheTool.getString(mContext, "sys_language");
        if (lan.equals("undefindkey")) {
            return "follow";
        } else if (lan.equals("zh")) {
            return "zh";
        } else if (lan.equals("en")) {
            return "en";
        } else if (lan.equals("follow")) {
            return "follow";
        } else {
            return "";
        }
    }

    /*获取网页内核标志*/
    public static String getWebFlag(Context mContext) {
        // The same pattern for the web engine choice: the marker and "self_web" give "self_web",
        // "tencent_web" passes through, and anything else gives "".
        String lan = CacheTool.getString(mContext, "sys_web");
        if (lan.equals("undefindkey")) {
            return "self_web";
        } else if (lan.equals("self_web")) {
            return "self_web";
        } else if (lan.equals("tencent_web")) {
            return "tencent_web";
        } else {
            return "";
        }
    }

    /*判断当前系统语言是否是中文*/
    public static boolean isZh(Context context) {
        // Checks the default locale. Any locale whose text contains "zh_" matches, so zh_SG and
        // zh_HK pass, and the plain "zh" locale matches through Locale.CHINESE.
        Locale locale = Locale.getDefault();
        if (locale.equals(Locale.SIMPLIFIED_CHINESE) || locale.equals(Locale.TRADITIONAL_CHINESE) || locale.equals(Locale.CHINESE) ||
                locale.toString().contains("zh_") || locale.toString().equals("zh_HK")) {
            return true;
        } else {
            return false;
        }
    }

    /*判断当前系统语言是否为中文*/
    public static boolean isChinese(Context mContext) {
        // An explicit app setting of "zh" or "en" wins. "follow" and the empty fallback defer to
        // the device locale through isZh.
        String landflag = getLanFlag(mContext);
        if (landflag.equals("zh")) {
            return true;
        } else if (landflag.equals("en")) {
            return false;
        } else {
            if (isZh(mContext)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /*显示更新dialog*/
    public static void showUpdateDialog(Activity activity, LoginBean.DataBean.VersionBean finalMyversion) {
        // Nothing is shown for a null version, or for one whose version string equals the literal
        // compared below.
        if (finalMyversion == null) {
            return;
        }
        if ("v4.7.1".equals(finalMyversion.getMyVersion())) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update_dialog, null);
        // The dialog is shown before its window attributes are edited. The width is then set to
        // 270 dp in pixels and the background made fully transparent, so only the inflated
        // layout's own background shows.
        AlertDialog mUpdateDialog = new AlertDialog.Builder(activity).setView(view).create();
        mUpdateDialog.show();

        WindowManager.LayoutParams params = mUpdateDialog.getWindow().getAttributes();
        params.width = Tools.dip2px(activity, 270);
        mUpdateDialog.getWindow().setAttributes(params);
        mUpdateDialog.setCanceledOnTouchOutside(false);
        mUpdateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        ((TextView) view.findViewById(R.id.tv_version_code)).setText(
                activity.getResources().getString(R.string.find_new_version_text)
                        + finalMyversion.getMyVersion() +
                        activity.getResources().getString(R.string.update_info));
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_version_message);
        tvMessage.setText(finalMyversion.getRemark());
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        //开始更新
        view.findViewById(R.id.ll_start_notification_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpdateDialog.dismiss();
                // Below API 33 the download needs WRITE_EXTERNAL_STORAGE. Without it, a
                // PermissionAlert explains why before any system prompt appears. From API 33 on,
                // VersionUpdateActivity starts directly.
                if (Build.VERSION.SDK_INT < 33) {
                    boolean sdPermission = false;
                    if (ContextCompat.checkSelfPermission(EmcpApplication.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        sdPermission = true;
                    } else {
                        sdPermission = false;
                    }
                    if (sdPermission) {
                        Intent intent = new Intent(activity, VersionUpdateActivity.class);
                        intent.putExtra("newversion", finalMyversion);
                        intent.putExtra("loadnow", true);
                        activity.startActivity(intent);
                    } else {
                        PermissionAlert permissionAlert = new PermissionAlert(activity, false);
                        String title = activity.getResources().getString(R.string.storage_permission_title);
                        String content = activity.getResources().getString(R.string.storage_permission_content);
                        String noHint = "";
                        String sureMsg = activity.getResources().getString(R.string.agree);
                        permissionAlert.showAlert(title, content, noHint, sureMsg, new PermissionAlert.OnAlertClickListener() {
                            private RxPermissions rxPermissions;

                            @Override
                            public void onCanCel() {
                                permissionAlert.dismiss();
                            }

                            @Override
                            public void onSure(String data) {
                                permissionAlert.dismiss();


                                // The RxPermissions instance is created on the first confirmation
                                // and reused if the listener fires again.
                                if (rxPermissions == null) {
                                    rxPermissions = new RxPermissions(activity);
                                }
                                // Up to API 30 the grant result comes back through RxPermissions,
                                // and a refusal shows the settings hint. From API 31 the request
                                // goes through ActivityCompat with request code 1000, so the
                                // outcome reaches the activity's onRequestPermissionsResult and
                                // this dialog does nothing further.
                                if (Build.VERSION.SDK_INT <= 30) {
                                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                                    rxPermissions.request(permissions).subscribe(aBoolean -> {
                                        if (aBoolean) {
                                            Intent intent = new Intent(activity, VersionUpdateActivity.class);
                                            intent.putExtra("newversion", finalMyversion);
                                            intent.putExtra("loadnow", true);
                                            activity.startActivity(intent);
                                        } else {
                                            showPermissionDenialAlert(PERMISSIONDENY.SDDENY, activity);
                                        }
                                    });
                                } else if (Build.VERSION.SDK_INT < 33) {
                                    ActivityCompat.requestPermissions(activity,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE
                                            },
                                            1000);
                                } else {
                                    ActivityCompat.requestPermissions(activity,
                                            new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1000);
                                }


                            }
                        });
                    }
                } else {
                    Intent intent = new Intent(activity, VersionUpdateActivity.class);
                    intent.putExtra("newversion", finalMyversion);
                    intent.putExtra("loadnow", true);
                    activity.startActivity(intent);
                }

            }
        });
        view.findViewById(R.id.vi_close_update_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpdateDialog.dismiss();
            }
        });
        //判断是否已下载完成
        boolean isExist = PublicTool.isFileExist(activity, finalMyversion.getAppUrl());
        // When the file for this version's app URL exists locally, the stored download record is
        // looked up by its full URL, built from the network base URL. A download-finished
        // notification is shown only if a record comes back.
        if (isExist) {
            FileRespository fileRespository = new FileRespository(activity);
            fileRespository.queryFileByUrl(NetUtilsTools.getBaseUrl() + "userimg/app/" + finalMyversion.getAppUrl(), str -> {
                if (str != null) {
                    //展示下载完成的通知
                    NotificationUtil notificationUtil = new NotificationUtil(activity);
                    notificationUtil.downloaFinishedShow(finalMyversion.getAppUrl());
                }
            });
        }
    }

    public static void initSDK(Context mContext, String appKey) {
        // P2P is enabled first. initLib is then called with the activity's Application, and the
        // key is cached under "realplay_AppKey". mContext must be an Activity; any other Context
        // fails the cast with ClassCastException.
        EmcpApplication.getOpenSDK();
        EZOpenSDK.enableP2P(true);
        Activity activity = (Activity) mContext;
        EmcpApplication.getOpenSDK();
        EZOpenSDK.initLib(activity.getApplication(), appKey);
        CacheTool.setString(mContext, "realplay_AppKey", appKey);
    }

    /**
     * 根据请求到的响应体（json、apk、图片等等）存入磁盘
     */
    public static void writeResponseToDisk(String path, Response<ResponseBody> response, DownloadListener downloadListener) {
        // The body must be non-null. contentLength() is -1 when the length is unknown, and then
        // no progress is reported below.
        long totalSize = response.body().contentLength();
        InputStream is = response.body().byteStream();
        File file = new File(path);
        // writeFileFromIS reports progress through downloadListener and closes the body's stream
        // when it is done.
        writeFileFromIS(file, is, totalSize, downloadListener);
    }

    /**
     * 根据输入流保存文件，显示进度
     */
    public static void writeFileFromIS(File file, InputStream is, long totalSize, DownloadListener downloadListener) {
        // onStart comes first. onFinish with the absolute path follows only after the whole stream
        // has been copied, and onFail reports an IOException raised during the copy.
        downloadListener.onStart();
        //创建文件
        if (!file.exists()) {
            // mkdir creates only the immediate parent, so a path whose grandparent is missing
            // still fails at createNewFile.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdir();
            }
            try {
                //createNewFile()在文件存在的时候并不会覆盖,所以已存在时要先delete
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                downloadListener.onFail("createNewFile IOException");
            }
        } else {
            // An existing file is deleted and recreated so the copy starts from an empty file. If
            // the delete fails, the FileOutputStream below still truncates the file on opening.
            if (file.delete()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        OutputStream os = null;
        long currentLength = 0;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            byte[] data = new byte[8192];
            int len;
            while ((len = is.read(data, 0, data.length)) != -1) {
                os.write(data, 0, len);
                currentLength += len;
                // Percentage of totalSize: 4096 of 8192 bytes reports 50. Reported only when
                // totalSize is known.
                if (totalSize > 0) {
                    downloadListener.onProgress((int) ((float) currentLength / totalSize * 100));
                }
            }
            downloadListener.onFinish(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            downloadListener.onFail("IOException");
        } finally {
            try {
                // Both streams are closed here whatever happened, so the caller's InputStream
                // cannot be read afterwards.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /*删除文件
     *  filePath 文件路径
     *
     * */
    public static boolean deleteFile(String filePath) {
        // Only a regular file is deleted; directories and missing paths return false with nothing
        // changed.
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            System.gc();
            return file.delete();
        }
        return false;
    }

    /*删除图片文件*/
    public static void deleteImagesFile() {
        // Up to API 29 does nothing unless WRITE_EXTERNAL_STORAGE is granted.
        boolean sdPermission = false;
        if (ContextCompat.checkSelfPermission(EmcpApplication.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            sdPermission = true;
        } else {
            sdPermission = false;
        }
        // From API 30 the folder is emcp/blue under the app's private files directory, which needs
        // no storage permission. Up to API 29 it is Constant.APP_DIR.
        if (sdPermission || Build.VERSION.SDK_INT > 29) {
            String path;
            if (Build.VERSION.SDK_INT > 29) {
                path = EmcpApplication.context.getFilesDir() + File.separator + "emcp" + File.separator + "blue";
            } else {
                path = Constant.APP_DIR;
            }
            File file = new File(path);
            if (file.exists()) {
                if (file.listFiles() != null) {
                    if (file.listFiles().length > 0) {
                        File[] files = file.listFiles();
                        for (File file1 : files) {
                            // Names are matched by substring, not suffix, so a name like
                            // "x.png.tmp" is deleted too. Only the folder's direct entries are
                            // checked; subfolders are left alone.
                            if (file1.getName().contains(".jpg") || file1.getName().contains(".png") ||
                                    file1.getName().contains(".jpeg") || file1.getName().contains(".bmp")) {
                                File f = new File(file1.getAbsolutePath());
                                if (f.isFile() && f.exists()) {
                                    System.gc();
                                    Log.e("deleteFile", "删除了=" + f.delete());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /*通过正则判断是否是电话号码*/
    public static boolean isPhone(String phone) {
        // Accepts exactly 11 digits, the first being 1 and the second 3 to 9. Spaces, a leading
        // plus or a country code make it fail.
        String regex = "^[1][3-9][0-9]{9}$";
        return Pattern.compile(regex).matcher(phone).matches();
    }

    /**
     * 禁止输入emoji表情
     */
    public static void forbidEmojiEditText(EditText editText, int length) {
        // A length of 0 means no length limit, only the emoji filter. Otherwise the length filter
        // runs first and the emoji filter second. Either way, setFilters replaces any filters the
        // EditText already had.
        if (length == 0) {
            editText.setFilters(new InputFilter[]{new Tools.EmojiFilter()});
        } else {
            InputFilter inputFilter = new InputFilter.LengthFilter(length);
            editText.setFilters(new InputFilter[]{inputFilter, new EmojiFilter()});
        }
    }

    /**
     * 正则表达式禁止输入emoji表情
     */
    public static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // If any character of the inserted text falls in the pattern's ranges, returning ""
            // drops the whole insertion; returning null keeps it unchanged, as InputFilter
            // defines. A paste that mixes text with one emoji is therefore rejected entirely. The
            // pattern is compiled on every call.
            Pattern emoji = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    }


    /*显示时间，截去最后一个冒号之后的部分*/
    public static void setTime(final TextView tv, Object time) {
        // Cuts at the last colon, so "12:30:45" shows "12:30" and null shows nothing. Non-null
        // text must contain a colon: otherwise lastIndexOf returns -1 and substring throws.
        String str_time = time != null ? time.toString().substring(0, time.toString().lastIndexOf(":")) : "";
        tv.setText(str_time);
    }

    /**
     * 将输入流转换为String
     */
    public static String getStringByInputStream(InputStream is) {
        // A null stream, or an IOException while reading, gives null. The bytes are decoded with
        // the platform default charset, and a non-null stream is closed before returning.
        String res = null;
        //一般将内存流定义到try块的外部
        ByteArrayOutputStream bos = null;
        if (is != null) {
            try {
                // available()可能为0，缓冲区至少保留1024字节，避免read返回0导致死循环
                byte[] buf = new byte[Math.max(is.available(), 1024)];
                bos = new ByteArrayOutputStream();
                int len = 0;
                while ((len = is.read(buf)) != -1) {
                    // byteArrayOutputStream里面有个字节数组
                    bos.write(buf, 0, len);
                }
                is.close();
                bos.close();
                //获取内存流中字节数组内容
                res = new String(bos.toByteArray());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return res;
    }

    /*读取asset的文件*/
    public static String readAssets(Context context, String fileName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the asset cannot be opened, the stream stays null and the result is null rather than
        // an exception.
        return getStringByInputStream(is);
    }

    /*读取raw的文件*/
    public static String readRaws(Context context, int fileId) {
        InputStream is = context.getResources().openRawResource(fileId);
        return getStringByInputStream(is);
    }

    /**
     * post判断是否是公网上的
     */
    public static boolean isStyleUser() {
        String[] arr = {"www.vendor.example", "www.vendor-cn.example", "dg.vendor.example", "192.168.0.150", "192.168.0.10", "vendor.example", "new.vendor.example", "localhost", "203.0.113.42"};
        boolean flag = false;
        for (int i = 0; i < 9; i++) {
            if (arr[i].equalsIgnoreCase("www.vendor.example")) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /*判断固件版本是否大于等于指定版本*/
    public static boolean gateWayVersionMx(String version, int sanyringVersion, int lastVersion) {
        // Compares the first dotted part with sanyringVersion and, only when they are equal, the
        // second part with lastVersion; later parts are ignored. Example with 3 and 5: "4.0" and
        // "3.5.9" pass and "3.4" fails. The one-part "3" passes because a lone part is compared
        // only with sanyringVersion. Non-numeric parts make parseInt throw.
        boolean flag = false;
        String[] nowVersionArr = version.split("\\.");
        if (nowVersionArr.length == 1) {
            if (Integer.parseInt(nowVersionArr[0]) >= sanyringVersion) {
                flag = true;
            }
        } else if (nowVersionArr.length > 1) {
            if (Integer.parseInt(nowVersionArr[0]) > sanyringVersion) {
                flag = true;
            } else if (Integer.parseInt(nowVersionArr[0]) == sanyringVersion) {
                if (Integer.parseInt(nowVersionArr[1]) >= lastVersion) {
                    flag = true;
                }
            }
        }
        return flag;
    }


    /*是否有访问内存权限*/
    public static boolean isHaveSdPermission(Context mContext) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isHavePhoneStatePermission(Context mContext) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean hasPermission(Context mContext, String type) {
        if (ContextCompat.checkSelfPermission(mContext, type) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


    public static boolean isTestAccount(Context context) {
        // The cached user name is compared, ignoring case, with each name in the fixed
        // comma-separated list.
        String[] arr = "reviewer,reviewer2".split(",");
        boolean flag = false;
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equalsIgnoreCase(CacheTool.getString(context, "user_name"))) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /*跳转到本应用的系统设置详情页*/
    public static void jumpPhonePermisionActivity(Activity activity) {
        // Opens the system's app details screen for this package, where the user can grant
        // permissions that a dialog can no longer request. The package name comes from the
        // application context, not from activity.
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", EmcpApplication.context.getPackageName(), null));
        activity.startActivity(intent);
    }


    /**
     * Selects which explanation showPermissionDenialAlert shows.
     */
    public enum PERMISSIONDENY {
        SDDENY,//存储权限被拒绝了
        PHONEDENY,//手机权限被拒绝了
        CAMERADENY,//相机权限被拒绝了
        VOIDDENY,//录音权限被拒绝了
        POSITIDENY, //定位权限被拒绝了
        NOTICICATION //通知权限被拒绝了
    }

    /**
     * 如果已经选择了不在弹出，这个时候需要提示用户给权限
     *
     * @param mActivity
     */
    public static void showPermissionDenialAlert(PERMISSIONDENY permissionDeny, Activity mActivity) {
        // Each enum value picks its explanation string. Confirming dismisses the alert and opens
        // the app's settings page; cancelling only dismisses it. The switch covers every constant,
        // so content never keeps its initial empty value.
        PermissionAlert permissionAlert = new PermissionAlert(mActivity, false);
        String content = "";
        switch (permissionDeny) {
            case SDDENY:
                content = mActivity.getResources().getString(R.string.sd_permission_denial);
                break;
            case PHONEDENY:
                content = mActivity.getResources().getString(R.string.phone_permission_denial);
                break;
            case CAMERADENY:
                content = mActivity.getResources().getString(R.string.camera_permission_denial);
                break;
            case VOIDDENY:
                content = mActivity.getResources().getString(R.string.voice_permission_denial);
                break;
            case POSITIDENY:
                content = mActivity.getResources().getString(R.string.postion_permission_denial);
                break;
            case NOTICICATION:
                content = mActivity.getResources().getString(R.string.notification_permission_denial);
                break;
        }
        permissionAlert.showAlert(mActivity.getResources().getString(R.string.notice_text), content, "", mActivity.getResources().getString(R.string.set_up_permission),
                new PermissionAlert.OnAlertClickListener() {
                    @Override
                    public void onCanCel() {
                        permissionAlert.dismiss();
                    }

                    @Override
                    public void onSure(String data) {
                        permissionAlert.dismiss();
                        jumpPhonePermisionActivity(mActivity);
                    }
                });

    }

    /**
     * 判断是否有管理全部文件权限
     *
     * @param context
     * @return
     */
    public static boolean checkManageFilesPermission(Context context) {
        // Reports whether the manifest lists MANAGE_EXTERNAL_STORAGE among its requested
        // permissions, not whether the user has granted it. A failed package lookup gives false.
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissionStrings = packageInfo.requestedPermissions;
            for (String permission : permissionStrings) {
                if (permission.equalsIgnoreCase(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 获得保存在本地手机的ip地址数组
     *
     * @param context
     * @return
     */
    public static ArrayList<String> getIpArr(Context context) {
        // The list is stored as a JSON array string under "ips", and the marker value gives a new
        // empty list. The raw stored text is logged.
        String ipString = CacheTool.getString(context, "ips");
        Log.e("TAG", ipString);
        if (ipString.equalsIgnoreCase("undefindkey")) {
            return new ArrayList<String>();
        }
        ArrayList<String> ips = new Gson().fromJson(ipString, new TypeToken<ArrayList<String>>() {
        }.getType());
        return ips;
    }

    /**
     * 保存ip值到本地
     *
     * @param context
     * @param ip
     */
    public static void saveIp(Context context, String ip) {
        // Appends ip only when it is not already present, so entries stay in order of first save
        // and duplicates are skipped. The whole list is rewritten as JSON each time.
        String ipString = CacheTool.getString(context, "ips");
        ArrayList<String> ips = new ArrayList<>();
        if (ipString.equalsIgnoreCase("undefindkey")) {
            ips.add(ip);
        } else {
            ips = new Gson().fromJson(ipString, new TypeToken<ArrayList<String>>() {
            }.getType());
            if (!ips.contains(ip)) {
                ips.add(ip);
            }
        }
        CacheTool.setString(context, "ips", new Gson().toJson(ips));
    }

    /**
     * 从本地手机删除ip
     *
     * @param context
     * @param positon
     */
    public static void deletIp(Context context, int positon) {
        // positon is an index in getIpArr's order. ArrayList.remove(int) throws
        // IndexOutOfBoundsException when it is out of range, and then nothing is saved.
        ArrayList<String> arr = getIpArr(context);
        arr.remove(positon);
        CacheTool.setString(context, "ips", new Gson().toJson(arr));
    }

    /**
     * 在项目设备列表中查找设备：列表含有 equipId 时返回 equipId，否则返回 null。
     */
    public static String getEquipId(String equipId, PorjectEquipmentBean projectEqups) {
        // Each id is compared as text via String.valueOf, so a numeric equipmentId matches its
        // decimal string, and a null equipId never matches.
        if (projectEqups == null || projectEqups.getData() == null) {
            return null;
        }
        for (PorjectEquipmentBean.DataBean bean : projectEqups.getData()) {
            if (String.valueOf(bean.getEquipmentId()).equals(equipId)) {
                return equipId;
            }
        }
        return null;
    }


    /*判断能不能支付宝支付和微信支付*/
    public static boolean isPayMethod(Context context, int payFlag) {
        // Flag 0 needs the Alipay app and flag 1 another payment app, each checked by package
        // name, with a toast when the app is missing. Any other flag returns true without a check.
        if (payFlag == 0) {
            if (isAppInstalled(context, "com.eg.android.AlipayGphone")) {
                return true;
            } else {
                MyToast.showToastEvery(context, R.string.install_alipay_error);
                return false;
            }
        } else if (payFlag == 1) {
            if (isAppInstalled(context, "com.tencent.mm")) {
                return true;
            } else {
                MyToast.showToastEvery(context, R.string.install_wx_error);
                return false;
            }
        }
        return true;
    }

    /*判断是否安装应用*/
    public static boolean isAppInstalled(Context ctx, String PackageName) {
        try {
            // getPackageInfo throws for a package it cannot find; the empty catch turns that, and
            // any other failure, into false.
            if (ctx.getPackageManager().getPackageInfo(PackageName, 0) != null) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }


    /*调用支付宝支付*/
    public static void apliPay(Activity activity, String payInfo, Handler mHandler, int SDK_PAY_FLAG) {
        // payV2 returns only when the payment flow ends, so it runs on a new thread. Its result
        // map reaches the caller only as a Message on mHandler, with what set to SDK_PAY_FLAG,
        // handled on that handler's thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(payInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /* 判断是否大于60天
     *
     * dateString1 开始时间
     *
     * */
    public static boolean max60Days(String dateString1) {
        // Whole days come from integer division of the elapsed milliseconds. Example: 59 days and
        // 23 hours ago counts as 59 and gives false, while exactly 60 days gives true. A future
        // time gives a negative count and false, as does text that does not fit yyyy-MM-dd
        // HH:mm:ss.
        boolean flag = false;
        String string1 = dateString1;
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = dateFormat.parse(string1);
            long diff = System.currentTimeMillis() - d1.getTime();// 这样得到的差值是毫秒级别
            long days = diff / (1000 * 60 * 60 * 24);
            System.out.println("" + days);
            if (days >= 60) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /*是否正在自动登录*/
    private static boolean isAutoLoging = false;

    /*登录过期时自动登录，失败则跳转登录界面*/
    public static void jumpLogin(String code) {
        // Acts only on the one code compared here and ignores all others. isAutoLoging keeps a
        // second call from starting another auto-login while one is running. The flag is cleared
        // on completion, on error, or at once when no user name is cached.
        if (code.equals("1006")) {
            if (isAutoLoging) {
                return;
            }
            isAutoLoging = true;
            String userName = CacheTool.getString(EmcpApplication.context, "user_name");
            if (userName != null && !userName.equals("undefindkey")) {
                // The cached token and user name are sent on an IO thread, and the reply is
                // handled on the main thread. On a success code with data, the new session id, the
                // login timestamps, the user name and the token are cached. A sticky
                // RectreatCurrentActivity event is then posted, so a subscriber that registers
                // later still receives it. Any other reply calls NetUtilsTools.jumpLogin.
                NetUtilsTools.getRetrofit(false).create(NetWorkService.class)
                        .autologin(CacheTool.getString(EmcpApplication.context, "emcp_token"), userName, "www.vendor.example")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<LoginBean>() {
                            @Override
                            public void onNext(LoginBean loginBean) {
                                if (loginBean.getCode().equals("200") && loginBean.getData() != null) {
                                    String sessionId = loginBean.getData().getSessionId();
                                    CacheTool.setString(EmcpApplication.context, "emcp_sessionid", sessionId);
                                    CacheTool.setString(EmcpApplication.context, "emcp_sessionid_date", PublicTool.getNowByFormat("yyyy-MM-dd HH:mm:ss"));
                                    CacheTool.setString(EmcpApplication.context, "login_time", PublicTool.getNowByFormat("yyyy-MM-dd HH:mm:ss"));
                                    CacheTool.setString(EmcpApplication.context, "user_name", userName);
                                    CacheTool.setString(EmcpApplication.context, "emcp_token", loginBean.getData().getToken());
                                    EventBus.getDefault().postSticky(new RectreatCurrentActivity());
                                } else {
                                    Log.e("LoginToken", "------------自动登录失败了  389------");
                                    NetUtilsTools.jumpLogin();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                Log.e("自动登录", "自动登录失败了");
                                isAutoLoging = false;
                                NetUtilsTools.jumpLogin();
                            }

                            @Override
                            public void onComplete() {
                                isAutoLoging = false;
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                            }
                        });
            } else {
                MyToast.showToastEvery(EmcpApplication.context, EmcpApplication.context.getResources().getString(R.string.token_expire));
                isAutoLoging = false;
                NetUtilsTools.jumpLogin();
            }
        }
    }


    /*获取当前时间*/
    public static String getCurrentTime_Today() {
        // The time fields are separated by hyphens rather than colons, so the text contains no
        // colon.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        Date curDate = new Date(System.currentTimeMillis());
        String temp_str = formatter.format(curDate);
        return temp_str;
    }

    public static boolean validatePasswordNew(String newWritePassword, Activity activity) {
        // Each failed rule shows its own toast and returns false at once, in this order: blank
        // text; a length outside 8 to 15, counted on the untrimmed text; any character repeated
        // three times in a row; then fewer than three of the four character classes.
        if (newWritePassword == null || newWritePassword.trim().length() == 0) {
            MyToast.showToastEvery(activity, activity.getResources().getString(R.string.input_password));
            return false;
        }
        if (!(newWritePassword.length() >= 8 && newWritePassword.length() <= 15)) {
            MyToast.showToastEvery(activity, activity.getResources().getString(R.string.pass_length));
            return false;
        }

        // (.)\1{2,} finds a character followed by at least two copies of itself, so "aaa" or "111"
        // anywhere fails, while "aa" is allowed.
        Pattern p = Pattern.compile("(.)\\1{2,}");
        Matcher m = p.matcher(newWritePassword);
        if (m.find()) {
            MyToast.showToastEvery(activity, activity.getResources().getString(R.string.pass_length_contain_repeat));
            return false;
        }

        int securityCount = 0;
        p = Pattern.compile(".*\\d+");
        m = p.matcher(newWritePassword);
        if (m.find()) {
            Log.e("validatePassword", "包含了数字");
            securityCount += 1;
        }
        p = Pattern.compile("[a-z]+");
        m = p.matcher(newWritePassword);
        if (m.find()) {
            Log.e("validatePassword", "包含了小写字符");
            securityCount += 1;
        }
        p = Pattern.compile("[A-Z]+");
        m = p.matcher(newWritePassword);
        if (m.find()) {
            securityCount += 1;
            Log.e("validatePassword", "包含了大写字符");
        }
        // 特殊字符
        p = Pattern.compile("[’”\\\"~`!@#$%^&*.:;\\[\\]{}【】,<>，—=。、；+\\-\\/?\\\\¥$£€\\`•_\\(\\)\\（\\）]+");
        m = p.matcher(newWritePassword);
        if (m.find()) {
            securityCount += 1;
            Log.e("validatePassword", "包含了特殊字符");
        }
        // Example: "Abcdef12" has uppercase, lowercase and digits, which makes 3 and passes;
        // "abcdef12" reaches only 2 and fails.
        if (securityCount >= 3) {
            return true;
        } else {
            MyToast.showToastEvery(activity, activity.getResources().getString(R.string.validate_password));
            return false;
        }
    }


    public static boolean hasPermissionBlue(Activity activity) {
        // A toast is shown only when the BLE feature is missing; every other failure returns false
        // silently. From API 31, fine location, BLUETOOTH_SCAN and BLUETOOTH_CONNECT must all be
        // granted; earlier, only fine location. In both cases the adapter must also be switched
        // on.
        if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            MyToast.showToastEvery(activity, R.string.ble_not_supported);
            return false;
        }
        final BluetoothAdapter mBluetoothAdapter;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            final BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                return false;
            }
            mBluetoothAdapter = bluetoothManager.getAdapter();
        } else {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // Checks if Bluetooth is supported on the device.
        if (mBluetoothAdapter == null) {
            return false;
        }

        boolean isEnable = false;
        if (Build.VERSION.SDK_INT > 30) {
            isEnable = hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) &&
                    hasPermission(activity, Manifest.permission.BLUETOOTH_SCAN)
                    && hasPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) && mBluetoothAdapter.isEnabled();

        } else {
            isEnable = hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) && mBluetoothAdapter.isEnabled();
        }

        return isEnable;
    }


    /*判断余数*/
    public static int[] hasYushu(byte[] bytes, int page) {
        // Returns {quotient, remainder} of the array length divided by page; a length of 10 with
        // page 4 gives {2, 2}. A page of 0 throws ArithmeticException.
        if (bytes.length % page == 0) {
            return new int[]{(bytes.length / page), 0};
        } else {
            return new int[]{(bytes.length / page), (bytes.length % page)};
        }
    }

    public static byte[] getSubPackageData(int battchNO, int count, byte[] lastData) {
        // battchNO counts from 1 and selects a count-sized slice. When the length is not a
        // multiple of count, one extra, shorter batch holds the remainder. Example with 10 bytes
        // and count 4: batches 1 and 2 copy bytes 0–3 and 4–7, batch 3 copies the last 2, and
        // batch 4 returns null. With 8 bytes, batch 3 already returns null.
        int[] yushu = hasYushu(lastData, count);
        int x = yushu[0]; //整数
        int y = yushu[1]; //余数
        System.out.println(x + "  " + y);
        if (battchNO > x && y == 0) {
            System.out.println("超出了限制 可以整除");
            return null;
        } else if (battchNO >= x + 2) {
            System.out.println("超出了限制 不可以整除");
            return null;
        }

        // For batch 1, data shorter than count is returned as the same array, not a copy. Empty
        // data returns null earlier, because 1 > 0 with no remainder.
        if (x == 0) {
            return lastData;
        }

        //整除了
        if (y == 0) {
            byte[] bytes = new byte[count];
            int startIndex = (battchNO - 1) * count;
            for (int i = startIndex; i < battchNO * count; i++) {
                bytes[i - startIndex] = lastData[i];
            }
            return bytes;
        } else {
            if (battchNO <= x) {
                byte[] byteFinal = new byte[count];
                int startIndex = (battchNO - 1) * count;

                for (int i = startIndex; i < battchNO * count; i++) {
                    byteFinal[i - startIndex] = lastData[i];
                }
                return byteFinal;
            } else {
                byte[] byteFinal = new byte[y];
                int startIndex = (battchNO - 1) * count;

                for (int i = startIndex; i < lastData.length; i++) {
                    byteFinal[i - startIndex] = lastData[i];
                }
                return byteFinal;
            }
        }
    }

    /**
     * 判断port输入范围
     */
    public static boolean checkPort(String result) {
        // A leading zero is rejected, so "0" and "080" fail. After that the text must be all
        // digits with a value from 1 to 65535. A digit string beyond the int range makes parseInt
        // throw NumberFormatException.
        if (result.startsWith("0")) {
            return false;
        }
        if (result.matches("\\d+")) {
            if (!(Integer.parseInt(result) >= 1 && Integer.parseInt(result) <= 65535)) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 判断IP地址是否有效
     *
     * @param ipAddress
     * @return
     */
    public static boolean isValidIp(String ipAddress) {
        // The checks run in order, and the first failure returns false: the all-ones broadcast
        // text, a dot count other than three, all segments zero, the octet pattern, then leading
        // zeros. isAllZero parses the segments before the pattern runs, so non-digit segments, or
        // empty ones as in "1..2.3", make parseInt throw NumberFormatException. A segment such as
        // "01" matches the pattern but fails the leading-zero check.
        boolean flag = true;
        if (ipAddress.equals("255.255.255.255")) {
            flag = false;
        } else if (hansPointCount(ipAddress) != 3) {
            flag = false;
        } else if (isAllZero(ipAddress)) {
            flag = false;
        } else if (!ipAddress.matches("^((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})(\\.((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})){3}$")) {
            flag = false;
        } else if (!checkIpWithZero(ipAddress)) {
            flag = false;
        }
        return flag;
    }

    /**
     * 统计小数点个数
     *
     * @param ipAddress
     * @return
     */
    public static int hansPointCount(String ipAddress) {
        int count = 0;
        for (int i = 0; i < ipAddress.length(); i++) {
            if (ipAddress.charAt(i) == '.') {
                count++;
            }
        }
        return count;
    }

    /**
     * 判断子网掩码是否有效
     *
     * @param cidr
     * @return
     */
    public static boolean isValidSubnet(String cidr) {
        // Applies the same checks in the same order as isValidIp, so the two accept the same
        // strings.
        boolean flag = true;
        if (cidr.equals("255.255.255.255")) {
            flag = false;
        } else if (hansPointCount(cidr) != 3) {
            flag = false;
        } else if (isAllZero(cidr)) {
            flag = false;
        } else if (!cidr.matches("^((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})(\\.((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})){3}$")) {
            flag = false;
        } else if (!checkIpWithZero(cidr)) {
            flag = false;
        }
        return flag;
    }

    /**
     * ip段数检查首个是否是0
     *
     * @param ip
     * @return
     */
    public static boolean checkIpWithZero(String ip) {
        // A segment of two or more characters that starts with '0', such as "01" or "00", fails; a
        // lone "0" is allowed.
        boolean flag = true;
        String[] ips = ip.split("\\.");
        for (int i = 0; i < ips.length; i++) {
            //String字符串数值不能以0开头
            if (ips[i].length() >= 2 && ips[i].substring(0, 1).equals("0")) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * 检查IP地址和网关地址在子网掩码下是否属于同一网段
     *
     * @param ipAddress
     * @param gateway
     * @param subnetMask
     * @return
     */
    public static boolean isEqualIPAddress(String ipAddress, String gateway, String subnetMask) {
        // Each octet of the address and of the gateway is ANDed with the mask octet, and the two
        // masked results are compared. Example: octets 9 and 10 under mask octet 252 both give 8,
        // so they count as the same network there. All three inputs need four dot-separated
        // integers, since the loop indexes the gateway and the mask by the address's parts.
        String[] ipBinary = ipAddress.split("\\.");
        String[] gatewayBinary = gateway.split("\\.");
        String[] maskBinary = subnetMask.split("\\.");

        int[] maskedIpBinary = new int[4];
        int[] maskedGatewayBinary = new int[4];

        for (int i = 0; i < ipBinary.length; i++) {
            maskedIpBinary[i] = Integer.parseInt(ipBinary[i]) & Integer.parseInt(maskBinary[i]);
            maskedGatewayBinary[i] = Integer.parseInt(gatewayBinary[i]) & Integer.parseInt(maskBinary[i]);
        }

        StringBuilder ipString = new StringBuilder();
        StringBuilder gatewayString = new StringBuilder();

        for (int i = 0; i < 4; i++) {
            ipString.append(maskedIpBinary[i]).append(".");
            gatewayString.append(maskedGatewayBinary[i]).append(".");
        }

        // 去除最后一个点
        ipString.setLength(ipString.length() - 1);
        gatewayString.setLength(gatewayString.length() - 1);

        return ipString.toString().equals(gatewayString.toString());
    }

    /**
     * 判断是否全为0
     *
     * @param msg
     * @return
     */
    public static boolean isAllZero(String msg) {
        boolean flag = false;
        String[] values = msg.split("\\.");
        for (int i = 0; i < values.length; i++) {
            if (Integer.parseInt(values[i]) != 0) {
                return flag;
            }
        }
        flag = true;
        return flag;
    }

    /**
     * 判断两个时间的天数
     *
     * @param endTime 结束时间
     * @return 天数
     */
    public long dateDiff(String endTime) {
        // 按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //当前时间
        String nowdate = sdf.format(new Date());
        // nd为1天的毫秒数
        long nd = 1000 * 24 * 60 * 60;
        // The current time is formatted and parsed back, so both times have whole-second
        // precision. Division truncates toward zero: 36 hours ahead gives 1, 12 hours in the past
        // gives 0 and 36 hours in the past gives -1. An unparsable endTime gives 0.
        long day = 0;
        try {
            Date d1 = sdf.parse(endTime);
            Date d2 = sdf.parse(nowdate);
            // 毫秒ms
            long diff = d1.getTime() - d2.getTime();
            day = diff / nd; // 计算差多少天
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * 返回默认的计算结果
     *
     * @return
     */
    public Object[] getCalculation() {
        // Returns a pair of the same {flag, info} shape as getCalculationState, set to pass with
        // no message.
        return new Object[]{true, ""};
    }

    /**
     * 正则表达式判断IP地址或者域名地址是否有效
     */
    public static boolean isValidIPOrDomain(String input) {
        // Null or empty text is false; otherwise the text must pass either as a plain IPv4 address
        // or as a domain name.
        if (input == null || input.isEmpty()) {
            return false;
        }
        return isValidIPv4(input) || isValidDomainName(input);
    }

    // 判断IPv4地址是否有效
    private static boolean isValidIPv4(String ip) {
        // Unlike isValidIp, this allows leading zeros, because [01]? may come before the digits:
        // parts such as "01" or "001" match. Each part must be 0 to 255, and exactly four are
        // required.
        String ipv4Pattern = "^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$";
        return Pattern.matches(ipv4Pattern, ip);
    }

    // 判断域名是否有效
    private static boolean isValidDomainName(String domain) {
        // 处理末尾的点，移除末尾的点以允许完全限定的域名
        if (domain.endsWith(".")) {
            domain = domain.substring(0, domain.length() - 1);
        }
        // After that the length must be 1 to 253. The pattern then needs at least one dot, labels
        // of 1 to 63 letters, digits or inner hyphens, and a final label of two or more letters.
        // "a-b.cd" passes, while "localhost" and "-a.cd" fail.
        if (domain.length() < 1 || domain.length() > 253) {
            return false;
        }

        // 域名标签的正则表达式
        String domainPattern = "^([a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,}$";
        return Pattern.matches(domainPattern, domain);
    }

    /*判断是否是2.4Ghz*/
    public static boolean is24GHzWifi(int frequency) {
        // 频率范围为 2400 MHz 到 2500 MHz
        return frequency > 2400 && frequency < 2500;
    }

    /*判断是否是5.0Ghz*/
    public static boolean is5GHzWifi(int frequency) {
        // 频率范围为 4900 MHz 到 5900 MHz
        return frequency > 4900 && frequency < 5900;
    }

    /**
     * Returns true on every call; nothing is read.
     */
    public static boolean isPrimaryProject() {
        return true;
    }



}
