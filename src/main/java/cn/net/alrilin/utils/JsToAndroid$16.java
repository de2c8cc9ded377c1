/*
 * Handles a typed page-info reply. On code 200 it checks that the page's project id equals the
 * first comma-separated part of val$equipmentId. Whether that value contains a comma then decides
 * between a project-page address and a configuration-page address. The chosen page opens in a
 * frame or loads into the webview. Non-200 codes, a missing or mismatched page, and request errors
 * each end in a message.
 */
package cn.net.alrilin.utils;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.PorjectPageInfoBean;
import cn.net.alrilin.bean.SelectMeumListBean;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

class JsToAndroid$16 extends NetUtilsTools.DefaultObserver<PorjectPageInfoBean> {
    final JsToAndroid this$0;
    final String val$equipmentId;
    final SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean val$config;
    final String val$pageId;
    final String val$type;

    JsToAndroid$16(final JsToAndroid this$0, final String val$equipmentId, final SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean val$config, final String val$pageId, final String val$type) {
        this.this$0 = this$0;
        this.val$equipmentId = val$equipmentId;
        this.val$config = val$config;
        this.val$pageId = val$pageId;
        this.val$type = val$type;
    }

    @Override
    public void onSuccess(final PorjectPageInfoBean porjectPageInfoBean) {
        if (porjectPageInfoBean.getCode().equals("200")) {
            String equipId = val$equipmentId;
            // Example: val$equipmentId "15,3" splits to "15", and a projectId of 15 becomes "15"
            // and matches. A value with no comma is compared whole, so "15" also matches projectId
            // 15. Null data fails the test and shows the toast.
            if (porjectPageInfoBean.getData() != null && ("" + porjectPageInfoBean.getData().getProjectId()).equals(equipId.split(",")[0])) {
                final String title = porjectPageInfoBean.getData().getTitle();
                final String target = this.val$config.getTarget();
                final int width = this.val$config.getWidth();
                final int height = this.val$config.getHeight();
                if (target.equals("dialog")) {
                    if (this.this$0.isFrist) {
                        // A comma selects the project path. With "15,3" and pageId "42" the path
                        // is "merge/mobile/monitor/project/15/page/42"; only the part before the
                        // first comma is used.
                        if (equipId.contains(",")) {
                            String[] parts = equipId.split(",");
                            if (this.val$config.getTitleShow() != null) {
                                this.this$0.openFrame("" + width, "" + height, "merge/mobile/monitor/project/" + parts[0] + "/page/" + this.val$pageId, title, this.val$type, this.val$config.getTitleShow());
                            } else {
                                this.this$0.openFrame("" + width, "" + height, "merge/mobile/monitor/project/" + parts[0] + "/page/" + this.val$pageId, title, this.val$type);
                            }
                        } else if (this.val$config.getTitleShow() != null) {
                            this.this$0.openFrame("" + width, "" + height, "merge/mobile/monitor/configuration/" + this.val$pageId, title, this.val$type, this.val$config.getTitleShow());
                        } else {
                            this.this$0.openFrame("" + width, "" + height, "merge/mobile/monitor/configuration/" + this.val$pageId, title, this.val$type);
                        }
                    } else {
                        // When isFrist is false no frame is opened, and the config's feedback flag
                        // is passed along with the message.
                        final boolean feedback = this.val$config.isFeedback();
                        this.this$0.showMessageInfo(this.this$0.context.getResources().getString(R.string.pop_not_open_info), null, feedback, this.val$type);
                    }
                } else if (equipId.contains(",")) {
                    final String url2 = "https://www.monitor-portal.example/merge/mobile/monitor/project/" + equipId.split(",")[0] + "/page/" + this.val$pageId;
                    // Posted through handler, so the webview call runs on that handler's thread
                    // and not in this callback.
                    this.this$0.handler.post(() -> this$0.webview.loadUrl(url2));
                } else {
                    final String url3 = "https://www.monitor-portal.example/merge/mobile/monitor/configuration/" + this.val$pageId + "/new";
                    this.this$0.handler.post(() -> this$0.webview.loadUrl(url3));
                }
            } else {
                MyToast.show("组态页面不存在");
            }
        } else {
            Tools.jumpLogin(porjectPageInfoBean.getCode());
            MyToast.showEventTime2(porjectPageInfoBean.getMessage());
        }
    }

    @Override
    public void onError(final Throwable e) {
        super.onError(e);
        MyToast.show2("组态页面不存在");
    }
}
