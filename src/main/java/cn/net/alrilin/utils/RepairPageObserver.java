/*
 * Handles the reply to an equipment-details request. On code "200" it fills the caller-supplied
 * Intent with the equipment's title and numeric id and starts it. The reply's data is copied into
 * a list bean first, and that bean supplies the title extra. A different code is passed to
 * Tools.jumpLogin and no activity is started.
 */
package cn.net.alrilin.utils;

import android.app.Activity;
import android.content.Intent;

import cn.net.alrilin.entity.EquipMentInfo;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

class RepairPageObserver extends NetUtilsTools.DefaultObserver<EquipMentInfo> {
    RepairPageObserver(final JsToAndroid jsToAndroid, final Activity finalCurrentActivity, final Intent intent, final String equipmentId) {
        this.jsToAndroid = jsToAndroid;
        this.finalCurrentActivity = finalCurrentActivity;
        this.intent = intent;
        this.equipmentId = equipmentId;
    }

    @Override
    public void onSuccess(final EquipMentInfo equipMentInfo) {
        // Success requires the code to be exactly the text "200".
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
            // Filling and starting the Intent happens in runOnUiThread on finalCurrentActivity, so
            // it runs on that activity's UI thread.
            this.finalCurrentActivity.runOnUiThread(() -> {
                intent.putExtra("equipmentName", listBean.getTitle());
                // For example, "15" becomes Integer 15; text that is not a decimal integer makes
                // Integer.valueOf throw inside the runnable.
                intent.putExtra("equipmentId", Integer.valueOf(equipmentId));
                jsToAndroid.context.startActivity(intent);
            });
        } else {
            Tools.jumpLogin(equipMentInfo.getCode());
        }
    }

    final JsToAndroid jsToAndroid;
    final Activity finalCurrentActivity;
    final Intent intent;
    final String equipmentId;
}
