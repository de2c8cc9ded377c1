package cn.net.alrilin.utils;

import android.app.Activity;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.utils.netUtils.BaseResponseResult;
import cn.net.alrilin.widget.MyToast;

import com.videogo.openapi.EZOpenSDK;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class RealPlayTool$2
        implements Observer<BaseResponseResult<String>> {
    final RealPlayTool tool;
    final String serial;

    RealPlayTool$2(RealPlayTool tool, String serial) {
        this.tool = tool;
        this.serial = serial;
    }

    /**
     * The token check matches RealPlayTool$1: the literal "null" shows a toast and stops the
     * chain.
     */
    public void onNext(BaseResponseResult<String> result) {
        final String token = result.getData();
        Tools.jumpLogin(result.getCode());
        if (token != null && token.equals("null")) {
            MyToast.show2(R.string.toast_keyerror);
            EmcpApplication.getOpenSDK();
            EZOpenSDK.initLib(((Activity) this.tool.context).getApplication(), "");
        } else {
            this.tool.callBack.setToken(token);
            try {
                EmcpApplication.getOpenSDK().setAccessToken(token);
                // Index 2 means a token error now reports the account error with no further retry.
                this.tool.new GetDeviceInfo(2).execute(new String[]{this.serial});
            } catch (Exception e) {

                // Logging in again happens only when PublicTool.hasSDPermission passes. Otherwise
                // the user only gets a toast.
                if (PublicTool.hasSDPermission(this.tool.context)) {
                    // Index 1 lets a token error after this login go through createToken once
                    // more.
                    this.tool.getEzvioAppKey(this.tool.context,
                            this.tool.new MyPermissionCallBack(1, serial, token));
                } else { //存储权限处理
                    MyToast.show2(R.string.toast_tryagain);
                }
            }
        }
    }

    public void onComplete() {
    }

    public void onError(Throwable throwable) {
        this.tool.callBack.failToSetViewStatus(this.tool.context.getString(R.string.toast_tryagain));
    }

    public void onSubscribe(Disposable disposable) {
    }
}
