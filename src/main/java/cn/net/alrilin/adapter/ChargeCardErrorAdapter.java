/*
 * Shows each card's ICCID next to its remark in the error-message view.
 */
package cn.net.alrilin.adapter;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.IccidBeans;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChargeCardErrorAdapter extends BaseQuickAdapter<IccidBeans.DataBean.CardsBean, BaseViewHolder> {

    public ChargeCardErrorAdapter(int layoutId, List<IccidBeans.DataBean.CardsBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IccidBeans.DataBean.CardsBean item) {
        // Both values are passed straight through, with no formatting or fallback text.
        helper.setText(R.id.tv_iccid,item.iccid)
                .setText(R.id.tv_error_message,item.remark);
    }
}
