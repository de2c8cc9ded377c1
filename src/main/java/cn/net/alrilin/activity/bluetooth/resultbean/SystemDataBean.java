/*
 * Holds two timing settings, an update interval and a sampling interval, as boxed Integers.
 */
package cn.net.alrilin.activity.bluetooth.resultbean;

public class SystemDataBean {

    public String id;
    public DataBean data;
    public String code;

    public static class DataBean {

        public Integer interval_update;
        public Integer interval_sampling;
    }

}
