// Stand-in for the Baidu Map SDK class com.baidu.mapapi.map.MapStatusUpdate (SDK not served).
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus mapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }
}
