/*
 * Response model for an alarm query: a code and message plus a payload that holds the alarm
 * entries and a list of Signal.DataBean items. Each alarm entry carries its value, text, type,
 * state, level and a set of time strings.
 */
package cn.net.alrilin.entity;

import java.util.List;

public class AlarmData {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * Public with no accessor, unlike list, so code reads and writes it directly.
         */
        public List<Signal.DataBean> subList;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            public String id;
            public Integer signalId;
            public String value;
            public String msg;
            public String type;
            public boolean state;
            public Integer alarmLevelId;
            public String gmtTrigger;
            public String gmtRelease;
            public String gmtConfirm;
            public String gmtRecTrigger;
            public String gmtRecRelease;
        }
    }
}
