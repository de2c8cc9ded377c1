// Stand-in for the Baidu Map SDK class com.baidu.mapapi.search.geocode.ReverseGeoCodeResult (SDK not served).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Holds just location, address, description and POIs; the SDK's also gives address detail and
 * business circle.
 */
public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng location;
    private final String address;
    private final String sematicDescription;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(LatLng location, String address, String sematicDescription, List<PoiInfo> poiList) {
        this.location = location;
        this.address = address;
        this.sematicDescription = sematicDescription;
        this.poiList = poiList;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public String getSematicDescription() {
        return sematicDescription;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
