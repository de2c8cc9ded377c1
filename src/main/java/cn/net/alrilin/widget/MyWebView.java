/*
 * Subclass of the X5 WebView that adds no behaviour. It passes each of the three standard view
 * constructors straight to the parent, so it can be created in code or inflated from layouts.
 */
package cn.net.alrilin.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 项目封面缩略图用的 X5 WebView（WebViewTool.setup 接收 X5 WebView）。
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
