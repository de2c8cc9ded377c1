/*
 * Handles one poll for the outcome of a multi-signal write identified by uuid. On "success" it
 * reports the first result entry's code to wirteMoreSingalNextHandler. On "running" it schedules
 * another poll one second later with requestNumber raised by one. On "failure" it reports failure
 * with an empty code. Reports run through runOnUiThread on jsToAndroid.activity, and a non-200
 * reply also goes to Tools.jumpLogin before being reported.
 */
package cn.net.alrilin.utils;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.LinearLayout;

import cn.net.alrilin.entity.WriteCallBackBean;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

class WriteMoreSignalsEgPageObserver extends NetUtilsTools.DefaultObserver<WriteCallBackBean> {

    WriteMoreSignalsEgPageObserver(final JsToAndroid jsToAndroid, final int index, final String hintValue, final AlertDialog customDialog, final LinearLayout ll_progress_input, final boolean feedback, final String type, final String uuid, final int requestNumber, final String vlaue) {
        this.jsToAndroid = jsToAndroid;
        this.index = index;
        this.hintValue = hintValue;
        this.customDialog = customDialog;
        this.ll_progress_input = ll_progress_input;
        this.feedback = feedback;
        this.type = type;
        this.uuid = uuid;
        this.requestNumber = requestNumber;
        this.vlaue = vlaue;
    }

    @Override
    public void onSuccess(final WriteCallBackBean writeResult) {
        if (writeResult.getCode().equals("200")) {
            final WriteCallBackBean.DataBeanX data = writeResult.getData();
            final String status = data.getStatus();
            // Status is compared as exact text; a status other than "success", "running" or
            // "failure" produces no report and no further poll.
            if (status.equals("success")) {
                // Only the first entry of data's list is read; an empty list makes get(0) throw.
                final WriteCallBackBean.DataBeanX.DataBean dataBeanX = data.getData().get(0);
                Log.e("TAG", "toString=>" + dataBeanX.toString());
                // The write counts as done only when that entry's own code is "200"; the entry's
                // code is passed on either way.
                this.jsToAndroid.activity.runOnUiThread(() -> this.jsToAndroid.wirteMoreSingalNextHandler(this.index, this.hintValue, this.customDialog, this.ll_progress_input, this.feedback, this.type, dataBeanX.getCode().equals("200"), dataBeanX.getCode()));
            } else if (status.equals("running")) {
                // The re-poll is posted on jsToAndroid.handler with a 1000 ms delay and carries
                // uuid and vlaue unchanged. requestNumber goes from 1 to 2, then 3, one step per
                // "running" reply.
                this.jsToAndroid.handler.postDelayed(() -> this.jsToAndroid.waitWritMoreSignalValuesCallBackResult(this.index, this.uuid, this.hintValue, this.ll_progress_input, this.customDialog, this.requestNumber + 1, this.feedback, this.type, this.vlaue), 1000L);
            } else if (status.equals("failure")) {
                this.jsToAndroid.activity.runOnUiThread(() -> this.jsToAndroid.wirteMoreSingalNextHandler(this.index, this.hintValue, this.customDialog, this.ll_progress_input, this.feedback, this.type, false, ""));
            }
        } else {
            Tools.jumpLogin(writeResult.getCode());
            this.jsToAndroid.activity.runOnUiThread(() -> this.jsToAndroid.wirteMoreSingalNextHandler(this.index, this.hintValue, this.customDialog, this.ll_progress_input, this.feedback, this.type, false, writeResult.getCode()));
        }
    }

    final JsToAndroid jsToAndroid;
    final int index;
    final String hintValue;
    final AlertDialog customDialog;
    final LinearLayout ll_progress_input;
    final boolean feedback;
    final String type;
    final String uuid;
    final int requestNumber;
    final String vlaue;
}
