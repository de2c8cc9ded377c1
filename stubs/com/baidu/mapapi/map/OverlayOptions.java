// Stand-in for the Baidu Map SDK class com.baidu.mapapi.map.OverlayOptions (SDK not served).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    OverlayOptions() {
    }
}
