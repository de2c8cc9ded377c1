/*
 * Binds inspection-order rows: order number, receiver, note, creation time, inspection time and a
 * coloured status label. The inspection time is blank for orders that are not started or aborted,
 * and the status label is set only for the three known states.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.EquipmentInspectBean;
import cn.net.alrilin.utils.Tools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyInsPectAdapter extends BaseQuickAdapter<EquipmentInspectBean.DataBean.ListBean, BaseViewHolder> {
    public MyInsPectAdapter(int layoutResId, List<EquipmentInspectBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentInspectBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_repair_order_id, item.getOrderNo())
                .setText(R.id.tv_inspect_person_name, item.getReceiverName())
                .setText(R.id.tv_repair_position, item.getInspectEquipNote() == null ? "" : item.getInspectEquipNote().toString());

        TextView tv_inspect_order_time = helper.getView(R.id.tv_inspect_order_time);
        Tools.setTime(tv_inspect_order_time, item.getGmtCreate());
        TextView tv_inspect_time = helper.getView(R.id.tv_inspect_time);
        String state = item.getInspectEquipStatus();
        RelativeLayout rl_inspect_des = helper.getView(R.id.rl_inspect_des);
        // The status must be non-null, since equals is called on it directly.
        if (state.equals("nostart") || state.equals("aborted")) {
            tv_inspect_time.setText("");
        } else {
            // Finished and any other status show the inspection record's own creation time.
            Tools.setTime(tv_inspect_time, item.getInspectEquipGmtCreate());
        }
        // 状态显示
        String stateStr = item.getInspectEquipStatus();
        final TextView tv_inspect_state = helper.getView(R.id.tv_inspect_state);
        Context context = helper.itemView.getContext();
        // Only "finished", "nostart" and "aborted" change the label's text and colour.
        if (stateStr.equals("finished")) {
            tv_inspect_state.setText(R.string.completed);
            tv_inspect_state.setTextColor(context.getResources().getColor(R.color.color_33CC00));
        } else if (stateStr.equals("nostart")) {
            tv_inspect_state.setText(R.string.not_started);
            tv_inspect_state.setTextColor(context.getResources().getColor(R.color.color_CC0033));
        } else if (stateStr.equals("aborted")) {
            tv_inspect_state.setText(R.string.aborted);
            tv_inspect_state.setTextColor(context.getResources().getColor(R.color.main_rad_btn));
        }
    }
}
