/*
 * Models a response with a code, a message and one signal's details: id, title, unit, scale, data
 * type, read and write formula strings, upper and lower limits, a note and an image URL. None of
 * the fields has a setter.
 */
package cn.net.alrilin.entity;

public class SignalInfoBean {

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

        /**
         * An Integer, so a payload without an id leaves it null; unboxing it into an int would
         * then throw.
         */
        private Integer id;
        private String title;
        private String unit;
        private int scale;
        private String dataType;
        private String formula;
        private String writeFormula;
        /**
         * Unlike the Object limits in Signal.DataBean, these limits are strings and must be parsed
         * for numeric use.
         */
        private String upperLimit;
        private String lowerLimit;
        private String note;
        private String imgUrl;

        public Integer getId() {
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

        public String getDataType() {
            return dataType;
        }

        public String getFormula() {
            return formula;
        }

        public String getWriteFormula() {
            return writeFormula;
        }

        public String getUpperLimit() {
            return upperLimit;
        }

        public String getLowerLimit() {
            return lowerLimit;
        }

        public String getNote() {
            return note;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
