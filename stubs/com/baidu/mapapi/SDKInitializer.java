// Stand-in for the Baidu Map SDK (com.baidu.mapapi.SDKInitializer), which is not served and needs native code.
// There is no map engine to start, so every call is accepted and does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
