/*
 * Holds one command field: a name, an int function code, the current value and unit, limit
 * strings, the texts for true and false, an image reference, a result message and two flags. Only
 * value, resultMessage, canEdite and showShade have setters; every other field has only a getter.
 */
package cn.net.alrilin.entity;

public class MyCommandField {

    private int id;
    private String fieldName;
    private int functionCode;
    private String value;
    private String unit;
    /**
     * Both limits are kept as strings, so any numeric check must parse them first.
     */
    private String upperLimit;
    private String lowerLimit;
    private String trueValue;
    private String falseValue;
    private String commandImage;
    private String resultMessage;
    private boolean canEdite;
    private boolean showShade;

    public int getId() {
        return id;
    }

    public String getFieldName() {
        return fieldName;
    }

    public int getFunctionCode() {
        return functionCode;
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

    public String getUpperLimit() {
        return upperLimit;
    }

    public String getLowerLimit() {
        return lowerLimit;
    }

    public String getTrueValue() {
        return trueValue;
    }

    public String getFalseValue() {
        return falseValue;
    }

    public String getCommandImage() {
        return commandImage;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setCanEdite(boolean canEdite) {
        this.canEdite = canEdite;
    }

    public boolean isShowShade() {
        return showShade;
    }

    public void setShowShade(boolean showShade) {
        this.showShade = showShade;
    }
}
