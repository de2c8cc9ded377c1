// Stand-in for the Getui GS SDK entry point com.getui.gs.sdk.GsManager (SDK not served); it starts nothing.
package com.getui.gs.sdk;

import android.content.Context;

public class GsManager {
    private static final GsManager INSTANCE = new GsManager();

    private GsManager() {
    }

    public static GsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
