/*
 * Public-field holder pairing a code and a message with MQTT login and endpoint details, including
 * the port kept as a String.
 */
package cn.net.alrilin.entity;

public class MqttServerInfoBean {

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String username;
        public String passwordPlain;
        public String clientId;
        public String mqttHost;
        public String mqttPort;


    }
}
