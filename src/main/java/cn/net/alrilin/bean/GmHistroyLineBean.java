/*
 * Response holder with a string code and a list of time and value string pairs, kept in the order
 * they appear in the data.
 */
package cn.net.alrilin.bean;

import java.util.List;

public class GmHistroyLineBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String time;
        private String value;

        public String getTime() {
            return time;
        }

        public String getValue() {
            return value;
        }
    }
}
