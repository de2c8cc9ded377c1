// Stand-in for the Baidu Map SDK exception com.baidu.mapapi.common.BaiduMapSDKException (SDK not served).
// Unchecked, so calls inside and outside try blocks both compile.
package com.baidu.mapapi.common;

public class BaiduMapSDKException extends RuntimeException {
    public BaiduMapSDKException(String message) {
        super(message);
    }
}
