// Stand-in for the Baidu Map SDK class com.baidu.mapapi.search.core.PoiDetailInfo (SDK not served).
package com.baidu.mapapi.search.core;

public class PoiDetailInfo {
    private String address;

    public String getAddress() {
        return address;
    }
}
