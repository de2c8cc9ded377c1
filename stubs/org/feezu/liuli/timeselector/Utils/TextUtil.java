// Stand-in for the TimeSelector module's org.feezu.liuli.timeselector.Utils.TextUtil: own code
// with only the member the app calls.
package org.feezu.liuli.timeselector.Utils;

public class TextUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
