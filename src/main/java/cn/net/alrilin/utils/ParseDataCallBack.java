package cn.net.alrilin.utils;

/**
 * @类名 ParseDataCallBack
 * @功能 数据解析回调
 */
public interface ParseDataCallBack {
    /**
     * Failure outcomes only; the interface has no success callback.
     */
    public void onParseError();
    public void onNoData();
    public void onDataError();
}
