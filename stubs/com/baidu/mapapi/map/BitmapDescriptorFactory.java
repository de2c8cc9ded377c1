// Stand-in for the Baidu Map SDK class com.baidu.mapapi.map.BitmapDescriptorFactory (SDK not served).
// Icons are never drawn here, so no bitmap is made.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
