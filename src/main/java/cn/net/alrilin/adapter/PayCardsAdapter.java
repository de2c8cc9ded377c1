/*
 * Binds the recharge entries of a pay-order detail into list items. Each row shows the device
 * title, ICCID, expiry date before recharge and the amount. It also shows a package description
 * built from the product type and the card type. The check icon is hidden on every bind.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.PayOrderDetailBean;
import cn.net.alrilin.utils.Tools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PayCardsAdapter extends BaseQuickAdapter<PayOrderDetailBean.DataBean.RechargesBean, BaseViewHolder> {
    private boolean showCheck;

    public PayCardsAdapter(int layoutResId, List<PayOrderDetailBean.DataBean.RechargesBean> data, boolean showCheck) {
        super(layoutResId, data);
        this.showCheck=showCheck;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayOrderDetailBean.DataBean.RechargesBean item) {
        Context context = helper.itemView.getContext();
        // Null fields are shown as empty text. The amount gets the money label and a yuan sign,
        // and is formatted at scale 2.
        helper.setText(R.id.tv_device_name, item.equipmentTitle==null?"":(item.equipmentTitle)+"")
                .setText(R.id.tv_iccid, item.iccid)
                .setText(R.id.tv_end_time,item.expiryDateBefore==null?"":item.expiryDateBefore)
                .setText(R.id.tv_pay_mony, item.rechargeAmount==null?"":context.getResources().getString(R.string.money)+"\u00a5 "+Tools.saveScalePointWithoutScience(item.rechargeAmount+"",2));
        ImageView iv = helper.getView(R.id.iv_check);
        TextView tv_content = helper.getView(R.id.tv_package_content);


        // A null productType gives empty text. A null or empty cardType gives productType alone.
        // "year" appends "/" plus the year label, and any other cardType appends the month label.
        if (item.productType==null) {
            tv_content.setText("");
        } else {
            if (item.cardType == null || item.cardType.length() == 0) {
                tv_content.setText(item.productType);
            } else {
                tv_content.setText(item.productType + "/" + (item.cardType.equals("year") ? context.getResources().getString(R.string.year) : context.getResources().getString(R.string.month)));
            }
        }

        iv.setVisibility(View.GONE);


    }
}
