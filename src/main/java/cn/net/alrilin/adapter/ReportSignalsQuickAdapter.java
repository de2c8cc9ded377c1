/*
 * Binds each report signal to a row of item_report_signals_lay, showing its title, its unit and a
 * check icon taken from the item's checked flag. Taps on the icon go to the adapter's child-click
 * listener, not to a row click.
 */
package cn.net.alrilin.adapter;

import android.widget.ImageView;

import cn.net.alrilin.R;
import cn.net.alrilin.entity.ReportSignals;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportSignalsQuickAdapter extends BaseQuickAdapter<ReportSignals.DataBean, BaseViewHolder> {

    public ReportSignalsQuickAdapter(List<ReportSignals.DataBean> datas) {
        super(R.layout.item_report_signals_lay, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportSignals.DataBean item) {
        helper.setText(R.id.item_report_signals_text, item.getTitle());
        helper.setText(R.id.item_report_signals_unit, item.getUnit());
        // Both branches set the image, so a recycled row never keeps the previous item's check
        // state.
        final ImageView view = helper.getView(R.id.iv_checked_signal);
        if (item.isChecked()) {
            view.setImageResource(R.drawable.mult_selecked_yes);
        } else {
            view.setImageResource(R.drawable.mult_selecked_no);
        }
        helper.addOnClickListener(R.id.iv_checked_signal);
    }
}
