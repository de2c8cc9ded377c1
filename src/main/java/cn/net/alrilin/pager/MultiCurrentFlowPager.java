/*
 * Shows a remote monitoring configuration page for the hosting MultiCurrentDateActivity's
 * equipment in an X5 WebView, alongside a hidden helper WebView that loads a local asset. initView
 * binds the views, attaches touch and long-press listeners, and installs a WebViewClient. initData
 * then syncs the session cookie, loads the equipment URL and registers a JavaScript bridge named
 * "Android". If the main WebView's render process dies, the client builds a replacement in the
 * same slot and reruns initData. setScreenVertical needs that bridge, so it must come after
 * initData's service callback has run.
 */
package cn.net.alrilin.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.base.BasePager;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.JsToAndroid;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.WebViewTool;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MultiCurrentFlowPager extends BasePager {
	private static final String TAG = "CurrentFlowPager";
	@BindView(R.id.webview)
	WebView webview;

	@BindView(R.id.webview_temp)
	WebView webview_temp;

	@BindView(R.id.progressbar)
	LinearLayout progressbar;

	@BindView(R.id.ll_web_wrapper)
	LinearLayout ll_web_wrapper;

	/**
	 * Re-read from the activity on every initData call, then used for the page URL and handed to
	 * the bridge.
	 */
	private EquipmentNew.DataBean.ListBean equ;
	private MultiCurrentDateActivity activity;
	private JsToAndroid jsToAndroid;
	/**
	 * Starts true and is read only by the long-click listener, so long press toggles the menu
	 * until setCanAllScreen(false) is called.
	 */
	private boolean canAllScreeen=true;

	public MultiCurrentFlowPager(Context context) {
		super(context);
	}

	@Override
	public View initView() {
		View view = View.inflate(context, R.layout.pager_current_flow, null);


		ButterKnife.bind(this, view);

		//辅助计算
		webview_temp.getSettings().setJavaScriptEnabled(true);
		// The helper WebView is never shown here; it is passed to JsToAndroid together with the
		// main WebView.
		webview_temp.loadUrl("file:///android_asset/computed.html");
		if (Build.VERSION.SDK_INT >= 21) {
			//允许图片、媒体等被动混合内容
			webview.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}


		webview.setOnLongClickListener(new FlowOnLongClickListener());
		webview.setOnTouchListener(new MyOnTouchLinstener());
		Log.e(TAG, webview.getIsX5Core()?"X5内核: "+QbSdk.getTbsVersion(context):"SDK系统内核");
		// The context must be a MultiCurrentDateActivity, or this cast throws. It must run before
		// initData, which reads equipment from the activity.
		activity = (MultiCurrentDateActivity) context;

		initData();
		activity.setWevView(webview);
		try {
			webview.setWebViewClient(new WebViewClient() {

				@Override
				public void onScaleChanged(WebView webView, float oldScale, float newScale) {
					Log.e("webView", "oldScale=" + oldScale + "" + " newScale=" + newScale);
					super.onScaleChanged(webView, oldScale, newScale);
				}

				@Override
				public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
					progressbar.setVisibility(View.VISIBLE);
					super.onPageStarted(webView, s, bitmap);
				}


				@Override
				public void onPageCommitVisible(WebView view, String url) {
					super.onPageCommitVisible(view, url);
				}


				@Override
				public void onPageFinished(WebView webView, String s) {
					progressbar.setVisibility(View.GONE);
					Log.e(TAG, "url: " + s);
					super.onPageFinished(webView, s);
				}

				@Override
				public boolean onRenderProcessGone(final WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
					// Only the main WebView is rebuilt; a crash in any other WebView, such as
					// webview_temp, falls through to default handling.
					if(webView == MultiCurrentFlowPager.this.webview) {
						//WebView异常销毁回调方法
						Log.e(TAG, "onRenderProcessGone:  ----------->1");
						//清空内容界面
						ViewGroup mParent = (ViewGroup) webview.getParent();
						// Layout params are captured before removal so the replacement keeps the
						// same size, and index 0 restores its position in the parent.
						ViewGroup.LayoutParams lp = webview.getLayoutParams();
						mParent.removeView(webview);
						destroyWebView(webview);
						WebView webView1 = new WebView(context);
						// The id is reused so the new view takes the place of the bound one.
						webView1.setId(R.id.webview);
						mParent.addView(webView1,0,lp);
						webview = webView1;
						if (Build.VERSION.SDK_INT >= 21) {
							webview.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
						}
						webview.setOnLongClickListener(new FlowOnLongClickListener());
						webview.setOnTouchListener(new MyOnTouchLinstener());
						// The same client instance is reattached, so a later render crash is
						// handled the same way again.
						webview.setWebViewClient(this);
						initData();
						activity.setWevView(webview);
					// Returning true reports the crash as handled by the app.
					return true;
					}
					return super.onRenderProcessGone(webView, renderProcessGoneDetail);
				}

				@Override
				public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
					// Every SSL error cancels the load, so a page with a certificate problem does
					// not display.
					sslErrorHandler.cancel();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}


		return view;
	}


	public void showAndHideProgress(boolean flag) {
		if (flag) {
			progressbar.setVisibility(View.VISIBLE);
		} else {
			progressbar.setVisibility(View.GONE);
		}
	}


	@Override
	public void initData() {

		WebViewTool.setup(webview, activity);

		equ = activity.getEqu();
		// For example, getHome() returning "A1" gives the base URL followed by
		// "merge/mobile/monitor/configuration/A1/new".
		String url = NetUtilsTools.getBaseUrl() + "merge/mobile/monitor/configuration/" + equ.getHome() + "/new";

		// Cookie sync, loading and bridge registration happen only inside this callback, so
		// jsToAndroid stays null until it runs.
		NetUtilsTools.getService(true, netWorkService -> {

				String sessionId = CacheTool.getString(EmcpApplication.context, "emcp_sessionid");
				WebViewTool.synCookies(context, NetUtilsTools.getBaseUrl(), sessionId);  //为url设置cookie
				Log.e(TAG, "EG设备url=" + url);
				webview.loadUrl(url);

				// A new bridge is created on each call and registered under the same name,
				// replacing the previous one.
				jsToAndroid = new JsToAndroid(MultiCurrentFlowPager.this, context, equ, webview, true, webview_temp);

				webview.addJavascriptInterface(jsToAndroid, "Android");
		});


	}


	class MyOnTouchLinstener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int touchCount = event.getPointerCount();
			// ACTION_MASK strips the pointer index bits, so any secondary finger lifting matches.
			// With two pointers at scale 2 or 3, a toast is shown.
			if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
				if (2 == touchCount) {
					if (webview.getScale() == 3 || webview.getScale() == 2) {//比例匹配
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								PublicTool.ShowToast(context, "已经缩放到最小");
							}
						});
					}
				}
			}
			// Returning false leaves the event to the WebView, so pinch zoom keeps working.
			return false;
		}
	}


	public void destroyWebView(WebView webview){
		WebViewTool.destoryWebView(webview);
	}


	/**
	 * Posts initData to the UI thread so this method can be called from any thread.
	 */
	public void refreshUrl() {
		activity.runOnUiThread(()->{
			initData();
		});
	}

	public void isPortrait(boolean portrait) {
	}


	class FlowOnLongClickListener implements View.OnLongClickListener {
		@Override
		public boolean onLongClick(View v) {

			if(canAllScreeen){
			activity.showOrHideMenu();
			}
			// The long press is always consumed, even when the menu is not toggled.
			return true;
		}
	}

	/**
	 * 设置是否是竖屏
	 */
	public void setScreenVertical(boolean b) {
		// Throws if initData's service callback has not yet created the bridge.
		jsToAndroid.setScreenVertical(b);
	}

	/**
	 * 设置是否允许全屏
	 */
	public void setCanAllScreen(boolean b) {
		canAllScreeen =b;
	}
}
