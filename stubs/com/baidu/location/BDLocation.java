// Stand-in for the Baidu Location SDK class com.baidu.location.BDLocation (SDK not served): a location fix.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;
    private String city;
    private final Address address = new Address(null);

    public BDLocation() {
    }

    BDLocation(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public Address getAddress() {
        return address;
    }
}
