/*
 * Holds a response code, a message and a DataBean that carries only a uuid string, each reached
 * through getters; data is null when absent.
 */
package cn.net.alrilin.bean.sync;

public class AdvanceClearResult {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String uuid;

        public String getUuid() {
            return uuid;
        }
    }
}
