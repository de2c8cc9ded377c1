/*
 * Response holder with code, message and a DataBean list of ListBean order rows. Every field here
 * is public, so code can read or write fields directly as well as through the few getters;
 * ListBean has no getters at all.
 */
package cn.net.alrilin.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean {

    public String code;
    public String message;
    public DataBean data;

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

        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable, so a row can go into an Intent or Bundle; each Object-typed field must
         * hold a serializable value at that time, or writing fails.
         */
        public static class ListBean implements Serializable {

            public Integer id;
            public String orderNo;
            public String userName;
            public String orderType;
            public String payPlatform;
            public Object platformNumber;
            public String platformStatus;
            public String orderStatus;
            public Object invoiceStatus;
            /**
             * The amounts are boxed Doubles, so a missing amount is null, and unboxing it into a
             * double throws NullPointerException.
             */
            public Double orderAmount;
            public Double realOrderAmount;
            public String rechargeMethod;
            public Object rechargeStatus;
            public String createTime;
            public Object gmtPlatform;
            public Object cancleReason;
            public boolean hasTimeOut;
        }
    }
}
