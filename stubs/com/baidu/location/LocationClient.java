// Stand-in for the Baidu Location SDK class com.baidu.location.LocationClient (SDK not served, needs native code).
// There is no positioning here: start() asks for a fix that never comes, so no listener is ever called.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
    }

    public void stop() {
    }
}
