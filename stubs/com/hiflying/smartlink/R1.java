// Stand-in for the Hiflying SmartLink library class com.hiflying.smartlink.R1 (vendor jar, not served), which
// looks up the library's own resources; there are none here.
package com.hiflying.smartlink;

import android.content.Context;

public class R1 {
    public static void initContext(Context context) {
    }
}
