/*
 * Receives RealPlayTool's outcomes: the token in use, device info, the signal to start video, or
 * failure text.
 */
package cn.net.alrilin.utils;

import com.videogo.openapi.bean.EZDeviceInfo;

public interface RealPlayCallBack {
    /**
     * 设置token的回调
     */
    void setToken(String token);

    void failToSetViewStatus(String s);

    void toVideoDisplay();

    void setEzDeviceInfo(EZDeviceInfo ezDeviceInfo);
}
