package cn.net.alrilin.utils;

import android.app.AlertDialog;
import android.util.Log;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.entity.WriteCallBackBean;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

/**
 * Handles one poll of a single-value write. "running" polls again with requestNumber + 1, so the
 * poll after the first one carries 2. "success" and "failure" end the poll and close the dialog.
 */
class WriteResultObserver extends NetUtilsTools.DefaultObserver<WriteCallBackBean> {
    final JsToAndroid this$0;
    final boolean val$feedback;
    final String val$vlaue;
    final AlertDialog val$customDialog;
    final String val$uuid;
    final int val$requestNumber;
    final String val$type;

    WriteResultObserver(final JsToAndroid outer, final boolean feedback, final String vlaue, final AlertDialog customDialog, final String uuid, final int requestNumber, final String type) {
        this.this$0 = outer;
        this.val$feedback = feedback;
        this.val$vlaue = vlaue;
        this.val$customDialog = customDialog;
        this.val$uuid = uuid;
        this.val$requestNumber = requestNumber;
        this.val$type = type;
    }

    @Override
    public void onSuccess(WriteCallBackBean writeCallBackBean) {
        // The inner status is read only when the outer code is "200".
        if (writeCallBackBean.getCode().equals("200")) {
            final WriteCallBackBean.DataBeanX dataBeanX = writeCallBackBean.getData();
            final String status = dataBeanX.getStatus();
            if (status.equals("success")) {
                // Only the first entry of the data list decides the toast. Its own code must be
                // "200" for a success text.
                final WriteCallBackBean.DataBeanX.DataBean dataBean = (WriteCallBackBean.DataBeanX.DataBean)dataBeanX.getData().get(0);
                Log.e("TAG", "toString=>" + dataBean.toString());
                // Toast and dismiss touch views, so they are posted to the UI thread of
                // showDataCetnerActivity.
                this.this$0.showDataCetnerActivity.runOnUiThread(() -> {
                    // A toast appears only when feedback is true. The dialog is closed either way.
                    if (this.val$feedback) {
                        // A numeric value is shown through Tools.getNumber and any other value as
                        // it stands. A non-"200" entry code becomes text through
                        // Tools.getErronInfo.
                        if (Tools.isNumber(this.val$vlaue)) {
                            MyToast.showEventTime2(dataBean.getCode().equals("200") ? (this.this$0.context.getResources().getString(R.string.variable) + this.this$0.context.getResources().getString(R.string.rw_write) + Tools.getNumber(this.val$vlaue) + this.this$0.context.getResources().getString(R.string.success)) : Tools.getErronInfo(EmcpApplication.context, dataBean.getCode()));
                        }
                        else {
                            MyToast.showEventTime2(dataBean.getCode().equals("200") ? (this.this$0.context.getResources().getString(R.string.variable) + this.this$0.context.getResources().getString(R.string.rw_write) + this.val$vlaue + this.this$0.context.getResources().getString(R.string.success)) : Tools.getErronInfo(EmcpApplication.context, dataBean.getCode()));
                        }
                    }
                    // customDialog may be null, so every dismiss is guarded.
                    if (this.val$customDialog != null) {
                        this.val$customDialog.dismiss();
                    }
                });
                if (this.val$customDialog != null) {
                    this.val$customDialog.dismiss();
                }
            }
            else if (status.equals("running")) {
                // still in progress: poll again in one second
                this.this$0.handler.postDelayed(() -> this.this$0.waitWritCallBackResult(this.val$uuid, this.val$customDialog, this.val$requestNumber + 1, this.val$feedback, this.val$type, this.val$vlaue), 1000L);
            }
            else if (status.equals("failure")) {
                // On failure the toast shows the outer response message, because there is no entry
                // code to translate.
                this.this$0.showDataCetnerActivity.runOnUiThread(() -> {
                    if (this.val$feedback) {
                        MyToast.showEventTime2(writeCallBackBean.getMessage());
                    }
                    if (this.val$customDialog != null) {
                        this.val$customDialog.dismiss();
                    }
                });
            }
        }
        else {
            // Tools.jumpLogin gets every non-"200" code. The server message is toasted when
            // feedback is set.
            Tools.jumpLogin(writeCallBackBean.getCode());
            this.this$0.showDataCetnerActivity.runOnUiThread(() -> {
                if (this.val$feedback) {
                    MyToast.showEventTime2(writeCallBackBean.getMessage());
                }
                if (this.val$customDialog != null) {
                    this.val$customDialog.dismiss();
                }
            });
            if (this.val$customDialog != null) {
                this.val$customDialog.dismiss();
            }
        }
    }
}
