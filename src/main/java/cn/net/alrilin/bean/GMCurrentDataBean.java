/*
 * Response holder with code, message and a DataBean list of ListBean signal rows. Each row carries
 * signalName, value, unit and dataType, the falseValue and trueValue strings, a mapJson string, a
 * signalImage and an isHistory flag. Values are kept as strings, so any numeric use needs parsing
 * by the caller.
 */
package cn.net.alrilin.bean;

import java.util.List;

public class GMCurrentDataBean {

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

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String signalName;
            private String value;
            private String unit;
            private String dataType;
            /**
             * falseValue and trueValue are plain text kept next to value; this class makes no
             * comparison between them.
             */
            private String falseValue;
            private String trueValue;
            /**
             * Holds JSON as an unparsed string; this class never parses it.
             */
            private String mapJson;
            private String signalImage;
            /**
             * The getter is isIsHistory because the bean pattern puts is before a field name that
             * already starts with is; the field is primitive, so it reads false when absent.
             */
            private boolean isHistory;

            public String getSignalName() {
                return signalName;
            }

            public String getValue() {
                return value;
            }

            public String getUnit() {
                return unit;
            }

            public String getDataType() {
                return dataType;
            }

            public String getFalseValue() {
                return falseValue;
            }

            public String getTrueValue() {
                return trueValue;
            }

            public String getMapJson() {
                return mapJson;
            }

            public String getSignalImage() {
                return signalImage;
            }

            public boolean isIsHistory() {
                return isHistory;
            }
        }
    }
}
