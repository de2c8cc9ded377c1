/*
 * Finds a camera inside a video device by channel number. A null device, a null camera list or no
 * match gives null.
 */
package cn.net.alrilin.realplay.util;

import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.List;

/**
 * 萤石设备工具。
 */
public class EZUtils {

    /**
     * 取设备中通道号为 cameraNo 的摄像头；设备为空或没有该通道时返回 null。
     */
    public static EZCameraInfo getCameraInfoFromDevice(EZDeviceInfo deviceInfo, int cameraNo) {
        if (deviceInfo == null) {
            return null;
        }
        List<EZCameraInfo> cameraInfoList = deviceInfo.getCameraInfoList();
        if (cameraInfoList == null) {
            return null;
        }
        for (EZCameraInfo cameraInfo : cameraInfoList) {
            // Null entries are skipped. If several cameras share the number, the first in list
            // order is returned.
            if (cameraInfo != null && cameraInfo.getCameraNo() == cameraNo) {
                return cameraInfo;
            }
        }
        return null;
    }
}
