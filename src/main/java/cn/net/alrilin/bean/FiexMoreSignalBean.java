/*
 * Carries one signal entry as public mutable fields that the constructor fills in a single call.
 * Value, limits and formula stay as text, so any numeric comparison requires parsing by the
 * caller.
 */
package cn.net.alrilin.bean;

public class FiexMoreSignalBean {
    public String value;
    public String id;
    public String title;
    public String message;
    public String dataType;
    public String formula;
    public boolean isFormula;
    public boolean writeSuccess;
    public String upperLimit;
    public String lowerLimit;
    public String mapString;

    /**
     * Takes eleven values, with writeSuccess in last place even though it is assigned right after
     * isFormula. Pass arguments in the parameter order, not the field order.
     */
    public FiexMoreSignalBean(String value, String id, String title, String message, String dataType, String formula, boolean isFormula, String upperLimit, String lowerLimit, String mapString, boolean writeSuccess) {
        this.value = value;
        this.id = id;
        this.title = title;
        this.message = message;
        this.dataType = dataType;
        this.formula = formula;
        this.isFormula = isFormula;
        this.writeSuccess = writeSuccess;
        this.upperLimit = upperLimit;
        this.lowerLimit = lowerLimit;
        this.mapString = mapString;
    }
}
