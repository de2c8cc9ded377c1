// Stand-in for the Baidu Map SDK (com.baidu.mapapi.SDKInitializer), which is not served and needs native code.
// There is no map engine to start: every call is accepted; initialize keeps the application
// context, which the search stand-ins use as the SDK does.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Stand-in only: the context given to initialize, or null before it. */
    public static Context getContext() {
        return appContext;
    }

    public static void setCoordType(CoordType type) {
    }
}
