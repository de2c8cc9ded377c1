/*
 * Decides, after an equipment-detail request, whether device data must be synchronised. If the
 * template is empty, "0" or already synced, and the device is synced, the online-status layout is
 * hidden. Otherwise isShowedAsyncDialog is set and getTemplateData is called: with true when a
 * real template still needs syncing, and with false when only the device data does. Missing data
 * and request errors also hide the layout.
 */
package cn.net.alrilin.activity;

import android.text.TextUtils;

import cn.net.alrilin.entity.EquipMentInfo;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

class MultiCurrentDateActivity$5 extends NetUtilsTools.DefaultObserver<EquipMentInfo>
{
    final MultiCurrentDateActivity this$0;

    MultiCurrentDateActivity$5(MultiCurrentDateActivity this$0)
    {
        super();
        this.this$0 = this$0;
    }

    public void onSuccess(EquipMentInfo response)
    {
        // The code is not checked first, so a response without data is treated like an error.
        Tools.jumpLogin(response.getCode());
        if (response.getData() == null)
        {
            // 8 is View.GONE, and the change is posted through myHandler rather than applied
            // directly.
            this$0.myHandler.post(() -> {
                this$0.ll_is_onLine_lay.setVisibility(8);
            });
            return;
        }
        this$0.equipmentInfo = response.getData();
        if ((TextUtils.isEmpty(this$0.equipmentInfo.getTemplateId()) || "0".equals(this$0.equipmentInfo.getTemplateId()) || this$0.equipmentInfo.isTemplateSync()) && this$0.equipmentInfo.isSync())
        {
            this$0.myHandler.post(() -> {
                this$0.ll_is_onLine_lay.setVisibility(8);
            });
        } else
        {
            this$0.isShowedAsyncDialog = true;
            // This repeats the template test from above. If it passes here, only isSync can be
            // false, so false is passed.
            if (TextUtils.isEmpty(this$0.equipmentInfo.getTemplateId()) || "0".equals(this$0.equipmentInfo.getTemplateId()) || this$0.equipmentInfo.isTemplateSync()) {
                if (!this$0.equipmentInfo.isSync())
                {
                    this$0.getTemplateData(false);
                }
            } else
            {
                this$0.getTemplateData(true);
            }
        }
    }

    public void onError(Throwable e)
    {
        super.onError(e);
        this$0.myHandler.post(() -> {
            this$0.ll_is_onLine_lay.setVisibility(8);
        });
    }
}
