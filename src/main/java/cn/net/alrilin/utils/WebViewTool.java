/*
 * Configures com.tencent.smtt WebViews and manages their session state. The two setup overloads
 * apply focus, hardware rendering, caching, JavaScript, storage and zoom settings, and differ
 * mainly in focus requests, initial scale and whether the cache path depends on an application
 * flag. synCookies writes a session cookie and a language cookie for one URL and flushes them.
 * destoryWebView tears a view down for good, while destoryWebView2 blanks it and pauses the timers
 * that either setup resumes.
 */
package cn.net.alrilin.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ZoomButtonsController;

import cn.net.alrilin.EmcpApplication;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/*
 * 功    能： 加载WebView
 */
public class WebViewTool {
	@SuppressLint("SetJavaScriptEnabled")
	public static void setup(WebView  web) {
		web.requestFocus();
    	web.requestFocusFromTouch();
        web.setFocusable(true);// 获取焦点
        web.setFocusableInTouchMode(true);                
        
        web.requestFocus(View.FOCUS_DOWN);
        
        web.setEnabled(true);
        
        // Timers are shared by every WebView in the process, so this undoes a pauseTimers issued
        // on any view, including the one in destoryWebView2.
        web.resumeTimers();
		web.setLayerType(View.LAYER_TYPE_HARDWARE, null);
	    web.setInitialScale(0);//不设置0 是100  第一次进入连接不能伸缩
	    
	    web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        
        web.setWebViewClient(new WebViewClient());

		web.setVerticalScrollBarEnabled(false);//垂直滚动条没有
		
		WebSettings webSettings =web.getSettings();
		// The cache path and size are applied only while the application reports the web cache as
		// not configured; nothing here changes that flag, so each call sets them again until
		// something else does.
		if (!EmcpApplication.isSetWebCache()) {
        	webSettings.setAppCachePath(EmcpApplication.context.getFilesDir().getAbsolutePath()+"/cache/");// 设置缓存路径
        	webSettings.setAppCacheMaxSize(1024*1024*20);//20MB
        }
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 使用缓存
		webSettings.setAppCacheEnabled(true);// 开启H5(APPCache)缓存功能
		 webSettings.setDomStorageEnabled(true);// 开/关  DOM storage API 功能

		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持自动打开窗口
        // Overridden by SINGLE_COLUMN further down, so the final layout algorithm is
        // SINGLE_COLUMN.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		try
		    {
		        // setNavDump is looked up by reflection; if this WebSettings class lacks it, or
		        // the invoke fails, the exception is swallowed and setup carries on. It is only
		        // called below API 11 on devices whose manufacturer string contains the checked
		        // text.
		        Method m = WebSettings.class.getMethod("setNavDump", new Class[] { boolean.class }) ;
		        if (Build.VERSION.SDK_INT < 11 && Build.MANUFACTURER.contains("HTC"))
		            {
		                m.invoke(webSettings, true) ;
		            }
		    }
		    catch (NoSuchMethodException e)
		    {
		        
		    }
		    catch (IllegalArgumentException e)
		    {
		        
		    }
		    catch (IllegalAccessException e)
		    {
		        
		    }
		    catch (InvocationTargetException e)
		    {
		        
		    }
		    
		    webSettings.setSaveFormData(true);//当用户提交的表单数据可以被保存
		    webSettings.setSavePassword(true);// 自动保存表单密码
		    
		    webSettings.setDatabaseEnabled(true);//初始化数据库
		    webSettings.setDomStorageEnabled(true);
		    
		    webSettings.setGeolocationEnabled(true);// 地理位置

		    webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		    webSettings.setAppCacheEnabled(true);

		 // Together with overview mode set above, a wide viewport lets pages use their viewport
		 // meta width and start zoomed out to fit the screen.
		 webSettings.setUseWideViewPort(true);
		
		 webSettings.setSupportZoom(true);
		 webSettings.setBuiltInZoomControls(true);
		 webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		    
		   webSettings.setAllowFileAccess(true);
		    
		    // support screen mode and zoom button
		    try
		    {
		        // Build.VERSION.SDK is the API level as a string: "19" parses to 19, and 19 > 3
		        // hides the on-screen zoom buttons while pinch zoom stays enabled. A non-numeric
		        // value is swallowed and leaves the built-in controls showing.
		        int currentapiVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
		        if (currentapiVersion > 3)
		            web.getSettings().setDisplayZoomControls(false);
		        else
		        	setZoomControlGone(web);
		    }
		    catch (NumberFormatException e)
		    {
		        
		    }
        
	}
	/**
	 * Variant without the focus requests: it fixes the initial scale at 100 percent and always
	 * sets the cache path and size, whatever the application's cache flag says.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public static void setup(WebView  web,Activity activity) {
        
        web.resumeTimers();
		web.setLayerType(View.LAYER_TYPE_HARDWARE, null);
	    web.setInitialScale(100);
	    
	    web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        
		new WebViewClient();
        web.setWebViewClient(new WebViewClient());
        
		
		web.setVerticalScrollBarEnabled(false);//垂直滚动条没有
		WebSettings webSettings =web.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持自动打开窗口
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 使用缓存
        webSettings.setAppCachePath(EmcpApplication.context.getFilesDir().getAbsolutePath()+"/cache/");// 设置缓存路径
        webSettings.setAppCacheMaxSize(1024*1024*20);//20MB
        webSettings.setAppCacheEnabled(true);// 开启H5(APPCache)缓存功能
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        
		try
		    {
		        Method m = WebSettings.class.getMethod("setNavDump", new Class[] { boolean.class }) ;
		        if (Build.VERSION.SDK_INT < 11 && Build.MANUFACTURER.contains("HTC"))
		            {
		                m.invoke(webSettings, true) ;
		            }
		    }
		    catch (NoSuchMethodException e)
		    {
		        
		    }
		    catch (IllegalArgumentException e)
		    {
		        
		    }
		    catch (IllegalAccessException e)
		    {
		        
		    }
		    catch (InvocationTargetException e)
		    {
		        
		    }
		    
		    webSettings.setSaveFormData(true);//当用户提交的表单数据可以被保存
		    webSettings.setSavePassword(true);// 自动保存表单密码
		    
		    webSettings.setDatabaseEnabled(true);//初始化数据库
		    webSettings.setDomStorageEnabled(true);
		    
		    webSettings.setGeolocationEnabled(true);// 地理位置

		    webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		    webSettings.setAppCacheEnabled(true);

		 webSettings.setUseWideViewPort(true);
		
		 webSettings.setSupportZoom(true);
		 webSettings.setBuiltInZoomControls(true);
		 webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		    
		   webSettings.setAllowFileAccess(true);
		    
		    // support screen mode and zoom button
		    try
		    {
		        int currentapiVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
		        if (currentapiVersion > 3)
		            web.getSettings().setDisplayZoomControls(false);
		        else
		        	setZoomControlGone(web);
		    }
		    catch (NumberFormatException e)
		    {
		        
		    }
        
	}
	/**
	 * Hides the zoom buttons by replacing the private mZoomButtonsController field of the WebView
	 * class with a controller whose controls are GONE. If the field is missing or cannot be set,
	 * the error is printed and the view keeps its own controller.
	 */
	private static void setZoomControlGone(View view)
    {
        Field mZoomButtonsController;
        try
        {
            mZoomButtonsController = WebView.class.getDeclaredField("mZoomButtonsController");
            mZoomButtonsController.setAccessible(true);
            ZoomButtonsController mZoomButtonsControllerIns = new ZoomButtonsController(view);
            mZoomButtonsControllerIns.getZoomControls().setVisibility(View.GONE);
            try
            {
                mZoomButtonsController.set(view, mZoomButtonsControllerIns);
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }
    }
	
	/**
	 * 加载cookie
	 * @param jsessionId
	 */
	public static void synCookies(Context context, String url, String jsessionId) {
		// createInstance must come before the CookieSyncManager.getInstance() call at the end of
		// this method, which flushes the two cookies set here.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
	    
		String sessionCookie = "JSESSIONID=" + jsessionId;
		
		cookieManager.setCookie(url, sessionCookie);
		
		// The language cookie follows the stored flag: "zh" gives isEnglish=false, "en" gives
		// isEnglish=true, and any other value falls back to the device language. A null flag would
		// throw on equals.
		String lanFlag= PublicTool.getLanFlag(context);
		String lanCokie="isEnglish=";
		
	//	tip:zh为中文，en为英文，其他值时根据手机语言自动判断
	//  isEnglish=true   英文
	//  isEnglish=false   中文
		if (lanFlag.equals("zh")) {//中文
			lanCokie+="false";
		}else if (lanFlag.equals("en")) {//英文
			lanCokie+="true";
		}else {
			if (PublicTool.isZh(context)) {
				lanCokie+="false";
			}else {
				lanCokie+="true";
			}
		}
		cookieManager.setCookie(url, lanCokie);
		Log.e("synCookies", "synCookies2: " + lanCokie);
		

		CookieSyncManager.getInstance().sync();
	}
	
	/**
	 * 释放WebVIew资源
	 * @param webview
	 */
	public static void destoryWebView(WebView webview){
		if (webview!=null) {
			// Loading empty HTML first stops the current page before its child views are removed
			// and the view is destroyed; the view must not be used afterwards. A null argument
			// does nothing.
			webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			webview.removeAllViews();
			webview.clearHistory();
			webview.destroy();
		}
	}
	/**
	 * 清空并暂停WebView
	 * @param webview
	 */
	public static void destoryWebView2(WebView webview) {
		if (webview!=null) {
			webview.removeAllViews();
			webview.clearHistory();
			// Passing true also deletes the disk cache files. The pauseTimers below pauses
			// JavaScript timers of every WebView in the process until a setup call resumes them.
			webview.clearCache(true);
			webview.loadUrl("about:blank");
			webview.freeMemory();
			webview.pauseTimers();
		}
	}
}
