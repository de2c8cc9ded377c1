/*
 * Shows a fixed debug web page in the com.tencent.smtt WebView, with zoom, JavaScript, content
 * access and DOM storage turned on. initView sets up the view once the bindings exist. The web
 * client keeps link navigation inside this view and refuses pages whose SSL check fails. The back
 * button in the header only finishes the activity.
 */
package cn.net.alrilin.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.utils.PublicTool;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class DownTencenWebActivity extends BaseNewActivity {

    @BindView(R.id.webview_test)
    WebView webview_test;

    @BindView(R.id.tmpid_ll_head)
             LinearLayout tmpid_ll_head;

    @Override
    protected void initView() {
        // Pads the header so its content sits below the status bar.
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        //设置与js交互的权限

        WebSettings settings1 = webview_test.getSettings();
        // Pinch zoom stays available while setDisplayZoomControls(false) hides the on-screen zoom
        // buttons.
        settings1.setBuiltInZoomControls(true);
        settings1.setDisplayZoomControls(false);
        settings1.setJavaScriptEnabled(true);
        settings1.setSupportZoom(true);

        settings1.setAllowContentAccess(true);

        settings1.setJavaScriptEnabled(true);
        settings1.setDomStorageEnabled(true); //使用localstorge则必须打开
        // The page load starts before the client is installed, so the first navigation does not go
        // through the overrides below.
        webview_test.loadUrl("https://debugtbs.qq.com/");//加载网页
        webview_test.setWebViewClient(new WebViewClient() {//让网页在自己的webview加载而不是跳出系统自带浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String webUrl){
                // Loads the target URL into the same view, so links open here rather than in an
                // external browser.
                view.loadUrl(webUrl);
                return super.shouldOverrideUrlLoading(view, webUrl);
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//ssl认证失败时不加载页面
            }
        });
    }




    @Override
    protected int getlayout() {
        return R.layout.down_web;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.head_left})
    public void onClick(View view){
        switch (view.getId()){

            // head_left is the only id bound to this handler, so finish is the only action.
            case R.id.head_left:
                finish();
                break;

        }
    }
}
