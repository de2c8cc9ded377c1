// Stand-in for the Baidu Map SDK class com.baidu.mapapi.map.Marker (SDK not served).
package com.baidu.mapapi.map;

import android.os.Bundle;

public final class Marker {
    private final Bundle extraInfo;

    Marker(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
