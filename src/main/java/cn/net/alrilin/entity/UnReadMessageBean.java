/*
 * Declares an empty class with no fields or methods.
 */
package cn.net.alrilin.entity;

public class UnReadMessageBean {
}
