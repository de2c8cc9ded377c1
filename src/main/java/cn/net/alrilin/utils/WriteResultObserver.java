/*
 * Handles one status check of a single write and finishes it for the user. When the outer code is
 * "200" and the status is "success", the first result entry's code chooses between a success toast
 * and error text from Tools.getErronInfo. A "failure" status or an outer code other than "200"
 * toasts the server message instead. Toasts appear only when feedback is true, every finished case
 * dismisses a non-null customDialog, and UI work runs through
 * showDataCetnerActivity.runOnUiThread. A "running" status re-enters waitWritCallBackResult after
 * one second with requestNumber plus one.
 */
package cn.net.alrilin.utils;

import android.app.AlertDialog;
import android.util.Log;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.entity.WriteCallBackBean;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

class WriteResultObserver extends NetUtilsTools.DefaultObserver<WriteCallBackBean> {
    final JsToAndroid jsToAndroid;
    final boolean feedback;
    final String vlaue;
    final AlertDialog customDialog;
    final String uuid;
    /**
     * Count of status checks so far; each "running" reply makes the next check one higher, so
     * three such replies after check 1 lead to check 4.
     */
    final int requestNumber;
    final String type;

    WriteResultObserver(final JsToAndroid jsToAndroid, final boolean feedback, final String vlaue, final AlertDialog customDialog, final String uuid, final int requestNumber, final String type) {
        this.jsToAndroid = jsToAndroid;
        this.feedback = feedback;
        this.vlaue = vlaue;
        this.customDialog = customDialog;
        this.uuid = uuid;
        this.requestNumber = requestNumber;
        this.type = type;
    }

    @Override
    public void onSuccess(WriteCallBackBean writeCallBackBean) {
        if (writeCallBackBean.getCode().equals("200")) {
            final WriteCallBackBean.DataBeanX dataBeanX = writeCallBackBean.getData();
            final String status = dataBeanX.getStatus();
            // Any status other than success, running or failure ends here, with no toast and no
            // dismissal.
            if (status.equals("success")) {
                // Only the first result entry's code is read.
                final WriteCallBackBean.DataBeanX.DataBean dataBean = dataBeanX.getData().get(0);
                Log.e("TAG", "toString=>" + dataBean.toString());
                this.jsToAndroid.showDataCetnerActivity.runOnUiThread(() -> {
                    if (this.feedback) {
                        // A value that Tools.isNumber accepts is shown through Tools.getNumber;
                        // any other value is shown as given.
                        if (Tools.isNumber(this.vlaue)) {
                            // Inner code "200" builds the text variable + rw_write + value +
                            // success from string resources; any other code, for example "500",
                            // shows Tools.getErronInfo's text for that code.
                            MyToast.showEventTime2(dataBean.getCode().equals("200") ? (this.jsToAndroid.context.getResources().getString(R.string.variable) + this.jsToAndroid.context.getResources().getString(R.string.rw_write) + Tools.getNumber(this.vlaue) + this.jsToAndroid.context.getResources().getString(R.string.success)) : Tools.getErronInfo(EmcpApplication.context, dataBean.getCode()));
                        }
                        else {
                            MyToast.showEventTime2(dataBean.getCode().equals("200") ? (this.jsToAndroid.context.getResources().getString(R.string.variable) + this.jsToAndroid.context.getResources().getString(R.string.rw_write) + this.vlaue + this.jsToAndroid.context.getResources().getString(R.string.success)) : Tools.getErronInfo(EmcpApplication.context, dataBean.getCode()));
                        }
                    }
                    // customDialog may be null, in which case the only visible result is the
                    // toast.
                    if (this.customDialog != null) {
                        this.customDialog.dismiss();
                    }
                });
                if (this.customDialog != null) {
                    this.customDialog.dismiss();
                }
            }
            else if (status.equals("running")) {
                // still in progress: poll again in one second
                this.jsToAndroid.handler.postDelayed(() -> this.jsToAndroid.waitWritCallBackResult(this.uuid, this.customDialog, this.requestNumber + 1, this.feedback, this.type, this.vlaue), 1000L);
            }
            else if (status.equals("failure")) {
                this.jsToAndroid.showDataCetnerActivity.runOnUiThread(() -> {
                    if (this.feedback) {
                        MyToast.showEventTime2(writeCallBackBean.getMessage());
                    }
                    if (this.customDialog != null) {
                        this.customDialog.dismiss();
                    }
                });
            }
        }
        else {
            // A rejected outer code goes to Tools.jumpLogin before the server message is toasted.
            Tools.jumpLogin(writeCallBackBean.getCode());
            this.jsToAndroid.showDataCetnerActivity.runOnUiThread(() -> {
                if (this.feedback) {
                    MyToast.showEventTime2(writeCallBackBean.getMessage());
                }
                if (this.customDialog != null) {
                    this.customDialog.dismiss();
                }
            });
            if (this.customDialog != null) {
                this.customDialog.dismiss();
            }
        }
    }
}
