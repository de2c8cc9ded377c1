/*
 * Hosts the app's main screen. It loads the user's auth list from the network and caches it, and
 * only then builds the content fragment that holds the pages. A shared Handler retries a failed
 * load every 5 seconds. Building that fragment starts the map and push SDKs. Push alias binding is
 * driven by EventBus events and by its own 10-second retries on the same Handler. The screen
 * on/off receiver and the EventBus subscription are registered in onCreate and released in
 * onDestroy, and a map view handed in through setmMapView gets this activity's resume, pause and
 * destroy calls.
 */
package cn.net.alrilin.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.LoginBean;
import cn.net.alrilin.broadcastReceiver.SessionIdReceiver;
import cn.net.alrilin.entity.Auths;
import cn.net.alrilin.entity.MessageEvent;
import cn.net.alrilin.fragment.ContentFragment;
import cn.net.alrilin.utils.AppShortCutUtil;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PermissionAlert;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.SDKUtils;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.baidu.mapapi.map.MapView;
import com.getui.gs.ias.core.GsConfig;
import com.getui.gs.sdk.GsManager;
import com.igexin.sdk.GetuiPushException;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FragmentActivity{

    private static final String TAG = "MainActivity";

    /**
     * Listens for screen on and off broadcasts; registered at the end of onCreate and unregistered
     * in onDestroy, so the two calls must stay paired.
     */
    SessionIdReceiver sessionIdReceiver;
    /**
     * Null until the first successful auth load builds it or a saved instance is restored;
     * getAuths treats null as "content still has to be built".
     */
    private ContentFragment contentFragment;

    private RxPermissions rxPermissions;

    /**
     * Offline banner: shown when the local network check or a request reports no network, and
     * hidden on any auth response that reaches onSuccess in initContent.
     */
    View not_net_lay;
    private Button bt_refresh;

    /**
     * Each pager query delegates to the content fragment and answers false while that fragment
     * does not exist yet.
     */
    public boolean isEquipmentPagerShow(){return contentFragment != null && contentFragment.isEquipmentPagerShow();}
    public boolean isMultiEquipmentPagerShow(){return contentFragment != null && contentFragment.isMultiEquipmentPagerShow();}
    public boolean isMapPagerShow(){return contentFragment != null && contentFragment.isMapPagerShow();}

    /**
     * Reload flags that other code sets and reads through these accessors; initContent clears both
     * each time it starts a load.
     */
    private boolean isNeedToReLoad_equ;
    public boolean isNeedToReLoad_equ() {
        return isNeedToReLoad_equ;
    }
    public void setNeedToReLoad_equ(boolean needToReLoad_equ) {
        isNeedToReLoad_equ = needToReLoad_equ;
    }
    private boolean isNeedToReLoad_map;
    public boolean isNeedToReLoad_map() {
        return isNeedToReLoad_map;
    }
    public void setNeedToReLoad_map(boolean needToReLoad_map) {
        isNeedToReLoad_map = needToReLoad_map;
    }

    public void setmMapView(MapView mMapView) {
        this.mMapView = mMapView;
    }

    /**
     * Map view supplied by a page through setmMapView; when set, it receives this activity's
     * onResume, onPause and onDestroy calls.
     */
    private MapView mMapView = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e(TAG, "MainActivity==>onCreate方法");
        // 注册eventbus
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        PublicTool.changeAppLanguage(this);
        setContentView(R.layout.activity_main);

        SDKUtils.getInstance(this).initSDK();

        not_net_lay = findViewById(R.id.not_net_lay);
        bt_refresh = (Button) findViewById(R.id.bt_refresh);


        // On recreation the auth list is fetched again in the background while the content is
        // restored without waiting. The posted runnable runs after onCreate returns, when
        // contentFragment is already set by either branch below, so getAuths then only refreshes
        // the cache.
        if(savedInstanceState !=null){
            handler.post(authRunable);
            // The fragment is looked up under the FRAG_CONTENT key of the saved bundle; when
            // nothing comes back a fresh one is built.
            contentFragment = (ContentFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAG_CONTENT);
            if(contentFragment == null){
                Log.e(TAG, "没有获取到contentFragment");
                initFragment();
            }else{
                Log.e(TAG, "获取到contentFragment直接替换");
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Re-attached with a replace so the container holds exactly this instance, then
                // the SDKs are started as on a first load.
                transaction.replace(R.id.fl_main_content, contentFragment, FRAG_CONTENT);
                transaction.commit();
                //初始化sdk
                initSdk();
            }
        }else{
            // A fresh start waits for the auth list: no content fragment exists until
            // initContent's request succeeds.
            initContent();
        }

        sessionIdReceiver = new SessionIdReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON); // 监听屏幕亮屏状态变化
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF); // 监听屏幕暗屏状态变化
        // The registerReceiver overload that takes a flags argument exists only from Android O
        // (API 26), so older devices use the two-argument call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            registerReceiver(sessionIdReceiver, intentFilter);
        } else {
            registerReceiver(sessionIdReceiver, intentFilter,2);
        }

        // Each tap reruns the whole load, so a successful response builds a new content fragment
        // that replaces the current one.
        bt_refresh.setOnClickListener(view -> initContent());
    }

    /**
     * Starts the first auth load and the startup dialogs. The banner is first set from the local
     * network check and then corrected by the response. Every failure caches a reason under
     * auth_list_code_message and schedules authRunable after 5000 ms.
     */
    private void initContent(){
        if(Tools.isNetworkAvailable(this)){
            not_net_lay.setVisibility(View.GONE);
        }else{
            not_net_lay.setVisibility(View.VISIBLE);
        }
        NetUtilsTools.getService(true, service -> service.loadAuths()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetUtilsTools.DefaultObserver<Auths>(){

                    @Override
                    public void onSuccess(Auths result) {
                        not_net_lay.setVisibility(View.GONE);
                        // Only code "200" counts as success; any other code is passed to
                        // Tools.jumpLogin and the load keeps retrying.
                        if(result.getCode().equals("200")){
                            List<String> auth_list = result.getData();
                            // The list is cached in its toString form, e.g. a list of "a" and "b"
                            // is stored as "[a, b]", so readers of auth_list must parse that
                            // format.
                            CacheTool.setString(MainActivity.this, "auth_list", auth_list.toString());
                            // This first load builds the content fragment. Retries through
                            // authRunable build it only if this load failed.
                            initFragment();
                        }else{
                            Tools.jumpLogin(result.getCode());
                            String code = result.getCode();
                            String message = result.getMessage();
                            // The failure reason is cached as code--message, e.g. code 401 with
                            // message expired is stored as "401--expired".
                            CacheTool.setString(MainActivity.this,"auth_list_code_message",code+"--"+message);
                            handler.postDelayed(authRunable, 5000);
                        }
                    }

                    @Override
                    public void onError(boolean isNetError) {
                        super.onError(isNetError);
                        CacheTool.setString(MainActivity.this,"auth_list_code_message","网络异常");
                        handler.postDelayed(authRunable, 5000);
                        // Only this boolean error callback can show the banner; the Throwable
                        // callback below leaves it as it is.
                        if(isNetError){
                            not_net_lay.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        String message = e.getMessage();
                        CacheTool.setString(MainActivity.this, "auth_list_code_message", message);
                        handler.postDelayed(authRunable, 5000);
                    }
                }));

        // With notifications off, the notification prompt comes first. Below API 33 the update
        // check follows through showNoticePop's dismiss listener. On API 33 and later, this method
        // does not call showUpdateDialog on that path.
        if(!PublicTool.isNotificationEnabled(MainActivity.this)){
            showNotificatonAlert();
        }else{
            showUpdateDialog();
        }


        // Both reload flags are cleared as soon as the load is started, not when it finishes.
        isNeedToReLoad_equ = false;
        isNeedToReLoad_map = false;
    }

    /**
     * Main-thread handler shared by the auth retries (authRunable) and the alias retries
     * (runnableAlias); removeCallbacks for one runnable leaves the other queued.
     */
    Handler handler = new Handler();
    Runnable authRunable = () -> getAuths();
    /**
     * A background retry of the auth list. Success updates the cache, cancels pending retries, and
     * builds the fragment if the first load could not.
     */
    private void getAuths(){
        NetUtilsTools.getService(true,
                service -> service.loadAuths()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<Auths>(){

                            @Override
                            public void onSuccess(Auths result) {
                                if(result.getCode().equals("200")){
                                    List<String> auth_list = result.getData();
                                    CacheTool.setString(MainActivity.this, "auth_list", auth_list.toString());
                                    // Removes every queued authRunable, which also stops other
                                    // retry chains still waiting, since initContent and earlier
                                    // retries may each have posted one.
                                    handler.removeCallbacks(authRunable);
                                    // The first load failed: this retry builds the content, or
                                    // asks again once a stopped screen can take it.
                                    if (contentFragment == null && !isDestroyed()) {
                                        // Committing a fragment transaction after state is saved
                                        // throws IllegalStateException, so the build is deferred
                                        // by another 5000 ms instead.
                                        if (getSupportFragmentManager().isStateSaved()) {
                                            handler.postDelayed(authRunable, 5000);
                                        } else {
                                            not_net_lay.setVisibility(View.GONE);
                                            initFragment();
                                        }
                                    }
                                }else{
                                    Tools.jumpLogin(result.getCode());
                                    String code = result.getCode();
                                    String message = result.getMessage();
                                    CacheTool.setString(MainActivity.this,"auth_list_code_message",code+"--"+message);
                                    handler.postDelayed(authRunable, 5000);
                                }

                            }

                            @Override
                            public void onError(boolean isNetError) {
                                // Unlike in initContent, these failures never touch the offline
                                // banner; they only record the reason and schedule the next try.
                                super.onError(isNetError);
                                CacheTool.setString(MainActivity.this,"auth_list_code_message","网络异常");
                                handler.postDelayed(authRunable, 5000);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                CacheTool.setString(MainActivity.this,"auth_list_code_message",e.getMessage());
                                handler.postDelayed(authRunable, 5000);
                            }
                        }));
    }

    /**
     * Version info that showUpdateDialog reads from the launching intent and keeps for
     * onRequestPermissionsResult; null until then, or when the intent has no myversion extra.
     */
    private LoginBean.DataBean.VersionBean myversion;
    private void showUpdateDialog() {
        //检查版本更新
        if(Tools.isTestAccount(this)) return;
        myversion = (LoginBean.DataBean.VersionBean) getIntent().getSerializableExtra("myversion");
        Tools.showUpdateDialog(this,myversion);
    }

    /**
     * Acts only on request code 1000 and checks only the first entry of grantResults. A grant
     * opens VersionUpdateActivity with the kept version as newversion and loadnow set to true; a
     * denial or any other code does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            // 请求被中断时grantResults可能为空
            // 如果请求被允许，则grantResults不为空，且第一个值为PERMISSION_GRANTED
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Intent intent = new Intent(MainActivity.this, VersionUpdateActivity.class);
                intent.putExtra("newversion", myversion);
                intent.putExtra("loadnow", true);
                startActivity(intent);

            }

        }
    }

    private PermissionAlert permissionAlert;
    /**
     * Below API 33 notifications need no runtime permission, so the user is sent to the settings
     * popup instead. From API 33 on, POST_NOTIFICATIONS is requested after the user agrees in a
     * PermissionAlert that is created once and reused.
     */
    private void showNotificatonAlert() {
        if(Build.VERSION.SDK_INT<33){
            showNoticePop();
        }else{
            if(permissionAlert == null){
                permissionAlert = new PermissionAlert(this, false);
            }
            String title = getResources().getString(R.string.notification_permission_title);
            String content = getResources().getString(R.string.notification_permission_content);
            permissionAlert.showAlert(title, content, "",getResources().getString(R.string.agree), new PermissionAlert.OnAlertClickListener() {
                    @Override
                    public void onCanCel() {
                        permissionAlert.dismiss();
                        Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.NOTICICATION, MainActivity.this);
                    }

                    @Override
                    public void onSure(String data) {
                        permissionAlert.dismiss();
                        if (rxPermissions == null) {
                            rxPermissions = new RxPermissions(MainActivity.this);
                        }
                        // Push is started here only when the permission is granted, followed at
                        // once by an alias bind attempt; a denial shows the same denial alert as
                        // cancelling.
                        rxPermissions.request(Manifest.permission.POST_NOTIFICATIONS)
                                .subscribe(aBoolean -> {
                                    if(aBoolean) {
                                        //初始化个推
                                        PushManager.getInstance().initialize(MainActivity.this.getApplicationContext());
                                        GsManager.getInstance().init(MainActivity.this.getApplicationContext());
                                        bindAlias();
                                    }else {
                                        Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.NOTICICATION, MainActivity.this);
                                    }
                                });

                    }
                });
        }
    }


    /**
     * Popup that leads to the system notification settings. Both the open and the close action
     * dismiss it, and the dismiss listener then runs the update check, so the update dialog
     * follows either choice.
     */
    private void showNoticePop() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_notification_switch, null);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view).create();
        dialog.show();
        // The size is set after show(), because the dialog's window layout is applied during show
        // and would replace an earlier size; 270 dp is converted to pixels by Tools.dip2px.
        dialog.getWindow().setLayout(Tools.dip2px(this,270), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fully transparent window background, so only the inflated layout's own background is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        dialog.setCanceledOnTouchOutside(false);//点击外部不消失
        LinearLayout ll_start_notification_lay = view.findViewById(R.id.ll_start_notification_lay);
        ll_start_notification_lay.setOnClickListener(v -> {
            dialog.dismiss();
            PublicTool.startNotificationClick(MainActivity.this);
        });
        ImageView vi_close_notification_dialog = view.findViewById(R.id.vi_close_notification_dialog);
        vi_close_notification_dialog.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(dialog1 -> {
            showUpdateDialog();
        });

    }


    //初始化个推
    private void initPush() {
        // 初始化push个推
        PushManager.getInstance().initialize(getApplicationContext());

        // Debug mode is disabled before GsManager is initialized on the next call.
        GsConfig.setDebugEnable(false);

        // 初始化个推商户sdk
        GsManager.getInstance().init(getApplicationContext());
        // Push on/off is applied only when a user id is cached; the code treats "undefindkey" as
        // no user stored under that key.
        String userId = CacheTool.getString(this, "user_id");
        if(!userId.equals("undefindkey")) {
            setPushOnOff();
        }
        // 日志场景
        PushManager.getInstance().setDebugLogger(getApplicationContext(), new IUserLoggerInterface() {
            // Every push SDK log line is forwarded to the app log under the pushLog tag.
            @Override
            public void log(String s) {
                Log.e("pushLog","setDebugLogger =  "+s);
            }
        });
        // checkManifest reports setup problems as GetuiPushException; the exception is only
        // printed, so initialization carries on.
        try {
            PushManager.getInstance().checkManifest(this);
        } catch (GetuiPushException getuiPushException) {
            getuiPushException.printStackTrace();
        }
    }



    /**
     * Initializes the map SDK with the application context, setting the privacy agreement before
     * initialize. If initialize throws BaiduMapSDKException, it is logged and the BD09LL
     * coordinate type is not set.
     */
    public void initBaidu() {
        SDKInitializer.setAgreePrivacy(this.getApplicationContext(), true);
        try {
            SDKInitializer.initialize(this.getApplicationContext());
            SDKInitializer.setCoordType(CoordType.BD09LL);
        } catch (BaiduMapSDKException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    //连续绑定别名的次数，达到4次后停止重试
    private int aliasCount = 0;

    /**
     * Binds the cached user id as the push alias of the current client id, retrying after 10 s.
     * With no cached user it does nothing; with no client id yet it retries without counting. It
     * returns early when the cached getui_cid and getui_alias already match. Otherwise each call
     * counts one attempt: after four failed calls (aliasCount 4), the next run resets the count to
     * 0 and stops, so a later trigger starts a fresh round of four.
     */
    private void bindAlias( ) {
        String tmp_userId = CacheTool.getString(this, "user_id");
        String clientid = PushManager.getInstance().getClientid(this);
        Log.e("pushLog","tmp_userId="+tmp_userId+"  clientid="+clientid);
        if(!tmp_userId.equals("undefindkey")) {
            Log.e("pushLog", "-----415");
            if (!TextUtil.isEmpty(clientid)) {
                Log.e("pushLog", ">>绑定别名开始>>>Alias:" + tmp_userId + ">>>>>>clientid:" + clientid);
                String cid = CacheTool.getString(this, "getui_cid");
                if(!TextUtil.isEmpty(cid) && !"undefindkey".equals(cid) && cid.equals(clientid)){
                    String alias = CacheTool.getString(this, "getui_alias");
                    if(!TextUtil.isEmpty(alias) && !"undefindkey".equals(alias) && alias.equals(tmp_userId)){
                        Log.e("pushLog", ">>已经绑定过，无需再绑定>>>Alias:" + tmp_userId + ">>>>>>clientid:" + clientid);
                        return;
                    }
                }

                if(aliasCount == 4){
                    aliasCount = 0;
                    return;
                }

                Log.e("pushLog", "要绑定别名==>"+tmp_userId);
                // The user id is passed as both alias and sn; the type 2 result event echoes that
                // sn, and onEvent caches it as getui_alias, which the early return above compares
                // with the user id.
                boolean bindAlias = PushManager.getInstance().bindAlias(this, tmp_userId, tmp_userId);
                aliasCount += 1;
                Log.e("pushLog", ">>>>绑定别名结束>>>>结果>" + bindAlias);
                // A false return is retried after 10 s; true only resets the count, and the cache
                // is written later, when a type 2 event reports code 0.
                if(!bindAlias) {
                    handler.postDelayed(runnableAlias, (long) 10 * 1000);
                }else{
                    aliasCount = 0;
                }

            } else {
                Log.e("pushLog", "-----447");
                // No client id yet: retry after 10 s without touching aliasCount, so this wait has
                // no attempt limit.
                handler.postDelayed(runnableAlias, (long) 10 * 1000);
            }
        }else{
            Log.e("pushLog", "-----447");
        }
    }

    /**
     * Retry entry posted by bindAlias and onEvent; onDestroy and finish remove it from the handler
     * queue.
     */
    private Runnable runnableAlias = () -> {
        bindAlias();
    };
    //控制推送开关
    private void setPushOnOff() {
        // Applies the per-user preference stored under userId + "_push_unable" and calls the SDK
        // only when its current state differs. E.g. user 42 with 42_push_unable true and push on
        // gets turnOffPush; with false and push off it gets turnOnPush.
        String userId = CacheTool.getString(this, "user_id");
        if(!userId.equals("undefindkey")) {
            boolean pushUnable = CacheTool.getBoolean(this, userId + "_push_unable");
            boolean isPushTurnedOn = PushManager.getInstance().isPushTurnedOn(getApplicationContext());
            Log.e("pushLog", ">>>>>isPushTurnedOn>>" + isPushTurnedOn);
            if (!pushUnable) {
                if (!isPushTurnedOn) {
                    PushManager.getInstance().turnOnPush(getApplicationContext());
                    Log.e("pushLog", ">>>>>执行打开推送>>");
                }
            } else {
                if (isPushTurnedOn) {
                    PushManager.getInstance().turnOffPush(getApplicationContext());
                    Log.e("pushLog", ">>>>>执行关闭推送>>");
                }

            }
        }
    }

    @Override
    protected void onStart() {
        // Re-applied on every start, before super.onStart, so a changed stored preference takes
        // effect whenever the screen comes back.
        setPushOnOff();
        super.onStart();
    }

    /**
     * Tag of the content fragment in transactions, and the key read from the saved bundle in
     * onCreate.
     */
    public static final String FRAG_CONTENT = "frag_content";

    /**
     * The content fragment is removed before recreating, so it is not part of the state carried
     * into the new instance, which then builds or restores its own.
     */
    @Override
    public void recreate() {
        //重建前先移除fragment
        removeFragment();
        super.recreate();
    }

    /**
     * Uses commitAllowingStateLoss and swallows any exception, so recreate always proceeds even
     * when the removal cannot be committed.
     */
    private void removeFragment() {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(contentFragment);
            transaction.commitAllowingStateLoss();
        }catch (Exception e){

        }
    }

    /**
     * Creates a new ContentFragment, replaces whatever the container holds, and starts the SDKs.
     * commit() throws once state is saved, so callers must run it while the activity is active, as
     * getAuths checks.
     */
    final void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        contentFragment = new ContentFragment();
        transaction.replace(R.id.fl_main_content, contentFragment, FRAG_CONTENT);
        transaction.commit();
        //初始化sdk
        initSdk();

    }

    /**
     * The map SDK is initialized when the phone-state or the fine-location permission is granted;
     * push setup runs in every case.
     */
    private void initSdk() {
        int phonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (phonePermission == PackageManager.PERMISSION_GRANTED) {
            initBaidu();
        }
        if(locationPermission == PackageManager.PERMISSION_GRANTED){
            initBaidu();
        }
        initPush();
    }

    @Override
    protected void onDestroy() {
        // removeAllStickyEvents clears sticky events on the default bus for every subscriber in
        // the app, not only for this activity.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        // Matches the registerReceiver in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(sessionIdReceiver);
        super.onDestroy();
        // Pending alias retries are dropped so bindAlias does not run after destruction.
        handler.removeCallbacks(runnableAlias);
        // Ends the forwarded map view lifecycle.
        if(mMapView != null)
            mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mMapView != null)
            mMapView.onResume();
        // Language is re-applied on every resume, so a change made on another screen shows when
        // returning here.
        PublicTool.changeAppLanguage(this);
        //清空角标
        AppShortCutUtil.setCount(0, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mMapView != null)
            mMapView.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键直接回到桌面
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The home intent sends the task to the background instead of finishing the activity,
            // so the loaded content and SDK state stay in place; returning true consumes the key.
            Intent backHome = new Intent(Intent.ACTION_MAIN);
            backHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            backHome.addCategory(Intent.CATEGORY_HOME);
            startActivity(backHome);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Alias retries are removed here too, so none stays queued once the activity is finishing.
        super.finish();
        handler.removeCallbacks(runnableAlias);
    }

    /**
     * 接收eventbus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        // Type 1 carries a push client id: an empty one is ignored, otherwise a bind runs on the
        // next main-loop turn, reading the id from PushManager rather than from the event. Type 2
        // carries a bind result: code 0 caches it, any other code retries after 10 s. Other types
        // are ignored.
        if (1 == messageEvent.getType()) {
            String cid = null;
            //拿到信息
            if(messageEvent.getData() != null)
                cid = (String) messageEvent.getData();
            if (TextUtil.isEmpty(cid)) {
                //cid为空
                Log.e("pushLog", ">>>>cid is null>>");
                return;
            }
            Log.e("pushLog", ">>>>cid>>>" + cid);
            handler.post(runnableAlias);
        } else if (2 == messageEvent.getType()) {
            BindAliasCmdMessage bindAliasCmdMessage = null;
            if(messageEvent.getData() != null)
                bindAliasCmdMessage = (BindAliasCmdMessage) messageEvent.getData();

            if(bindAliasCmdMessage ==null) {
                Log.e("pushLog", ">>>>bindAliasCmdMessage is null>>");
                return;
            }
            Integer code = Integer.valueOf(bindAliasCmdMessage.getCode());
            if (code == 0) {
                Log.e("pushLog", ">>>>bindAliasCmdMessage 成功>> " + bindAliasCmdMessage.getSn());
                // E.g. a success with sn 42 stores 42 as getui_alias, so a later bindAlias for
                // user 42 with the same client id returns early.
                CacheTool.setString(MainActivity.this, "getui_cid",bindAliasCmdMessage.getClientId());
                CacheTool.setString(MainActivity.this, "getui_alias",bindAliasCmdMessage.getSn());
            } else {
                Log.e("pushLog", ">>>>bindAliasCmdMessage 失败，失败码>> " + bindAliasCmdMessage.getCode());
                handler.postDelayed(runnableAlias, (long) 10 * 1000);
            }
        }
    }

    /**
     * The platform calls this two-bundle overload only for activities set to persist across
     * restarts (persistableMode); here it only logs and stores nothing.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        Log.e(TAG, "==>onSaveInstanceState");
    }
}
