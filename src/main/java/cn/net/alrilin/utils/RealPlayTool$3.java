package cn.net.alrilin.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.bean.LoginBean;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class RealPlayTool$3
        implements Observer<LoginBean> {
    final RealPlayTool tool;
    final Context context;
    final RealPlayTool.MyPermissionCallBack myCallBack;

    RealPlayTool$3(RealPlayTool tool, Context context, RealPlayTool.MyPermissionCallBack myCallBack) {
        this.tool = tool;
        this.context = context;
        this.myCallBack = myCallBack;
    }

    /**
     * getCode must not be null, because equals is called on it.
     */
    public void onNext(LoginBean loginBean) {
        if (loginBean.getCode().equals("200")) {
            Tools.jumpLogin(loginBean.getCode());
            // If data, token, key object or app key is missing or empty, a toast is shown and
            // nothing is cached or retried.
            if ((loginBean.getData() == null) || (loginBean.getData().getToken() == null) || (loginBean.getData().getOpenysAppKey() == null) || (TextUtils.isEmpty(loginBean.getData().getOpenysAppKey().getAppKey()))) {
                MyToast.show2(R.string.toast_err_video);
            } else {
                // The new session token is saved before the SDK is reinitialised.
                CacheTool.setString(this.context, "emcp_token", loginBean.getData().getToken());
                String appKey = loginBean.getData().getOpenysAppKey().getAppKey();
                String cachedAppKey = CacheTool.getString(this.context, "realplay_AppKey");
                // The SDK is reinitialised and myCallBack runs only when no SDK exists or the app
                // key differs from the cached one. With the same key, the callback does not run.
                if (((EmcpApplication.getOpenSDK() == null) || (!cachedAppKey.equals(appKey))) && ((EmcpApplication.getOpenSDK() == null) || (!cachedAppKey.equals(appKey)))) {
                    Tools.initSDK(this.context, appKey);
                    myCallBack.onExecute();
                }
            }
        } else {
            MyToast.show2(R.string.toast_err_video);
            // jumpLogin also gets non-200 codes, after the toast.
            Tools.jumpLogin(loginBean.getCode());
        }
    }

    public void onComplete() {
    }

    public void onError(Throwable throwable) {
        this.tool.callBack.failToSetViewStatus(this.context.getString(R.string.toast_err_video));
    }

    public void onSubscribe(Disposable disposable) {
    }
}
