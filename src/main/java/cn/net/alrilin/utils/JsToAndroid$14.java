/*
 * Takes the raw reply to a page-info request and acts on it. The JSON must carry code "200" and a
 * data.equipmentId equal to val$equipmentId. The config target and the outer isFrist flag then
 * decide whether the page opens in a frame, is refused with a message, or is loaded into the outer
 * object's webview. The fields are set once in the constructor and are read only in onSuccess. Any
 * failed step shows a toast.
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

class JsToAndroid$14 extends NetUtilsTools.DefaultObserver<ResponseBody> {
    /**
     * Outer JsToAndroid instance that supplies TAG, isFrist, context, handler, webview, openFrame
     * and showMessageInfo.
     */
    final JsToAndroid this$0;
    final String val$equipmentId;
    final SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean val$config;
    final String val$pageId;
    final String val$type;

    JsToAndroid$14(final JsToAndroid this$0, final String val$equipmentId, final SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean val$config, final String val$pageId, final String val$type) {
        this.this$0 = this$0;
        this.val$equipmentId = val$equipmentId;
        this.val$config = val$config;
        this.val$pageId = val$pageId;
        this.val$type = val$type;
    }

    @Override
    public void onSuccess(final ResponseBody response) {
        try {
            // The body is consumed here as a single string, logged, then parsed. A failed read is
            // caught as IOException below.
            String text = response.string();
            Log.e(this.this$0.TAG, text);
            final JSONObject object = new JSONObject(text);
            text = object.getString("code");
            if (text.equals("200")) {
                if (object.getJSONObject("data").getString("equipmentId").equals(this.val$equipmentId)) {
                    // text is reused here: it now holds the page title that is passed to
                    // openFrame.
                    text = object.getJSONObject("data").getString("title");
                    final String target = this.val$config.getTarget();
                    final int width = this.val$config.getWidth();
                    final int height = this.val$config.getHeight();
                    if (target.equals("dialog")) {
                        if (this.this$0.isFrist) {
                            // A non-null titleShow selects the openFrame overload that takes it as
                            // a sixth argument.
                            if (this.val$config.getTitleShow() != null) {
                                this.this$0.openFrame("" + width, "" + height, "merge/mobile/monitor/configuration/" + this.val$pageId, text, this.val$type, this.val$config.getTitleShow());
                            } else {
                                this.this$0.openFrame("" + width, "" + height, "merge/mobile/monitor/configuration/" + this.val$pageId, text, this.val$type);
                            }
                        } else {
                            final boolean feedback = this.val$config.isFeedback();
                            // The refusal text comes from the pop_not_open_info string resource
                            // and is passed with the config's feedback flag and type.
                            this.this$0.showMessageInfo(this.this$0.context.getResources().getString(R.string.pop_not_open_info), null, feedback, this.val$type);
                        }
                    } else {
                        final String url = "https://www.monitor-portal.example/merge/mobile/monitor/configuration/" + this.val$pageId + "/new";
                        // The load is posted through handler. url never changes, so the lambda can
                        // read it; for pageId "42" it ends "/configuration/42/new".
                        this.this$0.handler.post(() -> this$0.webview.loadUrl(url));
                    }
                } else {
                    MyToast.show("组态页面不存在");
                }
            } else {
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
