/*
 * Binds the equipment rows of an inspection task: a one-based index, the equipment title, an
 * address, a map-position icon, a colored status label and the action buttons that fit the status.
 * The address and coordinates come either from the gateway station or from the equipment itself,
 * chosen per item by isOpenStationLocation. The showGetOrderViewFlag given at construction only
 * affects not-started items, switching between the active and the gray start button. Taps on the
 * start button, the detail button and the position icon reach the adapter's child-click listener.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.InspectEquipsBean;
import cn.net.alrilin.utils.Tools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InspectEquipAdapter extends BaseQuickAdapter<InspectEquipsBean.DataBean, BaseViewHolder> {

    /**
     * When true, not-started rows show the gray start button instead of the active one.
     */
    private boolean showGetOrderViewFlag;

    public InspectEquipAdapter(int layoutResId, List<InspectEquipsBean.DataBean> data, boolean showGetOrderViewFlag) {
        super(layoutResId, data);
        this.showGetOrderViewFlag = showGetOrderViewFlag;
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectEquipsBean.DataBean item) {
        // Layout position is zero-based, so the first row shows "1".
        helper.setText(R.id.tv_inspect_equip_index, (helper.getLayoutPosition()+1)+"")
                .setText(R.id.tv_inspect_equip_address, item.isOpenStationLocation()?item.getGatewayStationAddress():item.getEquipAddress())
                .setText(R.id.tv_inspect_equip_title, item.getEquipTitle());
        ImageView iv_inspect_position = helper.getView(R.id.iv_inspect_position);
        LinearLayout ll_inspect_equip_address = helper.getView(R.id.ll_inspect_equip_address);

        // In both branches the address row is shown exactly when the chosen address is non-empty;
        // when it is shown, the position icon is visible only if both coordinates are also
        // present. Station coordinates are numbers where 0 means missing, while equipment
        // coordinates are objects where null means missing.
        if(item.isOpenStationLocation()){
            if(item.getGatewayStationLatitude()!= 0 ||
                    item.getGatewayStationLongitude() != 0 ||
                    !TextUtils.isEmpty(item.getGatewayStationAddress())){

                if(!TextUtils.isEmpty(item.getGatewayStationAddress())){
                    ll_inspect_equip_address.setVisibility(View.VISIBLE);
                    if(item.getGatewayStationLatitude() != 0 && item.getGatewayStationLongitude() != 0
                            && !TextUtils.isEmpty(item.getGatewayStationAddress())){
                        iv_inspect_position.setVisibility(View.VISIBLE);
                    }else{
                        iv_inspect_position.setVisibility(View.GONE);
                    }
                }else{
                    ll_inspect_equip_address.setVisibility(View.GONE);
                }

            }else{
                ll_inspect_equip_address.setVisibility(View.GONE);
            }
        }else{
            if(item.getEquipLatitude() != null ||
                    item.getEquipLongitude() != null ||
                    !TextUtils.isEmpty(item.getEquipAddress())){

                if(!TextUtils.isEmpty(item.getEquipAddress())){
                    ll_inspect_equip_address.setVisibility(View.VISIBLE);
                    if(item.getEquipLatitude() != null && item.getEquipLongitude() != null
                            && !TextUtils.isEmpty(item.getEquipAddress())){
                        iv_inspect_position.setVisibility(View.VISIBLE);
                    }else{
                        iv_inspect_position.setVisibility(View.GONE);
                    }
                }else{
                    ll_inspect_equip_address.setVisibility(View.GONE);
                }

            }else{
                ll_inspect_equip_address.setVisibility(View.GONE);
            }
        }

        LinearLayout ll_inspect_time = helper.getView(R.id.ll_inspect_time);
        String status = item.getStatus();

        Button bt_go_inspect = helper.getView(R.id.bt_go_inspect);
        Button bt_detail = helper.getView(R.id.bt_detail);
        Button bt_go_inspect_gray = helper.getView(R.id.bt_go_inspect_gray);
        TextView tv_inspect_equip_statue = helper.getView(R.id.tv_inspect_equip_statue);
        Context context = helper.itemView.getContext();
        // "finished" shows the completed label, the detail button and the time row; "nostart"
        // shows the not-complete label and one of the start buttons; any other value is shown as
        // aborted with the detail button. Each branch sets every button and the time row because
        // rows are recycled and would otherwise keep the previous item's visibility.
        if(status.equals("finished")){
            tv_inspect_equip_statue.setText(context.getResources().getString(R.string.completed));
            tv_inspect_equip_statue.setTextColor(context.getResources().getColor(R.color.online));
            bt_go_inspect.setVisibility(View.GONE);
            bt_go_inspect_gray.setVisibility(View.GONE);
            bt_detail.setVisibility(View.VISIBLE);
            ll_inspect_time.setVisibility(View.VISIBLE);
            TextView tv_inspect_time = helper.getView(R.id.tv_inspect_time);
            // The time shown is the item's gmtModified value, written into the view by
            // Tools.setTime.
            Tools.setTime(tv_inspect_time, item.getGmtModified());
        }else if(status.equals("nostart")){
            ll_inspect_time.setVisibility(View.GONE);
            tv_inspect_equip_statue.setText(context.getResources().getString(R.string.not_complete));
            tv_inspect_equip_statue.setTextColor(context.getResources().getColor(R.color.color_CC0033));
            bt_detail.setVisibility(View.GONE);
            if(showGetOrderViewFlag){
                bt_go_inspect_gray.setVisibility(View.VISIBLE);
                bt_go_inspect.setVisibility(View.GONE);
            }else{
                bt_go_inspect_gray.setVisibility(View.GONE);
                bt_go_inspect.setVisibility(View.VISIBLE);
            }

        }else{
            ll_inspect_time.setVisibility(View.GONE);
            tv_inspect_equip_statue.setText(context.getResources().getString(R.string.aborted));
            tv_inspect_equip_statue.setTextColor(context.getResources().getColor(R.color.main_rad_btn));
            bt_go_inspect.setVisibility(View.GONE);
            bt_go_inspect_gray.setVisibility(View.GONE);
            bt_detail.setVisibility(View.VISIBLE);
        }

        // bt_go_inspect_gray is not registered here, so taps on the gray button do not reach the
        // child-click listener.
        helper.addOnClickListener(R.id.bt_go_inspect, R.id.bt_detail, R.id.iv_inspect_position);

    }
}
