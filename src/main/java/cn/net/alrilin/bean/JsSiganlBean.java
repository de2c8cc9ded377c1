/*
 * Describes one signal: the strings title, dataType, signalVal, unit, writeFormula, valueMap,
 * checkMapsTrue, checkMapsFalse, note and imgUrl, an int scale, Object-typed upper and lower
 * limits and a feedback flag. All fields are read-only through getters.
 */
package cn.net.alrilin.bean;

public class JsSiganlBean {

    private String title;
    private String dataType;
    private String signalVal;
    private String unit;
    /**
     * int, so a missing scale reads as 0.
     */
    private int scale;
    private String writeFormula;
    /**
     * The Object-typed limits hold whatever the parser produced, such as a number, a string or
     * null, so callers must check the type before comparing them with signalVal.
     */
    private Object upperLimit;
    private Object lowerLimit;
    private String valueMap;
    private String checkMapsTrue;
    private String checkMapsFalse;
    private String note;
    private String imgUrl;
    private boolean feedback;

    public String getTitle() {
        return title;
    }

    public String getDataType() {
        return dataType;
    }

    public String getSignalVal() {
        return signalVal;
    }

    public String getUnit() {
        return unit;
    }

    public int getScale() {
        return scale;
    }

    public String getWriteFormula() {
        return writeFormula;
    }

    public Object getUpperLimit() {
        return upperLimit;
    }

    public Object getLowerLimit() {
        return lowerLimit;
    }

    public String getValueMap() {
        return valueMap;
    }

    public String getCheckMapsTrue() {
        return checkMapsTrue;
    }

    public String getCheckMapsFalse() {
        return checkMapsFalse;
    }

    public String getNote() {
        return note;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isFeedback() {
        return feedback;
    }
}
