// Stand-in for the Hiflying SmartLink library interface com.hiflying.smartlink.OnSmartLinkListener (vendor jar, not served).
package com.hiflying.smartlink;

public interface OnSmartLinkListener {
    void onLinked(SmartLinkedModule module);

    void onCompleted();

    void onTimeOut();
}
