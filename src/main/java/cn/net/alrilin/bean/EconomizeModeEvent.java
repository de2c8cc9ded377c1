/*
 * Carries an interval, a mode on/off flag with its label text, and online and VPN flags in one
 * mutable object built through the five-argument constructor; each value also has a getter and
 * setter.
 */
package cn.net.alrilin.bean;

public class EconomizeModeEvent {
    /**
     * interval is package-private, unlike the other fields, so classes in this package can read it
     * directly.
     */
    int interval;
    private boolean economizeOpen;

    private String economizeModeString;

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    private boolean online;

    public EconomizeModeEvent(int interval, boolean economizeOpen, String economizeModeString,boolean online,boolean vpn) {

        this.interval = interval;
        this.economizeOpen = economizeOpen;
        this.economizeModeString = economizeModeString;
        this.online = online;
        this.vpn = vpn;
    }

    public boolean isVpn() {
        return vpn;
    }

    public void setVpn(boolean vpn) {
        this.vpn = vpn;
    }

    private boolean vpn;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public boolean isEconomizeOpen() {
        return economizeOpen;
    }

    public void setEconomizeOpen(boolean economizeOpen) {
        this.economizeOpen = economizeOpen;
    }

    public String getEconomizeModeString() {
        return economizeModeString;
    }

    public void setEconomizeModeString(String economizeModeString) {
        this.economizeModeString = economizeModeString;
    }

    @Override
    public String toString() {
        return "EconomizeModeEvent{" +
                "interval=" + interval +
                ", economizeOpen=" + economizeOpen +
                ", economizeModeString='" + economizeModeString + '\'' +
                '}';
    }
}
