// Stand-in for the Baidu Map SDK class com.baidu.mapapi.search.poi.PoiNearbySearchOption (SDK not served).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * Keeps only location; the SDK applies radius, keyword, pageNum.
 */
public class PoiNearbySearchOption {
    LatLng location;

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        return this;
    }

    public PoiNearbySearchOption keyword(String keyword) {
        return this;
    }

    public PoiNearbySearchOption pageNum(int pageNum) {
        return this;
    }
}
