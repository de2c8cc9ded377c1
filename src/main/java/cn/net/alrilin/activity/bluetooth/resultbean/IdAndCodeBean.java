/*
 * Holds only the id and code of a reply, with no data part.
 */
package cn.net.alrilin.activity.bluetooth.resultbean;

public class IdAndCodeBean {

    public String id;
    public String code;
}
