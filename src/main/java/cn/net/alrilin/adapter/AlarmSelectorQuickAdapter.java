/*
 * Binds AlaramStateBean rows for a selector list. Each row shows the state's name, and the bean's
 * checked flag switches a check icon, the text colour and the background colour. The selection
 * lives only in the beans, and this adapter just mirrors it when a row is bound.
 */
package cn.net.alrilin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.entity.AlaramStateBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AlarmSelectorQuickAdapter extends BaseQuickAdapter<AlaramStateBean, BaseViewHolder> {


    public AlarmSelectorQuickAdapter(int layoutId, List<AlaramStateBean> selectBeanList) {
        super(layoutId, selectBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlaramStateBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getAlaramStateName());
        ImageView icon_checked = helper.getView(R.id.icon_checked);
        LinearLayout ll_alarm_lay=helper.getView(R.id.ll_alarm_lay);
        // Both branches set all three properties. A recycled holder that last showed a checked row
        // would otherwise keep its icon and colours.
        if (item.isCheckede()) {
            icon_checked.setVisibility(View.VISIBLE);
            tv_title.setTextColor(helper.itemView.getResources().getColor(R.color.gray_37));
            ll_alarm_lay.setBackgroundColor(helper.itemView.getResources().getColor(R.color.gray_f4f6f9));
        }
        else {
            icon_checked.setVisibility(View.GONE);
            tv_title.setTextColor(helper.itemView.getResources().getColor(R.color.black_48));
            ll_alarm_lay.setBackgroundColor(helper.itemView.getResources().getColor(R.color.white));
        }
    }
}
