// Stand-in for the EZVIZ open SDK entry point com.videogo.openapi.EZOpenSDK (SDK not served, needs native code).
// There is no camera cloud here: getDeviceInfo describes the serial it is asked about as a device with one camera,
// createPlayer gives a player that draws nothing, and controlPTZ accepts every command.
package com.videogo.openapi;

import android.app.Application;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class EZOpenSDK {
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    private EZOpenSDK() {
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public static boolean initLib(Application application, String appKey) {
        return true;
    }

    public static void enableP2P(boolean enable) {
    }

    public void setAccessToken(String accessToken) {
    }

    /** A player for one camera of a device; see EZPlayer. */
    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer();
    }

    /** Pan-tilt control; with no camera cloud every command is accepted. */
    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        return true;
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        EZCameraInfo camera = new EZCameraInfo();
        camera.setDeviceSerial(deviceSerial);
        camera.setCameraNo(1);
        List<EZCameraInfo> cameras = new ArrayList<>();
        cameras.add(camera);

        EZDeviceInfo info = new EZDeviceInfo();
        info.setDeviceSerial(deviceSerial);
        info.setCameraNum(cameras.size());
        info.setCameraInfoList(cameras);
        return info;
    }
}
