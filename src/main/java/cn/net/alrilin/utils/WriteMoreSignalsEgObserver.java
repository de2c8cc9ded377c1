package cn.net.alrilin.utils;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.LinearLayout;

import cn.net.alrilin.entity.WriteCallBackBean;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

/**
 * Handles one poll of a multi-signal write. Each final outcome goes to wirteMoreSingalNextHandler
 * on the UI thread with the captured index, so the caller can carry on from that entry.
 */
class WriteMoreSignalsEgObserver extends NetUtilsTools.DefaultObserver<WriteCallBackBean> {
    final JsToAndroid this$0;
    final int val$index;
    final String val$hintValue;
    final AlertDialog val$customDialog;
    final LinearLayout val$ll_progress_input;
    final boolean val$feedback;
    final String val$type;
    final String val$uuid;
    final int val$requestNumber;
    final String val$vlaue;

    WriteMoreSignalsEgObserver(final JsToAndroid outer, final int index, final String hintValue, final AlertDialog customDialog, final LinearLayout llProgressInput, final boolean feedback, final String type, final String uuid, final int requestNumber, final String vlaue) {
        this.this$0 = outer;
        this.val$index = index;
        this.val$hintValue = hintValue;
        this.val$customDialog = customDialog;
        this.val$ll_progress_input = llProgressInput;
        this.val$feedback = feedback;
        this.val$type = type;
        this.val$uuid = uuid;
        this.val$requestNumber = requestNumber;
        this.val$vlaue = vlaue;
    }

    @Override
    public void onSuccess(WriteCallBackBean writeCallBackBean) {
        // The inner status is read only when the outer code is "200". Any other code skips polling
        // and reports a failure carrying that code.
        if (writeCallBackBean.getCode().equals("200")) {
            final WriteCallBackBean.DataBeanX dataBeanX = writeCallBackBean.getData();
            final String status = dataBeanX.getStatus();
            // A status other than "success", "running" or "failure" neither schedules another poll
            // nor reports anything.
            if (status.equals("success")) {
                // Only the first entry of the data list decides the outcome. Its own code must be
                // "200" for the write to count as done.
                final WriteCallBackBean.DataBeanX.DataBean dataBean = (WriteCallBackBean.DataBeanX.DataBean)dataBeanX.getData().get(0);
                Log.e("TAG", "toString=>" + dataBean.toString());
                // The handler is posted to the activity's UI thread because it works with the
                // dialog and the progress layout.
                this.this$0.showDataCetnerActivity.runOnUiThread(() -> this.this$0.wirteMoreSingalNextHandler(this.val$index, this.val$hintValue, this.val$customDialog, this.val$ll_progress_input, this.val$feedback, this.val$type, dataBean.getCode().equals("200"), dataBean.getCode()));
            }
            else if (status.equals("running")) {
                // still in progress: poll again in one second
                this.this$0.handler.postDelayed(() -> this.this$0.waitWritMoreSignalValuesCallBackResult(this.val$index, this.val$uuid, this.val$hintValue, this.val$ll_progress_input, this.val$customDialog, this.val$requestNumber + 1, this.val$feedback, this.val$type, this.val$vlaue), 1000L);
            }
            else if (status.equals("failure")) {
                // A failure status has no entry code, so an empty string is passed with false.
                this.this$0.showDataCetnerActivity.runOnUiThread(() -> this.this$0.wirteMoreSingalNextHandler(this.val$index, this.val$hintValue, this.val$customDialog, this.val$ll_progress_input, this.val$feedback, this.val$type, false, ""));
            }
        }
        else {
            // Tools.jumpLogin gets every non-"200" code before the failure is reported.
            Tools.jumpLogin(writeCallBackBean.getCode());
            this.this$0.showDataCetnerActivity.runOnUiThread(() -> this.this$0.wirteMoreSingalNextHandler(this.val$index, this.val$hintValue, this.val$customDialog, this.val$ll_progress_input, this.val$feedback, this.val$type, false, writeCallBackBean.getCode()));
        }
    }
}
