/*
 * Declares no members, so an instance conveys meaning only through its type.
 */
package cn.net.alrilin.activity.bluetooth.commonbean;

public class ScanRefresnBean {
}
