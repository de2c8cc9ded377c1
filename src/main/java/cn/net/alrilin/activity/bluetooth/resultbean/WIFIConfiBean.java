/*
 * Holds a Wi-Fi settings reply: SSID, password and encryption mode under data, all plain strings,
 * alongside the reply's id and code.
 */
package cn.net.alrilin.activity.bluetooth.resultbean;

public class WIFIConfiBean {
    /**
     * id : 000-111-111
     * data : {"encrypt":"NONE","password":"12345678","ssid":"TEST"}
     * code : 200
     */

    public String id;
    public DataBean data;
    public String code;

    public static class DataBean {
        /**
         * encrypt : NONE
         * password : 12345678
         * ssid : TEST
         */

        public String encrypt;
        public String password;
        public String ssid;

    }
}
