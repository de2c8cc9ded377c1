/*
 * Holds sensor limit settings for pressure and temperature. Each has an upper and a lower bound, a
 * hysteresis for each bound, and a unit, all stored as boxed Floats that can be null.
 */
package cn.net.alrilin.activity.bluetooth.resultbean;

public class SensorBean {
    public String id;
    public DataBean data;
    public String code;

    public static class DataBean {


        public Float press_upper;
        public Float press_lower_hysteresis;
        public Float press_lower;
        public Float press_unit;
        public Float press_upper_hysteresis;
        public Float tempe_lower_hysteresis;
        public Float tempe_lower;
        public Float tempe_unit;
        public Float tempe_upper;
        public Float tempe_upper_hysteresis;

    }
}
