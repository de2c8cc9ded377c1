/*
 * Robolectric shadows that replace the static getInstance of WebIconDatabase and
 * GeolocationPermissions. Each call returns a new anonymous subclass whose overridden methods do
 * nothing. Code that opens the icon store, asks for icons or clears geolocation grants therefore
 * runs without touching a WebView provider. Icon listeners passed in are never called back.
 */
package cn.net.alrilin;

import android.content.ContentResolver;
import android.webkit.GeolocationPermissions;
import android.webkit.WebIconDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host (Robolectric) has no WebView provider behind the icon database and the geolocation
 * permission store; these give empty stores, as a device with no saved icons or grants has.
 */
public final class WebStoresShadow {

    /**
     * Never instantiated; it only groups the two shadow classes.
     */
    private WebStoresShadow() {
    }

    @Implements(WebIconDatabase.class)
    public static class IconDatabase {
        @Implementation
        protected static WebIconDatabase getInstance() {
            // A fresh instance per call; each override is empty, so icon requests and
            // retain/release calls leave no state behind.
            return new WebIconDatabase() {
                @Override
                public void open(String path) {
                }

                @Override
                public void close() {
                }

                @Override
                public void removeAllIcons() {
                }

                @Override
                public void requestIconForPageUrl(String url, IconListener listener) {
                }

                @Override
                public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener listener) {
                }

                @Override
                public void retainIconForPageUrl(String url) {
                }

                @Override
                public void releaseIconForPageUrl(String url) {
                }
            };
        }
    }

    @Implements(GeolocationPermissions.class)
    public static class Geolocation {
        @Implementation
        protected static GeolocationPermissions getInstance() {
            // Only clearAll is overridden here; it does nothing.
            return new GeolocationPermissions() {
                @Override
                public void clearAll() {
                }
            };
        }
    }
}
