/*
 * Alarm-record model whose nested DataBean holds ListBean entries, each with an id, signal name,
 * alarm text, alarm time and end time.
 */
package cn.net.alrilin.entity;

import java.util.List;

/**
 * The outer class has no fields of its own; only the nested DataBean carries data.
 */
public class GMAlaramBean {

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String signalName;
            private String alarmInfo;
            private String alarmTime;
            private String endTime;

            public int getId() {
                return id;
            }

            public String getSignalName() {
                return signalName;
            }

            public String getAlarmInfo() {
                return alarmInfo;
            }

            public String getAlarmTime() {
                return alarmTime;
            }

            public String getEndTime() {
                return endTime;
            }

            /**
             * endTime is the only settable field, so an entry's end time can be filled or replaced
             * after it is built.
             */
            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}
