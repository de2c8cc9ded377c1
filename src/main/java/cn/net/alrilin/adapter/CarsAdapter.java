/*
 * Fills card rows with the device title, ICCID, expiry, formatted amount, and the plan with its
 * period. When showCheck is on, a check icon shows item.isChecked, and taps on it go out through
 * BaseQuickAdapter's child-click listener.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.IccidBeans;
import cn.net.alrilin.utils.Tools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CarsAdapter  extends BaseQuickAdapter<IccidBeans.DataBean.CardsBean,BaseViewHolder> {
    /**
     * Set once in the constructor, it decides for the adapter's whole life whether the check icon
     * is shown.
     */
    private boolean showCheck;

    public CarsAdapter(int layoutId, List<IccidBeans.DataBean.CardsBean> data,boolean showCheck) {
        super(layoutId, data);
        this.showCheck=showCheck;
    }
    @Override
    protected void convert(BaseViewHolder helper, IccidBeans.DataBean.CardsBean item) {
        Context context = helper.itemView.getContext();
        // A null title or expiry becomes empty text. The amount is turned into a string and passed
        // with 2 to Tools.saveScalePointWithoutScience, then prefixed with the money label and "¥
        // ".
        helper.setText(R.id.tv_device_name, item.equipmentTitle == null?"" : item.equipmentTitle.toString())
                .setText(R.id.tv_iccid,item.iccid)
                .setText(R.id.tv_end_time, item.expiryDate == null?"":item.expiryDate)
                .setText(R.id.tv_pay_mony,context.getResources().getString(R.string.money)+"¥ "+ Tools.saveScalePointWithoutScience(item.amount + "",2));
        ImageView imageView=helper.getView(R.id.iv_check);
        TextView tv_package_content=helper.getView(R.id.tv_package_content);
        if (item.planName==null){
            tv_package_content.setText("");
        }else {
            // A cardType of "year" adds the year label, any other non-empty value adds the month
            // label, and a null or empty type shows the plan name alone. For example, plan "Basic"
            // with "year" gives "Basic/" followed by the year string.
            if (item.cardType!=null&&item.cardType.length()!=0)
            tv_package_content.setText(item.planName+"/"+(item.cardType.equals("year")? context.getResources().getString(R.string.year):context.getResources().getString(R.string.month)));
            else
            tv_package_content.setText(item.planName);
        }
        if (showCheck){
            imageView.setVisibility(View.VISIBLE);
            if (item.isChecked)
            imageView.setImageResource(R.drawable.mult_selecked_yes);
            else
            imageView.setImageResource(R.drawable.mult_selecked_no);
            // Registering iv_check sends its taps to the adapter's item-child click listener.
            // Nothing here toggles isChecked, so the listener must update the bean and refresh the
            // row.
            helper.addOnClickListener(R.id.iv_check);
        }else {
            // Hiding the icon in this branch too keeps recycled rows from showing it when
            // showCheck is off.
            imageView.setVisibility(View.GONE);
        }
    }
}
