// Stand-in for the Getui push SDK class com.igexin.sdk.message.BindAliasCmdMessage (SDK not served): the
// result of a bind-alias request, delivered with action 10010.
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {
    private final String sn;
    private final String code;
    private final String clientId;

    public BindAliasCmdMessage(String sn, String code, String clientId) {
        super(10010);
        this.sn = sn;
        this.code = code;
        this.clientId = clientId;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }

    public String getClientId() {
        return clientId;
    }
}
