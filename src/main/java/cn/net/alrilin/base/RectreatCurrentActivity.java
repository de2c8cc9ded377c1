/*
 * Empty class with no members; it declares no supertype or behaviour.
 */
package cn.net.alrilin.base;

public class RectreatCurrentActivity {
}
