package cn.net.alrilin.utils;

import android.app.Activity;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.utils.netUtils.BaseResponseResult;
import cn.net.alrilin.widget.MyToast;

import com.videogo.openapi.EZOpenSDK;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class RealPlayTool$1
        implements Observer<BaseResponseResult<String>> {
    final RealPlayTool tool;
    final String videoSerial;

    RealPlayTool$1(RealPlayTool tool, String videoSerial) {
        this.tool = tool;
        this.videoSerial = videoSerial;
    }

    /**
     * Every response code goes to Tools.jumpLogin before the token is checked. The literal text
     * "null" counts as no token: a toast is shown and nothing is retried.
     */
    public void onNext(BaseResponseResult<String> result) {
        String token = result.getData();
        Tools.jumpLogin(result.getCode());
        if ((token != null) && (token.equals("null"))) {
            MyToast.show2(R.string.toast_keyerror);
            EmcpApplication.getOpenSDK();
            EZOpenSDK.initLib(((Activity) this.tool.context).getApplication(), "");
        } else {
            this.tool.callBack.setToken(token);
            try {
                EmcpApplication.getOpenSDK().setAccessToken(token);
                // Index 1 sends a further token error to createToken.
                this.tool.new GetDeviceInfo(1)
                        .execute(new String[]{this.videoSerial});
            } catch (Exception e) {
                // If setting the token or starting the task throws, this logs in again and repeats
                // the query with index 1.
                this.tool.getEzvioAppKey(this.tool.context,
                        this.tool.new MyPermissionCallBack(1, videoSerial, token));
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
