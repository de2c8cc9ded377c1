/*
 * Holds a string code and one DataBean of account details: accountStatus, orgId, iccid and the
 * three flags toMaturity, autoRenewal and hadMaturity. Only getters exist, so the fields can be
 * filled only from outside the class, for example by reflection.
 */
package cn.net.alrilin.bean;

public class CardInfo {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String accountStatus;
        private String orgId;
        /**
         * Primitive boolean flags read as false when absent, so a missing flag cannot be told
         * apart from an explicit false.
         */
        private boolean toMaturity;
        private boolean autoRenewal;
        private boolean hadMaturity;
        private String iccid;

        public String getAccountStatus() {
            return accountStatus;
        }

        public String getOrgId() {
            return orgId;
        }

        public boolean isToMaturity() {
            return toMaturity;
        }

        public boolean isAutoRenewal() {
            return autoRenewal;
        }

        public boolean isHadMaturity() {
            return hadMaturity;
        }

        public String getIccid() {
            return iccid;
        }
    }
}
