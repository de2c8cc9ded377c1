// Stand-in for the EZVIZ open SDK constants com.videogo.openapi.EZConstants (SDK not served): the pan-tilt
// commands and actions that EZOpenSDK.controlPTZ takes.
package com.videogo.openapi;

public class EZConstants {

    public enum EZPTZCommand {
        EZPTZCommandLeft,
        EZPTZCommandRight,
        EZPTZCommandUp,
        EZPTZCommandDown
    }

    public enum EZPTZAction {
        EZPTZActionSTART,
        EZPTZActionSTOP
    }
}
