/*
 * Handles the card-status response for MultiCurrentDateActivity. A notice is considered only when
 * the response has code "200", carries data with an account status, and its organisation id
 * matches the one cached under "orgId". In that case, certain status and maturity combinations
 * show a card notice, built from two string resources around the ICCID. Otherwise the response
 * goes to activity.checkAsyncData with the shared sleep flag. A non-200 or mismatched response is
 * first passed to Tools.jumpLogin and then also reaches checkAsyncData.
 */
package cn.net.alrilin.activity;

import android.text.TextUtils;
import android.view.View;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.CardInfo;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

class CardInfoObserver extends NetUtilsTools.DefaultObserver<CardInfo>
{
    final MultiCurrentDateActivity activity;

    CardInfoObserver(MultiCurrentDateActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(CardInfo cardInfo)
    {
        // The org id is concatenated with "" so a numeric id becomes text before trimming. A
        // response for another organisation's card therefore takes the same else path as a failed
        // one.
        if (cardInfo.getCode().equals("200") && cardInfo.getData() != null && !TextUtils.isEmpty(cardInfo.getData().getAccountStatus()) && ("" + cardInfo.getData().getOrgId()).trim().equals(CacheTool.getString(activity, "orgId").trim()))
        {
            // Three cases qualify for a notice: status "00" near maturity without auto-renewal,
            // status "12" in any state, and status "02" not yet matured. Every other combination
            // skips the notice and runs the sync check.
            if ((cardInfo.getData().getAccountStatus().equals("00") && cardInfo.getData().isToMaturity() && !cardInfo.getData().isAutoRenewal()) || cardInfo.getData().getAccountStatus().equals("12") || (cardInfo.getData().getAccountStatus().equals("02") && !cardInfo.getData().isHadMaturity()))
            {
                // Records on the activity that a card dialog was shown, before any branch below
                // runs.
                activity.isShowedCardDialog = true;
                if (cardInfo.getData().getAccountStatus().equals("02"))
                {
                    if (!cardInfo.getData().isHadMaturity())
                    {
                        activity.showCardNotice(activity.getResources().getString(R.string.charge_cotent_part1) + cardInfo.getData().getIccid() + activity.getResources().getString(R.string.charge_cotent_part1_2));
                        // The close control is hidden and the charge-card layout shown.
                        activity.tv_close_not_line_lay.setVisibility(View.GONE);
                        activity.ll_charge_card.setVisibility(View.VISIBLE);
                    }
                } else if (cardInfo.getData().getAccountStatus().equals("12"))
                {
                    activity.showCardNotice(activity.getResources().getString(R.string.charge_cotent_part1) + cardInfo.getData().getIccid() + activity.getResources().getString(R.string.charge_cotent_part1_5));
                    activity.tv_close_not_line_lay.setVisibility(View.GONE);
                    activity.ll_charge_card.setVisibility(View.VISIBLE);
                } else if (cardInfo.getData().isHadMaturity())
                {
                    activity.showCardNotice(activity.getResources().getString(R.string.charge_cotent_part1) + cardInfo.getData().getIccid() + activity.getResources().getString(R.string.charge_cotent_part1_3));
                } else if (cardInfo.getData().isToMaturity() && !cardInfo.getData().isAutoRenewal() && cardInfo.getData().getAccountStatus().equals("00"))
                {
                    activity.showCardNotice(activity.getResources().getString(R.string.charge_cotent_part1) + cardInfo.getData().getIccid() + activity.getResources().getString(R.string.charge_cotent_part1_4));
                    activity.tv_close_not_line_lay.setVisibility(View.GONE);
                    activity.ll_charge_card.setVisibility(View.VISIBLE);
                }
            } else
            {
                // Statuses that need no notice go straight to the sync check, passing the static
                // sleep flag that GatewayInfoObserver stores.
                activity.checkAsyncData(MultiCurrentDateActivity.sleep);
            }
        } else
        {
            Tools.jumpLogin(cardInfo.getCode());
            activity.checkAsyncData(MultiCurrentDateActivity.sleep);
        }
    }
}
