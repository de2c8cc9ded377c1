/*
 * Serializable settings for one chart series: the equipment and signal it plots, their names and
 * the gateway serial, plus the unit, scale, data type and formula.
 */
package cn.net.alrilin.entity;

import java.io.Serializable;

public class ChartCon implements Serializable {

    /**
     * The int ids default to 0 when never set, so 0 cannot be told apart from an unset id.
     */
    private int equipId;
    private String equName;
    private String dtuSn;
    private int signalId;
    private String signalName;
    private String unit;
    private int scale;
    private String dataType;
    private String formula;

    public int getEquipId() {
        return equipId;
    }

    public void setEquipId(int equipId) {
        this.equipId = equipId;
    }

    public String getEquName() {
        return equName;
    }

    public void setEquName(String equName) {
        this.equName = equName;
    }

    public String getDtuSn() {
        return dtuSn;
    }

    public void setDtuSn(String dtuSn) {
        this.dtuSn = dtuSn;
    }

    public int getSignalId() {
        return signalId;
    }

    public void setSignalId(int signalId) {
        this.signalId = signalId;
    }

    public String getSignalName() {
        return signalName;
    }

    public void setSignalName(String signalName) {
        this.signalName = signalName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    /**
     * dataType and formula have setters only, yet they are still written out with the rest of the
     * object when it is serialized.
     */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }
}
