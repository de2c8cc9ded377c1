// Stand-in for the Hiflying SmartLink library class com.hiflying.smartlink.v7.MulticastSmartLinker (vendor jar,
// not served). Nothing is sent on the network and no module ever answers: start() only arms the timeout,
// after which the listener (if one is still set) hears onTimeOut(). stop() disarms it.
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;

public class MulticastSmartLinker implements ISmartLinker {
    /** The callers set no timeout, so the linker's own default applies. */
    private static final long TIMEOUT_MILLIS = 60 * 1000;

    private static MulticastSmartLinker instance;

    private Handler handler;
    private OnSmartLinkListener listener;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            OnSmartLinkListener l = listener;
            if (l != null) {
                l.onTimeOut();
            }
        }
    };

    private MulticastSmartLinker() {
    }

    public static synchronized MulticastSmartLinker getInstance() {
        if (instance == null) {
            instance = new MulticastSmartLinker();
        }
        return instance;
    }

    public void setMixType(int mixType) {
    }

    public void setOthers(String others) {
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void start(Context context, String password, String ssid) throws Exception {
        stop();
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(timeout, TIMEOUT_MILLIS);
    }

    @Override
    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(timeout);
        }
    }
}
