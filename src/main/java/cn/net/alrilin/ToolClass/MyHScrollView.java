/*
 * Calls every registered listener with each scroll position change, after the base class has
 * handled it, in registration order. No method removes a listener.
 */
package cn.net.alrilin.ToolClass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚动控件：表头滚动时通知所有注册的监听，让表格各行跟着滚到同一位置。
 */
public class MyHScrollView extends HorizontalScrollView {
    private final List<OnScrollChangedListener> listeners = new ArrayList<>();

    public MyHScrollView(Context context) {
        super(context);
    }

    public MyHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Iterating over a copy lets a listener register another during the callback without a
        // ConcurrentModificationException.
        for (OnScrollChangedListener listener : new ArrayList<>(listeners)) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Duplicates are not checked, so adding the same listener twice makes it called twice per
     * change.
     */
    public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
        listeners.add(listener);
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
