/*
 * Binds each title/value pair of the history long-click dialog to a RecyclerView row. Each row
 * shows the title followed by a full-width colon and the value, striped by layout position.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import cn.net.alrilin.R;
import cn.net.alrilin.base.HistoryLongClickItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HistroyAlertAdapter  extends BaseQuickAdapter<HistoryLongClickItemBean, BaseViewHolder>{
   public HistroyAlertAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryLongClickItemBean itm) {
       LinearLayout linearLayout = helper.getView(R.id.ll_alert_item_lay);

       Context context = helper.getConvertView().getContext();

        // Even layout positions get the gray search background and odd ones white, matching the
        // striping of the history list.
        if (helper.getLayoutPosition() % 2 == 0) {
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_search_bg));
        } else {
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        helper.setText(R.id.tv_title, itm.getTitle()+"：")
                .setText(R.id.tv_value,itm.getValue());

    }
}
