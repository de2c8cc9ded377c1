/*
 * Models a wallet response as public fields: code and message plus a DataBean with balance,
 * low-balance limit and organization details, all nullable wrapper or reference types.
 */
package cn.net.alrilin.bean;

public class WalletBean {

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public Integer orgId;
        public Double balance;
        public Double balanceLowestLimit;
        public String gmtModified;
        public Boolean isOpenLimitMsg;
        public Object cardDiscount4g;
        public Object cardDiscount6g;
        public String orgTitle;
    }


}
