/*
 * Holds a service endpoint reply: hostname, password and port under data, wrapped with id and
 * code. Port is a boxed Integer, unlike the two string fields.
 */
package cn.net.alrilin.activity.bluetooth.resultbean;

public class ServiceBean {
    /**
     * id : 000-111-111
     * data : {"port":9999,"password":"12345678","hostname":"www.google.com"}
     * code : 200
     */

    public String id;
    public DataBean data;
    public String code;

    public static class DataBean {
        /**
         * port : 9999
         * password : 12345678
         * hostname : www.google.com
         */
        public String hostname;
        public String password;
        public Integer port;


    }
}
