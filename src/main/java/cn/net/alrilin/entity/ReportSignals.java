/*
 * Models a response with a code and a list of signal definitions. Each definition has a string id,
 * title, unit, int scale, formula, data type and a list of value-to-text mappings. The checked
 * flag is the only field with a setter, so each entry can carry its own selection state.
 */
package cn.net.alrilin.entity;

import java.util.List;

public class ReportSignals {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String unit;
        private int scale;
        private String formula;
        private String dataType;
        private List<SignalMapsBean> signalMaps;
        /**
         * Starts false for every entry; setChecked is the only way it changes.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUnit() {
            return unit;
        }

        public int getScale() {
            return scale;
        }

        public String getFormula() {
            return formula;
        }

        public String getDataType() {
            return dataType;
        }

        public List<SignalMapsBean> getSignalMaps() {
            return signalMaps;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * Pairs a raw signal value with its display text, both kept as strings.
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
