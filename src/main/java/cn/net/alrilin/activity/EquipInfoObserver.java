/*
 * Copies the equipment-detail response into the activity. The data is kept in equipmentInfo, and
 * its template, sync, hardware and gateway-model fields are written onto activity.equ. A
 * SyncDataTools instance is then obtained for the device when it has a serial number. A failed
 * response goes to Tools.jumpLogin and a toast is shown.
 */
package cn.net.alrilin.activity;

import cn.net.alrilin.entity.EquipMentInfo;
import cn.net.alrilin.utils.SyncDataTools;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

class EquipInfoObserver extends NetUtilsTools.DefaultObserver<EquipMentInfo>
{
    final MultiCurrentDateActivity activity;

    EquipInfoObserver(MultiCurrentDateActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(EquipMentInfo response)
    {
        if (response.getCode().equals("200") && response.getData() != null)
        {
            EquipMentInfo.DataBean data = response.getData();
            activity.equipmentInfo = response.getData();
            activity.equ.setTemplateTitle(data.getTemplateTitle());
            activity.equ.setTemplateId(data.getTemplateId());
            activity.equ.setSync(data.isSync());
            activity.equ.setTemplateSync(data.isTemplateSync());
            activity.equ.setHardwareId(data.getHardwareId());
            activity.equ.setGatewayModelId(data.getGatewayModelId());
            if (activity.equ.getSn() != null)
            {
                // Tools.saveScalePointNew rounds the gateway model id to zero decimals, and the
                // result is parsed as an int, or -1 when the id is absent. The retry in
                // SyncProgressListener makes the same call with the same arguments.
                activity.syncDataTools = SyncDataTools.getInstance(activity, activity.listener, activity.equ.getGatewayModelId() != null ? Integer.parseInt(Tools.saveScalePointNew(activity.equ.getGatewayModelId().toString(), 0)) : -1, activity.equ.getSn().toString());
            }
        } else
        {
            Tools.jumpLogin(response.getCode());
            MyToast.show2("\u83b7\u53d6\u8bbe\u5907\u8be6\u60c5\u5931\u8d25!");
        }
    }
}
