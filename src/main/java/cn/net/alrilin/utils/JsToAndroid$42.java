/*
 * Receives the server's answer to a write request and decides what happens next. Code "200" with a
 * non-empty uuid starts result polling through waitWritCallBackResult. A missing uuid, any other
 * code, or a transport error ends in showMessageInfo instead. The captured values are final and
 * are only passed on.
 */
package cn.net.alrilin.utils;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.net.alrilin.R;
import cn.net.alrilin.entity.WriteResult;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

class JsToAndroid$42 extends NetUtilsTools.DefaultObserver<WriteResult> {
    /**
     * Outer instance whose context supplies the string resources and whose methods carry the flow
     * on.
     */
    final JsToAndroid this$0;
    final AlertDialog val$customDialog;
    final boolean val$feedback;
    final String val$type;
    final String val$hintValue;
    final LinearLayout val$ll_progress_input;

    JsToAndroid$42(final JsToAndroid outer, final AlertDialog customDialog, final boolean feedback, final String type, final String hintValue, final LinearLayout llProgressInput) {
        this.this$0 = outer;
        this.val$customDialog = customDialog;
        this.val$feedback = feedback;
        this.val$type = type;
        this.val$hintValue = hintValue;
        this.val$ll_progress_input = llProgressInput;
    }

    @Override
    public void onSuccess(WriteResult writeResult) {
        // The code is compared as a string, so only exactly "200" is accepted.
        if (writeResult.getCode().equals("200")) {
            final WriteResult.DataBean data = writeResult.getData();
            if (!TextUtils.isEmpty(data.getUuid())) {
                // Polling starts at request count 1, with the dialog, feedback, type and hintValue
                // passed straight through.
                this.this$0.waitWritCallBackResult(data.getUuid(), this.val$customDialog, 1, this.val$feedback, this.val$type, this.val$hintValue);
            }
            else {
                this.this$0.showMessageInfo(this.this$0.context.getResources().getString(R.string.rw_write_error), this.val$ll_progress_input, this.val$feedback, this.val$type);
            }
        }
        else {
            // A rejected code goes to Tools.jumpLogin first, and then the server's own message is
            // shown.
            Tools.jumpLogin(writeResult.getCode());
            this.this$0.showMessageInfo(writeResult.getMessage(), this.val$ll_progress_input, this.val$feedback, this.val$type);
        }
    }

    @Override
    public void onError(Throwable t) {
        // Keeps the base observer's error handling, then shows the fixed error1715 resource text
        // rather than any detail from t.
        super.onError(t);
        this.this$0.showMessageInfo(this.this$0.context.getResources().getString(R.string.error1715), this.val$ll_progress_input, this.val$feedback, this.val$type);
    }
}
