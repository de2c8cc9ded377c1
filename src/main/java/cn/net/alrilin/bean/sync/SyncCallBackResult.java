/*
 * Holds an outer code and a DataBean with its own status, message and inner code; the inner
 * message is an Object, so its type must be checked before use.
 */
package cn.net.alrilin.bean.sync;

public class SyncCallBackResult {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String status;
        private Object message;
        private String code;

        public String getStatus() {
            return status;
        }

        public Object getMessage() {
            return message;
        }

        public String getCode() {
            return code;
        }
    }
}
