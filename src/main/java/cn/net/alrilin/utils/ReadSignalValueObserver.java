/*
 * Polls the status of a signal read and reports the result through selectSetvalue. A reply with
 * top-level code "200" is routed by status. "success" passes the first entry's value, or an empty
 * one when that entry's code is not "200". "running" schedules another readSignalValue after 500
 * ms with the request number raised by one. "failure" reports an empty value on the UI thread. Any
 * other top-level code goes to Tools.jumpLogin first and then reports an empty value on the UI
 * thread.
 */
package cn.net.alrilin.utils;

import cn.net.alrilin.entity.WriteCallBackBean;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import org.json.JSONObject;

class ReadSignalValueObserver extends NetUtilsTools.DefaultObserver<WriteCallBackBean> {
    final JsToAndroid jsToAndroid;
    /**
     * uuid and requestNumber are used only to build the next readSignalValue call while the status
     * is "running".
     */
    final int requestNumber;
    final int scale;
    final String pressType;
    final String signalId;
    final String type;
    final String uuid;
    final String writeType;
    final String writeValue;
    final JSONObject jsonObjectData;
    final String hint;
    final String hintValue;

    ReadSignalValueObserver(JsToAndroid jsToAndroid, JSONObject jsonObjectData, int scale, String writeType, String pressType, String signalId, String type, String writeValue, String hint, String hintValue, String uuid, int requestNumber) {
        this.jsToAndroid = jsToAndroid;
        this.jsonObjectData = jsonObjectData;
        this.scale = scale;
        this.writeType = writeType;
        this.pressType = pressType;
        this.signalId = signalId;
        this.type = type;
        this.writeValue = writeValue;
        this.hint = hint;
        this.hintValue = hintValue;
        this.uuid = uuid;
        this.requestNumber = requestNumber;
    }

    @Override
    public void onSuccess(WriteCallBackBean writeCallBackBean) {
        if (writeCallBackBean.getCode().equals("200")) {
            WriteCallBackBean.DataBeanX data = writeCallBackBean.getData();
            String status = data.getStatus();
            if (status.equals("success")) {
                // Only the first entry is read; get(0) throws IndexOutOfBoundsException when the
                // list is empty.
                WriteCallBackBean.DataBeanX.DataBean dataBean = data.getData().get(0);
                android.util.Log.e("TAG", "toString=>" + dataBean.toString());
                final String value = dataBean.getValue();
                if (dataBean.getCode().equalsIgnoreCase("200")) {
                    // This path calls selectSetvalue on the current thread, while the failure and
                    // error paths post to activity's UI thread.
                    this.jsToAndroid.selectSetvalue(value, this.jsonObjectData, this.scale, this.writeType, this.pressType, this.signalId, this.type, this.writeValue, this.hint, this.hintValue);
                    return;
                } else {
                    this.jsToAndroid.selectSetvalue("", this.jsonObjectData, this.scale, this.writeType, this.pressType, this.signalId, this.type, this.writeValue, this.hint, this.hintValue);
                    return;
                }
            } else if (status.equals("running")) {
                // not finished yet: poll again shortly
                this.jsToAndroid.handler.postDelayed(new Runnable() {
                    public void run() {
                        jsToAndroid.readSignalValue(uuid, requestNumber + 1, signalId, writeType, writeValue, hint, hintValue, jsonObjectData, scale, pressType, type);
                    }
                }, 500);
                return;
            } else if (status.equals("failure")) {
                this.jsToAndroid.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        jsToAndroid.selectSetvalue("", jsonObjectData, scale, writeType, pressType, signalId, type, writeValue, hint, hintValue);
                    }
                });
                return;
            } else {
                // Any other status ends here with no callback, so selectSetvalue is not called for
                // it.
                return;
            }
        }
        Tools.jumpLogin(writeCallBackBean.getCode());
        this.jsToAndroid.activity.runOnUiThread(new Runnable() {
            public void run() {
                jsToAndroid.selectSetvalue("", jsonObjectData, scale, writeType, pressType, signalId, type, writeValue, hint, hintValue);
            }
        });
    }
}
