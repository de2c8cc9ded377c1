/*
 * Binds recharge-record entries into list items. Each row shows the ICCID, the amount in yuan, the
 * package type and duration, the recharge status, the recharge way, the expiry dates before and
 * after, and any abnormal cause. Coded strings are turned into localized labels, and null fields
 * become empty text.
 */
package cn.net.alrilin.adapter;

import android.content.Context;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.RecordListBean;
import cn.net.alrilin.utils.Tools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PayRecordAdapter extends BaseQuickAdapter<RecordListBean.DataBean, BaseViewHolder> {
    public PayRecordAdapter(int layoutResId, List<RecordListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordListBean.DataBean item) {
        Context context = helper.itemView.getContext();

        // Status "1" shows success, "2" shows failed, and any other value or null shows not
        // recharged. A rechargeMethod of "next_cycle" shows the time label, and any other non-null
        // value shows the flow label. For cardType, only null drops the suffix; an empty string
        // still gets "/" plus the month label. Duration reads as months, then the "ge" counter
        // word, then the month label.
        helper.setText(R.id.tv_iccid, item.iccid)
                .setText(R.id.tv_money, Tools.saveScalePointWithoutScience(String.valueOf(item.rechargeAmount)+"",2) + context.getResources().getString(R.string.yuan))
                .setText(R.id.tv_package_type, item.productType + (item.cardType==null?"":("/" + (item.cardType.equals("year") ? context.getResources().getString(R.string.year) : context.getResources().getString(R.string.month)))))
                .setText(R.id.tv_duration, item.months + context.getResources().getString(R.string.ge) + context.getResources().getString(R.string.month))
                .setText(R.id.tv_recharge_status, item.rechargeStatus!=null?(item.rechargeStatus.equals("1") ? context.getResources().getString(R.string.success) : item.rechargeStatus.equals("2") ? context.getResources().getString(R.string.failed) : context.getResources().getString(R.string.not_recharged)) :
                        context.getResources().getString(R.string.not_recharged))
                .setText(R.id.tv_charge_way,item.rechargeMethod==null?"":((item.rechargeMethod.equals("next_cycle") ? context.getResources().getString(R.string.charge_time) : context.getResources().getString(R.string.charge_flow))))
                .setText(R.id.tv_expiration_date_before_recharge, item.expiryDateBefore==null?"":(item.expiryDateBefore+""))
                .setText(R.id.tv_expiration_date_after_recharge, item.expiryDateAfter==null?"":(item.expiryDateAfter+""))
                .setText(R.id.tv_abnormal_cause, item.reason==null ? "" : (item.reason+""));
    }
}
