/*
 * Configures WebViews and their cookies for the app from one shared helper. getSingleton creates
 * the helper once, which also builds and configures one shared WebView, and setup or setup2 can be
 * applied to any other WebView as well. Cache paths are set only on the first configuration in the
 * process, tracked through a flag held by EmcpApplication. synCookies pushes the session and
 * language cookies for a URL, and the two destroy methods tear a view down, the second far more
 * fully.
 */
package cn.net.alrilin.utils.webUtils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MyWebViewTools {

    private WebView webViewInstance;

    /**
     * Declared volatile so the double-checked locking in getSingleton never hands another thread a
     * partly built helper.
     */
    private static volatile MyWebViewTools mInstance;

    private MyWebViewTools(Context context) {
        // getWebViewInstance creates the view and runs setup on it because the field is still
        // null, and then setup is applied once more to the same view.
        webViewInstance = getWebViewInstance(context);
        setup(webViewInstance);
    }

    public static MyWebViewTools getSingleton(Context context) {
        if (mInstance == null) {
            synchronized (MyWebViewTools.class) {
                if (mInstance == null) {
                    // The application context is passed so the long-lived helper and its WebView
                    // keep no Activity alive.
                    mInstance = new MyWebViewTools(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * The context matters only on the first call, and afterwards the existing view is returned
     * whatever context is given.
     */
    public WebView getWebViewInstance(Context context) {
        if (webViewInstance == null) {
            webViewInstance = new WebView(context);
            setup(webViewInstance);
        }
        return webViewInstance;
    }

    public void setup(WebView webView) {
        // Restarts the process-wide WebView timers, undoing pauseTimers from destoryWebView2.
        webView.resumeTimers();
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setInitialScale(0);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient());
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        // Only the first call in the process, across all views, sets the cache path, its 20 * 1024
        // * 1024 byte limit and the database path. Later views skip this block because the flag is
        // set inside it.
        if (!EmcpApplication.isSetWebCache()) {
            String appCachePath = EmcpApplication.context.getFilesDir().getAbsolutePath() + "/cache/";

        /* 设置缓存路径 */
            settings.setAppCachePath(appCachePath);
        /* 缓存文件最大值 */
            settings.setAppCacheMaxSize(20 * 1024 * 1024L);
            EmcpApplication.setSetWebCache(true);

        /* 设置数据库缓存路径 */
            settings.setDatabasePath(appCachePath);
        /* 启用数据库 */
            settings.setDatabaseEnabled(true);
        }

        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);  //支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Overwritten below by SINGLE_COLUMN, which is the value that stays in effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        try {
            // The reflective call runs only on platform versions before Honeycomb for one
            // manufacturer. On any other device the method is looked up but not called, and any
            // lookup or call failure is ignored.
            Method m = WebSettings.class.getMethod("setNavDump", boolean.class);
            String manufacturer = Build.MANUFACTURER;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && Build.MANUFACTURER.contains("HTC")) {
                m.invoke(settings, true);
            }
        } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException |
                 InvocationTargetException e) {
            // ignore
        }
        settings.setSaveFormData(true);
        settings.setSavePassword(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);


        // 缩放操作
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setAppCacheEnabled(true);// 设置缓冲
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
        settings.setSupportZoom(true);// 设置可以支持缩放
        settings.setBuiltInZoomControls(true);// 设置出现缩放工具 是否使用WebView内置的缩放组件，由浮动在窗口上的缩放控制和手势缩放控制组成，默认false
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAllowFileAccess(true);

        try {
            // Build.VERSION.SDK is a string, so it is parsed first. Above API 3 the on-screen zoom
            // buttons are hidden through settings, otherwise through reflection. A parse failure
            // leaves them as they are.
            if (Integer.valueOf(Build.VERSION.SDK).intValue() > 3) {
                settings.setDisplayZoomControls(false);
            } else {
                //隐藏缩放按钮
                setZoomControlGone(webView);
            }
        } catch (NumberFormatException e) {

        }
    }
    /**
     * Performs the same steps as setup, plus high render priority and the default cache mode.
     */
    public void setup2(WebView webView) {
        webView.resumeTimers();
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setInitialScale(0);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient());
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        if (!EmcpApplication.isSetWebCache()) {
            String appCachePath = EmcpApplication.context.getFilesDir().getAbsolutePath() + "/cache/";

        /* 设置缓存路径 */
            settings.setAppCachePath(appCachePath);
        /* 缓存文件最大值 */
            settings.setAppCacheMaxSize(20 * 1024 * 1024L);
            EmcpApplication.setSetWebCache(true);

        /* 设置数据库缓存路径 */
            settings.setDatabasePath(appCachePath);
        /* 启用数据库 */
            settings.setDatabaseEnabled(true);
        }

        settings.setAppCacheEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);  //支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        try {
            Method m = WebSettings.class.getMethod("setNavDump", boolean.class);
            String manufacturer = Build.MANUFACTURER;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && Build.MANUFACTURER.contains("HTC")) {
                m.invoke(settings, true);
            }
        } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException |
                 InvocationTargetException e) {
            // ignore
        }
        settings.setSaveFormData(true);
        settings.setSavePassword(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);


        // 缩放操作
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setAppCacheEnabled(true);// 设置缓冲
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
        settings.setSupportZoom(true);// 设置可以支持缩放
        settings.setBuiltInZoomControls(true);// 设置出现缩放工具 是否使用WebView内置的缩放组件，由浮动在窗口上的缩放控制和手势缩放控制组成，默认false
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAllowFileAccess(true);

        try {
            if (Integer.valueOf(Build.VERSION.SDK).intValue() > 3) {
                settings.setDisplayZoomControls(false);
            } else {
                //隐藏缩放按钮
                setZoomControlGone(webView);
            }
        } catch (NumberFormatException e) {

        }
    }

    /**
     * 设置放大缩小按钮不可见
     *
     * @param view
     */
    private void setZoomControlGone(View view) {
        Field field;
        try {
            // Replaces WebView's private zoom controller with a new one whose controls are hidden.
            // If the field is missing or cannot be written, the stack trace is printed and the
            // view keeps its own controller.
            field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(view, mZoomButtonsController);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }


    public void synCookies(Context context, String url, String SessionId) {
        // createInstance must run before CookieSyncManager.getInstance is called at the end, which
        // otherwise throws.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "JSESSIONID=" + SessionId);
        String languageFlag = PublicTool.getLanFlag(context);
        String isEnglish;
        // Chinese is chosen when the saved flag is zh, or when it is neither zh nor en and
        // PublicTool.isZh returns true. For example, flag fr with isZh true gives isEnglish=false,
        // while flag en always gives isEnglish=true.
        if (languageFlag.equals("zh") || (!languageFlag.equals("en") && PublicTool.isZh(context))) {
            isEnglish = "isEnglish=false";
        } else {
            isEnglish = "isEnglish=true";
        }

        cookieManager.setCookie(url, isEnglish);
        Log.e("synCookies", "synCookies2: " + cookieManager.getCookie(url));
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Only clears child views and back history, so the view keeps running and can still be reused.
     */
    public void destoryWebView(WebView webview) {
        if (webview != null) {
            webview.removeAllViews();
            webview.clearHistory();
        }
    }
    public void destoryWebView2(WebView webview){
        if (webview != null) {
            webview.stopLoading();
            webview.removeAllViews();
            webview.clearHistory();
            // Passing true also deletes the disk cache, which is shared by every WebView in the
            // app.
            webview.clearCache(true);
            webview.loadUrl("about:blank");
            webview.freeMemory();
            // pauseTimers stops JavaScript timers and layout for all WebViews in the process, not
            // just this one, until resumeTimers is called again, as setup does.
            webview.pauseTimers();
        }
    }
}
