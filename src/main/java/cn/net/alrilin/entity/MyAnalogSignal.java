/*
 * Read-only description of an analog signal: its id, name, unit, data type, formula, coefficient
 * held as a String, scale and a history flag.
 */
package cn.net.alrilin.entity;

public class MyAnalogSignal {

    private int id;
    private String signalName;
    private String unit;
    private String dataType;
    private String formula;
    private String coefficient;
    private int scale;
    private boolean history;

    public int getId() {
        return id;
    }

    public String getSignalName() {
        return signalName;
    }

    public String getUnit() {
        return unit;
    }

    public String getDataType() {
        return dataType;
    }

    public String getFormula() {
        return formula;
    }

    public String getCoefficient() {
        return coefficient;
    }

    public int getScale() {
        return scale;
    }

    /**
     * Named getHistory rather than isHistory, yet it returns the primitive boolean field, which is
     * false when unset.
     */
    public boolean getHistory() {
        return history;
    }
}
