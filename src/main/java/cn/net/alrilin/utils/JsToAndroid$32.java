/*
 * Receives the server's answer to writing the signal value at position index of a multi-signal
 * write. A "200" reply with a non-empty uuid starts polling for the write's outcome through
 * waitWritMoreSignalValuesCallBackResult, with the request count starting at 1. Every other
 * outcome reports this index as failed through wirteMoreSingalNextHandler. The constructor
 * arguments are kept unchanged and forwarded to one of those two calls.
 */
package cn.net.alrilin.utils;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.net.alrilin.entity.WriteResult;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

class JsToAndroid$32 extends NetUtilsTools.DefaultObserver<WriteResult> {
    JsToAndroid$32(final JsToAndroid jsToAndroid, final int index, final String finalHintValue, final LinearLayout ll_progress_input, final AlertDialog customDialog, final boolean feedback, final String type, final String finalHintValue1) {
        this.jsToAndroid = jsToAndroid;
        this.index = index;
        this.finalHintValue = finalHintValue;
        this.ll_progress_input = ll_progress_input;
        this.customDialog = customDialog;
        this.feedback = feedback;
        this.type = type;
        this.finalHintValue1 = finalHintValue1;
    }

    @Override
    public void onSuccess(final WriteResult writeResult) {
        if (writeResult.getCode().equals("200")) {
            final WriteResult.DataBean data = writeResult.getData();
            // A "200" reply whose uuid is null or empty is still reported as failed, and the "200"
            // code is passed along with it.
            if (!TextUtils.isEmpty(data.getUuid())) {
                // finalHintValue1 goes only to the polling call; the failure reports pass
                // finalHintValue instead.
                this.jsToAndroid.waitWritMoreSignalValuesCallBackResult(this.index, data.getUuid(), this.finalHintValue, this.ll_progress_input, this.customDialog, 1, this.feedback, this.type, this.finalHintValue1);
            } else {
                this.jsToAndroid.wirteMoreSingalNextHandler(this.index, this.finalHintValue, this.customDialog, this.ll_progress_input, this.feedback, this.type, false, writeResult.getCode());
            }
        } else {
            this.jsToAndroid.wirteMoreSingalNextHandler(this.index, this.finalHintValue, this.customDialog, this.ll_progress_input, this.feedback, this.type, false, writeResult.getCode());
        }
    }

    @Override
    public void onError(final Throwable t) {
        super.onError(t);
        // A transport error also reports this index as failed, with a null code because no reply
        // body was read.
        this.jsToAndroid.wirteMoreSingalNextHandler(this.index, this.finalHintValue, this.customDialog, this.ll_progress_input, this.feedback, this.type, false, null);
    }

    final JsToAndroid jsToAndroid;
    final int index;
    final String finalHintValue;
    final LinearLayout ll_progress_input;
    final AlertDialog customDialog;
    final boolean feedback;
    final String type;
    final String finalHintValue1;
}
