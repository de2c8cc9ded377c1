/*
 * Forwards debug and error messages to android.util.Log, turning a null message into the text
 * "null".
 */
package cn.net.alrilin.utils;

/**
 * 日志输出，与 android.util.Log 同形。
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
