/*
 * Declares no members, so it carries no state or behaviour.
 */
package cn.net.alrilin;

public class DataBindingTriggerClass {
}
