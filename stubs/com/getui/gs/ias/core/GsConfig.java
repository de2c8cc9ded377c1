// Stand-in for the Getui GS SDK settings class com.getui.gs.ias.core.GsConfig (SDK not served).
package com.getui.gs.ias.core;

public class GsConfig {
    public static void setDebugEnable(boolean enable) {
    }
}
