/*
 * Holds from, end and flag strings, readable only through getters.
 */
package cn.net.alrilin.bean;

public class SeleterTimeBackBeanToJs {

    private String from;
    private String end;
    private String flag;

    public String getFrom() {
        return from;
    }

    public String getEnd() {
        return end;
    }

    public String getFlag() {
        return flag;
    }
}
