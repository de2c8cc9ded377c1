// Stand-in for the Getui push SDK service com.igexin.sdk.PushService (SDK not served): a plain Service
// that the app subclasses, starts and stops; it connects to nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
