/*
 * Holds one payment order's detail as an envelope of public code, message and data fields, where
 * data carries the order itself, a list of recharge rows, a balance and an orgTitle. Every field
 * is public and read or written directly, with no methods. Numeric and boolean fields use boxed
 * types, so any of them can be null, and unboxing a null Integer, Double or Boolean throws
 * NullPointerException.
 */
package cn.net.alrilin.bean;

import java.util.List;

public class PayOrderDetailBean {

    public String code;
    public String message;

    public DataBean data;

    public static class DataBean {

        public OrderBean order;
        public List<RechargesBean> recharges;
        /**
         * balance is a Double held apart from the order amounts; no sum over recharges is computed
         * here.
         */
        public Double balance;
        public String orgTitle;

        public static class OrderBean {
            public Integer id;
            public String orderNo;
            public Integer userId;
            public String userName;
            public String payPlatform;
            public String platformStatus;
            public Object platformNumber;
            public Double orderAmount;
            public Double realOrderAmount;
            public String orderStatus;
            public String createTime;
            public String orderType;
            public Object rechargeStatus;
            public Boolean isRecharge;
            public String rechargeMethod;
            public Integer months;
            public Integer orgId;
            public Object productName;
            public Object invoiceStatus;
            public Object qrcodeUrl;
            public Object gmtPlatform;
            public Object markInvoiceUserId;
            public String updateTime;
            public Object cancleReason;
            public Object rechargeMarker;
            public Boolean hasTimeOut;
        }
        public static class RechargesBean {

            public Integer id;
            public String iccid;
            public String productType;
            public Double rechargeAmount;
            public String rechargeMethod;
            public Integer months;
            public String flag;
            public Object reason;
            public String createTime;
            public Integer cardId;
            public String expiryDateBefore;
            public Object expiryDateAfter;
            public Object equipmentTitle;
            public Object rechargeOrderNo;
            /**
             * orderId is its own Integer and nothing here links it to OrderBean.id, so matching a
             * recharge to its order is up to callers.
             */
            public Integer orderId;

            public Object updateTime;
            public Object userId;
            public String cardType;
            public Object orderNo;
            public Object payPlatform;
            public Object rechargeStatus;
        }
    }
}
