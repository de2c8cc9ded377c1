/*
 * Holds a parsed calibration response whose seven numeric values are kept as Strings, because Gson
 * reads a JSON number into a String field as its text, so 0.9999 arrives as "0.9999".
 */
package cn.net.alrilin.activity.bluetooth.resultbean;

import com.google.gson.annotations.SerializedName;

public class CalibrationDataBean {

    /**
     * code : 1p1_rsp
     * data : {"ad_min":0,"ad_max":200,"cali_min":0,"cali_max":200,"a0":0.9999,"b0":0,"offset":0}
     * id : eee7f8db-3a4a-0695-040e-21e74bff2c18
     */

    public String code;
    public DataBean data;
    public String id;

    public static class DataBean {
        /**
         * ad_min : 0.0
         * ad_max : 200.0
         * cali_min : 0.0
         * cali_max : 200.0
         * a0 : 0.9999
         * b0 : 0.0
         * offset : 0.0
         */

        public String ad_min;
        public String ad_max;
        public String cali_min;
        public String cali_max;
        public String a0;
        public String b0;
        /**
         * Maps the JSON key offset onto the field named getOffset.
         */
        @SerializedName("offset")
        public String getOffset;
    }
}
