/*
 * Shows a centered popup that holds a web view for a page chosen by the host activity's link, next
 * to a helper web view that loads a local asset. The constructor decides the host through the type
 * string: "bi" for ShowDataCetnerActivity and "eg" for MultiCurrentDateActivity. That same string
 * must be passed again to showPop so the dimming reaches the same activity. Making an instance
 * does not show it; showPop shows it and dims the host, and closing restores the alpha and
 * destroys both web views through clearCache. A relative link gets the base URL prepended, the
 * stored session id is synced as a cookie, and then the page loads and the JS bridge is added
 * inside the getService callback.
 */
package cn.net.alrilin.pop;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.activity.ShowDataCetnerActivity;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.JsToAndroid;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.WebViewTool;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;

public class WebViewOutPop implements View.OnClickListener {

    private PopupWindow popupWindow;
    private Context context;
    private String width;
    private String height;
    private View view_space;
    private WebView webview_computed;
    private View showAsDropDownView;
    private View inflateView;
    private WebView webview;
    private int poHheight;
    private int popWidth;
    LinearLayout signal_cancel;
    private TextView tv_signal_name;
    private LinearLayout ll_pop_title_lay;
    private ImageView iv_signal_cancel;
    private ProgressBar progressbar;
    private MultiCurrentDateActivity activity;
    private ShowDataCetnerActivity showDataCetnerActivity;

    private String href;
    private boolean isTrigger;
    private boolean isEffective;
    private double curNewScale;
    private double startScale;

    private ArrayList views;
    private int screenWidth;
    private int screenHeight;

    private EquipmentNew.DataBean.ListBean equ;

    private String TAG="WebViewOutPop";

    /**
     * The context must be a ShowDataCetnerActivity, since it is cast to one right away and again
     * inside initPop.
     */
    public WebViewOutPop(Context context, String width, String height, View showAsDropDownView, String href) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.showAsDropDownView = showAsDropDownView;
        this.href = href;
        views = new ArrayList();


        // When the activity does not report vertical, the two Tools values are swapped before they
        // are stored in screenWidth and screenHeight.
        if(((ShowDataCetnerActivity) context).isScreenVertical()){
            screenWidth= Tools.getScreenWidth(context);
            screenHeight= Tools.getScreenHeight(context);
        }else {
            screenWidth= Tools.getScreenHeight(context);
            screenHeight= Tools.getScreenWidth(context);
        }

        initPop(context,"bi");
    }

    /**
     * Same as the other constructor, but it needs a MultiCurrentDateActivity and keeps equ for the
     * JS bridge.
     */
    public WebViewOutPop(Context context, String width, String height, View showAsDropDownView, String href, EquipmentNew.DataBean.ListBean equ) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.showAsDropDownView = showAsDropDownView;
        this.href = href;
        this.equ = equ;
        views = new ArrayList();
        if(((MultiCurrentDateActivity) context).isScreenVertical()){
            screenWidth= Tools.getScreenWidth(context);
            screenHeight= Tools.getScreenHeight(context);
        }else {
            screenWidth= Tools.getScreenHeight(context);
            screenHeight= Tools.getScreenWidth(context);
        }
        initPop(context,"eg");
    }

    private void initPop(Context context,String type) {

        inflateView = LayoutInflater.from(context).inflate(R.layout.pop_web_lay, null);
        // Both strings go through Integer.parseInt, so null or non-numeric sizes throw
        // NumberFormatException.
        popWidth = Integer.parseInt(width);
        poHheight = Integer.parseInt(height);



        if (poHheight >= screenWidth) {
            poHheight = screenWidth;
        }
        // Width is capped at screenWidth; for example, width "1200" with screenWidth 1080 gives
        // popWidth 1080.
        if (popWidth >= screenWidth) {
            popWidth = screenWidth;
        }
        // The 75 extra pixels of height make room for the title row, and showAndHideTitle takes
        // off the same 75. For example, height "400" gives a 475 window, or 400 once the title is
        // hidden.
        popupWindow = new PopupWindow(inflateView, popWidth, poHheight + 75);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        //强制更新popupWindow
        popupWindow.update();
        popupWindow.getContentView().requestFocus();
        popupWindow.getContentView().requestFocusFromTouch();




        // The helper web view runs the local computed.html with JavaScript on, and it is handed to
        // JsToAndroid as well.
        webview_computed = inflateView.findViewById(R.id.webview_computed);
        webview_computed.getSettings().setJavaScriptEnabled(true);//允许JavaScript执行
        webview_computed.loadUrl("file:///android_asset/computed.html");
        view_space = inflateView.findViewById(R.id.view_space);
        signal_cancel = inflateView.findViewById(R.id.signal_cancel);
        signal_cancel.setOnClickListener(this);
        tv_signal_name = inflateView.findViewById(R.id.tv_signal_name);
        ll_pop_title_lay = inflateView.findViewById(R.id.ll_pop_title_lay);
        iv_signal_cancel = inflateView.findViewById(R.id.iv_signal_cancel);
        iv_signal_cancel.setOnClickListener(this);
        webview = inflateView.findViewById(R.id.webview);


        progressbar = inflateView.findViewById(R.id.progressBar_pop);

        // 设置pop关闭监听，用于改变背景透明度
        popupWindow.setOnDismissListener(() -> {
            setBackgroundAlpha(1f, type);
            clearCache();
        });

        WebViewTool.setup(webview);



        // For "eg", a link starting with "http" loads at once and url is set to null, which skips
        // the network step. Any other non-empty link becomes base URL + link + "/new", so "abc"
        // becomes baseUrl + "abc/new". A null or empty link keeps the local empty.html.
        if(type.equals("eg")){

            activity = (MultiCurrentDateActivity) context;

            String url="file:///android_asset/empty.html";
            String outLind = activity.getOutLind();
            if(outLind != null && outLind.length()>0){
                if(outLind.startsWith("http")){
                    //loadUrl方法
                    webview.loadUrl(outLind);
                    url = null;
                }else{
                    url= NetUtilsTools.getBaseUrl()+ outLind+"/new";
                }
            }

            Log.e("JsToAndroid","url = " + url);

            String finalUrl = url;
            // The session cookie is synced before loadUrl so the first request carries it. The
            // "Android" bridge is added only on this path, so a direct http link gets no bridge.
            if (finalUrl != null) NetUtilsTools.getService(true, netWorkService -> {
                WebViewTool.synCookies(context, NetUtilsTools.getBaseUrl(), CacheTool.getString(EmcpApplication.context,"emcp_sessionid"));
                //loadUrl方法
                webview.loadUrl(finalUrl);
                webview.addJavascriptInterface(new JsToAndroid(null, context, this.equ,webview,false, webview_computed), "Android");

            });

        }
        else if(type.equals("bi")){

            showDataCetnerActivity = (ShowDataCetnerActivity) context;
            String url="file:///android_asset/empty.html";
            String outLind = showDataCetnerActivity.getOutLind();
            if(outLind != null && outLind.length()>0){
                if(outLind.startsWith("http")){
                    //loadUrl方法
                    webview.loadUrl(outLind);
                    url = null;
                }else{
                    url= NetUtilsTools.getBaseUrl()+ outLind;
                }
            }

            Log.e("JsToAndroid","url = " + url);
            String finalUrl = url;
            if (finalUrl != null) NetUtilsTools.getService(true, netWorkService -> {
                WebViewTool.synCookies(context, NetUtilsTools.getBaseUrl(), CacheTool.getString(EmcpApplication.context,"emcp_sessionid"));
                //loadUrl方法
                webview.loadUrl(finalUrl);
                webview.addJavascriptInterface(new JsToAndroid(context, webview,false, webview_computed), "Android");

            });

        }

        webview.setWebViewClient(new WebViewClient() {

            // When isTrigger is false, the new scale is stored as startScale; otherwise
            // isEffective is set. curNewScale always holds the latest scale.
            @Override
            public void onScaleChanged(WebView webView, float v, float v1) {
                //表示在缩放中
                if (!isTrigger) {
                    startScale = v1;
                } else {
                    isEffective = true;
                }
                curNewScale = v1;
                super.onScaleChanged(webView, v, v1);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress bar is visible from page start until onPageFinished hides it.
                progressbar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressbar.setVisibility(View.GONE);
                CookieManager cookieManager = CookieManager.getInstance();
                String cookieStr = cookieManager.getCookie(url);


                super.onPageFinished(view, url);
            }

            //3.此方法在页面加载网页的时候会执行
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String baseUrl = NetUtilsTools.getBaseUrl();
                String currentUrl = view.getUrl();
                if (currentUrl != null && currentUrl.startsWith(baseUrl) && !url.startsWith(baseUrl)) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                HashMap<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", view.getUrl());
                //4.关键所在 通过浏览器的父url，请求数据
                view.loadUrl(url, extraHeaders);
                //5.消耗掉所有的消息，不再向下传递
                return true;
            }


            /**
             * 证书校验失败时中止加载
             * @param webView
             * @param sslErrorHandler
             * @param sslError
             */
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops the load on any certificate error instead of going on.
                sslErrorHandler.cancel();
            }
        });


        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);


        webview.setWebChromeClient(new WebChromeClient() {


            //Override onConsoleMessage to handle source and line information in console messages.
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Sends page console output to the log, and returning true marks the message as
                // handled.
                Log.d("MyApplication", cm.message() + " -- From line "
                        + cm.lineNumber() + " of "
                        + cm.sourceId());
                return true;
            }
        });
    }


    /**
     * type must be "eg" or "bi"; any other string does nothing, and the matching activity field is
     * only set for the type initPop ran with.
     */
    public void setBackgroundAlpha(float bgAlpha, String type) {

        if(type.equals("eg")){
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            activity.getWindow().setAttributes(lp);
        }
        else if(type.equals("bi")){
            WindowManager.LayoutParams lp = showDataCetnerActivity.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            showDataCetnerActivity.getWindow().setAttributes(lp);
        }

    }

    public void setTitle(String title) {
        tv_signal_name.setText(title);
    }

    /**
     * Every call with false takes off another 75 pixels, so hiding twice shrinks the window twice.
     */
    public void showAndHideTitle(boolean hasTitle) {
        ll_pop_title_lay.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        view_space.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        if (!hasTitle) {
            popupWindow.setHeight(popupWindow.getHeight() - 75);
        }
    }

    /**
     * A type different from the constructor's reaches an activity field that was never set, so the
     * dimming fails.
     */
    public void showPop(String type) {
        popupWindow.showAtLocation(showAsDropDownView, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.3f,type);
    }

    public boolean isShowPop() {

        return popupWindow != null && popupWindow.isShowing();
    }

    public void disMisspop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

    }

    /**
     * Loads a blank page before destroying the main web view. Both fields are set to null
     * afterwards, so calling this again does nothing.
     */
    public void clearCache() {
        if (webview != null) {
            webview.removeAllViews();
            webview.loadUrl("about:blank");
            webview.freeMemory();
            webview.destroy();
            webview = null;
        }
        if (webview_computed != null) {
            webview_computed.destroy();
            webview_computed = null;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_signal_cancel:
            case R.id.signal_cancel:
                // Both the icon and its container close the popup, and that runs the dismiss
                // listener above.
                popupWindow.dismiss();
                break;

        }
    }

    /**
     * The width is capped only when flag is true and the popup is showing, but setWidth always
     * runs with the current popWidth. By the PopupWindow contract, a width change on a showing
     * popup takes effect on the next show or update.
     */
    public void setScreenVertical(boolean flag) {
        if(flag && popupWindow.isShowing()){
            if(popWidth > screenWidth){
                popWidth = screenWidth;
            }
        }
        popupWindow.setWidth(popWidth);
    }

}
