/*
 * Response carrying a code and a DataBean holding a ruleId and a dtuSn; ruleId is a primitive int
 * and reads 0 when absent.
 */
package cn.net.alrilin.entity;

public class GMFromMessageInfo {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int ruleId;
        private String dtuSn;

        public int getRuleId() {
            return ruleId;
        }

        public String getDtuSn() {
            return dtuSn;
        }
    }
}
