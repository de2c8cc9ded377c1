/*
 * Binds inspection checklist items with a 1-based number, a title, an optional normal or error
 * state, an optional note and an optional value. Each optional block is hidden when it has nothing
 * to show. The divider is left out under the last item.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.inspectDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EquipInspectItemAdapter extends BaseQuickAdapter<inspectDetailBean.DataBean.EquipItemsBean, BaseViewHolder> {

    public EquipInspectItemAdapter(int layoutResId, List<inspectDetailBean.DataBean.EquipItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, inspectDetailBean.DataBean.EquipItemsBean item) {
        int layoutPosition = holder.getLayoutPosition();
        Context context = holder.itemView.getContext();
        // The number is the layout position plus one, so the first row reads "1. ".
        holder.setText(R.id.tv_equip_inspect_item_index, (layoutPosition + 1) + ". ");
        holder.setText(R.id.tv_equip_inspect_item_title, item.getContentItemTitle());
        ImageView iv_equip_state = holder.getView(R.id.iv_equip_state);
        TextView tv_equip_inspect_state = holder.getView(R.id.tv_equip_inspect_state);
        // Typed as Object; null means no state was recorded, and the whole state block is then
        // hidden.
        Object isItemNormal = item.isItemNormal();

        LinearLayout ll_inspect_state = holder.getView(R.id.ll_inspect_state);
        if (isItemNormal != null) {
            ll_inspect_state.setVisibility(View.VISIBLE);
            // Parsed from its string form, where only "true" in any letter case counts as normal.
            // Boolean.TRUE or "TRUE" shows the normal state, while "false", "1" or any other text
            // shows the error state.
            if (Boolean.parseBoolean(isItemNormal.toString())) {
                iv_equip_state.setImageResource(R.drawable.state_normal);
                tv_equip_inspect_state.setText(context.getResources().getString(R.string.state_normal));
            } else {
                iv_equip_state.setImageResource(R.drawable.state_error);
                tv_equip_inspect_state.setText(context.getResources().getString(R.string.state_error));
            }
        } else {
            // The text is cleared too, so a recycled row never shows a previous item's state.
            ll_inspect_state.setVisibility(View.GONE);
            tv_equip_inspect_state.setText("");
        }


        View viewSplite = holder.getView(R.id.view_splite);
        // The divider is hidden only under the final item.
        if (holder.getLayoutPosition() == getData().size() - 1) {
            viewSplite.setVisibility(View.GONE);
        } else {
            viewSplite.setVisibility(View.VISIBLE);
        }

        TextView tv_equip_inspect_state_des_show = holder.getView(R.id.tv_equip_inspect_state_des_show);
        String itemNote = item.getItemNote();
        LinearLayout ll_explain = holder.getView(R.id.ll_explain);
        // TextUtils.isEmpty is true for both null and "", so either one hides the note block. A
        // shown note has its line breaks removed, for example "ok\nclean" becomes "okclean".
        if (!TextUtils.isEmpty(itemNote)) {
            ll_explain.setVisibility(View.VISIBLE);
            tv_equip_inspect_state_des_show.setText(itemNote.replace("\n", ""));
        } else {
            ll_explain.setVisibility(View.GONE);
            tv_equip_inspect_state_des_show.setText("");
        }


        String itemValue = item.getItemValue();
        TextView tv_equip_inspect_value = holder.getView(R.id.tv_equip_inspect_value);
        LinearLayout ll_value = holder.getView(R.id.ll_value);
        // Same rule as the note: a null or empty value hides the block, and any other value is
        // shown with its line breaks stripped.
        if (!TextUtils.isEmpty(itemValue)) {
            ll_value.setVisibility(View.VISIBLE);
            tv_equip_inspect_value.setText(itemValue.replace("\n", ""));
        } else {
            ll_value.setVisibility(View.GONE);
            tv_equip_inspect_value.setText("");
        }

    }
}
