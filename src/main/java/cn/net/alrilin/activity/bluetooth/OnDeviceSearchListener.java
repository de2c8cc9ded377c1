/*
 * Receives device search results: each newly found device, and the search timeout.
 */
package cn.net.alrilin.activity.bluetooth;

public interface OnDeviceSearchListener {
    /**
     * 查找到新设备时回调
     * @param myDevice
     */
    void onDeviceFound(MyDevice myDevice);

    /**
     * 查找超时
     */
    void onDiscoveryOutTime();
}
