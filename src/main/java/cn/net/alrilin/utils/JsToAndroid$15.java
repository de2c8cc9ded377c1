/*
 * First step of a two-request check. onSuccess collects the equipment ids returned for a project.
 * onComplete then checks that the clicked item's configured equipment id is among them, and only
 * then requests the page info, which JsToAndroid$15$1 handles. equipIds is filled in onSuccess and
 * read in onComplete, so the check relies on success arriving before completion.
 */
package cn.net.alrilin.utils;

import cn.net.alrilin.bean.PorjectEquipmentBean;
import cn.net.alrilin.bean.SelectMeumListBean;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

class JsToAndroid$15 extends NetUtilsTools.DefaultObserver<PorjectEquipmentBean> {
    final JsToAndroid this$0;
    final String val$equipId;
    final SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean val$config;
    final SelectMeumListBean.ListDataBean val$listDataBean;
    final String val$equipPageId;
    final String val$type;
    /**
     * Holds each id as a String, so the later equals test compares text; id 12 is stored as "12".
     */
    ArrayList equipIds = new ArrayList();

    JsToAndroid$15(final JsToAndroid this$0, final SelectMeumListBean.ListDataBean val$listDataBean, final String val$equipPageId, final String val$equipId, final SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean val$config, final String val$type) {
        this.this$0 = this$0;
        this.val$listDataBean = val$listDataBean;
        this.val$equipPageId = val$equipPageId;
        this.val$equipId = val$equipId;
        this.val$config = val$config;
        this.val$type = val$type;
    }

    @Override
    public void onSuccess(final PorjectEquipmentBean porjectEquipmentBean) {
        if (porjectEquipmentBean.getCode().equals("200") && porjectEquipmentBean.getData() != null && porjectEquipmentBean.getData().size() > 0) {
            final List<PorjectEquipmentBean.DataBean> data = porjectEquipmentBean.getData();
            for (int i = 0; i < data.size(); ++i) {
                final int equipmentId = data.get(i).getEquipmentId();
                this.equipIds.add("" + equipmentId);
            }
        } else {
            // On a non-200 code or empty data nothing is added, so onComplete shows the toast.
            Tools.jumpLogin(porjectEquipmentBean.getCode());
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (this.equipIds.size() <= 0) {
            MyToast.show2("组态页面不存在");
        } else {
            final String list = this.val$listDataBean.getClickEvent().getConfig().getPage().getEquipId().toString();
            // The configured equipId value is turned into text and passed through
            // Tools.saveScalePointNew with 0 before matching.
            final String scalePointNew = Tools.saveScalePointNew(list, 0);
            boolean found = false;
            // A linear scan that stops at the first match. With equipIds ["7","12"] and a value of
            // "12", found becomes true on the second entry.
            for (int i = 0; i < this.equipIds.size(); ++i) {
                if (this.equipIds.get(i).equals(scalePointNew)) {
                    found = true;
                    break;
                }
            }
            if (found) {
                // The request runs on an io scheduler and its result is delivered on the Android
                // main thread. this is passed along so the nested observer can reach this$0
                // through this$1.
                NetUtilsTools.getService(true, service -> service.getPageInfo("" + this.val$equipPageId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JsToAndroid$15$1(this, this.val$equipId, this.val$config, this.val$equipPageId, this.val$type)));
            } else {
                MyToast.show2("组态页面不存在");
            }
        }
    }
}
