// Stand-in for the EZVIZ stream library's log helper com.ez.stream.LogUtil (SDK not served).
package com.ez.stream;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
