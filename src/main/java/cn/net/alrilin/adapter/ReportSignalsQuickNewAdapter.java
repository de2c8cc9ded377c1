/*
 * Renders report signals with the same row layout as the other report-signal adapter: title and
 * unit text, plus a check icon chosen from the item's checked flag. Icon taps are registered as
 * child clicks, so a host listener decides how selection toggles.
 */
package cn.net.alrilin.adapter;

import android.widget.ImageView;

import cn.net.alrilin.R;
import cn.net.alrilin.entity.ReportSignals;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportSignalsQuickNewAdapter extends BaseQuickAdapter<ReportSignals.DataBean, BaseViewHolder> {

    public ReportSignalsQuickNewAdapter(List<ReportSignals.DataBean> datas) {
        super(R.layout.item_report_signals_lay, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportSignals.DataBean item) {
        helper.setText(R.id.item_report_signals_text, item.getTitle());
        helper.setText(R.id.item_report_signals_unit, item.getUnit());
        final ImageView view = helper.getView(R.id.iv_checked_signal);
        // The icon is set in both cases because rows are recycled and would otherwise show stale
        // state.
        if (item.isChecked()) {
            view.setImageResource(R.drawable.mult_selecked_yes);
        } else {
            view.setImageResource(R.drawable.mult_selecked_no);
        }
        helper.addOnClickListener(R.id.iv_checked_signal);
    }
}
