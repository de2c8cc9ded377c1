/*
 * Handles the reply to an equipment-details request. When the reply's code is "200", it opens
 * OperateActivity with the equipment's title and numeric id as extras. Unlike the observers here
 * that receive a ready Intent, this one builds its own Intent on jsToAndroid.context. Any other
 * code goes to Tools.jumpLogin and no activity starts.
 */
package cn.net.alrilin.utils;

import android.app.Activity;
import android.content.Intent;

import cn.net.alrilin.activity.OperateActivity;
import cn.net.alrilin.entity.EquipMentInfo;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

class OperateLogPageObserver extends NetUtilsTools.DefaultObserver<EquipMentInfo> {
    OperateLogPageObserver(final JsToAndroid jsToAndroid, final Activity finalCurrentActivity, final String equipmentId) {
        this.jsToAndroid = jsToAndroid;
        this.finalCurrentActivity = finalCurrentActivity;
        this.equipmentId = equipmentId;
    }

    @Override
    public void onSuccess(final EquipMentInfo equipMentInfo) {
        // Only the exact text "200" counts as success; the code is compared as a string.
        if (equipMentInfo.getCode().equals("200")) {
            final EquipMentInfo.DataBean data = equipMentInfo.getData();
            final EquipmentNew.DataBean.ListBean listBean = new EquipmentNew.DataBean.ListBean();
            listBean.setId(data.getId());
            listBean.setTitle(data.getTitle());
            listBean.setTemplateId(data.getTemplateId());
            listBean.setSn(data.getSn());
            listBean.setTemplateTitle(data.getTemplateTitle());
            listBean.setSync(data.isSync());
            listBean.setTemplateSync(data.isTemplateSync());
            listBean.setHardwareId(data.getHardwareId());
            this.finalCurrentActivity.runOnUiThread(() -> {
                // The Intent is created inside the UI runnable, so each successful reply starts a
                // fresh OperateActivity Intent.
                final Intent intent = new Intent(jsToAndroid.context, OperateActivity.class);
                intent.putExtra("equipmentName", listBean.getTitle());
                // equipmentId must be a decimal integer string: "7" is stored as Integer 7, and
                // non-numeric text makes Integer.valueOf throw on the UI thread.
                intent.putExtra("equipmentId", Integer.valueOf(equipmentId));
                jsToAndroid.context.startActivity(intent);
            });
        } else {
            Tools.jumpLogin(equipMentInfo.getCode());
        }
    }

    final JsToAndroid jsToAndroid;
    final Activity finalCurrentActivity;
    final String equipmentId;
}
