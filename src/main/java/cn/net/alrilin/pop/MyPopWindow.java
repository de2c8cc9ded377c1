/*
 * Builds and at once shows a popup pinned to the bottom of the screen with three text options:
 * take photo, pick from album, and cancel. While it is open, the host window is dimmed, and full
 * opacity comes back when it closes. Taps on the three options reach onClick, which sends each to
 * the matching method of onPopClickListener. The popup appears inside initPop, so making an
 * instance shows it. The context must be an Activity because the dimming casts it, and the
 * two-argument constructor leaves the listener unset until setListener is called.
 */
package cn.net.alrilin.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.net.alrilin.R;

public class MyPopWindow implements View.OnClickListener {

    private Context context;
    private View view;
    private View popview;
    private onPopClickListener listener;
    private PopupWindow popupWindow;


    public MyPopWindow(Context context, View view, onPopClickListener listener) {
        this.context = context;
        this.view = view;
        this.listener = listener;
        initPop();

    }

    public MyPopWindow(Context context, View view) {
        this.context = context;
        this.view = view;
        initPop();

    }

    /**
     * popview is always inflated by the constructor through initPop, so this can be called any
     * time after construction.
     */
    public void hindTitle() {
        TextView tv_from_picture = popview.findViewById(R.id.tv_from_picture);
        tv_from_picture.setVisibility(View.GONE);
    }

    /**
     * 在这里设置点击事件
     *
     * @param listener
     */
    public void setListener(onPopClickListener listener) {
        this.listener = listener;
    }

    private void initPop() {
        popview = LayoutInflater.from(context).inflate(R.layout.chage_head_icon_pop, null);
        // The popup fills the parent's width and wraps its content's height, and it starts not
        // focusable until setFocusable(true) below.
        popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent_bg));
        popupWindow.setAnimationStyle(R.style.Popanim);//在这里设置Pop的动画
        popupWindow.setOutsideTouchable(true);//这里设置是否可以点击外面
        // The popup is shown before the option views get their click listeners; the listeners are
        // attached right after, in the same call.
        popupWindow.setFocusable(true);
        // 设置PopupWindow的弹出位置
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //设置背景颜色变暗
        backgroundAlpha(0.3f);
        TextView tv_pop_take_photo = popview.findViewById(R.id.tv_pop_take_photo);
        TextView tv_pop_picture = popview.findViewById(R.id.tv_pop_picture);
        TextView tv_pop_cancel = popview.findViewById(R.id.tv_pop_cancel);
        tv_pop_take_photo.setOnClickListener(MyPopWindow.this);
        tv_pop_picture.setOnClickListener(MyPopWindow.this);
        tv_pop_cancel.setOnClickListener(MyPopWindow.this);

        // 设置pop关闭监听，用于改变背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.3 alpha set in initPop, so every way of closing restores the host
                // window, dissPop included.
                backgroundAlpha(1f);
            }
        });
    }

    private void backgroundAlpha(float bgAlpha) {
        // Casts the context to Activity, so a plain application context throws ClassCastException
        // here.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 响应点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // A view id that matches no case is ignored; the listener must be set before any option is
        // tapped, or the call fails on null.
        switch (view.getId()) {
            case R.id.tv_pop_cancel:
                //取消
                listener.onCancel();
                break;
            case R.id.tv_pop_take_photo:
                //拍照
                listener.onTakePhoto();
                break;
            case R.id.tv_pop_picture:
                //从相册
                listener.onPicture();
                break;

        }
    }

    /**
     * Dismissing fires the dismiss listener, which restores the window alpha to 1.
     */
    public void dissPop(){
        popupWindow.dismiss();
    }

    public interface onPopClickListener {
        /**
         * 拍照
         */
        void onTakePhoto();

        /**
         * 从相册中获取
         */
        void onPicture();

        /**
         * 取消
         */
        void onCancel();
    }
}
