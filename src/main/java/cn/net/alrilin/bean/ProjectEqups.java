/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package cn.net.alrilin.bean;

public class ProjectEqups {
}
