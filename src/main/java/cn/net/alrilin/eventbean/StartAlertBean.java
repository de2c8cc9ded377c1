/*
 * Empty class with no fields or methods; instances carry only their type.
 */
package cn.net.alrilin.eventbean;

public class StartAlertBean {
}
