package cn.net.alrilin.engmode;

import android.content.Context;

/**
 * 工程模式工具。
 */
public class EngModeUtils {

    /** 应用包名：FileProvider 授权名（包名 + ".fileprovider"）和通知渠道 id 由它拼成 */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
