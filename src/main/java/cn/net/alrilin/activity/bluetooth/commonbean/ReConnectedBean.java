/*
 * Carries two flags, isConnected and isInterrupt, which are set together at construction and
 * exposed as public fields.
 */
package cn.net.alrilin.activity.bluetooth.commonbean;

public class ReConnectedBean {
    public ReConnectedBean(boolean isConnected, boolean isInterrupt) {
        this.isConnected = isConnected;
        this.isInterrupt = isInterrupt;
    }

    /**
     * 是否是重连
     */
    public boolean isConnected;
    /**
     * 是否是被中断
     */
    public boolean isInterrupt;

}
