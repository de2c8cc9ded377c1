/*
 * Models a response with a code, a message and a list of signal entries. Each entry holds an id,
 * title, current value and unit, data type, scale, read and write formula strings, a privilege
 * string, upper and lower limits, a note, an image URL and value-to-text maps. It also holds
 * display state: errorCode, time, armCount and load. Only value, errorCode, time, armCount and
 * load have setters, so these are the fields that can change after an entry is filled.
 */
package cn.net.alrilin.entity;

import java.util.List;

public class Signal {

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

        /**
         * An int, so a missing id reads as 0, unlike the Integer id in SignalInfoBean, which reads
         * as null.
         */
        private int id;
        private String title;
        private String value;
        private String unit;
        private String dataType;
        private int scale;
        private String formula;
        private String writeFormula;
        private String privilege;
        /**
         * Typed as Object rather than String, so a limit may hold a number or a string and must be
         * converted before it is compared.
         */
        private Object upperLimit;
        private Object lowerLimit;
        private String note;
        private String imgUrl;
        private List<SignalMapsBean> signalMaps;
        private String errorCode;
        private String time;
        /**
         * An int with no initializer, so it reads 0 until setArmCount is called.
         */
        private int armCount;
        private String pagePmsn;
        /**
         * False for a new entry until setLoad(true) is called.
         */
        private boolean load;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public String getDataType() {
            return dataType;
        }

        public int getScale() {
            return scale;
        }

        public String getFormula() {
            return formula;
        }

        public String getWriteFormula() {
            return writeFormula;
        }

        public String getPrivilege() {
            return privilege;
        }

        public Object getUpperLimit() {
            return upperLimit;
        }

        public Object getLowerLimit() {
            return lowerLimit;
        }

        public String getNote() {
            return note;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public List<SignalMapsBean> getSignalMaps() {
            return signalMaps;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getArmCount() {
            return armCount;
        }

        public void setArmCount(int armCount) {
            this.armCount = armCount;
        }

        public String getPagePmsn() {
            return pagePmsn;
        }

        public boolean isLoad() {
            return load;
        }

        public void setLoad(boolean load) {
            this.load = load;
        }

        /**
         * Has the same shape as ReportSignals.DataBean.SignalMapsBean but is a separate type, so a
         * list of one kind cannot be assigned to the other.
         */
        public static class SignalMapsBean {

            private String signalValue;
            private String signalText;

            public String getSignalValue() {
                return signalValue;
            }

            public String getSignalText() {
                return signalText;
            }
        }
    }
}
