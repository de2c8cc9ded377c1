/*
 * Binds template rows from EGPageBean list items. Each row loads an image from the base URL plus
 * its path, shows a blue background when selected and white when not, and fills the title, SN and
 * note text.
 */
package cn.net.alrilin.adapter;

import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.EGPageBean;
import cn.net.alrilin.utils.PublicTool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CopyAdatper extends BaseQuickAdapter<EGPageBean.DataBean.ListBean,BaseViewHolder> {
    public CopyAdatper(int layoutId, List<EGPageBean.DataBean.ListBean> data) {
        super(layoutId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EGPageBean.DataBean.ListBean item) {
        Context context = helper.itemView.getContext();
        LinearLayout ll_temp_layer=helper.getView(R.id.ll_temp_layer);
        String ef_equipmentImage = item.getImgUrl();
        // Only a non-empty path that contains a dot is treated as loadable. For example,
        // "img/a.png" loads the base URL followed by "img/a.png". A null, empty or dotless path
        // passes an empty URL with img_default.
        if (ef_equipmentImage != null && ef_equipmentImage.length() > 0 && ef_equipmentImage.indexOf(".") != -1) {
            PublicTool.loadImageByGlide(context, NetUtilsTools.getBaseUrl() + ef_equipmentImage, (ImageView) helper.getView(R.id.equipment_item_image), R.drawable.img_default);
        } else {
            PublicTool.loadImageByGlide(context, "", (ImageView) helper.getView(R.id.equipment_item_image), R.drawable.img_default);
        }
        boolean selected = item.isSelected();
        // Both branches set a background, so recycled rows do not keep an earlier selection
        // highlight.
        if (selected) {
            ll_temp_layer.setBackground(context.getResources().getDrawable(R.drawable.blue_corner_5));
        }else{
            ll_temp_layer.setBackground(context.getResources().getDrawable(R.drawable.white_corner_5));
        }
        // The note is turned into a string only when it is non-null. A null note shows as empty
        // text.
        helper.setText(R.id.tv_template_name, item.getTitle()).setText(R.id.tv_sn, item.getSn()).setText(R.id.tv_note, item.getNote() != null ? item.getNote().toString() : "");
    }
}
