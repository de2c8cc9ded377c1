/*
 * Binds selectable report rows with a layout supplied by the caller, which must contain the
 * item_report_signals_text and iv_checked_signal views. Each row shows its title and a filled or
 * empty check icon taken from the item's checked flag.
 */
package cn.net.alrilin.adapter;

import android.widget.ImageView;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.JsReportRowsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectSingalsAdapter extends BaseQuickAdapter<JsReportRowsBean.SelectedBean, BaseViewHolder> {

    public SelectSingalsAdapter(int layoutResId, List<JsReportRowsBean.SelectedBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsReportRowsBean.SelectedBean item) {
        helper.setText(R.id.item_report_signals_text, item.getTitle());
        ImageView iv = helper.getView(R.id.iv_checked_signal);
        if(item.isChecked()){
            iv.setImageResource(R.drawable.mult_selecked_yes);
        }else{
            iv.setImageResource(R.drawable.mult_selecked_no);
        }
        // Icon taps are reported as child clicks to the host's listener.
        helper.addOnClickListener(R.id.iv_checked_signal);
    }
}
