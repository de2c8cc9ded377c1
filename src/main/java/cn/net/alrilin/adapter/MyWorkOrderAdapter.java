/*
 * Binds work-order rows of two kinds. Inspection orders show the plan title, and every other
 * orderType is treated as a repair order showing creator, location and failure description, each
 * hidden when empty. Both kinds get a coloured type tag, creation time and a processing-status
 * label. Pending and sended orders also show the operate area with an overdue marker, and
 * commit-button taps go to the host's child-click listener.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.MyOrderBean;
import cn.net.alrilin.utils.Tools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyWorkOrderAdapter extends BaseQuickAdapter<MyOrderBean.DataBean.ListBean, BaseViewHolder> {
    public MyWorkOrderAdapter(int layoutResId, List<MyOrderBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_work_order_id, item.getOrderNo())   //工单id
                .setText(R.id.tv_work_orde_name, item.getEquipTitle());  //设备名称

        TextView tv_work_order_time = helper.getView(R.id.tv_work_order_time);
        Tools.setTime(tv_work_order_time, item.getGmtCreate());

        RelativeLayout re_operate_view = helper.getView(R.id.re_operate_view);
        TextView tv_work_order_label = helper.getView(R.id.tv_work_order_label);
        ImageView iv_delay_icon = helper.getView(R.id.iv_delay_icon);
        TextView tv_delay_warnning_lable = helper.getView(R.id.tv_delay_warnning_lable);

        // 工单标签显示
        String orderType = item.getOrderType(); //inspection 巡检，其余为维修
        Context context = helper.itemView.getContext();

        LinearLayout ll_create_lay = helper.getView(R.id.ll_create_lay);
        LinearLayout ll_postion_lay = helper.getView(R.id.ll_postion_lay);
        LinearLayout ll_des_lay = helper.getView(R.id.ll_des_lay);
        LinearLayout ll_inspect_plan_lay = helper.getView(R.id.ll_inspect_plan_lay);

        // orderType must be non-null. This branch hides the three repair sections explicitly
        // because a recycled view may still show them from a repair order.
        if (orderType.equals("inspection")) {
            tv_work_order_label.setText(R.string.inspect_order);
            tv_work_order_label.setBackgroundResource(R.drawable.blue_shape_inpect_corner_2);
            tv_work_order_label.setTextColor(context.getResources().getColor(R.color.color_23d0f5));

            ll_create_lay.setVisibility(View.GONE);
            ll_postion_lay.setVisibility(View.GONE);
            ll_des_lay.setVisibility(View.GONE);
            ll_inspect_plan_lay.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_work_inspect, item.getPlanTitle());

        } else {
            tv_work_order_label.setText(R.string.repair_order);
            tv_work_order_label.setBackgroundResource(R.drawable.blue_shape_corner_2);
            tv_work_order_label.setTextColor(context.getResources().getColor(R.color.color_1C78F5));

            // The plan section is hidden for the same reason, since the view may have held an
            // inspection order before.
            ll_inspect_plan_lay.setVisibility(View.GONE);

            if (item.getCreateName() != null && item.getCreateName().length() > 0) {
                ll_create_lay.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_work_order_finder, item.getCreateName());
            } else {
                ll_create_lay.setVisibility(View.GONE);
            }

            // The station address is used when openStationLocation is set, and the equipment
            // address otherwise; the section hides when the chosen one is null or empty.
            if (item.isOpenStationLocation()) {
                // 基站地址
                if (item.getGatewayStationAddress() != null && item.getGatewayStationAddress().length() > 0) {
                    ll_postion_lay.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_worke_position, item.getGatewayStationAddress());
                } else {
                    ll_postion_lay.setVisibility(View.GONE);
                }
            } else {
                // 设备地址
                if (item.getEquipAddress() != null && item.getEquipAddress().toString().length() > 0) {
                    ll_postion_lay.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_worke_position, item.getEquipAddress().toString());
                } else {
                    ll_postion_lay.setVisibility(View.GONE);
                }
            }
            // 描述信息
            if (item.getFailureNote() != null && item.getFailureNote().toString().length() > 0) {
                ll_des_lay.setVisibility(View.VISIBLE);
                // Newlines are removed so the description stays on one line.
                helper.setText(R.id.tv_work_requestion_des, item.getFailureNote().toString().replace("\n", ""));
            } else {
                ll_des_lay.setVisibility(View.GONE);
            }
        }

        // 状态显示
        String stateStr = item.getProcessStatus();
        TextView tv_work_state = helper.getView(R.id.tv_work_state);
        // The status must be non-null. The mapping matches the repair list: five values set text
        // and colour, and "ended" and "preended" share the green.
        if (stateStr.equals("pending")) {
            // 待接收
            tv_work_state.setText(R.string.worke_pending);
            tv_work_state.setTextColor(context.getResources().getColor(R.color.color_CC0033));
        } else if (stateStr.equals("sended")) {
            // 待处理
            tv_work_state.setText(R.string.worke_sended);
            tv_work_state.setTextColor(context.getResources().getColor(R.color.color_FF9933));
        } else if (stateStr.equals("received")) {
            // 已接收
            tv_work_state.setText(R.string.worke_received);
            tv_work_state.setTextColor(context.getResources().getColor(R.color.color_6666FF));
        } else if (stateStr.equals("ended")) {
            // 已完成
            tv_work_state.setText(R.string.worke_ended);
            tv_work_state.setTextColor(context.getResources().getColor(R.color.color_33CC00));
        } else if (stateStr.equals("preended")) {
            // 待审核
            tv_work_state.setText(R.string.worke_preended);
            tv_work_state.setTextColor(context.getResources().getColor(R.color.color_33CC00));
        }

        // 待接收/待处理时才显示操作区
        if (stateStr.equals("pending") || stateStr.equals("sended")) {
            re_operate_view.setVisibility(View.VISIBLE);

            // 是否延期
            if (item.isIsOverdue()) {
                iv_delay_icon.setVisibility(View.VISIBLE);
                tv_delay_warnning_lable.setVisibility(View.VISIBLE);
            }else{
                iv_delay_icon.setVisibility(View.GONE);
                tv_delay_warnning_lable.setVisibility(View.GONE);
            }
        }else{
            re_operate_view.setVisibility(View.GONE);
        }

        // Taps on the commit button reach the host through BaseQuickAdapter's item-child click
        // listener, which the host uses to act on this order.
        helper.addOnClickListener(R.id.bt_add_repair_commit);
    }
}
