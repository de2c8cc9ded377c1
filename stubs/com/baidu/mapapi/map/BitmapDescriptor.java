// Stand-in for the Baidu Map SDK class com.baidu.mapapi.map.BitmapDescriptor (SDK not served): a marker icon.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
