// Stand-in for the Hiflying SmartLink library interface com.hiflying.smartlink.ISmartLinker (vendor jar, not served).
package com.hiflying.smartlink;

import android.content.Context;

public interface ISmartLinker {
    void setOnSmartLinkListener(OnSmartLinkListener listener);

    void start(Context context, String password, String ssid) throws Exception;

    void stop();
}
