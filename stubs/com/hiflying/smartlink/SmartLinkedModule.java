// Stand-in for the Hiflying SmartLink library class com.hiflying.smartlink.SmartLinkedModule (vendor jar, not
// served): a Wi-Fi module that answered. The stand-in never finds one.
package com.hiflying.smartlink;

public class SmartLinkedModule {
    private String mac;
    private String moduleIP;

    public String getMac() {
        return mac;
    }

    public String getModuleIP() {
        return moduleIP;
    }
}
