/*
 * Binds repair work-order rows: order number, equipment title, creator, a one-line failure
 * description, creation time, a location line and a coloured processing-status label. The location
 * comes from the gateway station address when openStationLocation is set and from the equipment
 * address otherwise. The whole location line hides when the chosen address is null or empty.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.MyRepaireBean;
import cn.net.alrilin.utils.Tools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 工单列表adapter
 */

public class MyRepairAdapter extends BaseQuickAdapter<MyRepaireBean.DataBean.ListBean, BaseViewHolder> {
    public MyRepairAdapter(int layoutResId, List<MyRepaireBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRepaireBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_repair_order_id, item.getOrderNo())   //工单id
                .setText(R.id.tv_repair_order_equip_name, item.getEquipTitle())  //设备名称
                .setText(R.id.tv_repair_order_finder, item.getCreateName())  //查找人
                .setText(R.id.tv_repair_requestion_des, item.getFailureNote().replace("\n", ""));   //描述信息

        TextView tv_work_order_time = helper.getView(R.id.tv_repair_order_time);
        Tools.setTime(tv_work_order_time, item.getGmtCreate());
        String stateStr = item.getProcessStatus();
        final TextView tv_repair_state = helper.getView(R.id.tv_repair_state);
        Context context = helper.itemView.getContext();

        LinearLayout ll_address = helper.getView(R.id.ll_position);
        // The visibility is set in both branches so a recycled row never keeps the location line
        // from an earlier item.
        if (item.isOpenStationLocation()) {
            // 基站地址
            if (item.getGatewayStationAddress() != null && item.getGatewayStationAddress().length() > 0) {
                ll_address.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_repair_position, item.getGatewayStationAddress());
            } else {
                ll_address.setVisibility(View.GONE);
            }
        } else {
            // 设备地址
            if (item.getEquipAddress() != null && item.getEquipAddress().length() > 0) {
                ll_address.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_repair_position, item.getEquipAddress());
            } else {
                ll_address.setVisibility(View.GONE);
            }
        }

        // The status must be non-null. Five values map to label text and colour, and "ended" and
        // "preended" share the same green. Any other value leaves the label as it was.
        if (stateStr.equals("pending")) {
            // 待接收
            tv_repair_state.setText(R.string.worke_pending);
            tv_repair_state.setTextColor(context.getResources().getColor(R.color.color_CC0033));
        } else if (stateStr.equals("sended")) {
            // 待处理
            tv_repair_state.setText(R.string.worke_sended);
            tv_repair_state.setTextColor(context.getResources().getColor(R.color.color_FF9933));
        } else if (stateStr.equals("received")) {
            // 已接收
            tv_repair_state.setText(R.string.worke_received);
            tv_repair_state.setTextColor(context.getResources().getColor(R.color.color_6666FF));
        } else if (stateStr.equals("ended")) {
            // 已完成
            tv_repair_state.setText(R.string.worke_ended);
            tv_repair_state.setTextColor(context.getResources().getColor(R.color.color_33CC00));
        } else if (stateStr.equals("preended")) {
            // 待审核
            tv_repair_state.setText(R.string.worke_preended);
            tv_repair_state.setTextColor(context.getResources().getColor(R.color.color_33CC00));
        }
    }
}
