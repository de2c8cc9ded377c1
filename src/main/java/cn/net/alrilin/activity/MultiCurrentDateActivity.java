/*
 * Shows live monitoring for one equipment record, passed in as "equ", inside a NoScrollPager that
 * holds either a web-based flow pager or a list pager. onCreate loads the record, sets button
 * visibility from auth codes and a cached button configuration, chooses an orientation policy and
 * sends the first handler message that queries gateway status. showNotLineLay then drives one
 * shared banner (ll_is_onLine_lay) through offline, IoT card and data-sync prompts, and the
 * banner's close buttons chain to the next check. Web pages call public methods here to open date
 * pickers, playback time-range popups and camera pan-tilt controls, and results go back to the
 * page by loading javascript: URLs into the calling WebView. Sensor rotation is debounced through
 * MyHandler before the requested orientation changes.
 */
package cn.net.alrilin.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.base.BasePager;
import cn.net.alrilin.base.NoScrollPager;
import cn.net.alrilin.base.RectreatCurrentActivity;
import cn.net.alrilin.bean.CodeAndMessageResult;
import cn.net.alrilin.bean.LoginBean;
import cn.net.alrilin.bean.SeleterTimeBackBeanToJs;
import cn.net.alrilin.bean.TimeSelectBean;
import cn.net.alrilin.entity.EquipMentInfo;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.eventbean.ChangeEquParams;
import cn.net.alrilin.eventbean.RefreshCotentBean;
import cn.net.alrilin.pager.MultiCurrentFlowPager;
import cn.net.alrilin.pager.MultiCurrentListPager;
import cn.net.alrilin.pop.WebViewOutPop;
import cn.net.alrilin.service.MyPushService;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PermissionAlert;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.SyncDataTools;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.getui.gs.sdk.GsManager;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebView;
import com.videogo.openapi.bean.EZDeviceInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.DateUtils;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultiCurrentDateActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "CurrentDateActivity";
    /**
     * Message code for applying a debounced orientation change in MyHandler. It is kept apart from
     * codes 0 (query gateway) and 1 (re-queue code 0), which the same handler also uses.
     */
    public final int SCREEN_SHOW_MESSAGE_WHAT = 100;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.cur_btn_historylist)
    Button cur_btn_historylist;
    @BindView(R.id.cur_btn_chart)
    Button cur_btn_chart;
    @BindView(R.id.cur_btn_repair)
    Button cur_btn_repair;
    @BindView(R.id.cur_btn_inspection)
    Button cur_btn_inspection;
    @BindView(R.id.cur_btn_operate)
    Button cur_btn_operate;
    @BindView(R.id.cur_btn_alarm)
    Button cur_btn_alarm;
    @BindView(R.id.cur_btn_equ_info)
    Button cur_btn_equ_info;
    @BindView(R.id.cur_btn_equ_screen)
    Button cur_btn_equ_screen;
    @BindView(R.id.cur_btn_equ_screen_port)
    Button cur_btn_equ_screen_port;
    @BindView(R.id.cur_btn_equip_repair)
    Button cur_btn_equip_repair;
    @BindView(R.id.viewpager)
    NoScrollPager viewPager;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.cur_lin_info)
    LinearLayout cur_lin_info;
    @BindView(R.id.cur_btn_exit)
    Button cur_btn_exit;
    @BindView(R.id.iv_close_not_line_lay)
    LinearLayout iv_close_not_line_lay;
    @BindView(R.id.tv_error_info_show)
    TextView tv_error_info_show;
    @BindView(R.id.check_box_aynsc)
    CheckBox check_box_aynsc;
    @BindView(R.id.check_box_notice)
    CheckBox check_box_notice;
    @BindView(R.id.rl_async_layer)
    RelativeLayout rl_async_layer;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.tv_save_net)
    TextView tv_save_net;
    @BindView(R.id.ll_charge_card)
    LinearLayout ll_charge_card;
    @BindView(R.id.tv_charge)
    TextView tv_charge;
    @BindView(R.id.tv_close_charge)
    TextView tv_close_charge;
    @BindView(R.id.ll_is_onLine_lay)
    LinearLayout ll_is_onLine_lay;
    @BindView(R.id.iv_error_icon)
    ImageView iv_error_icon;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_close_not_line_lay)
    TextView tv_close_not_line_lay;
    @BindView(R.id.view_not_line_lay)
    View view_not_line_lay;
    /**
     * is_show_list 是否显示列表 true-显示列表；false-显示流媒体
     */
    boolean show_list;
    /**
     * 是否是vpn
     */
    boolean vpn;
    /**
     * Read by the banner click handlers when they decide whether to run the IoT card check. Inside
     * showNotLineLay, the netmode parameter shadows this field, so that method works only with the
     * value it is passed.
     */
    String netmode = "";
    /**
     * 表计设备是否在线；
     */
    boolean equipmentIsOnline;
    /**
     * 表计设备是否是VPN；
     */
    boolean equipmentIsVpn;
    /**
     * 是否支持离线写
     */
    boolean supportOfflineWrite;
    /**
     * 是否支持离线弹窗
     */
    boolean supportOfflinePopup;
    /**
     * 是否开启节省模式
     */
    boolean economizeOpen;
    String economizeModeString;
    boolean online;

    /**
     * Pan-tilt pad inside the camera popup. onTouch swaps its background to show which direction
     * is held and restores ptz_bg on release or cancel.
     */
    private LinearLayout mPtzControlLy;
    /**
     * 云台控制器弹窗
     */
    private PopupWindow mPtzPopupWindow;
    /**
     * Views of the playback time-range popup. showReBackVidoShow binds them with findViewById each
     * time it builds the popup, so they stay null until that popup has been shown once.
     */
    Button fragment_history_select_renew;
    Button fragment_history_select_commit;
    LinearLayout ll_start_time;
    LinearLayout ll_end_time;
    /**
     * Recreated by initTimeDialog whenever the time-range popup is rebuilt. They are opened from
     * the start and end time rows in onClick.
     */
    private TimeSelector timeSelector_start,
            timeSelector_end;
    RadioGroup rg_alarm;
    RadioGroup rgvideoType;
    TextView fragment_history_tv_start_time;
    TextView fragment_history_tv_end_time;
    /**
     * Playback source code sent as the third value of the page's getUrl callback. For "video" the
     * values are 3 (rbCloud) and 2 (rbSDCard); for "hkVideo" they are 1 (rbCloud) and 0
     * (rbSDCard), as set in showTimeCheck and RadioGroupChange.
     */
    private String type = "3";
    LinearLayout history_menu;
    private RadioButton rbSDCard;
    RadioButton rbCloud;
    View viewSpace;
    private PopupWindow popupWindowHistory;
    /**
     * tempWebView is the page that last opened a picker and receives the javascript callbacks.
     * webview is set through setWevView and is walked back by the back key. flowPager destroys
     * both in onDestroy.
     */
    private WebView tempWebView, webview;
    /**
     * Start and end of the selected range, stored with a space between date and time.
     * initTimeDialog shows them with a newline in that place, and commit turns the newline back
     * into a space.
     */
    private String end = "";
    private String from = "";
    MultiCurrentListPager listPager;
    private MultiCurrentFlowPager flowPager;
    /**
     * Raw list of BasePager pages that backs MyPagerAdapter. isListPagerShow also requires it to
     * be non-null before it reports list mode.
     */
    private ArrayList views;
    /**
     * Created in onCreate before its first message is sent. onDestroy clears all of its queued
     * messages and runnables.
     */
    MyHandler myHandler;
    /**
     * 设备休眠状态
     */
    public static boolean sleep;
    /**
     * Feature type from the three-argument showTimeCheck. It selects the radio labels, the type
     * codes and which javascript callback the commit button sends.
     */
    private String fromtype;
    /**
     * Holds jsData for video features and is appended to "getUrl" to form the callback name. For
     * example, jsData "5" calls getUrl5 on the page.
     */
    private String tempWebViewVidoId;
    private SeleterTimeBackBeanToJs seleterTimeBackBeanToJs;
    private TextView tv_play_back_title;
    /**
     * Suffix of the setTime callback for the complexXyline, complexAlarm and complexHistory
     * features, taken from the page's JSON.
     */
    private String flag;
    /**
     * Debounce flag shared by both showTimeCheck overloads. Any call made while it is true returns
     * at once.
     */
    private boolean isShowTimeDialog;
    /**
     * 已经显示过物联网卡到期了
     */
    boolean isShowedCardDialog;
    /**
     * 已经显示过同步数据了
     */
    boolean isShowedAsyncDialog;
    /**
     * 已经显示物联网卡到期对话框
     */
    boolean showCardDialLog;
    /**
     * 是否是同步数据逻辑
     */
    boolean asyncDialogFlag;
    /**
     * 是否 同步异常数据也同步
     */
    boolean async_communication_port;
    boolean isFristInActivity = true;
    private PermissionAlert permissionAlert;
    private RxPermissions rxPermissions;
    /**
     * Protocol from the last showNotLineLay call. checkAsyncData and getTemplateData call equals
     * on it, so a status report must arrive before either of them runs.
     */
    private String getProtocol;
    private final EZDeviceInfo ezDeviceInfo = null;
    /**
     * Created in checkAsyncData when the device supports sync and used when the sync prompt is
     * confirmed. It is set to null when the prompt is declined and stopped in onDestroy.
     */
    SyncDataTools syncDataTools;
    /**
     * Progress listener built in onCreate and handed to SyncDataTools.getInstance.
     */
    SyncDataTools.OnSynckListener listener;
    /**
     * Exists only when startOrientationChangeListener ran, which happens for flow display without
     * the portrait lock. It is disabled in onDestroy.
     */
    private OrientationEventListener mOrientationListener;
    private TimerTask mTimerTask;

    /**
     * 是否有操作列表
     */
    private boolean hasOperateList;
    /**
     * Orientation code last acted on: 1 is portrait, 2 left landscape, 3 reverse portrait and 4
     * right landscape. A sensor callback changes the screen only when its band differs from this
     * value.
     */
    private int mScreenProtrait = 1;
    /**
     * Latest orientation code. The full-screen buttons also set it. hidMenu hides the header only
     * when it is 2 or 4.
     */
    private int mCurrentOrient=1;
    /**
     * Record that drives almost every method here. onCreate dereferences it straight away, so the
     * saved state or the intent must carry a serializable "equ".
     */
    EquipmentNew.DataBean.ListBean equ;
    @BindView(R.id.head_left)
    ImageButton head_left;
    @BindView(R.id.head_right)
    ImageButton head_right;
    @BindView(R.id.head_condition)
    LinearLayout head_condition;
    @BindView(R.id.head_home)
    ImageButton head_home;
    @BindView(R.id.current_service)
    LinearLayout current_service;
    @BindView(R.id.prompt_norule)
    TextView prompt_norule;
    /**
     * 动态分析
     */
    private String href = "";
    @BindView(R.id.ll_operate_list)
    LinearLayout ll_operate_list;
    @BindView(R.id.ll_operate_empty)
    LinearLayout ll_operate_empty;
    @BindView(R.id.tv_operate_lable)
    TextView tv_operate_lable;
    int interval;
    /**
     * 表计身上的iccid
     */
    String iccid;
    /**
     * Pattern used by the quick-range buttons and both time selectors. The commit check parses the
     * same text with the shorter pattern "yyyy-MM-dd HH:mm".
     */
    private final String timeFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * Current outlet popup. Each showPop call replaces it, and while it is showing,
     * dispatchTouchEvent and onKeyDown divert input to it.
     */
    private WebViewOutPop pop;

    public EquipmentNew.DataBean.ListBean getEqu() {
        return equ;
    }

    /**
     * Returns null unless initViewPager(false) has built the list pager.
     */
    public MultiCurrentListPager getPage() {
        return listPager;
    }


    /**
     * Registers the page whose history the back key walks through in onKeyDown and onBackPressed.
     */
    public void setWevView(WebView webView) {
        this.webview = webView;
    }

    /**
     * Because the subscription is sticky, a RectreatCurrentActivity event posted before this
     * instance registers is still delivered when onCreate calls register. The handler writes a
     * timestamped entry under the cache key "zutai" and then recreates the screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void recreateActivity(RectreatCurrentActivity ee) {
        CacheTool.setString(this, "zutai", "\u7ec4\u6001\u9875\u9762\u91cd\u65b0\u52a0\u8f7d\u4e86==>" + Tools.getCurrentTime_Today());
        recreate();
    }

    /**
     * super.recreate() schedules the relaunch. After that, views on this instance is reset to an
     * empty list that is not null.
     */
    @Override
    public void recreate() {
        Log.e(TAG, "--------------------recreate-----------------");
        super.recreate();
        views = new ArrayList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: the language is applied before setContentView so the layout
        // inflates in the chosen locale, ButterKnife binds before any bound view is touched, and
        // myHandler exists before the first message is sent.
        super.onCreate(savedInstanceState);
        Log.e(TAG, "------------>onCreate");
        //切换语言
        PublicTool.changeAppLanguage(this);
        setContentView(R.layout.activity_multi_current);
       // Must come before the auth checks below and before checkAsyncData, because they all call
       // authsTools.hasAuth.
       authsTools = new AuthsTools(this);
        ButterKnife.bind(this);
        // If a sticky recreate event is still pending, it is delivered during this call.
        EventBus.getDefault().register(this);
        myHandler = new MyHandler(this);
        listener = new SyncProgressListener(this);
        // The saved bundle takes priority over the intent. This lets a recreated instance keep
        // template changes that ChangeEquParams made and onSaveInstanceState stored.
        if (savedInstanceState != null) {
            equ = (EquipmentNew.DataBean.ListBean) savedInstanceState.getSerializable("equ");
        } else {
            equ = (EquipmentNew.DataBean.ListBean) getIntent().getSerializableExtra("equ");
        }
        // equ must be non-null by this point, because this log line already calls its getters.
        Log.e(TAG, "sync=" + equ.isSync() + " templateId=" + equ.getTemplateId() + " templateSync=" + equ.isTemplateSync());
        getEquipInfo();
        //设置状态栏的高度
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        //获取设备名称
        String equName = getIntent().getStringExtra("equipmentName");
        // A non-empty name from the intent takes priority over the record's title. A null or empty
        // extra falls back to equ.getTitle().
        if (equName != null && !TextUtils.isEmpty(equName)) {
            head_title.setText(equName);
        } else {
            head_title.setText(equ.getTitle());
        }
        head_left.setOnClickListener(new MyOnClickListener());
        head_home.setOnClickListener(new MyOnClickListener());
        head_right.setOnClickListener(new MyOnClickListener());
        head_condition.setOnClickListener(new MyOnClickListener());
        head_condition.setVisibility(View.GONE);
        // Only the text "list" selects list display. This flag later gates the onStop focus call
        // and the full-screen button toggling in onConfigurationChanged.
        show_list=equ.getDisplay().equals("list");
        IntentFilter screenStatusIF = new IntentFilter();
        screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
        screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);

        //是否有查看表计信息权限
        if (!authsTools.hasAuth("monitor_multi_designer_equip")) {
            cur_btn_equ_info.setVisibility(View.GONE);
        }
        //若不是以下按钮权限，隐藏操作列表
        if (!authsTools.hasAuth("monitor_multi_designer_equip")&&!authsTools.hasAuth("monitor_multi_designer_history") && !authsTools.hasAuth("monitor_multi_designer_alarm")
                && !authsTools.hasAuth("monitor_multi_designer_chart")&& !authsTools.hasAuth("monitor_multi_designer_repair")
                && !authsTools.hasAuth("monitor_multi_designer_repair_add")
                && !authsTools.hasAuth("monitor_multi_designer_inspect")
                && !authsTools.hasAuth("monitor_multi_designer_operation")) {
            // Reached when none of the eight monitor_multi_designer auth codes is held. Every
            // operate button, the info strip and the service area are hidden. In list display the
            // empty-operations hint appears; otherwise the service area comes back with its repair
            // button still hidden.
            cur_btn_equ_info.setVisibility(View.GONE);
            cur_btn_historylist.setVisibility(View.GONE);
            cur_btn_chart.setVisibility(View.GONE);
            cur_btn_alarm.setVisibility(View.GONE);
            cur_lin_info.setVisibility(View.GONE);
            cur_btn_repair.setVisibility(View.GONE);
            cur_btn_inspection.setVisibility(View.GONE);
            cur_btn_operate.setVisibility(View.GONE);
            cur_btn_equip_repair.setVisibility(View.GONE);
            current_service.setVisibility(View.GONE);
            if (equ.getDisplay().equals("list")) {
                ll_operate_empty.setVisibility(View.VISIBLE);
            }else{
                current_service.setVisibility(View.VISIBLE);
                cur_btn_equip_repair.setVisibility(View.GONE);
                ll_operate_empty.setVisibility(View.GONE);
            }

        }
        //点击监听
        cur_btn_historylist.setOnClickListener(new MyOnClickListener());
        // Every header and banner view gets its own MyOnClickListener. The listener keeps no state
        // and switches on the clicked view's id.
        cur_btn_chart.setOnClickListener(new MyOnClickListener());
        cur_btn_repair.setOnClickListener(new MyOnClickListener());
        cur_btn_inspection.setOnClickListener(new MyOnClickListener());
        cur_btn_operate.setOnClickListener(new MyOnClickListener());
        cur_btn_alarm.setOnClickListener(new MyOnClickListener());
        cur_btn_equ_info.setOnClickListener(new MyOnClickListener());
        cur_btn_equ_screen.setOnClickListener(new MyOnClickListener());
        iv_close_not_line_lay.setOnClickListener(new MyOnClickListener());
        tv_close_not_line_lay.setOnClickListener(new MyOnClickListener());
        tv_charge.setOnClickListener(new MyOnClickListener());
        tv_close_charge.setOnClickListener(new MyOnClickListener());
        view_not_line_lay.setOnClickListener(new MyOnClickListener());
        cur_btn_equ_screen_port.setOnClickListener(new MyOnClickListener());
        cur_btn_equip_repair.setOnClickListener(new MyOnClickListener());
        cur_btn_exit.setOnClickListener(new MyOnClickListener());
        rl_async_layer.setOnClickListener(new MyOnClickListener());
            // Runs after the auth block and sets the seven operate buttons again from the cached
            // button configuration. The visibility they end up with therefore comes from that
            // string.
            setBtnStatus();

        //判断是否隐藏底部操作列表
        if (cur_btn_equ_info.getVisibility() == View.GONE && cur_btn_historylist.getVisibility() == View.GONE
                   && cur_btn_chart.getVisibility() == View.GONE  && cur_btn_alarm.getVisibility() == View.GONE
                && cur_btn_repair.getVisibility() == View.GONE && cur_btn_inspection.getVisibility() == View.GONE && cur_btn_operate.getVisibility() == View.GONE) {
            // Reached when all seven operate buttons ended up hidden, so the operate strip is
            // removed. If the service button is hidden as well, the same list/flow choice as the
            // auth block picks between the empty hint and the service area.
            ll_operate_list.setVisibility(View.GONE);
            //若无服务权限，隐藏服务按钮
            if (cur_btn_equip_repair.getVisibility() == View.GONE) {
                current_service.setVisibility(View.GONE);
                if (equ.getDisplay().equals("list")) {
                    ll_operate_empty.setVisibility(View.VISIBLE);
                }else{
                    current_service.setVisibility(View.VISIBLE);
                    cur_btn_equip_repair.setVisibility(View.GONE);
                    ll_operate_empty.setVisibility(View.GONE);
                }
            }
        }
        // A cached boolean under the key "true" locks the screen to portrait first. Without it,
        // list display also locks portrait and hides both full-screen buttons, and only flow
        // display follows the sensor.
        if (CacheTool.getBoolean(this,"true")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else if (equ.getDisplay().equals("list")) {
            if (cur_btn_equip_repair.getVisibility() == View.GONE) {
                current_service.setVisibility(View.GONE);
            }
            cur_btn_equ_screen.setVisibility(View.GONE);
            cur_btn_equ_screen_port.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            startOrientationChangeListener();
        }
        if (!equ.getDisplay().equals("list")) {
            // The pager is built here only for flow display, with the flow pager as its single
            // page. The list pager comes only from initViewPager(false).
            initViewPager(true);
        }

        // Starts the gateway polling loop. Every later query comes from the 60 s rescheduling in
        // GatewayInfoObserver, which getGatWayInfo subscribes.
        myHandler.sendEmptyMessage(0);
        // Ticking the abnormal-data box sets async_communication_port. That value is passed to
        // syncData when the sync prompt is confirmed.
        check_box_aynsc.setOnCheckedChangeListener((buttonView, isChecked) -> async_communication_port = isChecked);
        // Ticking "do not remind" drops any queued code 1 message, which would otherwise re-queue
        // a gateway query.
        check_box_notice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                myHandler.removeMessages(1);
            }
        });
        // In right-menu mode, head_left is hidden, head_home is shown to reload the screen and an
        // exit button logs out. head_left's click handler also does nothing in this mode.
        if (equ.isShowRightMenu()) {
            head_left.setVisibility(View.GONE);
            head_home.setVisibility(View.VISIBLE);
            cur_btn_exit.setVisibility(View.VISIBLE);
        } else {
            cur_btn_exit.setVisibility(View.GONE);
        }
        // Runs on every creation, so the map SDK is initialized before any page in this screen
        // needs it.
        initBaidu();
        //判断是否开启通知权限
        if (!PublicTool.isNotificationEnabled(this)) {
            if (permissionAlert == null) {
                permissionAlert = new PermissionAlert(this, false);
            }
            String title = getResources().getString(R.string.notification_permission_title);
            String content = getResources().getString(R.string.notification_permission_content);
            // Cancel shows the permission-denial alert. Agree requests POST_NOTIFICATIONS through
            // RxPermissions, and only when it is granted does it initialize the two push SDKs and
            // bind the alias. When notifications are already enabled, bindAlias runs without that
            // initialization step.
            permissionAlert.showAlert(title, content, "", getResources().getString(R.string.agree), new PermissionAlert.OnAlertClickListener() {
                @Override
                public void onCanCel() {
                    permissionAlert.dismiss();
                    Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.NOTICICATION,MultiCurrentDateActivity.this);
                }

                @Override
                public void onSure(String content) {
                    permissionAlert.dismiss();
                    if (rxPermissions == null) {
                        rxPermissions = new RxPermissions(MultiCurrentDateActivity.this);
                    }
                        rxPermissions.request(Manifest.permission.POST_NOTIFICATIONS).subscribe(aBoolean -> {
                            if (aBoolean) {
                                PushManager.getInstance().initialize(getApplicationContext());
                                GsManager.getInstance().init(getApplicationContext());
                                bindAlias();
                            } else {
                                Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.NOTICICATION,MultiCurrentDateActivity.this);
                            }
                        });

                }
            });
        } else {
            bindAlias();
        }

        //更新提示框
        Tools.showUpdateDialog(this, (LoginBean.DataBean.VersionBean) getIntent().getSerializableExtra("myversion"));

    }

    /**
     * Links the push client to the cached user id so pushes can target this user. It relies on
     * cached copies of the last bound client id and alias to avoid binding the same pair twice.
     */
    private void bindAlias() {
        String alias = CacheTool.getString(this, "user_id");
        String clientId = PushManager.getInstance().getClientid(this);
        // "undefindkey" is the sentinel compared against a cached user id. With no user, or no
        // push client id yet, there is nothing to bind.
        if (alias.equals("undefindkey") || TextUtil.isEmpty(clientId)) {
            return;
        }
        Log.e("pushLog", ">>\u7ed1\u5b9a\u522b\u540d\u5f00\u59cb>>>Alias:" + alias + ">>>>>>clientid:" + clientId);

        String aliasHasBinded = CacheTool.getString(this, "getui_cid");

        // The bind is skipped only when both the cached client id and the cached alias match the
        // current ones. jumpLogin resets both caches to the sentinel, so after the next login a
        // call that passes the first check reaches bindAlias.
        if (!TextUtil.isEmpty(aliasHasBinded) && !"undefindkey".equals(aliasHasBinded) && aliasHasBinded.equals(clientId)) {

            String alias_Local = CacheTool.getString(this, "getui_alias");

            if (!TextUtil.isEmpty(alias_Local) && !"undefindkey".equals(alias_Local) && alias_Local.equals(alias)) {
                Log.e("pushLog", ">>\u5df2\u7ecf\u7ed1\u5b9a\u8fc7\uff0c\u65e0\u9700\u518d\u7ed1\u5b9a>>>Alias:" + alias + ">>>>>>clientid:" + clientId);
                return;
            }

        }

        Log.e("pushLog","要绑定别名==>"+alias);

        boolean result = PushManager.getInstance().bindAlias(this, alias, alias);
        Log.e("pushLog", ">>>>\u7ed1\u5b9a\u522b\u540d\u7ed3\u675f>>>>\u7ed3\u679c>" + result);
    }

    public void initBaidu() {
        // Privacy agreement is recorded before initialize. Any BaiduMapSDKException from
        // initialize or setCoordType is logged, and the screen carries on without a map setup.
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        try {
            SDKInitializer.initialize(getApplicationContext());
            SDKInitializer.setCoordType(CoordType.BD09LL);
        } catch (BaiduMapSDKException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * 查询设备信息
     */
    private void getEquipInfo() {
        // Asks the server for details of equ's id. The result goes to EquipInfoObserver, which
        // holds this activity, on the schedulers set by applayScheduler.
        NetUtilsTools.getService(true, service -> service.queryEquipementInto(equ.getId())
                .compose(NetUtilsTools.applayScheduler(new EquipInfoObserver(MultiCurrentDateActivity.this))));
    }

    /**
     * Copies the new template id and title onto equ. checkAsyncData reads the template id when
     * deciding has_communication_port, and onSaveInstanceState persists the change. Events that
     * arrive while equ is null are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangeEquParams(ChangeEquParams changeEquParams) {
        if (equ != null) {
            equ.setTemplateId(changeEquParams.getTemplateId());
            equ.setTemplateTitle(changeEquParams.getTemplateTitle());
        }
    }

    /**
     * Builds a fresh one-page list each time. true gives the flow pager. false gives the list
     * pager, hides both full-screen buttons and hides the service area when its repair button is
     * hidden. Page 0 is then shown without animation.
     */
    final void initViewPager(boolean can_allScreen) {
        views = new ArrayList();
        if (can_allScreen) {
            flowPager = new MultiCurrentFlowPager(this);

            views.add(flowPager);
        } else {
            listPager = new MultiCurrentListPager(this);
            views.add(listPager);
            if (cur_btn_equip_repair.getVisibility() == View.GONE) {
                current_service.setVisibility(View.GONE);
            }
            cur_btn_equ_screen.setVisibility(View.GONE);
            cur_btn_equ_screen_port.setVisibility(View.GONE);
        }
        viewPager.setAdapter(new MyPagerAdapter());
        viewPager.setCurrentItem(0, false);
    }

    /**
     * Stops the list pager's handler while the screen is not in front. onResume restarts it
     * through onWindowFocusChanged(true).
     */
    @Override
    protected void onPause() {
        if (views != null && (listPager) != null) {
            listPager.endHandler();
        }
        super.onPause();
    }

    /**
     * Tells the list pager it has focus before super.onResume. The app language is applied again
     * because it can change while this screen is in the background.
     */
    @Override
    protected void onResume() {
        Log.e(TAG, "------------>onResume");
        if ((listPager) != null && isListPagerShow()) {
            listPager.onWindowFocusChanged(true);
        }
        super.onResume();
        //切换语言
        PublicTool.changeAppLanguage(this);
    }

    /**
     * Reports lost focus to the list pager only in list display and only when it holds at least
     * one item.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (show_list) {
            if (isListPagerShow() && listPager != null && listPager.getitemCount() > 0) {
                listPager.onWindowFocusChanged(false);
            }
        }
    }

    /**
     * 隐藏菜单
     */
    public void hidMenu() {

        // Posting with zero delay runs the check after the current message, for example after an
        // orientation request or a button handler returns. The header and status bar are hidden
        // only for the flow view in landscape (codes 2 or 4) while the condition panel is closed.
        Handler handler = new Handler(getMainLooper());
        handler.postDelayed(() -> {
            if (!isListPagerShow() && ((mCurrentOrient == 2 || mCurrentOrient == 4)) && !head_condition.isShown()) {
                // View.INVISIBLE has the value 4, the same bit as SYSTEM_UI_FLAG_FULLSCREEN, so
                // this call hides the status bar. Passing View.VISIBLE (0) elsewhere clears these
                // flags.
                viewPager.setSystemUiVisibility(View.INVISIBLE);
                tmpid_ll_head.setVisibility(View.GONE);
            }
        }, 0);


    }

    /**
     * Called from outside this file to toggle the header, independent of the orientation state.
     */
    public void showOrHideMenu() {
        //点击头部显示或隐藏
        if (tmpid_ll_head.getVisibility() == View.GONE) {
            tmpid_ll_head.setVisibility(View.VISIBLE);
        } else {
            tmpid_ll_head.setVisibility(View.GONE);
        }
    }


    /**
     * Stores equ so that onCreate can restore it from the bundle instead of the intent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("equ", equ);
    }


    /**
     * 开启屏幕旋转监听
     */
    private final void startOrientationChangeListener() {
        mOrientationListener = new OrientationEventListener(this) {

            @Override
            public void onOrientationChanged(int rotation) {
                String loginName = getLoginerName();

                // Read on every sensor callback, so switching the per-user setting off stops
                // rotation at the next callback. The key is the login name plus a suffix: user
                // "ops" gives "ops_horizontal_screen_enable", and with no login it is
                // "_horizontal_screen_enable". The default is true.
                boolean canOverItationScreen = CacheTool.getBoolean(MultiCurrentDateActivity.this, loginName + "_horizontal_screen_enable", true);
                if (!canOverItationScreen) {
                    return;
                }

                // Bands in degrees: 0–45 and 315–360 give portrait (1), 226–314 landscape (2),
                // 136–224 reverse portrait (3) and 46–134 reverse landscape (4). Exactly 135 or
                // 225, and ORIENTATION_UNKNOWN (-1, device lying flat), match no band and change
                // nothing. For example, 270 gives code 2, which requests
                // SCREEN_ORIENTATION_LANDSCAPE.
                if (((rotation >= 0) && (rotation <= 45)) || (rotation >= 315 && rotation <= 360)) {// 屏幕竖起
                    mCurrentOrient = 1;
                    // mScreenProtrait starts at 1, so a device held upright from launch sends
                    // nothing. Only moving into a different band queues a change.
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        OrientationChanged(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else if ((rotation > 225) && (rotation < 315)) { // 屏幕向左横
                    mCurrentOrient = 2;
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        OrientationChanged(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else if ((rotation > 135) && (rotation < 225)) { // 屏幕反相竖起
                    mCurrentOrient = 3;
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        OrientationChanged(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    }
                } else if ((rotation > 45) && (rotation < 135)) { // 屏幕向右横
                    mCurrentOrient = 4;
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        OrientationChanged(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                }
            }
        };
        mOrientationListener.enable();
    }

    /**
     * 获取登录人
     *
     * @return 登录人名称
     */
    private String getLoginerName() {
        // Reads the application context so this also works from the listener callback. The
        // missing-name sentinel becomes an empty string, which makes the setting key start with
        // "_".
        Context context = EmcpApplication.context;
        String loginName = CacheTool.getString(context, "user_name");
        if (loginName.equals("undefindkey")) {
            return "";
        }
        return loginName;
    }

    /**
     * Debounces sensor changes. Each call removes the pending message and queues a new one 800 ms
     * later, so a quick swing from code 2 to 4 applies only 4. isFlowShow is captured now, not
     * when the message runs.
     */
    private void OrientationChanged(int orientation) {

        final boolean isFlowShow = !isListPagerShow();

        //移除上次发送的消息
        myHandler.removeMessages(SCREEN_SHOW_MESSAGE_WHAT);
        Message m = myHandler.obtainMessage();
        m.what = SCREEN_SHOW_MESSAGE_WHAT;
        m.arg1 = orientation;
        m.obj = isFlowShow;
        myHandler.sendMessageDelayed(m, 800);

    }

    /**
     * Portrait restores the status bar and top padding for the flow view and shows the header
     * unless the condition panel is open. Landscape hides the bar, drops the padding and hides the
     * menu. Both branches call isPortrait so open popups rebuild in the matching layout.
     */
    private void setScreenShow(int orientation, boolean isFlowShow) {
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                setRequestedOrientation(orientation);
                if (isFlowShow) {
                    viewPager.setSystemUiVisibility(View.VISIBLE);
                    PublicTool.paddingTopRootView(this, tmpid_ll_head);
                }
                if (!head_condition.isShown()) {
                    tmpid_ll_head.setVisibility(View.VISIBLE);
                }
                if((flowPager)!=null){
                    isPortrait(true);
                }

                break;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                setRequestedOrientation(orientation);

                if (isFlowShow) {
                    viewPager.setSystemUiVisibility(View.INVISIBLE);
                    PublicTool.canclePaddingTopRootView(this, tmpid_ll_head);
                }
                hidMenu();
                if((flowPager)!=null){
                    isPortrait(false);
                }
                break;
        }
    }

    /**
     * List mode means views is non-null and the list pager exists. Flow display never builds the
     * list pager, so there this returns false.
     */
    public boolean isListPagerShow() {
        return views != null && listPager != null;
    }

    private final String FORMAT_STR = "yyyy-MM-dd" + " " + "HH:mm:ss";
    private final long hide_menu_interval = 10 * 1000;

    /**
     * Every cleanup step sits in one try block. An exception in one step skips all the steps after
     * it, and only a stack trace is printed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "----------------->onDestroy");
        // Clears every sticky event on the default bus, not only this screen's events. A later
        // registration in onCreate therefore does not receive the recreate event again and
        // recreate once more.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);

        try {
            if (!isListPagerShow()&&flowPager!=null) {
                //解决内存泄漏
                flowPager.destroyWebView(tempWebView);
                flowPager.destroyWebView(webview);
            }
            if (isListPagerShow()) {
                listPager.destroy();
            }

                if (myHandler != null) {
                    myHandler.removeMessages(0);
                    // removeCallbacksAndMessages(null) also drops posted runnables, such as the
                    // pending 500 ms picker reset and any debounced orientation change.
                    myHandler.removeCallbacksAndMessages(null);
                }
                if (syncDataTools != null) {
                    syncDataTools.stop();
                }
                if (mOrientationListener != null) {
                    mOrientationListener.disable();
                }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 动态分析设置出口配置,重新构建弹窗
     *
     * @param activity 当前activity
     * @param width    宽
     * @param height   高
     * @param view     showAsDropDown的参照view
     * @param outlink  跳转出口
     * @param title    显示的标题
     */
    public void showPop(final Context activity, String width, String height,
                        View view, final String outlink, String title) {
        // Each call builds a new WebViewOutPop anchored to view and replaces pop.
        // closeActivityOrDialog, onKeyDown and dispatchTouchEvent then act on the latest one. "eg"
        // is passed to showPop as it stands.
        pop = new WebViewOutPop(activity, width, height, view, outlink, equ);
        pop.setTitle(title);
        pop.showPop("eg");

    }
    public void showPop(final Context activity, String width, String height,
                        View view, final String outlink, String title, boolean Showtitle) {
        // Same as the overload above, but it also shows or hides the popup's title bar before
        // showing it.
        pop = new WebViewOutPop(activity, width, height, view, outlink, equ);
        pop.setTitle(title);
        pop.showAndHideTitle(Showtitle);
        pop.showPop("eg");

    }
    /**
     * The first call closes a visible outlet popup and a second call finishes the screen.
     */
    public void closeActivityOrDialog() {
        if (pop != null && pop.isShowPop()) {
            pop.disMisspop();
        } else {
            finish();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the outlet popup is showing, touches on the activity window are dropped, so the
        // page underneath cannot be used.
        if (pop != null && pop.isShowPop()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 动态分析获取出口
     *
     * @param href 出口string
     */
    public void setOutLink(String href) {
        this.href = href;
    }

    public String getOutLind() {
        return href;
    }

    /**
     * 检测同步弹窗
     */
    final void checkAsyncData(boolean asyncSleep) {
        // Without the sync auth code the sync prompt is never offered.
        if(!authsTools.hasAuth("monitor_multi_synchronize_data")){
            return;
        }
        // lf-tcp devices are offered sync only when they are online, not on VPN and not asleep.
        // Other protocols skip this check.
        if (getProtocol.equals("lf-tcp") && (!equipmentIsOnline || equipmentIsVpn || asyncSleep)) {
            return;
        }
        // isShowedAsyncDialog limits the offer to once. The offline branches of showNotLineLay
        // reset it, so the prompt can appear again after a reconnect.
        if (!isShowedAsyncDialog) {
            Log.e(TAG, "检测同步框");
            NetUtilsTools.getService(true, service -> service.queryEquipementInto(equ.getId())
                    .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<EquipMentInfo>() {
                        @Override
                        public void onSuccess(EquipMentInfo response) {
                            // Only the string code "200" counts as success. Any other code, or a
                            // null response, leaves isShowedAsyncDialog false, so a later call
                            // asks the server again.
                            if (response != null && "200".equals(response.getCode())) {
                                equipmentInfo = response.getData();
                                // If templateId is "12" and templateSync is true, this is true and
                                // getTemplateData(false) shows async_message_show. If templateId
                                // is "0" and isSync is true, this is false and
                                // getTemplateData(true) shows the template message and, for
                                // lf-tcp, the abnormal-data box.
                                boolean has_communication_port = !equ.getTemplateId().equals("0") && equ.isTemplateSync();
                                //判断设备是否支持同步数据
                                if ((has_communication_port || equ.isSync())) {
                                    // The gateway model id goes through Tools.saveScalePointNew
                                    // with 0 and is parsed as an int, or -1 is used when it is
                                    // null. Integer.parseInt throws if that text is not an
                                    // integer.
                                    syncDataTools = SyncDataTools.getInstance(MultiCurrentDateActivity.this, listener, equ.getGatewayModelId() != null ? Integer.parseInt(Tools.saveScalePointNew(equ.getGatewayModelId().toString(), 0)) : -1, equ.getSn().toString());
                                    isShowedAsyncDialog = true;
                                    getTemplateData(!has_communication_port);

                                }
                            }
                        }

                    })));
        }
    }

    /**
     * Filled by the success path of checkAsyncData, the same path that sets asyncDialogFlag
     * through getTemplateData. Confirming the sync prompt reads isSync from it.
     */
    public EquipMentInfo.DataBean equipmentInfo = null;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // In non-list display, portrait shows the enter-full-screen button and clears the
        // fullscreen window flag, and landscape shows the return-to-portrait button. The
        // orientation is then passed to the outlet popup and the flow pager.
        super.onConfigurationChanged(newConfig);
        //当activity被横屏的时候执行
        if (isScreenVertical() && !show_list) {
            cur_btn_equ_screen.setVisibility(View.VISIBLE);
            cur_btn_equ_screen_port.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (!isScreenVertical() && !show_list) {
            cur_btn_equ_screen.setVisibility(View.GONE);
            cur_btn_equ_screen_port.setVisibility(View.VISIBLE);
        }
        if (isScreenVertical()) {
            if(pop!=null) pop.setScreenVertical(true);
            if(flowPager!=null) flowPager.setScreenVertical(true);
        }else{
            if(pop!=null) pop.setScreenVertical(false);
            if(flowPager!=null) flowPager.setScreenVertical(false);
        }
    }

    public boolean isScreenVertical(){
        // Only ORIENTATION_PORTRAIT returns true. Landscape, and any other configuration value,
        // returns false.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        } else {
            return orientation == Configuration.ORIENTATION_PORTRAIT;
        }
    }

    /**
     * 网关信息查询
     */
    public void getGatWayInfo() {
        // The request runs on the io scheduler and GatewayInfoObserver receives the answer on the
        // main thread. Handler code 0 starts this query.
        NetUtilsTools.getService(true, service -> service.gateway(equ.getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GatewayInfoObserver(MultiCurrentDateActivity.this)));
    }

    /**
     * 根据设备在线状态显示离线提示，或进行物联网卡、同步数据检测
     */
    public void showNotLineLay(final boolean isOnLine, final boolean isVpn, String ccid, boolean sleep, String netmode,
                               boolean isSupportOfflinePopup, String protocol) {
        // Status is stored before any UI work because checkAsyncData and getTemplateData read
        // equipmentIsOnline, equipmentIsVpn and getProtocol. The static sleep flag is shared by
        // every instance of this activity.
        equipmentIsOnline = isOnLine;
        equipmentIsVpn = isVpn;
        getProtocol = protocol;
        iccid = ccid;
        MultiCurrentDateActivity.sleep = sleep;
        // Banner changes go through runOnUiThread, which runs at once on the main thread and posts
        // otherwise, so callers on a network thread are handled.
        runOnUiThread(() -> {
            if (isOnLine) {
                // Once the sync prompt has been offered, a status refresh leaves the banner alone
                // so a visible prompt stays up.
                if (!isShowedAsyncDialog) {
                    ll_is_onLine_lay.setVisibility(View.GONE);
                }
                //物联网卡检测，不支持物联网卡功能的，是wifi或者网关，不需要检测
                if (Tools.isPrimaryProject() && !isShowedCardDialog && !TextUtils.isEmpty(iccid) && !iccid.equals("-")
                        && (TextUtils.isEmpty(netmode) || (!netmode.equalsIgnoreCase("WAN") && !netmode.equalsIgnoreCase("WLAN") && !netmode.equalsIgnoreCase("WIFI")))) {
                    getCardInfo(iccid);
                } else if (!MultiCurrentDateActivity.sleep && isOnLine) {
                    checkAsyncData(sleep);
                }
            } else if (protocol.equals("lf-tcp")) {
                // Only the first offline report fills the banner, because nothing happens while it
                // is visible. Resetting isShowedAsyncDialog and asyncDialogFlag lets the sync
                // prompt be offered again once the device is back online.
                if (ll_is_onLine_lay.getVisibility() == View.GONE) {
                    tv_close_not_line_lay.setVisibility(View.VISIBLE);
                    iv_error_icon.setVisibility(View.VISIBLE);
                    tv_notice.setText(R.string.device_error);
                    ll_is_onLine_lay.setVisibility(View.VISIBLE);
                    ll_charge_card.setVisibility(View.GONE);
                    tv_error_info_show.setText(R.string.equit_not_line);
                    check_box_notice.setVisibility(View.VISIBLE);
                    check_box_aynsc.setVisibility(View.GONE);
                    isShowedAsyncDialog = false;
                    asyncDialogFlag = false;
                }
            } else if (isSupportOfflinePopup) {
                // Other protocols show the same offline banner only when the caller says offline
                // popups are supported.
                if (ll_is_onLine_lay.getVisibility() == View.GONE) {
                    tv_close_not_line_lay.setVisibility(View.VISIBLE);
                    iv_error_icon.setVisibility(View.VISIBLE);
                    tv_notice.setText(R.string.device_error);
                    ll_is_onLine_lay.setVisibility(View.VISIBLE);
                    ll_charge_card.setVisibility(View.GONE);
                    tv_error_info_show.setText(R.string.equit_not_line);
                    check_box_notice.setVisibility(View.VISIBLE);
                    check_box_aynsc.setVisibility(View.GONE);
                    isShowedAsyncDialog = false;
                    asyncDialogFlag = false;
                }
            } else if (Tools.isPrimaryProject() && !isShowedCardDialog && !TextUtils.isEmpty(iccid) && !iccid.equals("-")
                    && (TextUtils.isEmpty(netmode) || (!netmode.equalsIgnoreCase("WAN") && !netmode.equalsIgnoreCase("WLAN") && !netmode.equalsIgnoreCase("WIFI")))) {
                getCardInfo(iccid);
            } else if (!MultiCurrentDateActivity.sleep) {
                checkAsyncData(sleep);
            }
        });
    }

    /**
     * 显示或隐藏数据加载进度条
     *
     * @param showProgress
     */
    public void showAndHideProgress(boolean showProgress) {
        // Requires flow display. flowPager is null in list mode and before initViewPager(true).
        flowPager.showAndHideProgress(showProgress);
    }

    /**
     * 提示用户是否开启数据同步按钮
     */
    final void getTemplateData(boolean asyncPort) {
        // asyncDialogFlag marks the banner as the sync prompt. tv_close_not_line_lay then starts
        // syncing, while the other close buttons discard syncDataTools.
        asyncDialogFlag = true;

        iv_error_icon.setVisibility(View.GONE);
        tv_notice.setText(R.string.async_data);
        String message = getResources().getString(R.string.async_message_show);
        if (asyncPort == true) {
            tv_error_info_show.setText(getResources().getString(R.string.async_message_template));
        } else {
            tv_error_info_show.setText(message);

        }
        // The abnormal-data box appears only for lf-tcp when asyncPort is true; otherwise it is
        // hidden.
        if (getProtocol.equals("lf-tcp") && asyncPort == true) {
            check_box_aynsc.setVisibility(View.VISIBLE);
        } else {
            check_box_aynsc.setVisibility(View.GONE);
        }

        check_box_notice.setVisibility(View.GONE);
        ll_charge_card.setVisibility(View.GONE);
        tv_close_not_line_lay.setVisibility(View.VISIBLE);
        ll_is_onLine_lay.setVisibility(View.VISIBLE);

    }

    public boolean equipmentIsOnline() {
        return equipmentIsOnline;
    }

    public boolean isSupportOfflineWrite() {
        return supportOfflineWrite;
    }

    public boolean equipmentIsVpn() {
        return equipmentIsVpn;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the registered page's history. Only a page at its first entry lets the
        // key reach the popup or activity handling.
        if (webview != null && keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }

        if (pop != null && pop.isShowPop()) {
            // While the outlet popup is showing, volume keys move STREAM_MUSIC one step and show
            // the volume UI, and any other key closes the popup. Both cases consume the event.
            if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
                pop.disMisspop();
            } else {
                AudioManager audioManager = (AudioManager)  getSystemService(Context.AUDIO_SERVICE);
                int streamVolunme = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (keyCode ==KeyEvent.KEYCODE_VOLUME_UP) {
                    streamVolunme = streamVolunme +1;
                } else {
                    streamVolunme = streamVolunme -1;
                }
               audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,streamVolunme,AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_ALLOW_RINGER_MODES);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Same history-first rule as onKeyDown, for back presses delivered through onBackPressed.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void refreshUrl() {
        // Reloads the flow page. In list mode this does nothing.
        if (flowPager != null) {
            flowPager.refreshUrl();
        }
    }

    /**
     * Handles header, operate-strip and banner clicks by view id. Every navigation case also
     * closes the condition panel.
     */
    protected class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //重新加载页面
                case R.id.head_home:
                    // Reloads the whole screen by recreating the activity.
                    recreate();
                    break;
                case R.id.head_left:
                    // In right-menu mode the back button does nothing; leaving the screen goes
                    // through the exit button.
                    if (!equ.isShowRightMenu()) {
                        finish();
                    }
                    break;
                case R.id.head_right:
                    if (head_condition.getVisibility() == View.GONE) {
                        head_condition.setVisibility(View.VISIBLE);
                    } else {
                        head_condition.setVisibility(View.GONE);
                    }
                    break;
                case R.id.head_condition:
                    head_condition.setVisibility(View.GONE);
                    break;


                //告警信息
                case R.id.cur_btn_alarm:
                    Intent alarmIntent = new Intent(MultiCurrentDateActivity.this, MultiAlarmDataActivity.class);
                    // "isHorrisiton" is added only when the cached "true" flag is set and the
                    // screen is not in portrait. The same rule applies to the history, chart and
                    // info screens.
                    if (CacheTool.getBoolean(EmcpApplication.context, "true") && !isScreenVertical()) {
                        alarmIntent.putExtra("isHorrisiton", true);
                    }
                    alarmIntent.putExtra("equipmentTitle", equ.getTitle());
                    alarmIntent.putExtra("equipmentId", equ.getId());
                    startActivity(alarmIntent);
                    head_condition.setVisibility(View.GONE);
                    break;
                case R.id.cur_btn_equ_screen:
                    // Sets code 2 before hidMenu so its landscape check passes when the posted
                    // check runs. The value 0 is SCREEN_ORIENTATION_LANDSCAPE.
                    mCurrentOrient = 2;
                    viewPager.setSystemUiVisibility(View.INVISIBLE);
                    PublicTool.canclePaddingTopRootView(MultiCurrentDateActivity.this, tmpid_ll_head);
                    hidMenu();
                    setRequestedOrientation(0);
                    head_condition.setVisibility(View.GONE);
                    break;
                case R.id.cur_btn_equ_screen_port:
                    viewPager.setSystemUiVisibility(View.VISIBLE);
                    // The value 1 is SCREEN_ORIENTATION_PORTRAIT. The status bar and header
                    // padding come back first.
                    mCurrentOrient = 1;
                    PublicTool.paddingTopRootView(MultiCurrentDateActivity.this, tmpid_ll_head);
                    MultiCurrentDateActivity.this.setRequestedOrientation(1);
                    head_condition.setVisibility(View.GONE);
                    break;

                //服务
                case R.id.cur_btn_equip_repair:
                    Intent addRepairIntent = new Intent(MultiCurrentDateActivity.this, AddEquipRepairActivity.class);
                    addRepairIntent.putExtra("equipmentId", equ.getId());
                    addRepairIntent.putExtra("equipmentName", equ.getTitle());
                    startActivity(addRepairIntent);
                    head_condition.setVisibility(View.GONE);
                    break;
                case R.id.cur_btn_exit:
                    // Logs out only after the user confirms; cancel just closes the dialog.
                    AlertDialogUtils.showAlert(MultiCurrentDateActivity.this, getResources().getString(R.string.exit_app), "", "", new AlertDialogUtils.onSureClickListener() {
                        @Override
                        public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
                            customDialog.dismiss();
                            exit();

                        }

                        @Override
                        public void onCancleClick(AlertDialog customDialog) {
                            customDialog.dismiss();
                        }

                    });
                    break;
                //点击历史数据
                case R.id.cur_btn_historylist:
                    Intent historyIntent = new Intent(MultiCurrentDateActivity.this, MultiHistoryListActivity.class);
                    if (CacheTool.getBoolean(EmcpApplication.context, "true") && !isScreenVertical()) {
                        historyIntent.putExtra("isHorrisiton", true);
                    }
                    historyIntent.putExtra("equ", equ);
                    startActivity(historyIntent);
                    head_condition.setVisibility(View.GONE);
                    break;
                case R.id.cur_btn_chart:
                    Intent chartIntent = new Intent(MultiCurrentDateActivity.this, MultiChartActivity.class);
                    if (CacheTool.getBoolean(EmcpApplication.context, "true") && !isScreenVertical()) {
                        chartIntent.putExtra("isHorrisiton", true);
                    }
                    chartIntent.putExtra("equ", equ);
                    startActivity(chartIntent);
                    head_condition.setVisibility(View.GONE);
                    break;

                case R.id.cur_btn_repair:
                    Intent repariIntent = new Intent(MultiCurrentDateActivity.this, RepairRecodeActivity.class);
                    repariIntent.putExtra("equipmentId", equ.getId());
                    repariIntent.putExtra("equipmentName", equ.getTitle());
                    startActivity(repariIntent);
                    head_condition.setVisibility(View.GONE);
                    break;

                case R.id.cur_btn_inspection:
                    Intent inspctionIntent = new Intent(MultiCurrentDateActivity.this, InspectionActivity.class);
                    inspctionIntent.putExtra("equipmentId", equ.getId());
                    inspctionIntent.putExtra("equipmentName", equ.getTitle());
                    startActivity(inspctionIntent);
                    head_condition.setVisibility(View.GONE);
                    break;

                case R.id.cur_btn_operate:
                    Intent operateIntent = new Intent(MultiCurrentDateActivity.this, OperateActivity.class);
                    operateIntent.putExtra("equipmentId", equ.getId());
                    operateIntent.putExtra("equipmentName", equ.getTitle());
                    startActivity(operateIntent);
                    head_condition.setVisibility(View.GONE);
                    break;
                case R.id.cur_btn_equ_info:
                     Intent equipmentInfoIntent = new Intent(MultiCurrentDateActivity.this, EquipmentInfoNewActivity.class);
                    if (CacheTool.getBoolean(EmcpApplication.context, "true") && !isScreenVertical()) {
                        equipmentInfoIntent.putExtra("isHorrisiton", true);
                    }
                    equipmentInfoIntent.putExtra("equ", equ);
                    startActivity(equipmentInfoIntent);
                    head_condition.setVisibility(View.GONE);
                    break;

                //关闭提示框
                case R.id.iv_close_not_line_lay:
                    // Closing the banner with the icon declines whatever it showed, then runs the
                    // card check if it is due. When a card notice had been shown, it moves on to
                    // the sync check.
                    ll_is_onLine_lay.setVisibility(View.GONE);
                    if (Tools.isPrimaryProject()) {
                        if (!isShowedCardDialog && !TextUtils.isEmpty(iccid) && !iccid.equals("-")) {
                            //物联网卡检测，不支持物联网卡功能的，是wifi或者网关，不需要检测
                            if (TextUtils.isEmpty(netmode) || (!netmode.equalsIgnoreCase("WAN") && !netmode.equalsIgnoreCase("WLAN") && !netmode.equalsIgnoreCase("WIFI"))) {
                                getCardInfo(iccid);
                            }
                        }
                    }
                    // Declining the sync prompt drops syncDataTools. isShowedAsyncDialog stays
                    // true, so the prompt is not offered again until an offline report resets it.
                    if (asyncDialogFlag) {
                        syncDataTools = null;
                        asyncDialogFlag = false;
                    }
                    if (showCardDialLog) {
                        checkAsyncData(sleep);
                    }
                    break;

                //关闭提示框
                case R.id.tv_close_not_line_lay:
                    //选择不再提醒，不需要假如重传机制
                    if (check_box_notice.isChecked()) {
                        // "Do not remind" also cancels the queued retry before the banner closes.
                        myHandler.removeMessages(1);
                    }
                    ll_is_onLine_lay.setVisibility(View.GONE);

                    //如果是同步框弹起，点击后开始同步数据
                 if(asyncDialogFlag){
                        // Confirming the sync prompt relies on syncDataTools and equipmentInfo,
                        // which are both set in checkAsyncData's success path. The last argument
                        // is true when templateId is not "0".
                        syncDataTools.syncData(equ.getId(), equipmentInfo.isSync(), async_communication_port, !(equ.getTemplateId().equals("0")));
                     }else{
                        // Without a sync prompt, a banner that followed a card notice moves on to
                        // the sync check; otherwise the card check runs if it is due.
                        if(showCardDialLog){
                            checkAsyncData(sleep);
                        }else{
                            if (Tools.isPrimaryProject()) {
                                if (!isShowedCardDialog && !TextUtils.isEmpty(iccid) && !iccid.equals("-")) {
                                    //物联网卡检测，不支持物联网卡功能的，是wifi或者网关，不需要检测
                                    if (TextUtils.isEmpty(netmode) || (!netmode.equalsIgnoreCase("WAN") && !netmode.equalsIgnoreCase("WLAN") && !netmode.equalsIgnoreCase("WIFI"))) {
                                        getCardInfo(iccid);
                                    }
                                }
                            }

                        }

                    }
                    break;
                case R.id.tv_charge:
                    // Closes the banner and restores its close button for later prompts, then
                    // opens the recharge screen for the stored iccid.
                    ll_is_onLine_lay.setVisibility(View.GONE);
                    ll_charge_card.setVisibility(View.GONE);
                    tv_close_not_line_lay.setVisibility(View.VISIBLE);
                    ll_charge_card.setVisibility(View.GONE);
                    Intent intent = new Intent(MultiCurrentDateActivity.this, ChargeActivity.class);
                    intent.putExtra("iccid", iccid);
                    startActivity(intent);
                    break;
                case R.id.tv_close_charge:
                    // Declining a recharge follows the same path as the close icon: card check if
                    // due, discard any sync prompt, and sync check after a card notice.
                    ll_is_onLine_lay.setVisibility(View.GONE);
                    ll_charge_card.setVisibility(View.GONE);
                    tv_close_not_line_lay.setVisibility(View.VISIBLE);
                    ll_charge_card.setVisibility(View.GONE);
                    if (Tools.isPrimaryProject()) {
                        if (!isShowedCardDialog && !TextUtils.isEmpty(iccid) && !iccid.equals("-")) {
                            //物联网卡检测，不支持物联网卡功能的，是wifi或者网关，不需要检测
                            if (TextUtils.isEmpty(netmode) || (!netmode.equalsIgnoreCase("WAN") && !netmode.equalsIgnoreCase("WLAN") && !netmode.equalsIgnoreCase("WIFI"))) {
                                getCardInfo(iccid);
                            }
                        }
                    }
                    if (asyncDialogFlag) {
                        syncDataTools = null;
                        asyncDialogFlag = false;
                    }
                    if (showCardDialLog) {
                        checkAsyncData(sleep);
                    }

                    break;
            }
        }
    }

    /**
     * 是否存在流媒体
     */
    public void setCanAllScreen(boolean can) {
        // Tells the flow page whether full-screen is allowed. In list mode this does nothing.
        if (flowPager != null) {
            flowPager.setCanAllScreen(can);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Exposes views to the pager. Each page's own rootView is the key object, so isViewFromObject
     * compares by identity.
     */
    class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // views holds BasePager objects; a different type here fails the cast.
            View rootView = ((BasePager) views.get(position)).rootView;
            container.addView(rootView);

            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 显示录播和设备通道
     *
     * @param webview     当前的webview,弹窗回调出去
     * @param jsData      js做数据传递的参数封装，选择视频回放和视频播放
     * @param featureType video 萤石录播和配电房 hkvideo  海康录播和配电房
     */
    public void showTimeCheck(WebView webview, final String jsData, String featureType) {
        // Repeat calls are ignored while isShowTimeDialog is true.
        if (isShowTimeDialog) {
            return;
        }
        // The reset runs 500 ms later, but the flag is set true at the end of this call. Two taps
        // 200 ms apart therefore open one popup.
        myHandler.postDelayed(()->isShowTimeDialog = false, 500);

        tempWebView = webview;

        fromtype = featureType;
        // For "video" and "hkVideo", jsData is the video id and type is preset to the rbCloud code
        // (3 or 1). Every other feature parses jsData as JSON into from, end and flag.
        if (fromtype.equals("video") || fromtype.equals("hkVideo")) {
            tempWebViewVidoId = jsData;
            if (fromtype.equals("video")) {
                type = "3";
            } else if (fromtype.equals("hkVideo")) {
                type = "1";
            }
        } else if (fromtype.equals("complexXyline")) {

            seleterTimeBackBeanToJs = new Gson().fromJson(jsData, SeleterTimeBackBeanToJs.class);
            from = seleterTimeBackBeanToJs.getFrom();
            end = seleterTimeBackBeanToJs.getEnd();
            flag = seleterTimeBackBeanToJs.getFlag();

        } else {
            seleterTimeBackBeanToJs = new Gson().fromJson(jsData, SeleterTimeBackBeanToJs.class);
            from = seleterTimeBackBeanToJs.getFrom();
            end = seleterTimeBackBeanToJs.getEnd();
            flag = seleterTimeBackBeanToJs.getFlag();
        }
        // Posting shows the popup after the current work. Setting popupWindowHistory to null
        // forces a rebuild, so labels and radio state match the new fromtype. The popup drops down
        // below the header.
        myHandler.post(() -> {
            popupWindowHistory = null;
            showReBackVidoShow(tmpid_ll_head);
        });
        isShowTimeDialog = true;
    }

    /**
     * 获取日期详细数据
     *
     * @param webview
     * @param jsData
     */
    public void showTimeCheck(WebView webview, final String jsData) {
        // Same 500 ms debounce as the overload above.
        if (isShowTimeDialog) {
            return;
        }
         myHandler.postDelayed(()->isShowTimeDialog = false, 500);
        tempWebView = webview;
        // The JSON must parse into TimeSelectBean. A null or empty dateType opens no picker, yet
        // the debounce flag is still set.
        TimeSelectBean timeSelectBean = new Gson().fromJson(jsData, TimeSelectBean.class);
        if (timeSelectBean.getDateType() != null && !TextUtil.isEmpty(timeSelectBean.getDateType())) {
            myHandler.post(() -> {
                String timeSelType = timeSelectBean.getDateType();
                String tempDate = timeSelectBean.getDate();
                String flag1 = timeSelectBean.getFlag();

                // Pads the page's date to a full timestamp for the picker: "date" adds "
                // 00:00:00", "month" (yyyy-MM) adds "-01 00:00:00" and "year" (yyyy) adds "-01-01
                // 00:00:00". Any other type passes the date unchanged.
                if (timeSelType.equals("date")) {
                    tempDate = tempDate + " 00:00:00";
                } else if (timeSelType.equals("month")) {
                    tempDate = tempDate + "-01 00:00:00";
                } else if (timeSelType.equals("year")) {
                    tempDate = tempDate + "-01-01 00:00:00";
                }
                new TimeSelector(timeSelType, MultiCurrentDateActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // With flag "A", a pick loads javascript:setDateA('<picked time>') into
                        // the page that opened the picker.
                        if (tempWebView != null) {
                            String callBack = "setDate" + flag1;
                            String send = "javascript:" + callBack + "('" + time + "')";
                            Log.e(TAG, "send = " + send);
                            tempWebView.loadUrl(send);
                        }
                    }
                }, "1980-01-01 00:00:00", "2150-12-31 23:59:59", tempDate);
            });
        }

        isShowTimeDialog = true;
    }

    /**
     * Fills both fields from from and end, with a newline between date and time; empty values
     * clear the field. Both selectors share the fixed bounds and format with timeFormat.
     */
    private void initTimeDialog() {

        if (TextUtils.isEmpty(from)) {
            fragment_history_tv_start_time.setText("");
        } else {
            fragment_history_tv_start_time.setText(from.replace(" ", "\n"));
        }

        if (TextUtils.isEmpty(end)) {
            fragment_history_tv_end_time.setText("");
        } else {
            fragment_history_tv_end_time.setText(end.replace(" ", "\n"));
        }

        timeSelector_start = new TimeSelector(this, null, "1980-01-01 00:00:00", "2150-12-31 23:59:59", timeFormat);
        timeSelector_end = new TimeSelector(this, null, "1980-01-01 00:00:00", "2150-12-31 23:59:59", timeFormat);
    }

    private void initClick() {
        // The popup's controls use this activity's onClick, which switches on their ids.
        viewSpace.setOnClickListener(this);
        ll_start_time.setOnClickListener(this);
        ll_end_time.setOnClickListener(this);
        fragment_history_select_renew.setOnClickListener(this);
        fragment_history_select_commit.setOnClickListener(this);


    }

    private void RadioGroupChange() {
        // Each quick-range button resets selectedCalender to now, shows it as the end time, then
        // steps back. Seven days gives a start at the same clock time seven calendar days earlier,
        // and Calendar.add rolls across months and years.
        rg_alarm.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_one_day:
                    //一天
                    selectedCalender.setTime(new Date());
                    fragment_history_tv_end_time.setText(DateUtils.format(selectedCalender.getTime(), timeFormat).replace(" ", "\n"));
                    selectedCalender.add(Calendar.DAY_OF_YEAR, -1);
                    fragment_history_tv_start_time.setText(DateUtils.format(selectedCalender.getTime(), timeFormat).replace(" ", "\n"));
                    break;
                case R.id.rb_seven_day:
                    //七天
                    selectedCalender.setTime(new Date());
                    fragment_history_tv_end_time.setText(DateUtils.format(selectedCalender.getTime(), timeFormat).replace(" ", "\n"));
                    selectedCalender.add(Calendar.DAY_OF_YEAR, -7);
                    fragment_history_tv_start_time.setText(DateUtils.format(selectedCalender.getTime(), timeFormat).replace(" ", "\n"));
                    break;
                case R.id.rb_one_month:
                    //30天
                    selectedCalender.setTime(new Date());
                    fragment_history_tv_end_time.setText(DateUtils.format(selectedCalender.getTime(), timeFormat).replace(" ", "\n"));
                    selectedCalender.add(Calendar.DAY_OF_YEAR, -30);
                    fragment_history_tv_start_time.setText(DateUtils.format(selectedCalender.getTime(), timeFormat).replace(" ", "\n"));
                    break;
            }
        });
        // Maps the chosen source to a type code for the current fromtype. Features other than the
        // two video types leave type unchanged.
        rgvideoType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbCloud:
                    if (fromtype.equals("video")) {
                        type = "3";

                    } else if (fromtype.equals("hkVideo")) {
                        type = "1";
                    }
                    break;
                case R.id.rbSDCard:
                    if (fromtype.equals("video")) {
                        type = "2";
                    } else if (fromtype.equals("hkVideo")) {
                        type = "0";
                    }
                    break;
            }
        });
        // The source choice and its title appear only for video features.
        if (fromtype.equals("video") || fromtype.equals("hkVideo")) {
            rgvideoType.setVisibility(View.VISIBLE);
            tv_play_back_title.setVisibility(View.VISIBLE);
        } else {
            rgvideoType.setVisibility(View.GONE);
            tv_play_back_title.setVisibility(View.GONE);
        }
    }

    /**
     * 根据配置设置按钮显示状态
     */
    private void setBtnStatus() {
        //查找有没有显示状态的按钮
        String statusStr = PublicTool.getBtnStatus(this);
        //历史数据按钮
        if (statusStr.contains("history")) {
            // Matching is a case-sensitive substring search on statusStr. "addRepair" contains
            // "Repair" but not "repair", so on its own it shows only the service button, while any
            // text containing "history" turns the history button on.
            cur_btn_historylist.setVisibility(View.VISIBLE);

        } else {
            cur_btn_historylist.setVisibility(View.GONE);

        }
        /*
          信号图按钮
         */
        if (statusStr.contains("signal")) {
            cur_btn_chart.setVisibility(View.VISIBLE);

        } else {
            cur_btn_chart.setVisibility(View.GONE);
        }
        /*
          告警按钮
         */
        if (statusStr.contains("alarm")) {
            cur_btn_alarm.setVisibility(View.VISIBLE);
        } else {
            cur_btn_alarm.setVisibility(View.GONE);
        }
        /*
          维修按钮
         */
        if (statusStr.contains("repair")) {
            cur_btn_repair.setVisibility(View.VISIBLE);
        } else {
            cur_btn_repair.setVisibility(View.GONE);
        }
        /*
          巡检按钮
         */
        if (statusStr.contains("inspect")) {
            cur_btn_inspection.setVisibility(View.VISIBLE);

        } else {
            cur_btn_inspection.setVisibility(View.GONE);
        }

        /*
          操作按钮
         */
        if (statusStr.contains("operate")) {
            cur_btn_operate.setVisibility(View.VISIBLE);
        } else {
            cur_btn_operate.setVisibility(View.GONE);
        }
        /*
          服务按钮
         */
        if (statusStr.contains("addRepair")) {
            cur_btn_equip_repair.setVisibility(View.VISIBLE);
        } else {
            cur_btn_equip_repair.setVisibility(View.GONE);
        }
    }


    /**
     * Shared by all quick-range buttons. Each press sets it back to now before moving it, so
     * earlier presses do not add up.
     */
    Calendar selectedCalender = Calendar.getInstance();

    /**
     * Camera credentials from setOpenPtz, used by every start and stop request in ptzOption.
     */
    private String accessToken;
    private String deviceSerial;
    private String channelNo;
    /**
     * Chooses between the portrait and landscape popup layouts when showCloudPlant builds its
     * popup.
     */
    private boolean isPortrait=true;
    private AuthsTools authsTools;

    /**
     * Works only in flow display. The popup and the credentials are set in the same posted
     * runnable, so the credentials are in place before any touch on the popup can reach ptzOption.
     */
    public void setOpenPtz(String accessToken, String deviceSerial, String channelNo) {
        if (flowPager != null) {
            myHandler.post(() -> {
                showCloudPlant(tmpid_ll_head);
                this.accessToken = accessToken;
                this.deviceSerial = deviceSerial;
                this.channelNo = channelNo;
            });
        }
    }
        /**
         * The popups choose their layout when they are built. Any visible one is therefore closed,
         * set to null and rebuilt on the next message in the layout for the new orientation. The
         * flow pager is told as well.
         */
        public void isPortrait ( boolean boo){
            isPortrait = boo;
            if (mPtzPopupWindow != null && mPtzPopupWindow.isShowing()) {
                myHandler.post(() -> {
                    mPtzPopupWindow.dismiss();
                    mPtzPopupWindow = null;
                    showCloudPlant(tmpid_ll_head);
                });
            }
            if (popupWindowHistory != null && popupWindowHistory.isShowing()) {
                myHandler.post(() -> {
                   popupWindowHistory.dismiss();
                    popupWindowHistory = null;
                    showReBackVidoShow(tmpid_ll_head);
                });
            }
            if ((flowPager)!=null){
                flowPager.isPortrait(boo);
            }

        }

    private void showCloudPlant(View popview) {
        // The popup is built once and reused until isPortrait sets it to null.
        if (mPtzPopupWindow == null) {
            LayoutInflater mLayoutInflater = getLayoutInflater();
            ViewGroup mPtzPopupWindowRoot;
            if (isPortrait){
                mPtzPopupWindowRoot = (ViewGroup) mLayoutInflater.inflate(R.layout.yuntai_pop_lay, null, true);
            }else {
                mPtzPopupWindowRoot = (ViewGroup) mLayoutInflater.inflate(R.layout.yuntai_pop_lay_lan, null, true);
            }

            ImageButton ptz_close_btn = mPtzPopupWindowRoot.findViewById(R.id.ptz_close_btn);
            View view_space = mPtzPopupWindowRoot.findViewById(R.id.view_space);
            // Close and background taps use click handling. Direction and zoom buttons use touch
            // handling, so press and release become start and stop.
            ptz_close_btn.setOnClickListener(this);
            view_space.setOnClickListener(this);
            mPtzControlLy = mPtzPopupWindowRoot.findViewById(R.id.ptz_control_ly);

            ImageButton ptz_top_btn = mPtzPopupWindowRoot.findViewById(R.id.ptz_top_btn);
            ImageButton ptz_bottom_btn = mPtzPopupWindowRoot.findViewById(R.id.ptz_bottom_btn);
            ImageButton ptz_left_btn = mPtzPopupWindowRoot.findViewById(R.id.ptz_left_btn);
            ImageButton ptz_right_btn = mPtzPopupWindowRoot.findViewById(R.id.ptz_right_btn);
            ImageButton ptz_flip_btn = mPtzPopupWindowRoot.findViewById(R.id.ptz_flip_btn);
            ptz_flip_btn.setOnClickListener(this);
            ImageButton btn_zoom_in = mPtzPopupWindowRoot.findViewById(R.id.btn_zoom_in);
            ImageButton btn_zoom_out = mPtzPopupWindowRoot.findViewById(R.id.btn_zoom_out);

            try {
                ptz_top_btn.setOnTouchListener(this);
                ptz_bottom_btn.setOnTouchListener(this);
                ptz_left_btn.setOnTouchListener(this);
                ptz_right_btn.setOnTouchListener(this);
                btn_zoom_in.setOnTouchListener(this);
                btn_zoom_out.setOnTouchListener(this);
            } catch (Exception e1) {
                e1.printStackTrace();
                Log.e(TAG,"云台出错了---->"+e1.getMessage());
            }

            // Focusable and outside-touchable, with a background drawable set, so a tap outside
            // closes the popup.
            mPtzPopupWindow = new PopupWindow(mPtzPopupWindowRoot, ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPtzPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPtzPopupWindow.setAnimationStyle(R.style.popwindowUpAnim);
            // 设置点击窗口外边窗口消失
            mPtzPopupWindow.setFocusable(true);
            mPtzPopupWindow.setOutsideTouchable(true);
        }
        // 以下拉的方式显示，并且可以设置显示的位置
        mPtzPopupWindow.showAsDropDown(popview);
    }

    private void showReBackVidoShow(View popview){
        // Built only when popupWindowHistory is null, which showTimeCheck and isPortrait arrange
        // before each show. The fields below are rebound to the new popup's views.
        if (popupWindowHistory == null) {
            ViewGroup select = (ViewGroup) getLayoutInflater().inflate(R.layout.vido_reback_show, null, true);
            history_menu = select.findViewById(R.id.history_menu);
            viewSpace = select.findViewById(R.id.viewSpace);
            fragment_history_select_commit = select.findViewById(R.id.fragment_history_select_commit);
            rg_alarm = select.findViewById(R.id.rg_alarm);
            fragment_history_select_renew = select.findViewById(R.id.fragment_history_select_renew);
            ll_start_time = select.findViewById(R.id.ll_start_time);
            fragment_history_tv_start_time = select.findViewById(R.id.fragment_history_tv_start_time);
            ll_end_time = select.findViewById(R.id.ll_end_time);
            fragment_history_tv_end_time = select.findViewById(R.id.fragment_history_tv_end_time);
            rgvideoType = select.findViewById(R.id.rgvideoType);
            rbCloud = select.findViewById(R.id.rbCloud);
            rbSDCard = select.findViewById(R.id.rbSDCard);

            tv_play_back_title = select.findViewById(R.id.tv_play_back_title);
            //选择的回调弹窗
            popupWindowHistory = new PopupWindow(select, ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindowHistory.setBackgroundDrawable(new BitmapDrawable());

            // 设置点击窗口外边窗口消失
            popupWindowHistory.setFocusable(true);
            popupWindowHistory.setOutsideTouchable(true);
            // Labels the two radios for the feature. hkVideo also forces type to 1, its rbCloud
            // code.
            if (fromtype.equals("video")) {
                rbCloud.setText(getResources().getString(R.string.cloud_storage));
                rbSDCard.setText(getResources().getString(R.string.sc_storage));
            } else if (fromtype.equals("hkVideo")) {
                type = "1";
                rbCloud.setText(getResources().getString(R.string.equip_storage));
                rbSDCard.setText(getResources().getString(R.string.center_storage));
            }
            // The radio is checked before RadioGroupChange registers its listener, so this initial
            // check leaves type as it is.
            if (type.equals("3") || type.equals("1")) {
                rbCloud.setChecked(true);
            } else {
                rbSDCard.setChecked(true);
            }
            RadioGroupChange();
            /**
             * 初始化时间选择框
             */
            initTimeDialog();
            /**
             * 初始化点击事件
             */
            initClick();

        }
            // 以下拉的方式显示，并且可以设置显示的位置
            popupWindowHistory.showAsDropDown(popview);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_history_select_commit: {
                //开始时间
                String startTime = fragment_history_tv_start_time.getText().toString().trim().replace("\n", " ");
                //结束时间
                String endTime = fragment_history_tv_end_time.getText().toString().trim().replace("\n", " ");
                // Blank fields are refused with a toast before any parsing.
                if (!PublicTool.isNotBlank(startTime)) {
                    MyToast.show2("开始时间不得为空");
                    return;
                }
                if (!PublicTool.isNotBlank(endTime)) {
                    MyToast.show2("结束时间不得为空");
                    return;
                }

                // Both times are parsed with "yyyy-MM-dd HH:mm", and start must be strictly
                // earlier than end. Equal times show the chart_less_than toast.
                Date startDate = PublicTool.getDateByString(startTime, "yyyy-MM-dd HH:mm");
                Date endDate = PublicTool.getDateByString(endTime, "yyyy-MM-dd HH:mm");
                if (startDate.getTime() >= endDate.getTime()) {
                    MyToast.show2(R.string.chart_less_than);
                    return;
                }


                // Keeping the range means the next rebuild of the popup shows it again.
                from = startTime;
                end = endTime;


                //如果是视频的调用
                if (fromtype.equals("video") || fromtype.equals("hkVideo")) {
                    //告诉网页选择的时间段
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            // With video id "5", start S, end E and type "3", the page receives
                            // getUrl5('S,E,3').
                            String callBack = "getUrl" + tempWebViewVidoId;
                            String param = from + "," + end + "," + type;
                            if (tempWebView != null) {
                                String send = "javascript:" + callBack + "('" + param + "')";
                                Log.e(TAG, "send = " + send);
                                tempWebView.loadUrl(send);

                            }
                        }
                    });
                } else if (fromtype.equals("complexXyline")) {
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The page receives setTime<flag>('S','E'), with start and end as
                            // separate arguments.
                            String callBack = "setTime" + flag;
                            if (tempWebView != null) {
                                String send = "javascript:" + callBack + "('" + from + "','" + end + "')";
                                Log.e(TAG, "send = " + send);
                                tempWebView.loadUrl(send);
                            }
                        }
                    });
                } else if (fromtype.equals("complexAlarm") || fromtype.equals("complexHistory") ) {
                    Log.e(TAG, "报警信息" + seleterTimeBackBeanToJs.toString());
                    myHandler.post(() -> {
                        String callBack = "setTime" + flag;

                        if (tempWebView != null) {
                            String send = "javascript:" + callBack + "('" + from + "','" + end + "')";
                            Log.e(TAG, "send = " + send);
                            tempWebView.loadUrl(send);
                        }
                    });
                }
                // The popup is closed for every feature type, including ones that send no
                // callback.
                history_menu.setVisibility(View.GONE);
                popupWindowHistory.dismiss();

                break;
            }
            case R.id.ptz_close_btn:
            case R.id.view_space:
                // Closes the pan-tilt popup without clearing it, so the next showCloudPlant reuses
                // it.
                mPtzPopupWindow.dismiss();
                break;
            case R.id.fragment_history_select_renew:
                //重置操作
                rg_alarm.clearCheck();
                rbCloud.setChecked(true);
                from = "";
                end = "";
                fragment_history_tv_start_time.setText("");
                fragment_history_tv_end_time.setText("");
                break;
            case R.id.ll_start_time:
                rg_alarm.clearCheck();
                // A manual pick replaces any quick range. The selector writes its result straight
                // into the text view.
                timeSelector_start.show(fragment_history_tv_start_time, timeFormat);
                break;
            case R.id.ll_end_time:
                rg_alarm.clearCheck();
                timeSelector_end.show(fragment_history_tv_end_time, timeFormat);
                break;
            case R.id.viewSpace:
                popupWindowHistory.dismiss();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the button still handles the event itself, including its pressed state.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                    case R.id.ptz_top_btn:
                        mPtzControlLy.setBackgroundResource(R.drawable.ptz_up_sel);
                        ptzOption(OPERATION_UP, true);
                        break;
                    case R.id.ptz_bottom_btn:
                        mPtzControlLy.setBackgroundResource(R.drawable.ptz_bottom_sel);
                        ptzOption(OPERATION_DOWN, true);
                        break;
                    case R.id.ptz_left_btn:
                        mPtzControlLy.setBackgroundResource(R.drawable.ptz_left_sel);
                        ptzOption(OPERATION_LEFT, true);
                        break;
                    case R.id.ptz_right_btn:
                        mPtzControlLy.setBackgroundResource(R.drawable.ptz_right_sel);
                        ptzOption(OPERATION_RIGHT, true);
                        break;
                    case R.id.btn_zoom_in:
                        ptzOption(OPERATION_ZOOM_IN, true);
                        break;
                    case R.id.btn_zoom_out:
                        ptzOption(OPERATION_ZOOM_OUT, true);
                        break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //松开后重置云台背景
                mPtzControlLy.setBackgroundResource(R.drawable.ptz_bg);

                switch (v.getId()) {
                    case R.id.ptz_top_btn:
                        ptzOption(OPERATION_UP, false);
                        break;
                    case R.id.ptz_bottom_btn:
                        ptzOption(OPERATION_DOWN, false);
                        break;
                    case R.id.ptz_left_btn:
                        ptzOption(OPERATION_LEFT, false);
                        break;
                    case R.id.ptz_right_btn:
                        ptzOption(OPERATION_RIGHT, false);
                        break;
                    case R.id.btn_zoom_in:
                        ptzOption(OPERATION_ZOOM_IN, false);
                        break;
                    case R.id.btn_zoom_out:
                        ptzOption(OPERATION_ZOOM_OUT, false);
                        break;
                }
                break;
        }
        return false;
    }

    /**
     * Direction codes sent with start and stop requests. Zoom uses 8 and 9.
     */
    private static final int OPERATION_UP = 0;
    private static final int OPERATION_DOWN = 1;
    private static final int OPERATION_LEFT = 2;
    private static final int OPERATION_RIGHT = 3;
    private static final int OPERATION_ZOOM_IN = 8;
    private static final int OPERATION_ZOOM_OUT = 9;

    private void ptzOption(int direction, boolean down) {
        // A press sends startMoveCamera with a fixed last argument of 1, and a release sends
        // stopMoveCamera for the same direction. Both run on Schedulers.single(), one shared
        // thread, so a stop cannot overtake the start it follows.
        if (down) {
            NetUtilsTools.getServiceWithUrl(true, service -> service.startMoveCamera(accessToken, deviceSerial, channelNo, direction, 1)
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PtzStartObserver(MultiCurrentDateActivity.this)), "https://open.ys7.com/");


        } else {
            NetUtilsTools.getServiceWithUrl(true, service -> service.stopMoveCamera(accessToken, deviceSerial, channelNo, direction)
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PtzStopObserver(MultiCurrentDateActivity.this)), "https://open.ys7.com/");
        }
    }


    /**
     * 物联网卡到期提醒
     */
    final void showCardNotice(String msg) {
        // showCardDialLog makes the banner's close buttons continue with the sync check after this
        // notice. The banner shows the message text with no checkboxes.
        showCardDialLog = true;
        iv_error_icon.setVisibility(View.GONE);
        String notice = getResources().getString(R.string.iot_notice);
        tv_notice.setText(notice);
        String message = msg;
        tv_error_info_show.setText(message);
        check_box_aynsc.setVisibility(View.GONE);
        check_box_notice.setVisibility(View.GONE);
        ll_is_onLine_lay.setVisibility(View.VISIBLE);
    }

    /**
     * CardInfoObserver shows the card notice for an expiring or stopped card and blocks
     * further card checks; any other answer moves on to the sync check.
     */
    private void getCardInfo(final String iccid) {
        Log.e(TAG, "检测物联网卡框");
        NetUtilsTools.getService(true, service -> service.cardInfo(iccid)
                .compose(NetUtilsTools.applayScheduler(new CardInfoObserver(MultiCurrentDateActivity.this))));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickAlertButton(RefreshCotentBean regresh) {
        // With the right menu, PageHomeObserver reopens the screen on the home page;
        // otherwise the screen closes.
        if (equ.isShowRightMenu()) {
            // The id is turned into a string with + "".
            NetUtilsTools.getService(true, service -> service.queryPageHome(equ.getId() + "")
                    .compose(NetUtilsTools.applayScheduler(new PageHomeObserver(MultiCurrentDateActivity.this))));

        } else {
            finish();
        }

    }

    /**
     * Logs out on the server, then goes to login whether the call completes or fails. onSuccess is
     * empty because navigation happens in onComplete or in either onError.
     */
    private void exit() {
        NetUtilsTools.getService(true, service -> service.logout(CacheTool.getString(MultiCurrentDateActivity.this, "emcp_token"))
                .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<CodeAndMessageResult>() {
                    @Override
                    public void onSuccess(CodeAndMessageResult response) {

                    }

                    @Override
                    public void onError(boolean isNetError) {
                        super.onError(isNetError);
                        jumpLogin();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        jumpLogin();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        jumpLogin();
                    }


                })));

    }

    private void jumpLogin() {
        // Clears the session, token and auth list first, so the login screen starts with nothing
        // cached.
        CacheTool.remove(MultiCurrentDateActivity.this, "emcp_sessionid");
        CacheTool.remove(MultiCurrentDateActivity.this, "emcp_sessionid_date");
        CacheTool.remove(MultiCurrentDateActivity.this, "login_time");
        CacheTool.remove(MultiCurrentDateActivity.this, "auth_list");
        CacheTool.remove(MultiCurrentDateActivity.this, "emcp_share");
        CacheTool.remove(MultiCurrentDateActivity.this, "emcp_token");
        // Push caches are reset only when a user id is cached. This makes the next bindAlias bind
        // again instead of skipping.
        if (!CacheTool.getString(MultiCurrentDateActivity.this, "user_id").equals("undefindkey")) {
            CacheTool.setString(MultiCurrentDateActivity.this, "getui_cid", "undefindkey");
            CacheTool.setString(MultiCurrentDateActivity.this, "getui_alias", "undefindkey");
            CacheTool.setString(MultiCurrentDateActivity.this, "user_id", "undefindkey");
        }
        CacheTool.remove(EmcpApplication.context, "user_password");
        CacheTool.remove(EmcpApplication.context, "user_name");
        //关闭服务
        stopService(new Intent(MultiCurrentDateActivity.this, MyPushService.class));
        //跳转登录界面，结束当前页面
        Intent intent = new Intent(MultiCurrentDateActivity.this, LoginActivity.class);
        // The push service is stopped before the login screen opens, and this screen finishes.
        startActivity(intent);
        finish();
    }

    /**
     * Runs the gateway polling loop and the debounced orientation change on the main thread.
     */
    class MyHandler extends Handler {
        private final WeakReference<MultiCurrentDateActivity> weakReference;

        public MyHandler(MultiCurrentDateActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are dropped once the weakly held activity has been collected.
            if (weakReference.get() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    //查询网关信息
                    getGatWayInfo();
                    break;
                case 1:
                    // Code 1 re-queues code 0 at once. The "do not remind" box cancels a pending
                    // code 1 with removeMessages(1).
                    sendEmptyMessage(0);
                    break;
                case SCREEN_SHOW_MESSAGE_WHAT:
                    // arg1 is the orientation constant and obj is the Boolean flow flag captured
                    // in OrientationChanged.
                    setScreenShow(msg.arg1, (Boolean) msg.obj);
                    break;
            }
        }
    }

}
