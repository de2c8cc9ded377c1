/*
 * Callback with no arguments, run on the main thread after a write completes.
 */
package cn.net.alrilin.utils.room.inters;

public interface OnOperateResultListener {
    void onResult();
}
