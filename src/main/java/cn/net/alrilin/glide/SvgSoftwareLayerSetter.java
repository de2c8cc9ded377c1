/*
 * Glide listener for PictureDrawable loads that switches the target's ImageView to a software
 * layer once the picture is ready. Both callbacks return false, so Glide still sets the drawable
 * or the error image itself.
 */
package cn.net.alrilin.glide;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * SVG 以 PictureDrawable 加载：图片就绪时把目标 ImageView 切到软件层（Picture 不能在硬件层上绘制）。
 * 返回 false，由 Glide 照常把图片或 error 图设到 ImageView。
 */
public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<PictureDrawable> target,
                                boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        // Custom targets that are not ImageViewTarget expose no ImageView here, so their layer
        // type is left unchanged.
        if (target instanceof ImageViewTarget) {
            ImageView view = ((ImageViewTarget<?>) target).getView();
            // Nothing in this listener switches the view back, so the software layer stays for
            // later loads into the same ImageView.
            view.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        }
        return false;
    }
}
