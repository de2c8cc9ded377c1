/*
 * Holds a result with a code, a message and one DataBean. The DataBean carries a card count,
 * identifier strings, an order amount, and two lists of CardsBean records, one for failures and
 * one for successes. All fields are public and assigned directly, with no accessors or checks.
 */
package cn.net.alrilin.bean;

import java.util.List;

public class IccidBeans {

    public String code;
    public DataBean data;
    public String message;

    /**
     * Uses boxed types such as Integer and Double, so an unset value is null rather than 0.
     */
    public static class DataBean {

        public Integer cardNumber;
        public String cardIds;
        public String cardIccids;
        public Double orderAmount;
        public List<CardsBean> failureCards;
        public List<CardsBean> successCards;

        public static class CardsBean {

            public Integer id;
            public Integer userId;
            public Integer orgId;
            public String iccid;
            public String cardType;
            public String msisdn;
            public Object tel;
            public String accountStatus;
            public Object gprsStatus;
            public Object powerStatus;
            public String expiryDate;
            public String activeDate;
            public Boolean expire;
            public Boolean autoRenewal;
            public Integer dataPlan;
            public Double dataUsage;
            public Double dataBalance;
            public String rechargeTime;
            public Double amount;
            public String flag;
            public Integer productId;
            public Object companyName;
            public String syncTime;
            public Object systemSyncTime;
            public String planName;
            public String remark;
            public String createTime;
            public String updateTime;
            public Integer updateUserId;
            public Boolean hadMaturity;
            public Boolean toMaturity;
            public Object userName;
            public Object equipmentId;
            public Object equipmentTitle;
            public Object signature;
            public Boolean success;
            /**
             * The only initialized field. Every new CardsBean starts checked, so code reading
             * isChecked sees true until it is set otherwise.
             */
            public Boolean isChecked = true;
        }
    }
}
