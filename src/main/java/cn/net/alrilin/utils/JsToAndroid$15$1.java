/*
 * Final step after the equipment check in JsToAndroid$15. It reads the page-info reply and
 * requires code "200" and a data.equipmentId equal to val$equipId. It then opens the page in a
 * frame, shows a refusal, or loads the page address into the webview. All outer state is reached
 * through this$1.this$0, the JsToAndroid held by the parent observer. A failure at any step ends
 * in a toast.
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

class JsToAndroid$15$1 extends NetUtilsTools.DefaultObserver<ResponseBody> {
    /**
     * Parent observer; its this$0 supplies TAG, isFrist, context, handler and webview.
     */
    final JsToAndroid$15 this$1;
    final String val$equipId;
    final SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean val$config;
    final String val$equipPageId;
    final String val$type;

    JsToAndroid$15$1(final JsToAndroid$15 this$1, final String val$equipId, final SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean val$config, final String val$equipPageId, final String val$type) {
        this.this$1 = this$1;
        this.val$equipId = val$equipId;
        this.val$config = val$config;
        this.val$equipPageId = val$equipPageId;
        this.val$type = val$type;
    }

    @Override
    public void onSuccess(final ResponseBody response) {
        try {
            // The response body can be read only once, so the text is logged under the outer TAG
            // and then parsed from the same string.
            String text = response.string();
            Log.e(this.this$1.this$0.TAG, text);
            final JSONObject object = new JSONObject(text);
            text = object.getString("code");
            if (text.equals("200")) {
                // The two ids are compared as strings with equals, so "12" and "012" do not match.
                if (object.getJSONObject("data").getString("equipmentId").equals(this.val$equipId)) {
                    text = object.getJSONObject("data").getString("title");
                    final String target = this.val$config.getTarget();
                    final int width = this.val$config.getWidth();
                    final int height = this.val$config.getHeight();
                    // Only the exact text "dialog" opens a frame; any other target takes the
                    // webview branch.
                    if (target.equals("dialog")) {
                        if (this.this$1.this$0.isFrist) {
                            if (this.val$config.getTitleShow() != null) {
                                // Example: width 800 and height 600 become "800" and "600", and
                                // val$equipPageId "9" gives the path
                                // "merge/mobile/monitor/configuration/9".
                                this.this$1.this$0.openFrame("" + width, "" + height, "merge/mobile/monitor/configuration/" + this.val$equipPageId, text, this.val$type, this.val$config.getTitleShow());
                            } else {
                                this.this$1.this$0.openFrame("" + width, "" + height, "merge/mobile/monitor/configuration/" + this.val$equipPageId, text, this.val$type);
                            }
                        } else {
                            final boolean feedback = this.val$config.isFeedback();
                            this.this$1.this$0.showMessageInfo(this.this$1.this$0.context.getResources().getString(R.string.pop_not_open_info), null, feedback, this.val$type);
                        }
                    } else {
                        final String url = "https://www.monitor-portal.example/merge/mobile/monitor/configuration/" + this.val$equipPageId + "/new";
                        // Posted to the outer handler; the full address ends "/9/new" for
                        // val$equipPageId "9".
                        this.this$1.this$0.handler.post(() -> this$1.this$0.webview.loadUrl(url));
                    }
                } else {
                    MyToast.show("组态页面不存在");
                }
            } else {
                // Codes other than "200" go to Tools.jumpLogin before the server message is shown.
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
        // super.onError runs first, then the same toast as for a missing page.
        super.onError(e);
        MyToast.show2("组态页面不存在");
    }
}
