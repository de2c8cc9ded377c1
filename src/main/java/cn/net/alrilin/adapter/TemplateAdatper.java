/*
 * Binds template list entries to rows, showing each entry's title, gateway series and note, and
 * switching the row container between a blue and a white rounded background by the entry's
 * selected flag.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.TemplateResultBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TemplateAdatper extends BaseQuickAdapter<TemplateResultBean.DataBean.ListBean,BaseViewHolder> {

    public TemplateAdatper(int layoutResId, List<TemplateResultBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateResultBean.DataBean.ListBean item) {
        Context context = helper.itemView.getContext();

        LinearLayout ll = helper.getView(R.id.ll_temp_layer);
        boolean selected = item.isSelected();
        // Selection is read from the item at each bind, so changing isSelected shows only after
        // that row is bound again.
        ll.setBackground(context.getResources().getDrawable(selected?R.drawable.blue_corner_5:R.drawable.white_corner_5));

        // A null or empty note is written as "", so a recycled row never keeps the previous item's
        // note.
        helper.setText(R.id.tv_template_name,item.getTitle())
                .setText(R.id.tv_gateway_type,item.getGatewaySeries())
                .setText(R.id.tv_template_note, TextUtils.isEmpty(item.getNote())?"":item.getNote());

    }
}
