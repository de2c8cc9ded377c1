/*
 * Holds a date type, a date and a flag, all strings readable through getters.
 */
package cn.net.alrilin.bean;

public class TimeSelectBean {

    private String dateType;
    private String date;
    private String flag;

    public String getDateType() {
        return dateType;
    }

    public String getDate() {
        return date;
    }

    public String getFlag() {
        return flag;
    }
}
