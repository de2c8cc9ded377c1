/*
 * Fetches a camera's EZDeviceInfo through the EZOpenSDK for live viewing, refreshing the access
 * token when the SDK rejects it. GetDeviceInfo carries an index: on a listed error code, index 0
 * calls findToken, index 1 calls createToken, and a higher index reports an account error. Both
 * token observers apply the new token and rerun GetDeviceInfo with the next index. If applying the
 * token throws, getEzvioAppKey logs in again and MyPermissionCallBack resumes the query. Every
 * outcome reaches the shared callBack, and context must be an Activity for the casts in the login
 * and key-error paths.
 */
package cn.net.alrilin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.activity.LoginActivity;
import cn.net.alrilin.bean.LoginBean;
import cn.net.alrilin.utils.netUtils.BaseResponseResult;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 实时监控获取设备信息工具类
 */
public class RealPlayTool {
    /**
     * Used for string resources, cache access and the Activity casts in the observers.
     */
    Context context;
    /**
     * Receives every outcome of the chain; the static observers reach it through their tool field.
     */
    RealPlayCallBack callBack;

    public RealPlayTool(Context context, RealPlayCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    //获取设备信息
    public void getDeviceInfo(String equSerial) {
        // Index 0 marks the first attempt, so a token error leads to findToken next.
        new GetDeviceInfo(0).execute(equSerial);
    }

    /**
     * 查询Access Token
     */
    public void findToken(String videoSerial) {
        // FindTokenObserver handles the reply on the main thread and retries the query with
        // index 1.
        NetUtilsTools.getService(true, service -> service.findToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FindTokenObserver(this, videoSerial)));
    }

    /**
     * 创建Access Token
     *
     * @param serial 设备序列号
     */
    private void createToken(String serial) {
        // CreateTokenObserver retries with index 2, which is the last attempt.
        NetUtilsTools.getService(true, service -> service.creatToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateTokenObserver(this, serial)));
    }

    /**
     * 获得权限后执行的动作
     **/
    class MyPermissionCallBack implements PermissionCallBack {
        /**
         * Attempt index that the resumed GetDeviceInfo starts from.
         */
        private int index;
        private String serial;
        private String token;

        public MyPermissionCallBack(int index, String serial, String token) {
            this.index = index;
            this.serial = serial;
            this.token = token;
        }

        @Override
        public void onExecute() {
            EmcpApplication.getOpenSDK().setAccessToken(token);//去查询视频信息
            // The token is applied to whatever getOpenSDK() returns after the re-login, then the
            // query reruns; with index 1, a further token error goes to createToken.
            new GetDeviceInfo(index).execute(serial);
        }
    }

    /**
     * 获取摄像头信息
     */
    class GetDeviceInfo extends AsyncTask<String, Void, Object> {

        /**
         * Selects the retry step in onPostExecute.
         */
        private int index;
        /**
         * Set in doInBackground so that onPostExecute can retry with the same serial.
         */
        private String serial;

        public GetDeviceInfo(int index) {
            this.index = index;
        }

        @Override
        protected void onPostExecute(Object o) {
            // Device info is passed to the callback before toVideoDisplay, so the receiver has it
            // when display starts. Results that are neither device info nor a BaseException,
            // including null and other exceptions, end with realplay_err_cline.
            if (o instanceof EZDeviceInfo && o != null) {
                EZDeviceInfo deviceInfo = (EZDeviceInfo) o;
                callBack.setEzDeviceInfo(deviceInfo);
                callBack.toVideoDisplay();
            } else if (o instanceof BaseException) {
                BaseException e = (BaseException) o;
                // 以下错误码需要重新查询或创建token
                if ("400902".equals(e.getErrorCode()) || "361008".equals(e.getErrorCode())
                        || "361017".equals(e.getErrorCode()) || "361019".equals(e.getErrorCode())
                        || "395406".equals(e.getErrorCode()) || "395411".equals(e.getErrorCode())
                        || "120018".equals(e.getErrorCode()) || "400902".equals(e.getErrorCode())
                        || "395413".equals(e.getErrorCode())) {
                    // Example: index 0 fails with a listed code, and findToken reruns the query
                    // with index 1; if that fails, createToken reruns it with index 2; a third
                    // failure shows realplay_err_account.
                    if (index == 0)
                        findToken(serial);
                    else if (index < 2) createToken(serial);
                    else
                        callBack.failToSetViewStatus(context.getString(R.string.realplay_err_account));
                } else {
                    // Codes outside the list end the chain with the SDK's own error description.
                    callBack.failToSetViewStatus(e.getErrorInfo().description);
                }
            } else
                callBack.failToSetViewStatus(context.getString(R.string.realplay_err_cline));
        }

        @Override
        protected Object doInBackground(String... params) {
            // Runs off the main thread; exceptions are returned rather than thrown, so
            // onPostExecute can sort them on the main thread.
            try {
                serial = params[0];
                return EmcpApplication.getOpenSDK().getDeviceInfo(params[0]);
            } catch (BaseException e) {
                return e;
            } catch (Exception e) {
                return e;
            }
        }
    }

    /**
     * With a user name, this logs in again and AutoLoginObserver reinitialises the SDK and runs
     * myCallBack. Otherwise it clears the cached session and opens the login screen.
     */
    final void getEzvioAppKey(Context context, final MyPermissionCallBack myCallBack) {
        String username = CacheTool.getString(context, "user_name");
        //没有用户名时清除登录信息并跳转登录页
        if (!username.equals("undefindkey") && username != null) {
            // Auto-login sends the cached emcp_token and user name; the reply is handled on the
            // main thread.
            NetUtilsTools.getService(true, service -> service.autologin(CacheTool.getString(context, "emcp_token")
                    , username, "www.monitor.example").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AutoLoginObserver(this, context, myCallBack)));
        } else {
            // Six session and credential keys are removed, so the login screen starts without a
            // stored session.
            CacheTool.remove(EmcpApplication.context, "emcp_sessionid");
            CacheTool.remove(EmcpApplication.context, "emcp_sessionid_date");
            CacheTool.remove(EmcpApplication.context, "emcp_share");
            CacheTool.remove(EmcpApplication.context, "emcp_token");
            CacheTool.remove(EmcpApplication.context, "user_password");
            CacheTool.remove(EmcpApplication.context, "user_name");
            // context is cast to Activity and finished after the login screen starts, so this path
            // needs an Activity context.
            context.startActivity(new Intent(context, LoginActivity.class));
            ((Activity) (context)).finish();
        }
    }

    /**
     * Handles the findToken reply; being static, it reaches the tool only through the tool field
     * and creates inner tasks with tool.new.
     */
    static final class FindTokenObserver
            implements Observer<BaseResponseResult<String>> {
        final RealPlayTool tool;
        final String videoSerial;

        FindTokenObserver(RealPlayTool tool, String videoSerial) {
            this.tool = tool;
            this.videoSerial = videoSerial;
        }

        public void onNext(BaseResponseResult<String> result) {
            String token = result.getData();
            // The result code goes to Tools.jumpLogin before the token is examined, whatever the
            // token holds.
            Tools.jumpLogin(result.getCode());
            // Only the four-letter text "null" is caught here; it shows the key error toast,
            // reinitialises the SDK library and ends the chain without calling callBack.
            if ((token != null) && (token.equals("null"))) {
                MyToast.show2(R.string.toast_keyerror);
                EZOpenSDK.initLib(((Activity) this.tool.context).getApplication(), "");
            } else {
                this.tool.callBack.setToken(token);
                try {
                    // If getOpenSDK() returns null, the resulting NullPointerException is also
                    // caught below.
                    EmcpApplication.getOpenSDK().setAccessToken(token);
                    this.tool.new GetDeviceInfo(1)
                            .execute(this.videoSerial);
                } catch (Exception e) {
                    // Index 1 makes the resumed query count as the second attempt, the same as the
                    // direct call above.
                    this.tool.getEzvioAppKey(this.tool.context,
                            this.tool.new MyPermissionCallBack(1, videoSerial, token));
                }
            }
        }

        public void onComplete() {
        }

        public void onError(Throwable throwable) {
            // A failed request ends the chain with the try-again text.
            this.tool.callBack.failToSetViewStatus(this.tool.context.getString(R.string.toast_tryagain));
        }

        public void onSubscribe(Disposable disposable) {
        }
    }

    /**
     * Handles the createToken reply, the final token step of the retry chain.
     */
    static final class CreateTokenObserver
            implements Observer<BaseResponseResult<String>> {
        final RealPlayTool tool;
        final String serial;

        CreateTokenObserver(RealPlayTool tool, String serial) {
            this.tool = tool;
            this.serial = serial;
        }

        /**
         * The token check matches FindTokenObserver: the literal "null" shows a toast and stops the
         * chain.
         */
        public void onNext(BaseResponseResult<String> result) {
            final String token = result.getData();
            Tools.jumpLogin(result.getCode());
            if (token != null && token.equals("null")) {
                MyToast.show2(R.string.toast_keyerror);
                EZOpenSDK.initLib(((Activity) this.tool.context).getApplication(), "");
            } else {
                this.tool.callBack.setToken(token);
                try {
                    EmcpApplication.getOpenSDK().setAccessToken(token);
                    // With index 2, a further token error stops with realplay_err_account.
                    this.tool.new GetDeviceInfo(2).execute(this.serial);
                } catch (Exception e) {

                    // The re-login runs only when PublicTool.hasSDPermission returns true;
                    // otherwise a toast is shown and callBack is not called.
                    if (PublicTool.hasSDPermission(this.tool.context)) {
                        // The resumed query uses index 1, so a token error after the re-login
                        // leads to createToken again.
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

    /**
     * Handles the auto-login reply from getEzvioAppKey and, on success, resumes the pending device
     * query.
     */
    static final class AutoLoginObserver
            implements Observer<LoginBean> {
        final RealPlayTool tool;
        final Context context;
        final MyPermissionCallBack myCallBack;

        AutoLoginObserver(RealPlayTool tool, Context context, MyPermissionCallBack myCallBack) {
            this.tool = tool;
            this.context = context;
            this.myCallBack = myCallBack;
        }

        public void onNext(LoginBean loginBean) {
            // The code is compared as the string "200"; any other code shows toast_err_video and
            // goes to Tools.jumpLogin.
            if (loginBean.getCode().equals("200")) {
                Tools.jumpLogin(loginBean.getCode());
                // The data, its token, the app key object and a non-empty app key are all required
                // before anything is cached or resumed; if one is missing, only a toast appears.
                if ((loginBean.getData() == null) || (loginBean.getData().getToken() == null) || (loginBean.getData().getOpenysAppKey() == null) || (TextUtils.isEmpty(loginBean.getData().getOpenysAppKey().getAppKey()))) {
                    MyToast.show2(R.string.toast_err_video);
                } else {
                    // The new session token replaces the cached emcp_token, which the next
                    // auto-login sends.
                    CacheTool.setString(this.context, "emcp_token", loginBean.getData().getToken());
                    String appKey = loginBean.getData().getOpenysAppKey().getAppKey();
                    String cachedAppKey = CacheTool.getString(this.context, "realplay_AppKey");
                    // The SDK is reinitialised only when no SDK exists or the app key differs from
                    // the cached one. The pending query runs again either way.
                    if (EmcpApplication.getOpenSDK() == null || !cachedAppKey.equals(appKey)) {
                        Tools.initSDK(this.context, appKey);
                    }
                    // Runs the stored MyPermissionCallBack, which applies the token and reruns
                    // GetDeviceInfo.
                    myCallBack.onExecute();
                }
            } else {
                MyToast.show2(R.string.toast_err_video);
                Tools.jumpLogin(loginBean.getCode());
            }
        }

        public void onComplete() {
        }

        public void onError(Throwable throwable) {
            // A request failure here reaches callBack, unlike the toast-only failures in onNext.
            this.tool.callBack.failToSetViewStatus(this.context.getString(R.string.toast_err_video));
        }

        public void onSubscribe(Disposable disposable) {
        }
    }
}
