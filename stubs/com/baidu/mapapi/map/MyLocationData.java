// Stand-in for the Baidu Map SDK class com.baidu.mapapi.map.MyLocationData (SDK not served).
package com.baidu.mapapi.map;

/**
 * The builder drops all values; the SDK's keeps them.
 */
public class MyLocationData {
    MyLocationData() {
    }

    public static class Builder {
        public Builder() {
        }

        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
