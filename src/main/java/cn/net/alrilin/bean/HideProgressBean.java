/*
 * An empty class with no fields or methods; only its type carries meaning.
 */
package cn.net.alrilin.bean;

public class HideProgressBean {

}
