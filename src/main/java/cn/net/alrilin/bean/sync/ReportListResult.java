/*
 * Holds a response code, a message and a list of DataBean entries. Each entry has id, storeType,
 * storeMode, storeInterval, a boxed signalId, judgeSymbol, judgeValue, deadZone and a cols list of
 * integers.
 */
package cn.net.alrilin.bean.sync;

import java.util.List;

public class ReportListResult {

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
        private String storeType;
        private String storeMode;
        /**
         * A plain int, so an absent interval reads as 0.
         */
        private int storeInterval;
        private Integer signalId;
        private String judgeSymbol;
        private String judgeValue;
        /**
         * deadZone is a string, so numeric use needs parsing first.
         */
        private String deadZone;
        /**
         * cols is null when absent and holds boxed Integer elements, which a List allows to be
         * null as well.
         */
        private List<Integer> cols;

        public int getId() {
            return id;
        }

        public String getStoreType() {
            return storeType;
        }

        public String getStoreMode() {
            return storeMode;
        }

        public int getStoreInterval() {
            return storeInterval;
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

        public String getDeadZone() {
            return deadZone;
        }

        public List<Integer> getCols() {
            return cols;
        }
    }
}
