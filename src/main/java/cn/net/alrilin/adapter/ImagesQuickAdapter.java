/*
 * Binds upload-image thumbnails for a RecyclerView. Each square image is sized to one fifth of the
 * screen width minus a fixed margin, and its file path is loaded through Glide with a default
 * placeholder. Taps on the image reach the adapter's child-click listener.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.UploadImageBean;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 图片缩略图的适配器,每行五张
 */

public class ImagesQuickAdapter extends BaseQuickAdapter<UploadImageBean,BaseViewHolder>{

    public ImagesQuickAdapter(int layoutResId, List<UploadImageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadImageBean item) {
        Context context = helper.itemView.getContext();
        int screenWidth = Tools.getScreenWidth(context);

        RelativeLayout rl_edit_image_lay = helper.getView(R.id.rl_show_image_lay);
        // Right padding is 0 only for layout position 4, the fifth item; every other item gets 5dp
        // on the right.
        rl_edit_image_lay.setPadding(Tools.dip2px(context,0),
                Tools.dip2px(context,5),
                helper.getLayoutPosition() == 4?0:Tools.dip2px(context,5),
                Tools.dip2px(context,5));

        // Example: on a 1080-pixel screen where dip2px(context, 70) returns 210, the side is (1080
        // - 210) / 5 = 174 pixels, used for both width and height.
        int width = (int)((screenWidth-Tools.dip2px(context,70))*1.0f/5);

        helper.getView(R.id.iv_img).getLayoutParams().width = width;
        helper.getView(R.id.iv_img).getLayoutParams().height = width;

        helper.addOnClickListener(R.id.iv_img);
        ImageView iv_image = helper.getView(R.id.iv_img);

        PublicTool.loadImageByGlide(context, item.getFilePath(), iv_image, R.drawable.img_default);


    }
}
