/*
 * Shows an equipment's flow data as a web page inside a pager of CurrentDateActivity. initView
 * inflates the layout, wires touch and long-press handling to the hosting activity's menu and
 * timer, calls initData, and registers a client that toggles the progress bar and tracks
 * pinch-zoom scale. initData builds the URL from the activity's equipment id. Inside the
 * NetUtilsTools service callback it copies the session id into the web cookies before loading, so
 * the request carries the session. The context must be a CurrentDateActivity, otherwise the casts
 * throw ClassCastException.
 */
package cn.net.alrilin.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.activity.CurrentDateActivity;
import cn.net.alrilin.base.BasePager;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.WebViewTool;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 当前流量
 */

public class CurrentFlowPager extends BasePager {

    private WebView webview;
    private CurrentDateActivity activity;
    private Equipment equ;
    private boolean isTrigger;
    private double startScale;
    private double curNewScale;
    private boolean isEffective;
    private static final String TAG = "CurrentFlowPager";
    private LinearLayout progressbar;


    public CurrentFlowPager(Context context) {
        super(context);
        CurrentDateActivity activity = (CurrentDateActivity) context;
    }

    @Override
    public View initView() {
        View inflate = View.inflate(context, R.layout.pager_current_flow, null);
        webview = (WebView) inflate.findViewById(R.id.webview);
        webview.setOnLongClickListener(new FlowOnLongClickListener());
        webview.setOnTouchListener(new MyOnTouchLinstener());
        progressbar = (LinearLayout) inflate.findViewById(R.id.progressbar);
        // activity must be assigned before initData, which reads the equipment from it.
        activity = (CurrentDateActivity) context;
        initData();
        activity.setWevView(webview);
        webview.setWebViewClient( new WebViewClient(){
            @Override
            public void onScaleChanged(WebView webView, float v, float v1) {
                // Example: the page loads at scale 1.0 before any touch, so startScale becomes
                // 1.0. After a touch the user pinches to 1.5, so isEffective turns true and
                // curNewScale is 1.5 while startScale stays 1.0.
                if (isTrigger)  // 触摸后发生的缩放视为有效缩放
                    isEffective = true;
                else {  // 记录开始的缩放比例
                    startScale = v1;
                }
                curNewScale = v1;
                super.onScaleChanged(webView, v, v1);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                progressbar.setVisibility(View.VISIBLE);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                progressbar.setVisibility(View.GONE);
                Log.e(TAG, "onPageFinished: " + s);
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops the load on any certificate error rather than proceeding.
                sslErrorHandler.cancel();
            }
        });
        return inflate;
    }

    @Override
    public void initData() {
        WebViewTool.setup(webview);
        equ = activity.getEqu();
        // For equipment id 42, the URL ends in AndroidAction!loadFlowData.action?equipId=42.
        String urlPath = NetUtilsTools.getBaseUrl() + "AndroidAction!loadFlowData.action?equipId=" + equ.getId();
        Log.e(TAG, "老设备urlPath: " + urlPath);
        NetUtilsTools.getService(true, (NetWorkService s) -> {
            String sessionId = CacheTool.getString(EmcpApplication.context, "emcp_sessionid");
            WebViewTool.synCookies(context, NetUtilsTools.getBaseUrl(), sessionId);
            webview.loadUrl(urlPath);
        });
    }

    public void destroyWebView() {
        WebViewTool.destoryWebView(webview);
    }

    class FlowOnLongClickListener implements View.OnLongClickListener{
        @Override
        public boolean onLongClick(View v) {
            activity.showMenu();
            // Returning true consumes the long press after showing the activity's menu.
            return true;
        }
    }

    class MyOnTouchLinstener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            isTrigger = true;
            int fingerCount = motionEvent.getPointerCount();
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                webview.onTouchEvent(motionEvent);
                activity.hidMenu();
                activity.stopTimer();
            } else if (fingerCount == 1 && motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            }
            return false;
        }
    }

}
