/*
 * Binds group titles so that the last entry is styled as the selected one and every other entry
 * shows an arrow.
 */
package cn.net.alrilin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.EgGroupDataBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EgClickGroupAdapter extends BaseQuickAdapter<EgGroupDataBean.DataBean, BaseViewHolder> {
    public EgClickGroupAdapter(int layoutResId, List<EgGroupDataBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EgGroupDataBean.DataBean item) {
        TextView tv_group_title = helper.getView(R.id.eg_group_title);
        ImageView iv_arrow = helper.getView(R.id.iv_arrow);
        tv_group_title.setText(item.getTitle());
        helper.itemView.getContext();
        //最后一项为选中状态，不显示箭头
        if (helper.getLayoutPosition() == getData().size() - 1) {
            tv_group_title.setBackgroundResource(R.drawable.eg_group_title_select);
            tv_group_title.setTextColor(helper.getConvertView().getContext().getResources().getColor(R.color.color_2F6BD5));
            iv_arrow.setVisibility(View.GONE);
        } else {
            tv_group_title.setBackgroundResource(R.drawable.eg_group_title_normal);
            tv_group_title.setTextColor(helper.getConvertView().getContext().getResources().getColor(R.color.color_3D4A62));
            iv_arrow.setVisibility(View.VISIBLE);
        }
    }
}
