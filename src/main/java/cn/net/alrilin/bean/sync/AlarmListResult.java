/*
 * Holds a response code, a message and a list of DataBean entries, each with id, signalId,
 * judgeSymbol, judgeValue, method, seq and a status flag, all read through getters.
 */
package cn.net.alrilin.bean.sync;

import java.util.List;

public class AlarmListResult {

    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        /**
         * Boxed Integer, so a missing signal id stays null; unboxing it to int without a check
         * throws NullPointerException.
         */
        private Integer signalId;
        private String judgeSymbol;
        /**
         * judgeValue is a string, so a numeric comparison needs parsing first.
         */
        private String judgeValue;
        private String method;
        private int seq;
        private boolean status;

        public int getId() {
            return id;
        }

        public Integer getSignalId() {
            return signalId;
        }

        public String getJudgeSymbol() {
            return judgeSymbol;
        }

        public String getJudgeValue() {
            return judgeValue;
        }

        public String getMethod() {
            return method;
        }

        public int getSeq() {
            return seq;
        }

        public boolean isStatus() {
            return status;
        }
    }
}
