// Stand-in for the Baidu Map SDK class com.baidu.mapapi.search.geocode.GeoCoder (SDK not served).
// There is no Baidu geocoding service here: a reverse geocode answers, on the main thread, with the
// location it was asked about, the first address line the phone's own geocoder
// (android.location.Geocoder, once SDKInitializer.initialize has run) gives for it, or an empty
// address, and no POIs.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        String address = "";
        if (SDKInitializer.getContext() != null && option.location != null) {
            try {
                List<Address> found = new Geocoder(SDKInitializer.getContext())
                        .getFromLocation(option.location.latitude, option.location.longitude, 1);
                if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
                    address = found.get(0).getAddressLine(0);
                }
            } catch (IOException | IllegalArgumentException e) {
                address = "";
            }
        }
        final ReverseGeoCodeResult result =
                new ReverseGeoCodeResult(option.location, address, "", new ArrayList<PoiInfo>());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
