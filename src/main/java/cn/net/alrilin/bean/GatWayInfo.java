/*
 * Response holder with an int code and a DataBean of url, other and an online flag.
 */
package cn.net.alrilin.bean;

public class GatWayInfo {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;
        private String other;
        /**
         * Primitive boolean, so a missing online value reads as false.
         */
        private boolean online;

        public String getUrl() {
            return url;
        }

        public String getOther() {
            return other;
        }

        public boolean isOnline() {
            return online;
        }
    }
}
