/*
 * One chart legend entry: a name, a selected flag and a unit, all fixed by the constructor because
 * the class has no setters.
 */
package cn.net.alrilin.entity;

public class LegendBean {

    private String name;
    private boolean selected;
    private String unit;

    public LegendBean(String name, boolean selected, String unit) {
        this.name = name;
        this.selected = selected;
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getUnit() {
        return unit;
    }
}
