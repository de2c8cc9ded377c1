/*
 * Result holder with an int code and a DataBean carrying a status and a message string.
 */
package cn.net.alrilin.bean;

public class CardInfoResult {

    /**
     * Here code is an int rather than a String, so an absent code reads as 0, not null.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String status;
        private String message;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
