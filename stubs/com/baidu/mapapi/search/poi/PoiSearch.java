// Stand-in for the Baidu Map SDK class com.baidu.mapapi.search.poi.PoiSearch (SDK not served).
// There is no Baidu place service here: a search answers, on the main thread, with the addresses the
// phone's own geocoder (android.location.Geocoder, once SDKInitializer.initialize has run) gives, a
// city search for "city keyword", a nearby search for the given point, each as a POI (name,
// address, location); none found is an empty POI list.
package com.baidu.mapapi.search.poi;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int PAGE_CAPACITY = 10;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        deliver(find(option.city + " " + option.keyword, null));
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        deliver(find(null, option.location));
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    /** The phone geocoder's addresses for the name, or else for the point, as POIs. */
    private List<PoiInfo> find(String name, LatLng point) {
        List<PoiInfo> pois = new ArrayList<>();
        if (SDKInitializer.getContext() == null) {
            return pois;
        }
        try {
            Geocoder geocoder = new Geocoder(SDKInitializer.getContext());
            List<Address> found = name != null ? geocoder.getFromLocationName(name, PAGE_CAPACITY)
                    : geocoder.getFromLocation(point.latitude, point.longitude, PAGE_CAPACITY);
            for (Address address : found == null ? new ArrayList<Address>() : found) {
                PoiInfo poi = new PoiInfo();
                poi.address = address.getAddressLine(0);
                poi.name = address.getFeatureName() != null ? address.getFeatureName() : poi.address;
                poi.location = new LatLng(address.getLatitude(), address.getLongitude());
                pois.add(poi);
            }
        } catch (IOException | IllegalArgumentException e) {
            pois.clear();
        }
        return pois;
    }

    private void deliver(List<PoiInfo> pois) {
        final PoiResult result = new PoiResult(pois);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }
}
