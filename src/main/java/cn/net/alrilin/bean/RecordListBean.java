/*
 * Holds a list of recharge rows under public code, message and data fields, using boxed numeric
 * types that may be null.
 */
package cn.net.alrilin.bean;

import java.util.List;

public class RecordListBean {

    public String code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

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
        /**
         * expiryDateBefore and expiryDateAfter are Object here, unlike the String expiryDateBefore
         * in PayOrderDetailBean's RechargesBean, so values need type checks.
         */
        public Object expiryDateBefore;
        public Object expiryDateAfter;
        public Integer orderId;
        public Object rechargeOrderNo;
        public Object userId;
        public String cardType;
        public Object updateTime;
        public Object orderNo;
        public Object payPlatform;
        public Object rechargeStatus;
    }
}
