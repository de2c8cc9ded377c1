package cn.net.alrilin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.activity.LoginActivity;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 实时监控获取设备信息工具类
 */
public class RealPlayTool {
    Context context;
    RealPlayCallBack callBack;

    public RealPlayTool(Context context, RealPlayCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    //获取设备信息
    public void getDeviceInfo(String equSerial) {
        // Index 0 marks the first attempt, so a token error leads to findToken.
        new GetDeviceInfo(0).execute(equSerial);
    }

    /**
     * 查询Access Token
     */
    public void findToken(String videoSerial) {
        // RealPlayTool$1 handles the reply on the main thread and retries the query with index 1.
        NetUtilsTools.getService(true, service -> service.findToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RealPlayTool$1(this, videoSerial)));
    }

    /**
     * 创建Access Token
     *
     * @param serial 设备序列号
     */
    private void createToken(String serial) {
        // RealPlayTool$2 retries with index 2, which is the last attempt.
        NetUtilsTools.getService(true, service -> service.creatToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RealPlayTool$2(this, serial)));
    }

    /**
     * 获得权限后执行的动作
     **/
    class MyPermissionCallBack implements PermissionCallBack {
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
            // The token is set before the query starts so that getDeviceInfo runs with it.
            EmcpApplication.getOpenSDK().setAccessToken(token);//去查询视频信息
            new GetDeviceInfo(index).execute(serial);
        }
    }

    /**
     * 获取摄像头信息
     */
    class GetDeviceInfo extends AsyncTask<String, Void, Object> {

        private int index;
        private String serial;

        public GetDeviceInfo(int index) {
            this.index = index;
        }

        @Override
        protected void onPostExecute(Object o) {
            // Any other exception or a null result is reported as the generic client error.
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
                    // Retry chain: 0 goes to findToken, 1 goes to createToken, and 2 or more ends
                    // with the account error.
                    if (index == 0)
                        findToken(serial);
                    else if (index < 2) createToken(serial);
                    else
                        callBack.failToSetViewStatus(context.getString(R.string.realplay_err_account));
                } else {
                    // Other SDK errors show the SDK's own description.
                    callBack.failToSetViewStatus(e.getErrorInfo().description);
                }
            } else
                callBack.failToSetViewStatus(context.getString(R.string.realplay_err_cline));
        }

        @Override
        protected Object doInBackground(String... params) {
            try {
                // serial is stored so that onPostExecute can pass it to the retry.
                serial = params[0];
                // Runs off the main thread. Exceptions are returned instead of thrown so
                // onPostExecute can branch on their type.
                return EmcpApplication.getOpenSDK().getDeviceInfo(params[0]);
            } catch (BaseException e) {
                return e;
            } catch (Exception e) {
                return e;
            }
        }
    }

    /**
     * With a user name, this logs in again and RealPlayTool$3 reinitialises the SDK and runs
     * myCallBack. Otherwise it clears the cached session and opens the login screen.
     */
    final void getEzvioAppKey(Context context, final MyPermissionCallBack myCallBack) {
        String username = CacheTool.getString(context, "user_name");
        //没有用户名时清除登录信息并跳转登录页
        if (!username.equals("undefindkey") && username != null) {
            NetUtilsTools.getService(true, service -> service.autologin(CacheTool.getString(context, "emcp_token")
                    , username, "www.monitor.example").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RealPlayTool$3(this, context, myCallBack)));
        } else {
            CacheTool.remove(EmcpApplication.context, "emcp_sessionid");
            CacheTool.remove(EmcpApplication.context, "emcp_sessionid_date");
            CacheTool.remove(EmcpApplication.context, "emcp_share");
            CacheTool.remove(EmcpApplication.context, "emcp_token");
            CacheTool.remove(EmcpApplication.context, "user_password");
            CacheTool.remove(EmcpApplication.context, "user_name");
            // context must be an Activity here; another Context type makes the cast throw.
            context.startActivity(new Intent(context, LoginActivity.class));
            ((Activity) (context)).finish();
        }
    }
}
