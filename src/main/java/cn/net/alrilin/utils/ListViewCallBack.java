/*
 * Scroll check result: onSeccess to load, onError with state code.
 */
package cn.net.alrilin.utils;

import java.util.Map;

public interface ListViewCallBack {
    void onSeccess(Map jsonInfo);
    void onError(int state);
}
