package cn.net.alrilin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PermissionAlert;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.WebViewTool;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ProtectedActivity extends Activity {
    @BindView(R.id.head_left)
    ImageButton head_left;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.web_load)
    WebView web_load;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;

    private int typeLoad;
    private String TAG = "ProtectedActivity";
    private PermissionAlert permissionAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protext);
        ButterKnife.bind(this);
        PublicTool.paddingTopRootView(this,tmpid_ll_head);
        typeLoad = getIntent().getIntExtra("typeLoad", 1);
        WebViewTool.setup(web_load);
        web_load.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "url = " + url);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }
        });
        if (typeLoad == 1) {
            head_title.setText(R.string.user_protected);
            web_load.loadUrl(BuildConfig.protocolUrl.replace("https://cdn.sample-app.example/", NetUtilsTools.getRetrofit(false).baseUrl().toString())+"?v=v4.7.1");
        } else if (typeLoad == 2) {
            head_title.setText(R.string.user_protected_list);
            web_load.loadUrl(BuildConfig.privacyUrl.replace("https://cdn.sample-app.example/", NetUtilsTools.getRetrofit(false).baseUrl().toString())+"?v=v4.7.1");
        }
    }

    @OnClick({R.id.head_left})
    public void onClick(View view) {
        if(view.getId() == R.id.head_left){
            finish();
        }
    }
    public void destroyWebView() {
        WebViewTool.destoryWebView(web_load);
    }
}
