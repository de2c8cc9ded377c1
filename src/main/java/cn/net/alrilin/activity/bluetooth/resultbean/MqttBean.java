/*
 * Holds an MQTT settings reply: server, port, client id, user and password under data. The port is
 * a boxed Integer, so it can be null.
 */
package cn.net.alrilin.activity.bluetooth.resultbean;

public class MqttBean {
    public String id;
    public DataBean data;
    public String code;

    public static class DataBean {
        public String mqtt_user;
        public Integer mqtt_port;
        public String mqtt_client_id;
        public String mqtt_server;
        public String mqtt_pwd;



    }
}
