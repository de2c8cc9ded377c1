// Stand-in for the Baidu Map SDK class com.baidu.mapapi.search.core.PoiInfo (SDK not served).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
}
