/*
 * Holds a network settings reply: a dhcp value as a boxed Integer, then IP, subnet, gateway, two
 * DNS servers and a WAN MAC, all as strings.
 */
package cn.net.alrilin.activity.bluetooth.resultbean;

public class WanAndWLanBean {
    /**
     * id : 000-111-111
     * data : {"dhcp":0,"ip":"192.168.25.123","subnet":"255.255.254.0","gateway":"192.168.24.1","dns1":"192.168.24.2","dns2":"192.168.24.2"}
     * code : 200
     */

    public String id;
    public DataBean data;
    public String code;

    public static class DataBean {
        /**
         * dhcp : 0
         * ip : 192.168.25.123
         * subnet : 255.255.254.0
         * gateway : 192.168.24.1
         * dns1 : 192.168.24.2
         * dns2 : 192.168.24.2
         */

        public Integer dhcp;
        public String ip;
        public String subnet;
        public String gateway;
        public String dns1;
        public String dns2;
        /**
         * wanMac does not appear in the sample above, so the sample doesn't show every field.
         */
        public String wanMac;
    }
}
