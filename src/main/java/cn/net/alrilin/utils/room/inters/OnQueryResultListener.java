/*
 * Callback receiving one query result as Object; it may be null.
 */
package cn.net.alrilin.utils.room.inters;

public interface OnQueryResultListener {
    void get(Object obj);
}
