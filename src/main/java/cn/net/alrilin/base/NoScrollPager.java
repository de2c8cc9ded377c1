/*
 * A ViewPager that ignores touch input, so its pages change only through code such as
 * setCurrentItem.
 */
package cn.net.alrilin.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动的 ViewPager，只由代码切换页面
 */
public class NoScrollPager extends ViewPager {
    public NoScrollPager(Context context) {
        super(context);
    }

    public NoScrollPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false handles no touch event, so swipes never move the pager.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Never intercepting lets touches pass on to the child views of the current page.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
