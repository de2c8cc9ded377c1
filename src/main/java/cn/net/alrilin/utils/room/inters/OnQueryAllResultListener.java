/*
 * Callback receiving a whole query result, typed only as Object.
 */
package cn.net.alrilin.utils.room.inters;

public interface OnQueryAllResultListener {
    void getAll(Object list);
}
