/*
 * Binds Baidu map POI search results into a selectable list. Each row shows the POI's address and
 * name. Which row is selected is kept on each DetailPoiBean, so the screen changes that flag and
 * refreshes the adapter to move the highlight.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.AddressActivity;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PoiSearchQuickAdapter extends BaseQuickAdapter<AddressActivity.DetailPoiBean, BaseViewHolder> {

    public PoiSearchQuickAdapter(int layoutResId, List<AddressActivity.DetailPoiBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressActivity.DetailPoiBean item) {
        PoiInfo poiInfo = item.getPoiInfo();
        // The address comes first, joined to the name by a hyphen.
        helper.setText(R.id.text, poiInfo.address+"-"+poiInfo.name);
        ImageView iconChecked = helper.getView(R.id.icon_checked);
        LinearLayout lin = helper.getView(R.id.lin);
        Context context = helper.itemView.getContext();
        // Both branches set the icon and the background, so a recycled row never keeps the
        // previous item's highlight.
        if (item.isSelected()) {
            iconChecked.setImageResource(R.drawable.check_selected);
           lin.setBackgroundColor(context.getResources().getColor(R.color.gray_f4f6f9));
        } else {
            iconChecked.setImageResource(R.drawable.check_normal);
            lin.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }
}
