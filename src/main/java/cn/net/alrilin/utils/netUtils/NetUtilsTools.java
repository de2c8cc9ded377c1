package cn.net.alrilin.utils.netUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.activity.LoginActivity;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Constant;
import cn.net.alrilin.utils.Log;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求工具：Retrofit + OkHttp + Gson + RxJava2。
 * <p>
 * The base URL is the server address stored by ConfigHostActivity (CacheTool key "", e.g.
 * "http://host/"), or Constant.NET_URL when none is stored. With needSession the session stored at
 * login (CacheTool key "emcp_sessionid") goes with each request to that host as the cookie
 * JSESSIONID=&lt;sessionId&gt;; it is read per request, so a new login takes effect at once.
 */
public class NetUtilsTools {
    private static final String TAG = "NetUtilsTools";
    private static final String UNDEFINED = "undefindkey";
    private static final int TIMEOUT_SECONDS = 30;

    private static OkHttpClient baseClient;

    /*--------------------------------- 回调类型 ---------------------------------*/

    /**
     * 拿到接口实例后的回调。The other callback names below are the same callback under the names
     * the callers use.
     */
    public interface NetUtilsCallBack<T> {
        void onCallBack(T t);
    }

    public interface IService extends NetUtilsCallBack<NetWorkService> {
        void loadNetData(NetWorkService service);

        @Override
        default void onCallBack(NetWorkService service) {
            loadNetData(service);
        }
    }

    public interface ServiceCallback extends NetUtilsCallBack<NetWorkService> {
        void onServiceBack(NetWorkService service);

        @Override
        default void onCallBack(NetWorkService service) {
            onServiceBack(service);
        }
    }

    public interface OnServiceConnectListener extends NetUtilsCallBack<NetWorkService> {
        void onConnect(NetWorkService service);

        @Override
        default void onCallBack(NetWorkService service) {
            onConnect(service);
        }
    }

    public interface getSessionIdResultListener extends NetUtilsCallBack<NetWorkService> {
        void sessionResullt(NetWorkService service);

        @Override
        default void onCallBack(NetWorkService service) {
            sessionResullt(service);
        }
    }

    public interface ServiceCallBack<T> extends NetUtilsCallBack<T> {
        void setApi(T t);

        @Override
        default void onCallBack(T t) {
            setApi(t);
        }
    }

    public interface OnResult<T> extends NetUtilsCallBack<T> {
        void onResult(T t);

        @Override
        default void onCallBack(T t) {
            onResult(t);
        }
    }

    /**
     * 文件上传回调，在主线程调用；onComplete 在 onResponse 或 onError 之后调用。
     */
    public interface OnHttpGetListener {
        void onResponse(String response);

        void onError(Request request, Exception e);

        void onComplete();
    }

    /**
     * 通用观察者：onNext 交给 onSuccess。An error calls onError(boolean) with true for a network
     * failure (no connection, timeout, unknown host) and false otherwise (HTTP status, bad JSON).
     * A reply code such as "1006" is not looked at here; the callers pass it to Tools.jumpLogin.
     */
    public abstract static class DefaultObserver<T> implements Observer<T> {

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(T t) {
            onSuccess(t);
        }

        protected abstract void onSuccess(T t);

        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "onError: " + e);
            onError(e instanceof IOException);
        }

        public void onError(boolean isNetError) {
            if (isNetError) {
                Log.e(TAG, "network error");
            }
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Same observer as DefaultObserver.
     */
    public abstract static class DefaultObserver1<T> extends DefaultObserver<T> {
    }

    /*--------------------------------- 接口实例 ---------------------------------*/

    public static String getBaseUrl() {
        String host = CacheTool.getString(EmcpApplication.context, "");
        if (TextUtils.isEmpty(host) || host.equals(UNDEFINED) || HttpUrl.parse(host) == null) {
            return Constant.NET_URL;
        }
        return host.endsWith("/") ? host : host + "/";
    }

    private static synchronized OkHttpClient getBaseClient() {
        if (baseClient == null) {
            baseClient = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return baseClient;
    }

    /**
     * With needSession the stored session goes as cookie JSESSIONID, only to the configured host.
     */
    private static OkHttpClient getClient(boolean needSession) {
        if (!needSession) {
            return getBaseClient();
        }
        return getBaseClient().newBuilder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String sessionId = CacheTool.getString(EmcpApplication.context, "emcp_sessionid");
                    HttpUrl base = HttpUrl.parse(getBaseUrl());
                    if (!TextUtils.isEmpty(sessionId) && !sessionId.equals(UNDEFINED)
                            && base != null && base.host().equals(request.url().host())) {
                        request = request.newBuilder().header("Cookie", "JSESSIONID=" + sessionId).build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }

    private static Retrofit getRetrofit(boolean needSession, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient(needSession))
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static Retrofit getRetrofit(boolean needSession) {
        return getRetrofit(needSession, getBaseUrl());
    }

    public static void getService(boolean needSession, NetUtilsCallBack<NetWorkService> callBack) {
        callBack.onCallBack(getRetrofit(needSession).create(NetWorkService.class));
    }

    /**
     * Like getService, against another base URL.
     */
    public static void getServiceWithUrl(boolean needSession, NetUtilsCallBack<NetWorkService> callBack, String url) {
        callBack.onCallBack(getRetrofit(needSession, url).create(NetWorkService.class));
    }

    /*--------------------------------- 线程切换 ---------------------------------*/

    /**
     * For compose(): runs the request on the io scheduler and hands the reply to the observer on
     * the main thread. The observer is subscribed here, so the composed Observable is empty.
     */
    public static <T> ObservableTransformer<T, T> applayScheduler(Observer<T> observer) {
        return upstream -> {
            upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
            return Observable.empty();
        };
    }

    /*--------------------------------- 文件上传 ---------------------------------*/

    /**
     * 工单/报修图片上传（lfscada/workorder/img/add），multipart 字段名为 name。
     */
    public static void httpPostUpFile(File file, String name, OnHttpGetListener listener) {
        upFile(Constant.imageAdd, file, name, listener);
    }

    /**
     * 添加设备图片上传（lfscada/equipment/multi/uploadImage），multipart 字段名为 name。
     */
    public static void httpPostUpFileAddEquipment(File file, String name, OnHttpGetListener listener) {
        upFile(Constant.AppAddImage, file, name, listener);
    }

    private static void upFile(String path, File file, String name, OnHttpGetListener listener) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(name, file.getName(), fileBody)
                .build();
        Request request = new Request.Builder().url(getBaseUrl() + path).post(body).build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        getClient(true).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> {
                    listener.onError(call.request(), e);
                    listener.onComplete();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String result;
                try {
                    result = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                mainHandler.post(() -> {
                    listener.onResponse(result);
                    listener.onComplete();
                });
            }
        });
    }

    /*--------------------------------- 登录失效 ---------------------------------*/

    /**
     * Clears the stored session and token and opens the login screen as a new task.
     */
    public static void jumpLogin() {
        Context context = EmcpApplication.context;
        CacheTool.remove(context, "emcp_sessionid");
        CacheTool.remove(context, "emcp_sessionid_date");
        CacheTool.remove(context, "emcp_token");
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
