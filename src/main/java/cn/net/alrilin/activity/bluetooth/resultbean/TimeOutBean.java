/*
 * Declares a type with no fields or methods.
 */
package cn.net.alrilin.activity.bluetooth.resultbean;

public class TimeOutBean {



}
