// Stand-in for the TimeSelector module's org.feezu.liuli.timeselector.Utils.DateUtils: own code
// with only the member the app calls.
package org.feezu.liuli.timeselector.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
