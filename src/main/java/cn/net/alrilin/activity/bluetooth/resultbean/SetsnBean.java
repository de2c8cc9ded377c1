/*
 * Carries one serial number string, set once through the constructor.
 */
package cn.net.alrilin.activity.bluetooth.resultbean;

public class SetsnBean {

    public String serialno;

    public SetsnBean(String serialno) {
        this.serialno = serialno;
    }
}
