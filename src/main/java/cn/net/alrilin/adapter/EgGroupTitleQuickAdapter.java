/*
 * Binds group titles into rows and draws a divider under every title except the last one.
 */
package cn.net.alrilin.adapter;

import android.view.View;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.EgGroupDataBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EgGroupTitleQuickAdapter extends BaseQuickAdapter<EgGroupDataBean.DataBean, BaseViewHolder> {


    public EgGroupTitleQuickAdapter(int layoutResId, List<EgGroupDataBean.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, EgGroupDataBean.DataBean item) {
        holder.setText(R.id.tv_group_title, item.getTitle());
        View viewSplite = holder.getView(R.id.view_splite);
        // Both branches set visibility because recycled rows keep their old state; with two
        // titles, only position 0 shows the divider.
        if (holder.getLayoutPosition() == getData().size() - 1) {
            viewSplite.setVisibility(View.GONE);
        } else {
            viewSplite.setVisibility(View.VISIBLE);
        }
    }


}
