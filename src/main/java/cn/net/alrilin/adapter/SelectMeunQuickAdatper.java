/*
 * Shows menu entries as text rows. The entry whose index id matches the id given at construction
 * is coloured with the primary colour and all others in dark gray.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.SelectMeumListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectMeunQuickAdatper extends BaseQuickAdapter<SelectMeumListBean.ListDataBean, BaseViewHolder> {

    /**
     * Fixed after construction, because the constructor always replaces the -1 default. For
     * example, indexId 3 highlights only items whose getIndexId() returns 3.
     */
    private int indexId = -1;

    public SelectMeunQuickAdatper(List<SelectMeumListBean.ListDataBean> datas
            , int indexId) {
        super(R.layout.recycler_select_list_item, datas);
        this.indexId = indexId;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectMeumListBean.ListDataBean item) {
        TextView tv = helper.getView(R.id.item_report_signals_text);
        tv.setText(item.getText());
        Context context = helper.itemView.getContext();
        if(indexId == item.getIndexId()){
            tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else{
            tv.setTextColor(context.getResources().getColor(R.color.gray_font_dark));
        }
    }
}
