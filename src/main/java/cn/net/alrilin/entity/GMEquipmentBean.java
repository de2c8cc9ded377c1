/*
 * Equipment-entry model nested two levels deep. The outer class and DataBean hold no fields, and
 * all data sits in ListBean: an id, name, image, remark, address, status, rule type, alarm count,
 * open-function text, video serial and six boolean flags.
 */
package cn.net.alrilin.entity;

import java.util.List;

public class GMEquipmentBean {

    /**
     * DataBean declares no list field and acts only as the enclosing scope for ListBean.
     */
    public static class DataBean {

        public static class ListBean {

            private int id;
            private String equipName;
            private String equipImg;
            private String remark;
            private String address;
            private String status;
            private String ruleType;
            /**
             * alarmCount is a primitive int here, 0 when absent, so it never returns null.
             */
            private int alarmCount;
            private String openFunc;
            private String videoSerial;
            /**
             * All six boolean flags default to false, and only showOperate among them has a
             * setter.
             */
            private boolean createByMe;
            private boolean showAlarm;
            private boolean showHistory;
            private boolean showCommand;
            private boolean showSignal;
            private boolean showOperate;

            public int getId() {
                return id;
            }

            public String getEquipName() {
                return equipName;
            }

            public String getEquipImg() {
                return equipImg;
            }

            public String getRemark() {
                return remark;
            }

            public String getAddress() {
                return address;
            }

            public String getStatus() {
                return status;
            }

            public String getRuleType() {
                return ruleType;
            }

            public int getAlarmCount() {
                return alarmCount;
            }

            public String getOpenFunc() {
                return openFunc;
            }

            public String getVideoSerial() {
                return videoSerial;
            }

            public boolean isCreateByMe() {
                return createByMe;
            }

            public boolean isShowAlarm() {
                return showAlarm;
            }

            public boolean isShowHistory() {
                return showHistory;
            }

            public boolean isShowCommand() {
                return showCommand;
            }

            public boolean isShowSignal() {
                return showSignal;
            }

            public boolean isShowOperate() {
                return showOperate;
            }

            /**
             * Lets showOperate be changed on an existing entry, while the other flags keep
             * whatever they were filled with.
             */
            public void setShowOperate(boolean showOperate) {
                this.showOperate = showOperate;
            }
        }
    }
}
