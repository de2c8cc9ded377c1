/*
 * Shows a device's signals in a list that loads 40 rows at a time as the user reaches the bottom,
 * and keeps their values and alarms live through a WebSocket service. querySignal fetches the
 * whole list over HTTP into signalList, and setPageData copies slices of it into the adapter. On
 * success, startAndStopService, gated by isFirstIn, gets a token, then starts and binds
 * WebSocketService and begins a 60-second heartbeat. Pushed messages reach getWebScoketData
 * through EventBus and update the adapter. Window focus drives the rest: gaining focus sends the
 * open request and restarts the service, and losing focus cancels pending work and stops the
 * service.
 */
package cn.net.alrilin.pager;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.base.BasePager;
import cn.net.alrilin.bean.EconomizeModeEvent;
import cn.net.alrilin.bean.NormalObject;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.entity.Signal;
import cn.net.alrilin.socket.WebSocketEvent;
import cn.net.alrilin.socket.WebSocketService;
import cn.net.alrilin.test.adpter.MultiCurrentListRecyclerQuickNewAdapter;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.BaseResponseResult;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import com.tencent.smtt.sdk.WebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initView must run before any other method, because it creates the handler, the adapter and every
 * view that the later methods use without a null check.
 */
public class MultiCurrentListPager extends BasePager {


    SwipeRefreshLayout mSwipeRefreshLayout;
    Signal signal;
    /**
     * Holds the full list from the last successful query. It is set to null while a query is
     * running, so setPageData does nothing until the response arrives.
     */
    List<Signal.DataBean> signalList;
    MultiCurrentDateActivity activity;

    /**
     * Stays true from the start of querySignal until its onComplete. While true, a pull-to-refresh
     * is ignored and regaining focus does not post a service restart.
     */
    boolean isLoading;


    private RecyclerView recyclerView;
    RelativeLayout prompt_nodata;
    /**
     * Only the first response with an unrecognised code shows a toast; later ones just clear the
     * list.
     */
    boolean isFirstTimeError = true;
    List<Signal.DataBean> currentAddData;   // 存储当前增加的
    private WebView webview_computed;
    /**
     * Counts consecutive failures of the open request. A success resets it to 0, and at 3 the
     * 580-second retry loop stops.
     */
    private int savebutterCount = 0;  // 请求失败3次之后不在请求了


    /**
     * Mirrors the window focus. senSaveButterRequest returns early while it is false, so no open
     * requests go out while the screen is off.
     */
    private boolean myHasFocus = true;
    /**
     * Heartbeat. It sends only when a service is bound and its client is open, but it reposts
     * itself every time. The loop therefore runs until its callbacks are removed on focus loss or
     * in destroy.
     */
    Runnable webSocketRunnable = new Runnable() {
        @Override
        public void run() {
            if (mWebSocketService != null && mWebSocketService.client != null && mWebSocketService.client.isOpen()) {
                mWebSocketService.sendMsg("eg monitor idle");
            }
            handler.postDelayed(this, HEART_BEAT_RATE);
        }
    };
    /**
     * Non-null once a bind has been made. It is the object passed to unbindService and is reset to
     * null after unbinding.
     */
    ServiceConnection serviceConnection = null;
    /**
     * Gate for startAndStopService: while true, that method returns at once. It is cleared by a
     * successful query, by handler message 0 and by a successful token fetch, and the method sets
     * it back to true, so each clear allows exactly one restart.
     */
    boolean isFirstIn = true;
    LinearLayout progressbar;
    View not_net_lay;
    public WebSocketService mWebSocketService;
    private static final String TAG = "CurrentListPager";
    private static final long HEART_BEAT_RATE = 60 * 1000;
    /**
     * Message 0 restarts the WebSocket service if the device is online. Any other message is only
     * logged.
     */
    MyHandler handler;


    /**
     * True while signalList still has rows not yet shown. It becomes false after the last page or
     * after a query error, which stops loading on scroll.
     */
    boolean canGetMore = true;


    MultiCurrentListRecyclerQuickNewAdapter adapter;


    public MultiCurrentListPager(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        //布局
        View view = View.inflate(context, R.layout.multi_pager_current_list, null);
        // Registers so that getWebScoketData receives WebSocketEvent posts; destroy unregisters.
        EventBus.getDefault().register(this);
        myRunnbale = new MyRunnbale();
        // The context must be a MultiCurrentDateActivity, otherwise this cast throws
        // ClassCastException.
        handler = new MyHandler((MultiCurrentDateActivity) context);

        //下拉刷新
        mSwipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);
        //设置刷新监听
        mSwipeRefreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        activity = (MultiCurrentDateActivity) context;
        not_net_lay = view.findViewById(R.id.not_net_lay);
        progressbar = view.findViewById(R.id.progressbar);
        currentAddData = new ArrayList<>();
        recyclerView = view.findViewById(R.id.signal_list);

        // All item animations are set to zero and change animations are turned off, so the
        // frequent notifyDataSetChanged calls from live updates redraw rows in place without
        // animating.
        recyclerView.setAnimation(null);
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each row gets only a bottom gap, computed by Tools.px2dip from 40.
                outRect.set(0, 0, 0, Tools.px2dip(context, 40f));
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot move further down. This
                // fires on every scroll event at the bottom, so canGetMore keeps one page from
                // being added over and over.
                if (!recyclerView.canScrollVertically(1)) {
                    Log.e(TAG, "Recyclerview滑动到了底部了......................");
                    if (canGetMore) {
                        setPageData(true);
                    }

                }
            }
        });
        webview_computed = view.findViewById(R.id.webview_computed);
        com.tencent.smtt.sdk.WebSettings settings = webview_computed.getSettings();
        settings.setJavaScriptEnabled(true);
        // The local asset page runs with JavaScript enabled, and this WebView is handed to the
        // adapter.
        webview_computed.loadUrl("file:///android_asset/computed.html");
        // The adapter starts with no data. Its last argument is a callback that sets the static
        // isCurrentLineClickFlag.
        adapter = new MultiCurrentListRecyclerQuickNewAdapter(R.layout.list_signal_item_new, null, context, webview_computed, handler,
                () -> isCurrentLineClickFlag = true);
        recyclerView.setAdapter(adapter);
        prompt_nodata = view.findViewById(R.id.prompt_nodata);
        // equ must be set before querySignal, because the request uses equ.getId().
        equ = activity.getEqu();
        adapter.setEquipment(equ);
        querySignal(true);
        return view;
    }

    /**
     * Returns 0 both before the adapter exists and when it is empty.
     */
    public int getitemCount() {
        if (adapter != null && adapter.getData().size() > 0) {
            return adapter.getData().size();
        } else {
            return 0;
        }
    }


    @Override
    public void initData() {

    }

    private EquipmentNew.DataBean.ListBean equ;

    /**
     * Sends the open request with the device id, "600" and the current interval as a string. Both
     * success and the first two failures reschedule MyRunnbale 580 seconds later, which keeps the
     * request repeating.
     */
    private void senSaveButterRequest(Context context) {
        if (!myHasFocus) {
            return;
        }
        Log.e("savebutter", "发送open接口");
        NetUtilsTools.getService(true, service -> service
                .openLooks(equ.getId(), "600", interval + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetUtilsTools.DefaultObserver<BaseResponseResult<String>>() {

                    @Override
                    public void onSuccess(BaseResponseResult<String> response) {
                        // Resetting here means only consecutive failures count toward the limit.
                        savebutterCount = 0;
                        Tools.jumpLogin(response.getCode());
                        if (economizeModeString != null && economizeModeString.contains("time")) {
                            Log.e("savebutter", "定时模式  interval=" + interval);
                            // Removing before posting keeps at most one MyRunnbale pending, even
                            // when several paths call this method.
                            handler.removeCallbacks(myRunnbale);
                            handler.postDelayed(myRunnbale, 580 * 1000);
                        } else {
                            Log.e("savebutter", "普通模式");
                            handler.removeCallbacks(myRunnbale);
                            handler.postDelayed(myRunnbale, 580 * 1000);
                        }
                        // Focus may have been lost while the request was in flight, so it is
                        // checked again before restarting the service.
                        if (myHasFocus) {
                            startAndStopService();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        savebutterCount++;
                        // Example: the third consecutive failure raises the count to 3, which is
                        // greater than 2. The pending run is then removed and none is posted, so
                        // the loop stays stopped until focus returns or a mode event arrives.
                        if (savebutterCount > 2) {
                            handler.removeCallbacks(myRunnbale);
                            return;
                        } else {
                            if (economizeModeString != null && economizeModeString.contains("time")) {
                                Log.e("savebutter", "onError()->定时模式  interval=" + interval);
                                handler.removeCallbacks(myRunnbale);
                                handler.postDelayed(myRunnbale, 580 * 1000);
                            } else {
                                Log.e("savebutter", "onError()->普通模式");
                                handler.removeCallbacks(myRunnbale);
                                handler.postDelayed(myRunnbale, 580 * 1000);
                            }
                        }
                    }
                }));
    }

    /**
     * 查询信号
     *
     * @param showProgressBar 是否展示网络请求的ProgressBar
     * @see: 查询信号 Http+WebSocket 先发起Http请求，然后再发起WebSocket请求,
     * 之后再isFristIn这个变量，是否是第一进入到这个界面
     */
    JSONObject valueObject;
    private JSONObject signalAlarm;
    /**
     * Values and alarms from the first push of a connection. setPageData reapplies them so rows
     * just added show data before the next push.
     */
    JSONObject fristValueObject;
    private JSONObject fristSignalAlarm;
    /**
     * Static, so the value set by the adapter callback is shared by every instance of this pager.
     */
    public static boolean isCurrentLineClickFlag;   //判断是否点击了当前的线

    /**
     * Fetches the signal list over HTTP and routes the result by response code. For code 200 with
     * rows, it fills the first page and restarts the WebSocket service.
     */
    public void querySignal(boolean showProgressBar) {
        isLoading = true;
        if (showProgressBar) {
            progressbar.setVisibility(View.VISIBLE);
        } else {
            progressbar.setVisibility(View.GONE);
        }
        // Clearing this first means scrolling during the request adds nothing.
        signalList = null;
        NetUtilsTools.getService(true, service -> service
                .querySignal(equ.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetUtilsTools.DefaultObserver<Signal>() {
                    @Override
                    public void onSuccess(Signal response) {
                        signal = response;
                        not_net_lay.setVisibility(View.GONE);
                        if (signal.getCode().equals("200")) {
                            currentAddData.clear();
                            signalList = signal.getData();
                            if (signalList == null || signalList.size() == 0) {
                                prompt_nodata.setVisibility(View.VISIBLE);
                                adapter.setNewData(null);
                                adapter.notifyDataSetChanged();
                            } else {
                                prompt_nodata.setVisibility(View.GONE);
                                // The first page is filled only when the adapter is empty. On a
                                // refresh with rows already shown, those rows stay, and only the
                                // pushed values change them.
                                if (adapter.getData() == null || adapter.getData().size() == 0) {
                                    setPageData(false);
                                }
                                adapter.setPage(activity.getPage());
                                // Clearing the gate lets the following startAndStopService call go
                                // through.
                                isFirstIn = false;
                                startAndStopService();
                            }
                            adapter.hideWritMessage();
                        } else if (signal.getCode().equals("90002")) {
                            prompt_nodata.setVisibility(View.VISIBLE);
                            adapter.setNewData(null);
                            adapter.notifyDataSetChanged();
                        } else if (signal.getCode().equals("2001")) {
                            adapter.setNewData(null);
                            adapter.notifyDataSetChanged();
                            handler.postDelayed(() -> {
                                MyToast.showToastEvery(context, R.string.equ_no_gatwway);
                            }, 1000);
                        } else {
                            Tools.jumpLogin(response.getCode());
                            adapter.setNewData(null);
                            adapter.notifyDataSetChanged();
                            if (isFirstTimeError) {
                                MyToast.showToastEvery(context, signal.getMessage());
                                isFirstTimeError = false;
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        isLoading = false;
                        mSwipeRefreshLayout.setRefreshing(false);
                        progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(boolean isNetError) {
                        super.onError(isNetError);
                        // After a failed query, scrolling to the bottom no longer tries to add
                        // rows.
                        canGetMore = false;
                        if (isNetError) {
                            not_net_lay.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }

    /**
     * Page size. currentPage is the 1-based number of the next page to add.
     */
    private int pageCount = 40;
    private int currentPage = 1;

    /**
     * Example with 95 signals. The first call with false takes 40 < 95, so it shows rows 0–39 and
     * sets currentPage to 2. Scrolling makes 2×40 = 80 ≤ 95, so it adds rows 40–79 and sets
     * currentPage to 3. Next, 120 > 95, so it adds the last 15 rows and sets canGetMore to false.
     * With 30 signals, the first call shows all 30 and disables further loading.
     */
    final void setPageData(boolean canGetMore) {
        if (signalList == null) {
            return;
        }
        if (canGetMore) {
            if (currentPage * pageCount <= signalList.size()) {
                List<Signal.DataBean> nowDisPlaysTamp = new ArrayList<>();
                // The copy starts at the number of rows already shown, not at the start of the
                // page, so it fills whatever gap remains up to the end of the current page.
                for (int i = adapter.getData().size(); i <= currentPage * pageCount - 1; i++) {
                    nowDisPlaysTamp.add(signalList.get(i));
                }
                adapter.addData(nowDisPlaysTamp);
                adapter.notifyDataSetChanged();
                Log.e("sssss", currentPage + " 页增加了--->" + nowDisPlaysTamp.size());
                // The qualified name reaches the field, because the parameter of the same name
                // hides it.
                MultiCurrentListPager.this.canGetMore = true;
                currentPage++;
            } else {
                List<Signal.DataBean> nowDisPlaysTamp = new ArrayList<>();
                for (int i = adapter.getData().size(); i <= signalList.size() - 1; i++) {
                    nowDisPlaysTamp.add(signalList.get(i));
                }
                adapter.addData(nowDisPlaysTamp);
                adapter.notifyDataSetChanged();
                Log.e("sssss", "最后一次了本次增加了--->" + nowDisPlaysTamp.size());
                Log.e("sssss", "最后一次了一共有--->" + adapter.getData().size());
                MultiCurrentListPager.this.canGetMore = false;
            }
        } else {
            if (pageCount >= signalList.size()) {
                adapter.setNewData(signalList);
                MultiCurrentListPager.this.canGetMore = false;
            } else {
                List<Signal.DataBean> nowDisPlaysTamp = new ArrayList<>();
                for (int i = 0; i < pageCount; i++) {
                    nowDisPlaysTamp.add(signalList.get(i));
                }
                adapter.setNewData(nowDisPlaysTamp);
                adapter.notifyDataSetChanged();
                Log.e("sssss", "第一次增加了--->" + nowDisPlaysTamp.size());
                MultiCurrentListPager.this.canGetMore = true;
                currentPage++;
            }
        }
        // Reapplies the first pushed snapshot so newly added rows show values right away.
        adapter.setValueObject(fristValueObject);
        adapter.setAlarmJSONArray(fristSignalAlarm);
        adapter.notifyDataSetChanged();
    }


    /**
     * isFirstIn为true的时候 不做处理
     * isFirstIn为false的时候 (重新)开启服务
     */

    final void startAndStopService() {
        // Because the method sets isFirstIn back to true, repeated calls do nothing until
        // something clears the gate again. When a service is found running, it is stopped, unbound
        // and then started again.
        if (isFirstIn) {
            return;
        }
        isFirstIn = true;
        // isServiceRunning matches any running service whose class name contains this text.
        if (!isServiceRunning(context, "WebSocketService")) {
            Log.e(TAG, "服务已经关闭了,打开服务..................");
            startWebSocketService();
        } else if (isServiceRunning(context, "WebSocketService") || serviceConnection != null) {
            // Stopping and unbinding sit inside a try, so a failed unbind, for example when this
            // pager never bound, still leads to the restart below.
            try {
                Log.e(TAG, "服务还在运行,关闭服务 然后在打开服务");
                Intent intent = new Intent(context, WebSocketService.class);
                context.stopService(intent);
                context.unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
            serviceConnection = null;
            Log.e(TAG, "服务已经关闭了,需要重新打开");
            startWebSocketService();
        }
    }

    private Runnable saveNetrunnable;

    /**
     * A pull is ignored while a query runs. Otherwise it asks the activity for gateway info,
     * queries again, and forces the indicator off after two seconds even if the request is still
     * running.
     */
    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            if (isLoading) {
                return;
            }
            activity.getGatWayInfo();
            querySignal(true);
            saveNetrunnable = null;
            mSwipeRefreshLayout.postDelayed(() -> mSwipeRefreshLayout.setRefreshing(false), 2000);
        }
    }

    private int interval;
    private String economizeModeString;

    /**
     * Stores the mode settings, including the interval sent with the open request, then sends that
     * request at once, which restarts the 580-second cycle.
     */
    public void sendeConomizeModeEvent(EconomizeModeEvent economizeModeEvent) {
        economizeModeString = economizeModeEvent.getEconomizeModeString();
        interval = economizeModeEvent.getInterval();
        online = economizeModeEvent.isOnline();
        vpn = economizeModeEvent.isVpn();
        senSaveButterRequest(context);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        myHasFocus = hasFocus;
        Log.e("savebutter", hasFocus ? "开屏" : "关屏");
        if (hasFocus) {
            senSaveButterRequest(context);
            // While a query is running, its success path restarts the service itself, so no
            // restart is triggered here.
            if (isLoading) {
                return;
            }
            // MyHandler handles message 0 by restarting the service, but only when the device is
            // online.
            handler.sendEmptyMessage(0);
        } else {
            // Cancels the open loop, any pending restart and the heartbeat, so nothing runs while
            // the screen is off.
            handler.removeCallbacks(myRunnbale);
            handler.removeMessages(0);
            handler.removeCallbacks(webSocketRunnable);
            if (isServiceRunning(context, "WebSocketService") || serviceConnection != null) {
                Log.e(TAG, "关闭服务");
                Intent intent = new Intent(context, WebSocketService.class);
                context.stopService(intent);
                // The unbind happens only when a connection exists, because unbinding one that was
                // never bound throws.
                if (serviceConnection != null) {
                    context.unbindService(serviceConnection);
                }
                serviceConnection = null;
            }
        }
    }

    @Override
    public void endHandler() {
        // Message 1 reaches the non-zero branch of MyHandler and is only logged. Removing message
        // 0 cancels any restart still queued.
        handler.sendEmptyMessage(1);
        handler.removeMessages(0);
    }

    public void destroy() {
        if (handler != null) {
            // A null token removes every pending callback and message, which stops the heartbeat
            // and the open loop.
            handler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (isServiceRunning(context, "WebSocketService") || serviceConnection != null) {
            try {
                Log.e(TAG, "服务还在运行,关闭服务 然后在打开服务");
                Intent intent = new Intent(context, WebSocketService.class);
                context.stopService(intent);
                context.unbindService(serviceConnection);
                serviceConnection = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private MyRunnbale myRunnbale;
    private boolean online;
    private boolean vpn;
    private boolean temEconomizeOpen;


    /**
     * Posted by the open request's callbacks to send the request again.
     */
    public class MyRunnbale implements Runnable {

        @Override
        public void run() {
            senSaveButterRequest(context);
        }
    }

    /**
     * 接收webscoket的数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWebScoketData(WebSocketEvent event) {
        // Runs on the main thread. The message must hold "signalVal" and "signalAlarm" objects. If
        // "signalAlarm" is missing, the values are already applied before the JSONException is
        // caught, so only the alarms stay stale.
        String message = event.getMessage();
        try {
            JSONObject jsonObject = new JSONObject(message);
            valueObject = jsonObject.getJSONObject("signalVal");
            adapter.setValueObject(valueObject);
            signalAlarm = jsonObject.getJSONObject("signalAlarm");
            adapter.setAlarmJSONArray(signalAlarm);
            // The first push of a connection is kept as the snapshot that setPageData applies to
            // new rows.
            if (event.isFrist()) {
                fristValueObject = valueObject;
                fristSignalAlarm = signalAlarm;
            }
            Log.e(TAG, event.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 开启websocket服务

    public void startWebSocketService() {
        // Fetches a WebSocket token for the device. On code 200, it starts the service with the
        // token extra, binds to it and schedules the first heartbeat after 60 seconds. Other codes
        // go to Tools.jumpLogin and start nothing.
        NetUtilsTools.getService(true, service -> service.getWebSocketToken(equ.getId())
                .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<NormalObject>() {
                    @Override
                    public void onSuccess(NormalObject response) {
                        if (response != null && response.getCode().equals("200")) {
                            String data = response.getData();
                            isFirstIn = false;
                            Intent intent = new Intent(context, WebSocketService.class);
                            intent.putExtra("token", data);
                            context.startService(intent);
                            // An existing connection object is reused, so the field always refers
                            // to the object that was bound.
                            if (serviceConnection == null) {
                                serviceConnection = getserviceConnection();
                            }
                            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                            // Removing before posting keeps a single heartbeat chain.
                            handler.removeCallbacks(webSocketRunnable);
                            handler.postDelayed(webSocketRunnable, HEART_BEAT_RATE);
                        } else {
                            Tools.jumpLogin(response.getCode());
                        }
                    }
                })));
    }

    /**
     * Checks at most 30 running services and matches by substring of the class name. On newer
     * Android versions, getRunningServices lists only the app's own services.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().contains(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


    //ServiceConnection接口是用绑定方式开启服务才用到的,这个监听器用来监听服务的启动,断开和建立连接

    final ServiceConnection getserviceConnection() {
        // The binder must be a WebSocketService.JWebSocketClientBinder. mWebSocketService stays
        // null until the connection is made, and the heartbeat checks for that.
        return new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                mWebSocketService = ((WebSocketService.JWebSocketClientBinder) iBinder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                mWebSocketService = null;
            }
        };
    }


    /**
     * Holds the activity only through a weak reference, and messages that arrive after it has been
     * collected are dropped.
     */
    class MyHandler extends Handler {
        private WeakReference<MultiCurrentDateActivity> weakReference;

        public MyHandler(MultiCurrentDateActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            final MultiCurrentDateActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            // Message 0 for an online device clears the gate first, so startAndStopService goes
            // through. Any other case only logs.
            if (msg.what == 0 && activity.equipmentIsOnline()) {
                isFirstIn = false;
                startAndStopService();
            } else {
                Log.e(TAG, "离线设备");
            }
        }
    }

}
