/*
 * Holds the latest reading for a chart: a name and scale, plus a nested DataBean with the
 * reading's time, value, unit and data type.
 */
package cn.net.alrilin.entity;

public class CureentChart {

    private String code;
    private String name;
    /**
     * scale is an int and reads 0 when unset.
     */
    private int scale;
    /**
     * Stays null until setData is called, so getData().getValue() on an unset instance throws
     * NullPointerException.
     */
    private DataBean data;

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String time;
        /**
         * Declared as Object, so a caller must check its runtime type before casting; a wrong cast
         * throws ClassCastException.
         */
        private Object value;
        private String unit;
        private String dataType;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }
    }
}
