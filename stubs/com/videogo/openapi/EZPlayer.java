// Stand-in for the EZVIZ open SDK player com.videogo.openapi.EZPlayer (SDK not served, needs native code).
// There is no camera stream here: every call is accepted and nothing is drawn on the surface.
package com.videogo.openapi;

import android.view.SurfaceHolder;

public class EZPlayer {

    EZPlayer() {
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        return true;
    }

    public boolean startRealPlay() {
        return true;
    }

    public boolean stopRealPlay() {
        return true;
    }

    public void release() {
    }
}
