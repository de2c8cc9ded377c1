/*
 * Binds each UploadImageBean to one cell of a four-across image list. It sizes the image from the
 * screen width, shows or hides a delete badge, and either shows an add placeholder or loads the
 * bean's image. Taps on the image and on the badge are registered as child clicks, so the owner of
 * the adapter decides what they do.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.UploadImageBean;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UploadImageQuickAdapter extends BaseQuickAdapter<UploadImageBean, BaseViewHolder> {


    public UploadImageQuickAdapter(int layoutResId, @Nullable List<UploadImageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadImageBean item) {
        Context context = helper.itemView.getContext();
        int screenWidth = Tools.getScreenWidth(context);
        //rl_param_container
        RelativeLayout rl_param_container = (RelativeLayout) helper.getView(R.id.rl_show_image_lay);
        // Only layout position 3 drops the right padding; every other position, including 7 or 11,
        // keeps 5dp on the right.
        rl_param_container.setPadding(Tools.dip2px(context, 0), Tools.dip2px(context, 5), (helper.getLayoutPosition() == 3) ? 0 : Tools.dip2px(context, 5), Tools.dip2px(context, 5));
        // Four cells share the width left after 45dp. On a 1080px screen at density 3, (1080 -
        // 135) / 4 = 236.25, which is cast to 236px wide. The cell is 231px tall, because the 5
        // subtracted for the height is raw pixels, not dp.
        int itemWidth = (int) ((screenWidth - Tools.dip2px(context, 45)) * 1.0f / 4f);
        helper.getView(R.id.iv_img).getLayoutParams().width = itemWidth;
        helper.getView(R.id.iv_img).getLayoutParams().height = itemWidth - 5;

        helper.addOnClickListener(R.id.iv_img).addOnClickListener(R.id.iv_guanbi);
        if (item.isShowDelete()) {
            helper.getView(R.id.iv_guanbi).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_guanbi).setVisibility(View.GONE);
        }

        //iv_img
        ImageView iv_image = (ImageView) helper.getView(R.id.iv_img);

        // The literal path tempPicture marks the add slot; a null path would throw here.
        if (item.getFilePath().equals("tempPicture")) {
            iv_image.setBackgroundResource(R.drawable.add_imageview_item_shape);
            iv_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The add drawable is decoded again on every bind; thumbnail(0.2f) asks Glide to show
            // a fifth-size version first.
            Glide.with(mContext).load(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.add))
                    .thumbnail(0.2f).into((ImageView) helper.getView(R.id.iv_img));
        } else {
            Log.e(TAG, "要加载===>" + item.getFilePath());
            PublicTool.loadImageByGlide(context, item.getFilePath(), iv_image, R.drawable.img_default);

        }


    }


}
