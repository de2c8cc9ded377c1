/*
 * Holds a response code, a message and a list of DataBean entries. Each entry pairs a signalValue
 * string with a signalText string, and all fields are read only through getters.
 */
package cn.net.alrilin.bean;

import java.util.List;

public class SignalMapBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String signalValue;
        private String signalText;

        public String getSignalValue() {
            return signalValue;
        }

        public String getSignalText() {
            return signalText;
        }
    }
}
