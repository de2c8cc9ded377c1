/*
 * No-argument hook that RealPlayTool runs once an auto-login has succeeded.
 */
package cn.net.alrilin.utils;

public interface PermissionCallBack {
    /**
     * 获得权限后执行的动作
     */
    void onExecute();
}
