/*
 * Handles the reply to a page-info request. It reads the raw body as JSON, checks the status code,
 * and checks that the page belongs to val$equipmentId. It then opens the page in a frame, shows a
 * refusal message, or loads the page address into the outer object's webview. The five fields are
 * set once in the constructor and are only read in onSuccess. A non-200 code, an equipment
 * mismatch, a read or parse error, and a request error each end in a toast.
 */
package cn.net.alrilin.utils;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.SelectMeumListBean;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

class JsToAndroid$13 extends NetUtilsTools.DefaultObserver<ResponseBody> {
    /**
     * Outer object whose TAG, isFrist flag, context, handler and webview are used on the success
     * path.
     */
    final JsToAndroid this$0;
    final String val$equipmentId;
    final SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean val$config;
    final String val$pageId;
    final String val$type;

    JsToAndroid$13(final JsToAndroid this$0, final String val$equipmentId, final SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean val$config, final String val$pageId, final String val$type) {
        this.this$0 = this$0;
        this.val$equipmentId = val$equipmentId;
        this.val$config = val$config;
        this.val$pageId = val$pageId;
        this.val$type = val$type;
    }

    @Override
    public void onSuccess(final ResponseBody response) {
        try {
            // The body can be read only once, so its text is kept in a variable and logged before
            // parsing. A failed read lands in the IOException handler below.
            String text = response.string();
            Log.e(this.this$0.TAG, text);
            final JSONObject object = new JSONObject(text);
            text = object.getString("code");
            if (text.equals("200")) {
                // getString throws JSONException when data or equipmentId is absent, so a missing
                // key shows the same toast as a mismatch.
                if (object.getJSONObject("data").getString("equipmentId").equals(this.val$equipmentId)) {
                    text = object.getJSONObject("data").getString("title");
                    final String target = this.val$config.getTarget();
                    final int width = this.val$config.getWidth();
                    final int height = this.val$config.getHeight();
                    if (target.equals("dialog")) {
                        if (this.this$0.isFrist) {
                            if (this.val$config.getTitleShow() != null) {
                                // Width and height are passed as strings, so 600 and 400 become
                                // "600" and "400". With pageId "42" the path is
                                // "merge/mobile/monitor/configuration/42".
                                this.this$0.openFrame("" + width, "" + height, "merge/mobile/monitor/configuration/" + this.val$pageId, text, this.val$type, this.val$config.getTitleShow());
                            } else {
                                this.this$0.openFrame("" + width, "" + height, "merge/mobile/monitor/configuration/" + this.val$pageId, text, this.val$type);
                            }
                        } else {
                            final boolean feedback = this.val$config.isFeedback();
                            this.this$0.showMessageInfo(this.this$0.context.getResources().getString(R.string.pop_not_open_info), null, feedback, this.val$type);
                        }
                    } else {
                        final String url = "https://www.monitor-portal.example/merge/mobile/monitor/configuration/" + this.val$pageId + "/new";
                        // Any target other than "dialog" loads the full page address, which ends
                        // "/42/new" for pageId "42". The load is posted through handler, so
                        // loadUrl runs on that handler's thread and not inside this callback.
                        this.this$0.handler.post(() -> this$0.webview.loadUrl(url));
                    }
                } else {
                    MyToast.show("组态页面不存在");
                }
            } else {
                // The non-200 code is handed to Tools.jumpLogin before the server's message is
                // shown.
                Tools.jumpLogin(object.getString("code"));
                MyToast.showEventTime2(object.getString("message"));
            }
        } catch (final JSONException e) {
            e.printStackTrace();
            MyToast.show2("组态页面不存在");
        } catch (final IOException e) {
            e.printStackTrace();
            MyToast.show2("组态页面不存在");
        }
    }

    @Override
    public void onError(final Throwable e) {
        super.onError(e);
        MyToast.show2("组态页面不存在");
    }
}
