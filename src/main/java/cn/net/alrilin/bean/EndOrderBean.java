/*
 * Response holder with a string code and a DataBean of the orderNo, orderType and gmtEnd strings.
 */
package cn.net.alrilin.bean;

import java.io.Serializable;

public class EndOrderBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Only DataBean is Serializable, so it can go into an Intent or Bundle without its outer
     * wrapper; all its fields are strings.
     */
    public static class DataBean implements Serializable {

        private String orderNo;
        private String orderType;
        private String gmtEnd;

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getGmtEnd() {
            return gmtEnd;
        }
    }
}
