/*
 * Binds chart legend entries. Each entry has a colored point whose color comes from its layout
 * position, the series name with its unit in parentheses when one is set, and black or gray text
 * depending on whether the series is selected.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.entity.LegendBean;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.widget.PointView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LegendQuickAdapter extends BaseQuickAdapter<LegendBean, BaseViewHolder> {

    private int[] chart_colorArray = {R.color.color_line1, R.color.color_line2, R.color.color_line3, R.color.color_line4, R.color.color_line5,
            R.color.color_line6, R.color.color_line7, R.color.color_line8, R.color.color_line9, R.color.color_line10};

    public LegendQuickAdapter(int layoutResId, List<LegendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LegendBean item) {
        int position = helper.getLayoutPosition();
        Context context = helper.getConvertView().getContext();

        PointView pointView = helper.getView(R.id.pointView);
        // The color depends only on the layout position, not on the item, so reordering the data
        // changes which color each name gets.
        pointView.setColor(Tools.getLineColor(context,position));

        TextView tv_chart_legned_title = helper.getView(R.id.tv_chart_legned_title);
        // Example: name "Temp" with unit "°C" is shown as "Temp(°C)"; a null or empty unit shows
        // just the name.
        if(item.getUnit() != null && !TextUtils.isEmpty(item.getUnit())){
            tv_chart_legned_title.setText(item.getName()+"("+item.getUnit()+")");
        }else{
            tv_chart_legned_title.setText(item.getName());

        }
        // Selected entries are black and unselected ones gray. Both cases are set on every bind so
        // a recycled row does not keep the other state.
        if(item.isSelected()) {
            tv_chart_legned_title.setTextColor(context.getResources().getColor(R.color.black));
        }else{
            tv_chart_legned_title.setTextColor(context.getResources().getColor(R.color.gray));
        }

    }
}
