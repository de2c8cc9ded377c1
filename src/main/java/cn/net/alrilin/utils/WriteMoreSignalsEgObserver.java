/*
 * Handles one status check of a write within a multi-signal sequence and reports the outcome for
 * the entry at index. Every finished case, good or bad, goes to wirteMoreSingalNextHandler on
 * showDataCetnerActivity's UI thread, along with a success flag and a code. A "running" status
 * instead schedules waitWritMoreSignalValuesCallBackResult again one second later. The constructor
 * only stores its ten arguments, and apart from requestNumber each is passed on unchanged.
 */
package cn.net.alrilin.utils;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.LinearLayout;

import cn.net.alrilin.entity.WriteCallBackBean;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

class WriteMoreSignalsEgObserver extends NetUtilsTools.DefaultObserver<WriteCallBackBean> {
    final JsToAndroid jsToAndroid;
    final int index;
    final String hintValue;
    final AlertDialog customDialog;
    final LinearLayout ll_progress_input;
    final boolean feedback;
    final String type;
    final String uuid;
    /**
     * Number of the current status check; a "running" reply to check 1 schedules check 2, and so
     * on.
     */
    final int requestNumber;
    final String vlaue;

    WriteMoreSignalsEgObserver(final JsToAndroid jsToAndroid, final int index, final String hintValue, final AlertDialog customDialog, final LinearLayout llProgressInput, final boolean feedback, final String type, final String uuid, final int requestNumber, final String vlaue) {
        this.jsToAndroid = jsToAndroid;
        this.index = index;
        this.hintValue = hintValue;
        this.customDialog = customDialog;
        this.ll_progress_input = llProgressInput;
        this.feedback = feedback;
        this.type = type;
        this.uuid = uuid;
        this.requestNumber = requestNumber;
        this.vlaue = vlaue;
    }

    @Override
    public void onSuccess(WriteCallBackBean writeCallBackBean) {
        if (writeCallBackBean.getCode().equals("200")) {
            final WriteCallBackBean.DataBeanX dataBeanX = writeCallBackBean.getData();
            final String status = dataBeanX.getStatus();
            // A status other than success, running or failure leaves this callback with no further
            // action.
            if (status.equals("success")) {
                // Only the first result entry is read, so its code alone decides the outcome.
                final WriteCallBackBean.DataBeanX.DataBean dataBean = dataBeanX.getData().get(0);
                Log.e("TAG", "toString=>" + dataBean.toString());
                // The success flag is whether the inner code equals "200", and that code is passed
                // too; for example, "200" gives true and "200".
                this.jsToAndroid.showDataCetnerActivity.runOnUiThread(() -> this.jsToAndroid.wirteMoreSingalNextHandler(this.index, this.hintValue, this.customDialog, this.ll_progress_input, this.feedback, this.type, dataBean.getCode().equals("200"), dataBean.getCode()));
            }
            else if (status.equals("running")) {
                // still in progress: poll again in one second
                this.jsToAndroid.handler.postDelayed(() -> this.jsToAndroid.waitWritMoreSignalValuesCallBackResult(this.index, this.uuid, this.hintValue, this.ll_progress_input, this.customDialog, this.requestNumber + 1, this.feedback, this.type, this.vlaue), 1000L);
            }
            else if (status.equals("failure")) {
                // A failure is reported as false with an empty code.
                this.jsToAndroid.showDataCetnerActivity.runOnUiThread(() -> this.jsToAndroid.wirteMoreSingalNextHandler(this.index, this.hintValue, this.customDialog, this.ll_progress_input, this.feedback, this.type, false, ""));
            }
        }
        else {
            // An outer code other than "200" goes to Tools.jumpLogin and is then reported as false
            // along with that code.
            Tools.jumpLogin(writeCallBackBean.getCode());
            this.jsToAndroid.showDataCetnerActivity.runOnUiThread(() -> this.jsToAndroid.wirteMoreSingalNextHandler(this.index, this.hintValue, this.customDialog, this.ll_progress_input, this.feedback, this.type, false, writeCallBackBean.getCode()));
        }
    }
}
