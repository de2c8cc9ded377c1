/*
 * Declares an empty public class holding no fields or methods.
 */
package cn.net.alrilin.bean.sync;

public class MqttResult {
}
