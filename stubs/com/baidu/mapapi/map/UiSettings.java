// Stand-in for the Baidu Map SDK class com.baidu.mapapi.map.UiSettings (SDK not served); gestures do not exist here.
package com.baidu.mapapi.map;

public final class UiSettings {
    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setEnlargeCenterWithDoubleClickEnable(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }
}
