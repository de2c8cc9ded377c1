/*
 * Response holder with a string code and a DataBean of settings. The DataBean holds five strings,
 * ruleType, videoSerial, videoTunnel, openFunc and status, and five boolean flags, showHistory,
 * showAlarm, showCommand, showSignal and createByMe. All fields are read-only through getters.
 */
package cn.net.alrilin.bean;

public class GMEquipmentDetail {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String ruleType;
        /**
         * Kept as strings, so any number-like content must be parsed by the caller.
         */
        private String videoSerial;
        private String videoTunnel;
        private String openFunc;
        private String status;
        /**
         * Primitive flags read false when absent, so a missing show flag behaves exactly like an
         * explicit false.
         */
        private boolean showHistory;
        private boolean showAlarm;
        private boolean showCommand;
        private boolean showSignal;
        private boolean createByMe;

        public String getRuleType() {
            return ruleType;
        }

        public String getVideoSerial() {
            return videoSerial;
        }

        public String getVideoTunnel() {
            return videoTunnel;
        }

        public String getOpenFunc() {
            return openFunc;
        }

        public String getStatus() {
            return status;
        }

        public boolean isShowHistory() {
            return showHistory;
        }

        public boolean isShowAlarm() {
            return showAlarm;
        }

        public boolean isShowCommand() {
            return showCommand;
        }

        public boolean isShowSignal() {
            return showSignal;
        }

        public boolean isCreateByMe() {
            return createByMe;
        }
    }
}
