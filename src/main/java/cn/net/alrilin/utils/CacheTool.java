/*
 * Static wrappers over one private SharedPreferences file, always reached through the application
 * context so any Context may be passed. Writes use apply(), so the in-memory value changes at once
 * and reaches disk asynchronously; a read right after a write in the same process sees the new
 * value.
 */
package cn.net.alrilin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存（SharedPreferences）。A missing string reads back as "undefindkey", which the callers
 * test for; a missing boolean reads back as false unless a default is given.
 */
public class CacheTool {

    private static final String FILE_NAME = "emcp_cache";
    /**
     * Returned for absent string keys; AuthsTools.hasAuth compares against this exact text, so
     * changing it changes what counts as missing.
     */
    private static final String UNDEFINED = "undefindkey";

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getSp(context).getString(key, UNDEFINED);
    }

    public static void setString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * After removal getString returns the UNDEFINED marker again and getBoolean returns its
     * default.
     */
    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
