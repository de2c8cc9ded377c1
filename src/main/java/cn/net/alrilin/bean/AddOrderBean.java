/*
 * Holds a response made of a code, a message and one order record, whose fields include order
 * number, amount and payment-request values. All fields are public, and toString renders every one
 * of them.
 */
package cn.net.alrilin.bean;

public class AddOrderBean {

    public String code;
    public String message;
    public DataBean data;

    @Override
    public String toString() {
        return "AddOrderBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Order record; amount and orderId use boxed types, so they stay null when unset, unlike
     * primitives.
     */
    public static class DataBean {

        public String orderType;
        public Double amount;
        public String orderNo;
        public Integer orderId;
        public String form;
        public String sign;
        public String payPlatform;
        public String prepayId;
        public String noncestr;
        public String timestamp;

        @Override
        public String toString() {
            return "DataBean{" +
                    "orderType='" + orderType + '\'' +
                    ", amount=" + amount +
                    ", orderNo='" + orderNo + '\'' +
                    ", orderId=" + orderId +
                    ", form='" + form + '\'' +
                    ", sign='" + sign + '\'' +
                    ", payPlatform='" + payPlatform + '\'' +
                    ", prepayId='" + prepayId + '\'' +
                    ", noncestr='" + noncestr + '\'' +
                    ", timestamp='" + timestamp + '\'' +
                    '}';
        }
    }
}
