package cn.net.alrilin.activity;

import cn.net.alrilin.entity.EquipMentInfo;
import cn.net.alrilin.utils.SyncDataTools;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

/**
 * Loads equipment details, copies the template and gateway fields onto equ, then starts a sync.
 */
class EquipInfoObserver extends NetUtilsTools.DefaultObserver<EquipMentInfo>
{
    final MultiCurrentDateActivity this$0;

    EquipInfoObserver(MultiCurrentDateActivity this$0)
    {
        super();
        this.this$0 = this$0;
    }

    public void onSuccess(EquipMentInfo response)
    {
        if (response.getCode().equals("200") && response.getData() != null)
        {
            EquipMentInfo.DataBean data = response.getData();
            this$0.equipmentInfo = response.getData();
            this$0.equ.setTemplateTitle(data.getTemplateTitle());
            this$0.equ.setTemplateId(data.getTemplateId());
            this$0.equ.setSync(data.isSync());
            this$0.equ.setTemplateSync(data.isTemplateSync());
            this$0.equ.setHardwareId(data.getHardwareId());
            // This must be set before getInstance below reads it.
            this$0.equ.setGatewayModelId(data.getGatewayModelId());
            // No sync is started without a serial number, because the sync takes equ's sn as a
            // string.
            if (this$0.equ.getSn() != null)
            {
                this$0.syncDataTools = SyncDataTools.getInstance(this$0, this$0.listener, this$0.equ.getGatewayModelId() != null ? Integer.parseInt(Tools.saveScalePointNew(this$0.equ.getGatewayModelId().toString(), 0)) : -1, this$0.equ.getSn().toString());
            }
        } else
        {
            // jumpLogin gets every failing code, including "200" with null data.
            Tools.jumpLogin(response.getCode());
            MyToast.show2("\u83b7\u53d6\u8bbe\u5907\u8be6\u60c5\u5931\u8d25!");
        }
    }
}
