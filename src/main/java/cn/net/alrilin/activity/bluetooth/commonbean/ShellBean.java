package cn.net.alrilin.activity.bluetooth.commonbean;

public class ShellBean {

    /**
     * cmd : cmger
     * param : ["AT+CREG=2\n"]
     */

    public String cmd;
    /**
     * param holds command lines; the example ends its line with a newline.
     */
    public String[] param;
}
