/*
 * Holds a reply with an id, a code and a single result string under data.
 */
package cn.net.alrilin.activity.bluetooth.resultbean;

public class CommandBean {
    public String id;
    public DataBean data;
    public String code;

    public static class DataBean {
        public String result;
    }

}
