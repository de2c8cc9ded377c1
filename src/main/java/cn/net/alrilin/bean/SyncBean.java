/*
 * Holds a code, a message and one nullable Boolean flag under data.
 */
package cn.net.alrilin.bean;

public class SyncBean {

    public String code;
    public String message;
    public DataBean data;

    @Override
    public String toString() {
        // data prints in Object's default form because DataBean has no toString.
        return "SyncBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        public Boolean needSyncGateway;
    }
}
