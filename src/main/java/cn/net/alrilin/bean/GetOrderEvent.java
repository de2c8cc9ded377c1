/*
 * An empty class; an instance carries no data, only its type.
 */
package cn.net.alrilin.bean;

public class GetOrderEvent {
}
