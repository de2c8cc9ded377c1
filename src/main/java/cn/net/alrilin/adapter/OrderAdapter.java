/*
 * Binds payment-order records into list items. Numeric string codes become labels: payPlatform
 * gives the payment way, while platformStatus and orderStatus together pick which status badge
 * shows. The amount is shown with a yuan sign at scale 2. The pay, cancel, recharge-record and
 * details buttons are shown or hidden from the order's state and from the user's permissions,
 * checked through AuthsTools. Taps on these buttons reach the screen through BaseQuickAdapter's
 * child-click mechanism, using the view ids registered here.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.OrderBean;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.Tools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean.DataBean.ListBean, BaseViewHolder> {
    public OrderAdapter(int layoutResId, List<OrderBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.DataBean.ListBean item) {
        Context context = helper.itemView.getContext();
        // A new AuthsTools is built on each bind and used below for three permission keys.
        AuthsTools authTools=new AuthsTools(context);
        // Payment codes "1" to "4" map to their own labels, and any other code shows the unknown
        // string.
        helper.setText(R.id.tv_id, item.orderNo)
                .setText(R.id.tv_account, item.userName)
                .setText(R.id.tv_pay_way, item.payPlatform.equals("1") ? context.getResources().getString(R.string.zfb_charge) :
                        item.payPlatform.equals("2") ? context.getResources().getString(R.string.wx) :
                                item.payPlatform.equals("3") ? context.getResources().getString(R.string.account_charge_by_hand) :
                                        item.payPlatform.equals("4") ? context.getResources().getString(R.string.account_charge_by_auto) :
                                                context.getResources().getString(R.string.unknow));
        // A null orderType leaves the field blank, "card" shows the card-order label, and any
        // other value shows the account-order label.
        helper.setText(R.id.tv_order_type, item.orderType == null?"":(item.orderType.equals("card") ? context.getResources().getString(R.string.card_order) : context.getResources().getString(R.string.account_order)))
                .setText(R.id.tv_count,"\u00a5" +Tools.saveScalePointWithoutScience(item.orderAmount + "",2))
                .setText(R.id.tv_time, item.createTime);
        TextView tvSuccess = helper.getView(R.id.tv_success);
        TextView tv_wait_pay = helper.getView(R.id.tv_wait_pay);
        TextView tv_wait_pay_cancel = helper.getView(R.id.tv_wait_pay_cancel);
        TextView tv_wait_pay_error = helper.getView(R.id.tv_wait_pay_error);
        // Exactly one of the four badges is made visible. When platformStatus is "1", an
        // orderStatus of "2" shows the cancelled badge and anything else shows awaiting payment.
        // For platformStatus values other than "1" to "3", no badge visibility is changed.
        if (item.platformStatus.equals("1")) {//待支付
           if(item.orderStatus.equals("2")){
               tv_wait_pay_cancel.setVisibility(View.VISIBLE);
               tvSuccess.setVisibility(View.GONE);
               tv_wait_pay.setVisibility(View.GONE);
               tv_wait_pay_error.setVisibility(View.GONE);
           }else{
               tv_wait_pay_cancel.setVisibility(View.GONE);
               tvSuccess.setVisibility(View.GONE);
               tv_wait_pay.setVisibility(View.VISIBLE);
               tv_wait_pay_error.setVisibility(View.GONE);
           }
        } else if (item.platformStatus.equals("2")) {//支付成功
            tv_wait_pay_cancel.setVisibility(View.GONE);
            tvSuccess.setVisibility(View.VISIBLE);
            tv_wait_pay.setVisibility(View.GONE);
            tv_wait_pay_error.setVisibility(View.GONE);
        } else if (item.platformStatus.equals("3")) {//支付失败
            tv_wait_pay_cancel.setVisibility(View.GONE);
            tvSuccess.setVisibility(View.GONE);
            tv_wait_pay.setVisibility(View.GONE);
            tv_wait_pay_error.setVisibility(View.VISIBLE);
        }

        TextView tv_sure_cancal = helper.getView(R.id.tv_cancel_order);
        TextView tv_chongzhijilu = helper.getView(R.id.tv_charge_record);
        TextView tv_details = helper.getView(R.id.tv_order_detail);
        TextView tv_pay = helper.getView(R.id.tv_pay);
        LinearLayout rechargeTypeLayout = helper.getView(R.id.ll_pay_way);

        // Only card orders show the recharge-record button and the recharge-way row. A
        // rechargeMethod of "instant" shows the flow label, and any other value shows the time
        // label.
        if ("card".equals(item.orderType)) {
            tv_chongzhijilu.setVisibility(View.VISIBLE);
            rechargeTypeLayout.setVisibility(View.VISIBLE);
            boolean ifTime = item.rechargeMethod.equals("instant");
            helper.setText(R.id.tv_charge_way, ifTime ? context.getResources().getString(R.string.charge_flow)
                            : context.getResources().getString(R.string.charge_time));
        } else {
            rechargeTypeLayout.setVisibility(View.GONE);
            tv_chongzhijilu.setVisibility(View.GONE);
        }
        // The pay button needs all three conditions: the order has not timed out, platformStatus
        // is "1", and orderStatus is not "2".
        if (!item.hasTimeOut && item.platformStatus.equals("1") && (!item.orderStatus.equals("2"))) {//判断是否显示立即支付按钮
            tv_pay.setVisibility(View.VISIBLE);
        } else {
            tv_pay.setVisibility(View.GONE);
        }
        // Cancelling uses the same status test as paying, but it ignores timeout and also needs
        // the manage_card_order_cancel permission.
        if (item.platformStatus.equals("1") && (!item.orderStatus.equals("2")) && authTools.hasAuth("manage_card_order_cancel")) {//判断是否显示取消订单按钮
            tv_sure_cancal.setVisibility(View.VISIBLE);
        } else {
            tv_sure_cancal.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_cancel_order, R.id.tv_charge_record, R.id.tv_order_detail, R.id.tv_pay);
        // These permission checks run after the card-order branch, so a missing permission hides
        // the record button even on card orders.
        if(!authTools.hasAuth("manage_card_order_rechargerecord")){
            tv_chongzhijilu.setVisibility(View.GONE);
        }
        if(!authTools.hasAuth("manage_card_order_details")){
            tv_details.setVisibility(View.GONE);
        }
    }
}
