/*
 * Runs a session check each time the screen turns on. It reads the cached session id and skips the
 * check when none is usable. Otherwise it calls loadAuths on an io thread and handles the reply on
 * the main thread, passing any code other than 200 to Tools.jumpLogin.
 */
package cn.net.alrilin.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.entity.Auths;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 亮屏/暗屏监听（MainActivity 动态注册）。亮屏时若已登录，用当前会话请求一次 user/loadAuths，
 * 会话过期（1006）时交给 Tools.jumpLogin 静默自动登录，换得新的 sessionId；暗屏时不做处理。
 */
public class SessionIdReceiver extends BroadcastReceiver {
    private static final String TAG = "SessionIdReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Guards against a null intent before reading its action.
        if (intent == null || !Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            return;
        }
        // Looks up the cache through the application context rather than the context passed to
        // onReceive.
        String sessionId = CacheTool.getString(EmcpApplication.context, "emcp_sessionid");
        // An empty id or the literal undefindkey both skip the request, so no network call is
        // made.
        if (TextUtils.isEmpty(sessionId) || sessionId.equals("undefindkey")) {
            return;
        }
        // subscribeOn runs the request on the io scheduler and observeOn delivers it to the main
        // thread, so onSuccess always runs there.
        NetUtilsTools.getService(true, service -> service.loadAuths()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetUtilsTools.DefaultObserver<Auths>() {
                    @Override
                    public void onSuccess(Auths result) {
                        // A null result or a null code is ignored; only a present code other than
                        // 200 is logged and then handed to jumpLogin unchanged.
                        if (result != null && result.getCode() != null && !result.getCode().equals("200")) {
                            Log.e(TAG, "session check code=" + result.getCode());
                            Tools.jumpLogin(result.getCode());
                        }
                    }
                }));
    }
}
