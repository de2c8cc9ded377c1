/*
 * Holds a parsed response made of a code string, an id and a data object whose batt_cap is a
 * nullable Double.
 */
package cn.net.alrilin.activity.bluetooth.resultbean;

public class BatteryBean {

    /**
     * code : 1p1_rsp
     * data : {"batt_cap":100.00}
     * id : 38206f5b-55f3-49ff-56a8-85a1b140c6c5
     */

    public String code;
    public DataBean data;
    public String id;

    public static class DataBean {
        /**
         * batt_cap : 100.0
         */

        public Double batt_cap;
    }
}
