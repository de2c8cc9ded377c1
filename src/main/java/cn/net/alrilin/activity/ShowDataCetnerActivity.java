/*
 * Hosts one project's monitoring web page in a WebView, with native controls around it: a header
 * bar, orientation and full-screen switching, a camera pan-tilt popup, a time-range popup, single
 * date pickers and logout. onCreate takes the project bean from saved state or the Intent and
 * loads the page through initData. initData syncs the session cookie first and exposes a
 * JsToAndroid bridge named Android. Chosen times and dates go back to the page as javascript: URLs
 * loaded into webview_temp; function-name suffixes must pass isJsIdentifierPart and arguments are
 * escaped by jsString. Sensor rotation is debounced through an 800 ms message on MyHandler, and a
 * one-shot Timer started in onResume may later hide the header.
 */
package cn.net.alrilin.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.base.RectreatCurrentActivity;
import cn.net.alrilin.bean.CodeAndMessageResult;
import cn.net.alrilin.bean.LoginBean;
import cn.net.alrilin.bean.ProjectListData;
import cn.net.alrilin.bean.SeleterTimeBackBeanToJs;
import cn.net.alrilin.bean.TimeSelectBean;
import cn.net.alrilin.pop.WebViewOutPop;
import cn.net.alrilin.service.MyPushService;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.JsToAndroid;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PermissionAlert;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.WebViewTool;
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
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.DateUtils;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 *         功能：数据中心页面
 */
public class ShowDataCetnerActivity extends Activity implements View.OnClickListener , View.OnTouchListener{
    private static final String TAG = "ShowDataCetnerActivity";
    @BindView(R.id.head_left)
    ImageButton head_left;
    @BindView(R.id.head_home)
    ImageButton head_home;
    @BindView(R.id.head_right)
    ImageButton head_right;
    @BindView(R.id.head_operate)
    ImageButton head_operate;
    @BindView(R.id.head_condition)
    LinearLayout head_condition;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.cur_btn_equ_screen)
    Button cur_btn_equ_screen;
    @BindView(R.id.cur_btn_equ_screen_port)
    Button cur_btn_equ_screen_port;
    @BindView(R.id.cur_btn_exit)
    Button cur_btn_exit;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.webview_temp)
    WebView webview_temp;
    @BindView(R.id.tv_gongneng)
    TextView tv_gongneng;

    /**
     * Message code for the debounced orientation switch. OrientationChanged removes pending
     * messages with this code before queuing a new one, and MyHandler acts only on this code.
     */
    public final int SCREEN_SHOW_MESSAGE_WHAT = 100;
    /**
     * Pattern given to both TimeSelector instances in initTimeDialog. The commit handler later
     * parses the displayed text with the shorter "yyyy-MM-dd HH:mm" pattern instead.
     */
    private final String timeFormat = "yyyy-MM-dd HH:mm:ss";
    private final String FORMAT_STR = "yyyy-MM-dd HH:mm:ss";
    /**
     * Created only when the cached "true" flag is false, i.e. when the screen is not locked to
     * portrait. It is disabled in onDestroy.
     */
    private OrientationEventListener mOrientationListener;
    /**
     * 监控间隔
     */
    private final long interval = 10000L;
    /**
     * 当前是竖屏
     */
    private final boolean isPortrait = true;
    /**
     * Daemon timer (new Timer(true)), so it never keeps the process alive. stopTimer cancels and
     * nulls it, and startTimer then builds a new one.
     */
    private Timer timer;
    /**
     * Holds the single pending hide-header task; replaced on every startTimer call.
     */
    private TimerTask mTimerTask;
    /**
     * Main-thread handler used for two jobs: posting UI work from callbacks, and carrying the
     * delayed SCREEN_SHOW_MESSAGE_WHAT orientation message.
     */
    private MyHandler myHandler;
    /**
     * 表示弹出的显示电视墙控制
     */
    private PopupWindow mPtzPopupWindow;
    /**
     * Null until showCloudPlant inflates the pan-tilt popup. onTouch swaps its background to show
     * which direction is pressed and restores ptz_bg on release.
     */
    private LinearLayout mPtzControlLy;//云台的布局
    /**
     * 视频播放的AppKey
     */
    private String accessToken;
    /**
     * 视频播放的设备Id
     */
    private String deviceSerial;
    /**
     * Debounce flag shared by both showTimeCheck overloads. It is set at the end of a call and
     * cleared by a task posted 500 ms after that call began, so a repeat call inside that window
     * returns at once.
     */
    private boolean isShowTimeDialog;
    /**
     * Set together with accessToken and deviceSerial by setOpenPtz; all three are sent unchanged
     * with every start and stop pan-tilt request.
     */
    private String channelNo;
    /**
     * Project bean from savedInstanceState or the launching Intent. Its id and pageId build the
     * page URL, and its title and isShowRightMenu shape the header.
     */
    private ProjectListData.DataBean dataBean;
    /**
     * Created inside the service callback in initData, not directly in onCreate, and rebuilt on
     * every initData call. onConfigurationChanged forwards orientation to it.
     */
    private JsToAndroid jsToAndroid;
    /**
     * Latest external-link popup from showPop. While it is showing, dispatchTouchEvent withholds
     * touches from the activity and closeActivityOrDialog dismisses it instead of finishing.
     */
    private WebViewOutPop pop;
    /**
     * Created lazily the first time notifications are found disabled, then reused.
     */
    private PermissionAlert permissionAlert;
    /**
     * Created lazily inside the permission dialog's confirm callback.
     */
    private RxPermissions rxPermissions;
    /**
     * Parsed from the JSON of non-video showTimeCheck calls. It supplies from, end and flag, and
     * the commit handler logs it for complexAlarm and complexHistory.
     */
    private SeleterTimeBackBeanToJs seleterTimeBackBeanToJs;
    /**
     * Time-range popup. showTimeCheck nulls it before every show so its layout is inflated fresh,
     * and rotation handling dismisses and rebuilds it if it is open.
     */
    private PopupWindow popupWindowHistory;
    /**
     * This field and the views below it are looked up by showReBackVidoShow in the inflated
     * time-range layout, not bound by ButterKnife. They stay null until that popup is first built
     * and are replaced on each rebuild.
     */
    RadioGroup rg_alarm;
    RadioGroup rgvideoType;
    LinearLayout ll_start_time;
    TextView fragment_history_tv_start_time;
    LinearLayout ll_end_time;
    TextView fragment_history_tv_end_time;
    private RadioButton rbSDCard;
    RadioButton rbCloud;
    Button fragment_history_select_renew;
    Button fragment_history_select_commit;
    /**
     * Shared calendar used by the quick-range radio group. It is reset to now on each choice, then
     * moved back by 1, 7 or 30 days to produce the start time.
     */
    Calendar selectedCalender = Calendar.getInstance();
    LinearLayout history_menu;
    View viewSpace;

    boolean isEffective;
    boolean isTrigger;
    //开始时间结束时间选择器
    private TimeSelector timeSelector_start;
    private TimeSelector timeSelector_end;
    /**
     * 是否显示右侧菜单
     */
    private boolean showRightMenu;
    /**
     * 空间时间显示的页面
     */
    private TextView tv_play_back_title;
    /**
     * 返回视频显示的 标记
     */
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(TAG, "------------onCreate");
        super.onCreate(savedInstanceState);
        PublicTool.changeAppLanguage(this);
        setContentView(R.layout.pager_project_flow);
        // Binding must happen before the header views are touched below; until then every
        // @BindView field is null.
        ButterKnife.bind(this);
        // Created before anything that posts to it, including the JsToAndroid-driven callbacks and
        // the orientation debounce.
        myHandler = new MyHandler(this);
        // On re-creation, the bean saved by onSaveInstanceState under the same "dataBean" key
        // takes precedence over the Intent extra.
        if (savedInstanceState != null) {
            dataBean = (ProjectListData.DataBean) savedInstanceState.getSerializable("dataBean");
        } else {
            dataBean = (ProjectListData.DataBean) getIntent().getSerializableExtra("dataBean");
        }
        showRightMenu = dataBean.isShowRightMenu();
        // With the right menu enabled, the orientation toggle and back button are replaced by the
        // operate and home buttons. setScreenIcon then leaves head_right hidden.
        if (showRightMenu) {
            head_right.setVisibility(View.GONE);
            head_operate.setVisibility(View.VISIBLE);
            head_left.setVisibility(View.GONE);
            head_home.setVisibility(View.VISIBLE);

        }
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getTitle())) {
            head_title.setText(dataBean.getTitle());//标题赋值
        }
        head_left.setOnClickListener(this);
        head_home.setOnClickListener(this);
        // The boolean cached under the key "true" selects a locked portrait screen. When it is
        // false, the orientation sensor listener drives rotation instead.
        if (CacheTool.getBoolean(ShowDataCetnerActivity.this, "true")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            startOrientationChangeListener();
        }

        // Hidden second WebView with JavaScript enabled, loading a bundled asset page. It receives
        // the javascript: calls until showTimeCheck replaces the field with the caller's WebView.
        WebSettings settings2 = webview_temp.getSettings();
        settings2.setJavaScriptEnabled(true);
        String url2 = "file:///android_asset/computed.html";
        webview_temp.loadUrl(url2);
        int i = Build.VERSION.SDK_INT;
        // Long press toggles the header (see FlowOnLongClickListener). The touch listener only
        // shows a zoom hint and never consumes events.
        webview.setOnLongClickListener(new FlowOnLongClickListener());
        webview.setOnTouchListener(new MyOnTouchLinstener());
        initData();
        setScreenIcon(isPortrait());
        head_right.setOnClickListener(this);
        head_operate.setOnClickListener(this);
        head_condition.setOnClickListener(this);
        cur_btn_equ_screen.setOnClickListener(this);
        cur_btn_equ_screen_port.setOnClickListener(this);
        cur_btn_exit.setOnClickListener(this);
        // The subscriber is sticky, so a RectreatCurrentActivity event already posted is delivered
        // during this register call and triggers recreate. onDestroy clears sticky events so the
        // same event is not delivered again.
        EventBus.getDefault().register(this);
        initBaidu();
        // When notifications are off, a consent dialog runs first. The push SDKs are initialised
        // and the alias bound only after POST_NOTIFICATIONS is granted; a refusal at either step
        // shows the denial alert. When notifications are already on, only bindAlias runs here.
        if (!PublicTool.isNotificationEnabled(this)) {
            if (permissionAlert == null) {
                permissionAlert = new PermissionAlert(this, false);
            }
            String title = getResources().getString(R.string.notification_permission_title);
            String content = getResources().getString(R.string.notification_permission_content);
            permissionAlert.showAlert(title, content, "", getResources().getString(R.string.agree), new PermissionAlert.OnAlertClickListener() {
                @Override
                public void onCanCel() {
                    permissionAlert.dismiss();
                    Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.NOTICICATION, ShowDataCetnerActivity.this);
                }

                @Override
                public void onSure(String data) {
                    permissionAlert.dismiss();
                    if (rxPermissions == null) {
                        rxPermissions = new RxPermissions(ShowDataCetnerActivity.this);
                    }
                    // RxPermissions emits true only when the system grant succeeds; the
                    // subscription ties push setup to that result.
                    rxPermissions.request(Manifest.permission.POST_NOTIFICATIONS).subscribe(aBoolean -> {
                        if (aBoolean) {
                            PushManager.getInstance().initialize(getApplicationContext());
                            GsManager.getInstance().init(getApplicationContext());
                            bindAlias();
                        } else {
                            Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.NOTICICATION, ShowDataCetnerActivity.this);
                        }
                    });
                }
            });
        } else {
            bindAlias();
        }
        tv_gongneng.setText(getResources().getString(R.string.operate_setting));
        cur_btn_equ_screen.setText(getResources().getString(R.string.screen));//全屏
        cur_btn_equ_screen_port.setText(getResources().getString(R.string.screen_portrait));//单屏
        cur_btn_exit.setText(getResources().getString(R.string.more_logout));//注销
        // Reads the "myversion" extra straight from the Intent, so a re-created activity shows the
        // update dialog again with the same data.
        Tools.showUpdateDialog(this, (LoginBean.DataBean.VersionBean) getIntent().getSerializableExtra("myversion"));


    }

    /**
     * Binds the push client to an alias equal to the cached user_id. The call is skipped only when
     * the cached client id matches the current one and the cached alias already equals user_id. If
     * the alias changed under the same client id, it binds again. This method only reads getui_cid
     * and getui_alias; within this class they are written only by jumpLogin, which resets them to
     * "undefindkey".
     */
    private void bindAlias() {

        String user_id = CacheTool.getString(ShowDataCetnerActivity.this, "user_id");
        String getui_cid = PushManager.getInstance().getClientid(this);
        // Nothing is bound when user_id holds the "undefindkey" sentinel (as after logout) or when
        // the push SDK has no client id yet.
        if (!user_id.equals("undefindkey") && !TextUtil.isEmpty(getui_cid)) {
            Log.e("pushLog", ">>绑定别名开始>>>Alias:" + user_id + ">>>>>>clientid:" + getui_cid);
            String id = CacheTool.getString(ShowDataCetnerActivity.this, "getui_cid");
            if (!TextUtil.isEmpty(id) && !"undefindkey".equals(id) && id.equals(getui_cid)) {
                //说明已经绑定过cid,但是有可能修改了alias所以不能直接退出,还需要在alias不相同的情况下重新绑定
                //如果id和getui_cid相同，说明已经绑定过，还需要判断alias是否相同
                String getui_alias = CacheTool.getString(ShowDataCetnerActivity.this, "getui_alias");
                if (!TextUtil.isEmpty(getui_alias) && !"undefindkey".equals(getui_alias) && getui_alias.equals(user_id)) {
                    //绑定过不需要再绑定了
                    Log.e("pushLog", ">>已经绑定过，无需再绑定>>>Alias:" + user_id + ">>>>>>clientid:" + getui_cid);
                    return;
                }

            }
            Log.e("pushLog", "要绑定别名==>" + user_id);
            // user_id is passed both as the alias and as the following argument; the boolean
            // result is only logged, and a failure is not retried.
            boolean b = PushManager.getInstance().bindAlias(ShowDataCetnerActivity.this, user_id, user_id);
            Log.e("pushLog", ">>>>绑定别名结束>>>>结果>" + b);
        }
    }

    /**
     * Sets privacy agreement on the map SDK before initialize, then selects BD09LL coordinates. An
     * SDK exception is logged and swallowed, so the page still opens without map support.
     */
    public void initBaidu() {
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        try {
            SDKInitializer.initialize(getApplicationContext());
            SDKInitializer.setCoordType(CoordType.BD09LL);
        } catch (BaiduMapSDKException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    @Override
    public void recreate() {
        Log.e(TAG, "--------------------recreate-----------------");
        super.recreate();
    }

    /**
     * Runs on the main thread when the sticky event arrives. It stores a timestamped note under
     * "shujuzhongxin", then recreate rebuilds the activity and reloads the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void recreateActivity(RectreatCurrentActivity activity) {
        CacheTool.setString(ShowDataCetnerActivity.this, "shujuzhongxin", "数据中心页面重新加载了==>" + Tools.getCurrentTime_Today());
        recreate();
    }

    public boolean isPortrait() {
        // Reads the current configuration, not the requested orientation, so right after
        // setRequestedOrientation it can still report the old mode.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Builds the page URL from the base URL, project id and page id; for example id 12 and pageId
     * 3 give base + "merge/mobile/monitor/project/12/page/3". Inside the service callback, the
     * session cookie is synced before loadUrl so the first request carries it. The client and
     * bridge are set just after loadUrl.
     */
    private void initData() {
        WebViewTool.setup(webview);
        String href = NetUtilsTools.getBaseUrl() + "merge/mobile/monitor/project/" + dataBean.getId() + "/page/" + dataBean.getPageId();

        NetUtilsTools.getService(true, service -> {
            String emcp_sessionid = CacheTool.getString(EmcpApplication.context, "emcp_sessionid");
            WebViewTool.synCookies(this, NetUtilsTools.getBaseUrl(), emcp_sessionid);
            Log.e(TAG, "EG设备url=" + href);
            webview.loadUrl(href);
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Shows the progress overlay on every page start, including in-page
                    // navigations. Finish or error hides it, so a page that never finishes leaves
                    // it visible.
                    showAndHideProgress(true);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    showAndHideProgress(false);
                }

                @Override
                public void onReceivedError(WebView webView, int i, String s, String s1) {
                    super.onReceivedError(webView, i, s, s1);
                    showAndHideProgress(false);
                }
            });
            // The bridge is given both the visible page and webview_temp, and is exposed to
            // scripts under the name "Android".
            jsToAndroid = new JsToAndroid(ShowDataCetnerActivity.this, webview, true, webview_temp);
            webview.addJavascriptInterface(jsToAndroid, "Android");
            jsToAndroid.setProjectId(dataBean.getId());
        });
        setWevView(webview);
    }


    /**
     * Shows the toggle icon for the opposite mode (full-screen icon in portrait, vertical icon in
     * landscape) unless the right menu replaced the button. An open time-range popup is dismissed
     * and rebuilt in a posted task, so it re-anchors under the header after the current work
     * finishes.
     */
    private void setScreenIcon(boolean isPortaint) {
        if (isPortaint) {
            if (!showRightMenu) {
                head_right.setVisibility(View.VISIBLE);
                head_right.setImageResource(R.drawable.icon_screen_project);//全屏按钮
            }
        } else {
            if (!showRightMenu) {
                head_right.setVisibility(View.VISIBLE);
                head_right.setImageResource(R.drawable.icon_screen_project_vertical);
            }
        }
        if (null != popupWindowHistory && popupWindowHistory.isShowing()) {
            myHandler.post(() -> {
                popupWindowHistory.dismiss();
                popupWindowHistory = null;
                showReBackVidoShow(tmpid_ll_head);
            });

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // isScreenVertical counts any non-portrait configuration as landscape. So exactly one of
        // the full-screen and single-screen buttons ends up visible.
        super.onConfigurationChanged(newConfig);
        if (isScreenVertical()) {// 竖屏
            cur_btn_equ_screen.setVisibility(View.VISIBLE);
            cur_btn_equ_screen_port.setVisibility(View.GONE);

        } else if (!isScreenVertical()) {// 横屏
            cur_btn_equ_screen.setVisibility(View.GONE);
            cur_btn_equ_screen_port.setVisibility(View.VISIBLE);
        }

        // 重新布局
        if (this.isScreenVertical()) {
            // 竖屏--全屏按钮
            if (pop != null) {
                // The external-link popup and the bridge both get the new orientation so their
                // layouts can follow. The popup is skipped when none has been shown.
                pop.setScreenVertical(true);
            }
            jsToAndroid.setScreenVertical(true);

        } else {
            // 横屏--竖屏按钮
            if (pop != null) {
                pop.setScreenVertical(false);
            }
            jsToAndroid.setScreenVertical(false);
        }

    }

    @Override
    public void onClick(View v) {
        // Single click handler for the header buttons, the pan-tilt popup and the time-range
        // popup, because each of those views registers this activity as its listener.
        switch (v.getId()) {
            //返回
            case R.id.head_left:
                finish();
                break;

            //首页
            case R.id.head_home:
                // Home rebuilds the whole activity, which reloads the page from its start URL and
                // resets web history.
                recreate();
                break;


            case R.id.head_operate:
                //工程操作
                if (head_condition.getVisibility() == View.VISIBLE) {
                    head_condition.setVisibility((View.GONE));
                } else {
                    head_condition.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.head_right:
                switchScreen();
                break;
            case R.id.head_condition:
                //工程操作
                head_condition.setVisibility(View.GONE);
                break;
            // The two screen buttons swap visibility before switching, so the one left visible
            // always offers the other mode.
            case R.id.cur_btn_equ_screen:
                cur_btn_equ_screen.setVisibility(View.GONE);
                cur_btn_equ_screen_port.setVisibility(View.VISIBLE);
                switchScreen();
                break;
            case R.id.cur_btn_equ_screen_port:
                cur_btn_equ_screen.setVisibility(View.VISIBLE);
                cur_btn_equ_screen_port.setVisibility(View.GONE);
                switchScreen();
                break;
            case R.id.cur_btn_exit:
                AlertDialogUtils.showAlert(this, getResources().getString(R.string.exit_app), "", "", new AlertDialogUtils.onSureClickListener() {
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

            // Picking a custom time clears the quick-range choice. The radio button then no longer
            // claims a range the text may not match, and re-selecting it fires the change listener
            // again.
            case R.id.ll_start_time:
                rg_alarm.clearCheck();
                timeSelector_start.show(fragment_history_tv_start_time, "yyyy-MM-dd HH:mm:ss");
                break;
            case R.id.ll_end_time:
                rg_alarm.clearCheck();
                timeSelector_end.show(fragment_history_tv_end_time, "yyyy-MM-dd HH:mm:ss");
                break;

            case R.id.fragment_history_select_commit:
                // The time views show date and time on separate lines, so newlines become spaces
                // again before validation. For example "yyyy-MM-dd\nHH:mm:ss" becomes "yyyy-MM-dd
                // HH:mm:ss".
                String start_s = fragment_history_tv_start_time.getText().toString().trim().replace("\n", " ");
                String end_s = fragment_history_tv_end_time.getText().toString().trim().replace("\n", " ");
                if (!PublicTool.isNotBlank(start_s)) {
                    MyToast.show2("开始时间不得为空");
                    return;
                }
                if (!PublicTool.isNotBlank(end_s)) {
                    MyToast.show2("结束时间不得为空");
                    return;
                }
                //判断时间是否正确
                Date begin = PublicTool.getDateByString(start_s, "yyyy-MM-dd HH:mm");
                Date endDate = PublicTool.getDateByString(end_s, "yyyy-MM-dd HH:mm");
                //如果开始时间大于结束时间
                if (begin.getTime() >= endDate.getTime()) {
                    MyToast.show2(R.string.chart_less_than);
                    return;
                }
                from = start_s;
                end = end_s;
                // Video types call getUrl<id>('from,end,type') in one string argument. For
                // example, id "7" with type "3" loads javascript:getUrl7('<from>,<end>,3') with
                // each part escaped by jsString. The call is skipped when the id fails
                // isJsIdentifierPart.
                if (fromtype.equals("video") || fromtype.equals("hkVideo")) {
                    myHandler.post(() -> {
                        String functionName = "getUrl" + tempWebViewVidoId;
                        if (webview_temp != null && isJsIdentifierPart(tempWebViewVidoId)) {
                            String send = "javascript:" + functionName + "('" + jsString(from + "," + end + "," + type) + "')";
                            Log.e(TAG, "send = " + send);
                            webview_temp.loadUrl(send);
                        }
                    });
                } else if (fromtype.equals("complexXyline")) {
                    myHandler.post(() -> {
                        String functionName = "setTime" + flag;
                        if (webview_temp != null && isJsIdentifierPart(flag)) {
                            String send = "javascript:" + functionName + "('" + jsString(from) + "','" + jsString(end) + "')";
                            Log.e(TAG, "send = " + send);
                            webview_temp.loadUrl(send);
                        }
                    });
                } else if (fromtype.equals("complexAlarm") || fromtype.equals("complexHistory")) {
                    Log.e(TAG, "报警信息" + seleterTimeBackBeanToJs.toString());
                    myHandler.post(() -> {
                        String functionName = "setTime" + flag;
                        if (webview_temp != null && isJsIdentifierPart(flag)) {
                            String send = "javascript:" + functionName + "('" + jsString(from) + "','" + jsString(end) + "')";
                            Log.e(TAG, "send = " + send);
                            webview_temp.loadUrl(send);
                        }
                    });

                }
                // Hides the menu, then closes the popup; the next showTimeCheck inflates a new
                // one.
                history_menu.setVisibility(View.GONE);
                popupWindowHistory.dismiss();
                break;
            // Resets the range. Checking rbCloud fires the storage listener (video gets type "3",
            // hkVideo type "1"), and the stored from and end are cleared along with the text.
            case R.id.fragment_history_select_renew:
                rg_alarm.clearCheck();
                rbCloud.setChecked(true);
                from = "";
                end = "";
                fragment_history_tv_start_time.setText("");
                fragment_history_tv_end_time.setText("");
                break;
            case R.id.viewSpace:
                popupWindowHistory.dismiss();
                break;
            // Both the close button and the blank area of the pan-tilt popup dismiss it; the popup
            // object is kept for reuse.
            case R.id.ptz_close_btn:
            case R.id.view_space:
                if (mPtzPopupWindow != null) {
                    mPtzPopupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 是竖屏还是横屏
     */
    private void switchScreen() {
        // Both branches flip the requested orientation based on the current configuration. They
        // differ only on entering landscape: the locked mode hides the header at once, while
        // sensor mode calls hidMenu, which hides it only if the sensor last recorded a landscape
        // angle (mCurrentOrient 2 or 4).
        if (CacheTool.getBoolean(ShowDataCetnerActivity.this, "true")) {
            if (!isPortrait()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // View.VISIBLE is 0 and View.INVISIBLE is 4, which as system UI flags equal
                // SYSTEM_UI_FLAG_VISIBLE and SYSTEM_UI_FLAG_FULLSCREEN. So landscape hides the
                // status bar and portrait restores it.
                rl_content.setSystemUiVisibility(View.VISIBLE);
                PublicTool.paddingTopRootView(ShowDataCetnerActivity.this, tmpid_ll_head);
                tmpid_ll_head.setVisibility(View.VISIBLE);
                setScreenIcon(true);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                rl_content.setSystemUiVisibility(View.INVISIBLE);
                PublicTool.canclePaddingTopRootView(ShowDataCetnerActivity.this, tmpid_ll_head);
                tmpid_ll_head.setVisibility(View.GONE);
                setScreenIcon(false);
            }
        } else {
            if (!isPortrait()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                rl_content.setSystemUiVisibility(View.VISIBLE);
                PublicTool.paddingTopRootView(ShowDataCetnerActivity.this, tmpid_ll_head);
                tmpid_ll_head.setVisibility(View.VISIBLE);
                setScreenIcon(true);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                rl_content.setSystemUiVisibility(View.INVISIBLE);
                PublicTool.canclePaddingTopRootView(ShowDataCetnerActivity.this, tmpid_ll_head);
                hidMenu();
                setScreenIcon(false);
            }
        }


    }


    /**
     * Sends logout with the cached token. Local cleanup in jumpLogin runs on completion and on
     * either error path, so the user is signed out locally even when the server call fails.
     * onSuccess itself does nothing.
     */
    private void exit() {

        NetUtilsTools.getService(true, service -> {
            String emcp_token = CacheTool.getString(this, "emcp_token");
            Observable<CodeAndMessageResult> logout = service.logout(emcp_token);
            logout.compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<CodeAndMessageResult>() {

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

                @Override
                public void onSuccess(CodeAndMessageResult response) {
                }

            }));
        });

    }


    private void jumpLogin() {
        // Drops the session, token and saved credentials from the cache so the login screen starts
        // empty.
        CacheTool.remove(this, "emcp_sessionid");
        CacheTool.remove(this, "emcp_sessionid_date");
        CacheTool.remove(this, "login_time");
        CacheTool.remove(this, "auth_list");
        CacheTool.remove(this, "emcp_share");
        CacheTool.remove(this, "emcp_token");
        String user_id = CacheTool.getString(ShowDataCetnerActivity.this, "user_id");
        // Resets the push binding cache to the sentinel, so the next login's bindAlias sees no
        // match and binds the new user's alias.
        if (!user_id.equals("undefindkey")) {
            CacheTool.setString(ShowDataCetnerActivity.this, "getui_cid", "undefindkey");
            CacheTool.setString(ShowDataCetnerActivity.this, "getui_alias", "undefindkey");
            CacheTool.setString(ShowDataCetnerActivity.this, "user_id", "undefindkey");
        }
        CacheTool.remove(EmcpApplication.context, "user_password");
        CacheTool.remove(EmcpApplication.context, "user_name");
        // Stops the push service and opens login; finish removes this page so back does not return
        // to it.
        stopService(new Intent(this, MyPushService.class));
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    // 记录的屏幕朝向 1:竖屏 2:横屏 3:反向竖屏 4:反向横屏
    private int mScreenProtrait = 1;

    // 当前屏幕的朝向 1:竖屏 2:横屏 3:反向竖屏 4:反向横屏
    private int mCurrentOrient = 1;
    /**
     * External link stored by setOutLink and returned by getOutLind; it is kept separate from the
     * page URL built in initData.
     */
    private String href = "";
    /**
     * Storage type sent as the third value to getUrl. showTimeCheck and the storage radio set it:
     * video uses "3" or "2", and hkVideo uses "1" or "0".
     */
    private String type = "3";
    /**
     * Function-name suffix for getUrl, taken as the raw data string of a video or hkVideo
     * showTimeCheck call.
     */
    private String tempWebViewVidoId;

    /**
     * 显示电视墙
     */
    public void setOpenPtz(String appKey, String serialNumber, String channelNumber) {
        // Opens the popup and stores the camera credentials in one posted task, so they are in
        // place before any button press inside the popup can send a command.
        myHandler.post(() -> {
            showCloudPlant(tmpid_ll_head);
            this.accessToken = appKey;
            this.deviceSerial = serialNumber;
            this.channelNo = channelNumber;
        });
    }

    private void showCloudPlant(View view) {
        // The popup is inflated once and reused; isPortrait(boolean) nulls it to force a rebuild
        // after rotation. Direction and zoom buttons use touch listeners so press and release can
        // map to start and stop.
        if (null == mPtzPopupWindow) {
            // 初始化mPopupWindow
            ViewGroup ptzPopLayout = (ViewGroup) getLayoutInflater().inflate(
                    R.layout.yuntai_pop_lay, null, true);
            ImageButton ptz_close_btn = (ImageButton) ptzPopLayout
                    .findViewById(R.id.ptz_close_btn);
            View viewSpace = ptzPopLayout.findViewById(R.id.view_space);
            ptz_close_btn.setOnClickListener(this);
            viewSpace.setOnClickListener(this);
            mPtzControlLy = (LinearLayout) ptzPopLayout.findViewById(R.id.ptz_control_ly);
            ImageButton ptz_top_btn = (ImageButton) ptzPopLayout.findViewById(R.id.ptz_top_btn);
            ImageButton ptz_bottom_btn = (ImageButton) ptzPopLayout
                    .findViewById(R.id.ptz_bottom_btn);
            ImageButton ptz_left_btn = (ImageButton) ptzPopLayout.findViewById(R.id.ptz_left_btn);
            ImageButton ptz_right_btn = (ImageButton) ptzPopLayout.findViewById(R.id.ptz_right_btn);
            ImageButton ptz_flip_btn = (ImageButton) ptzPopLayout.findViewById(R.id.ptz_flip_btn);
            ptz_flip_btn.setOnClickListener(this);
            ImageButton btn_zoom_in = (ImageButton) ptzPopLayout.findViewById(R.id.btn_zoom_in);
            ImageButton btn_zoom_out = (ImageButton) ptzPopLayout.findViewById(R.id.btn_zoom_out);
            try {
                ptz_top_btn.setOnTouchListener(this);
                ptz_bottom_btn.setOnTouchListener(this);
                ptz_left_btn.setOnTouchListener(this);
                ptz_right_btn.setOnTouchListener(this);
                btn_zoom_in.setOnTouchListener(this);
                btn_zoom_out.setOnTouchListener(this);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "云台出错了---->" + e.getMessage());
            }
            // A background drawable plus outside-touchable makes a tap outside the popup dismiss
            // it; focusable lets it take key input such as back.
            mPtzPopupWindow = new PopupWindow(ptzPopLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            mPtzPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPtzPopupWindow.setAnimationStyle(R.style.popwindowUpAnim);
            mPtzPopupWindow.setFocusable(true);
            mPtzPopupWindow.setOutsideTouchable(true);
        }
        // 在指定控件的下方显示
        mPtzPopupWindow.showAsDropDown(view);
    }


    /**
     * 横竖屏发声变化重新绘制页面
     *
     * @param portrait
     */
    public void isPortrait(boolean portrait) {
        // Rebuilds whichever popups are open so they match the new layout. Each is dismissed,
        // nulled and shown again in a posted task that runs after the current orientation work.
        if (null != mPtzPopupWindow && mPtzPopupWindow.isShowing()) {
            myHandler.post(() -> {
                mPtzPopupWindow.dismiss();
                mPtzPopupWindow = null;
                showCloudPlant(tmpid_ll_head);
            });

        }
        // Returns early when the time-range popup is absent or hidden, so nothing is rebuilt in
        // that case.
        if (null == popupWindowHistory || !popupWindowHistory.isShowing()) {
            return;
        }
        myHandler.post(() -> {
            popupWindowHistory.dismiss();
            popupWindowHistory = null;
            showReBackVidoShow(tmpid_ll_head);
        });

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 云台命令 0:上 1:下 2:左 3:右 8:放大 9:缩小
        switch (event.getAction()) {
            // On press, the direction buttons highlight their arrow on the shared background and
            // send a start command; zoom sends start without changing the background.
            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                    case R.id.ptz_top_btn:
                        mPtzControlLy.setBackgroundResource(R.drawable.ptz_up_sel);
                        ptzOption(0, true);
                        break;
                    case R.id.ptz_bottom_btn:
                        mPtzControlLy.setBackgroundResource(R.drawable.ptz_bottom_sel);
                        ptzOption(1, true);
                        break;
                    case R.id.ptz_left_btn:
                        mPtzControlLy.setBackgroundResource(R.drawable.ptz_left_sel);
                        ptzOption(2, true);
                        break;
                    case R.id.ptz_right_btn:
                        mPtzControlLy.setBackgroundResource(R.drawable.ptz_right_sel);
                        ptzOption(3, true);
                        break;
                    case R.id.btn_zoom_in:
                        ptzOption(8, true);
                        break;
                    case R.id.btn_zoom_out:
                        ptzOption(9, true);
                        break;
                    default:
                        break;
                }
                break;
            // Release and cancel both restore the background and send the matching stop command.
            // Without the cancel case, a gesture stolen by a parent would leave the camera moving.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mPtzControlLy.setBackgroundResource(R.drawable.ptz_bg);
                switch (v.getId()) {
                    case R.id.ptz_top_btn:
                        ptzOption(0, false);
                        break;
                    case R.id.ptz_bottom_btn:
                        ptzOption(1, false);
                        break;
                    case R.id.ptz_left_btn:
                        ptzOption(2, false);
                        break;
                    case R.id.ptz_right_btn:
                        ptzOption(3, false);
                        break;
                    case R.id.btn_zoom_in:
                        ptzOption(8, false);
                        break;
                    case R.id.btn_zoom_out:
                        ptzOption(9, false);
                        break;
                    default:
                        break;
                }
                case MotionEvent.ACTION_OUTSIDE:
            break;
        }
  // Returns false so the buttons still receive their normal touch handling.
  return false;

    }


    /**
     * 云台开始停止
     *
     * @param command
     * @param isStart
     */
    private void ptzOption(int command, boolean isStart) {
        // Each press produces two requests, a start with the command and trailing value 1 and then
        // a stop with the same command. Both go through getServiceWithUrl with a fixed base URL.
        // Results are only logged, so a failed stop is not retried.
        if (isStart) {
            //这是开始发送POST
            NetUtilsTools.getServiceWithUrl(true, service -> {

                Observable<ResponseBody> startMoveCamera = service.startMoveCamera(accessToken, deviceSerial, channelNo, command, 1);
                // Subscriptions run one at a time on RxJava's single shared thread, so a start and
                // its following stop are subscribed in press order; callbacks return on the main
                // thread.
                startMoveCamera.subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody response) {
                                try {
                                    // Reading the body consumes it; an IOException is only
                                    // printed.
                                    String string = response.string();
                                    Log.e(TAG, "result=" + string);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Log.e(TAG, "e=" + e.getMessage());
                            }
                        });

            }, "https://open.ys7.com/");
        } else {
            //这是停止Post
            NetUtilsTools.getServiceWithUrl(true, service -> {
                Observable<ResponseBody> startMoveCamera = service.stopMoveCamera(accessToken, deviceSerial, channelNo, command);
                startMoveCamera.subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody response) {
                                try {
                                    String string = response.string();
                                    Log.e(TAG, "result=" + string);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Log.e(TAG, "e=" + e.getMessage());
                            }
                        });
            }, "https://open.ys7.com/");

        }
    }



    /**
     * 隐藏或显示指标菜单
     */
    public void showOrHideMenu() {
        // Plain toggle of the header's visibility, used by the long-press listener.
        if (tmpid_ll_head.getVisibility() == View.GONE) {
            tmpid_ll_head.setVisibility(View.VISIBLE);
        } else {
            tmpid_ll_head.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onPause() {
        // Cancels the pending auto-hide before the activity leaves the foreground, so hidMenu is
        // not run for a paused page.
        stopTimer();
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.e(TAG, "-------------onResume");
        // Every resume schedules a fresh auto-hide, so the header may hide ten seconds after
        // returning in landscape.
        startTimer();
        super.onResume();
        PublicTool.changeAppLanguage(this);
    }

    /**
     * 启动Timer计时器
     */
    public void startTimer() {
        // A cancelled Timer cannot schedule again, which is why stopTimer nulls it and this method
        // creates a new one.
        if (null == timer) {
            timer = new Timer(true);
        }
        // One-shot task: it runs hidMenu once, interval ms after scheduling, on the timer's
        // background thread.
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                hidMenu();
            }

        };
        if (null != timer) {
            timer.schedule(mTimerTask, interval);
        }
    }

    /**
     * 停止Timer计时器
     */
    public void stopTimer() {
        // Cancels both the timer and the task, and nulls them so startTimer builds fresh ones.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != mTimerTask) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    public void hidMenu() {

        // 切到主线程执行，在这里用来指定0秒后隐藏掉菜单
        new Handler(getMainLooper()).postDelayed(() -> {
            // May be called from the timer thread, so the view change is posted to the main
            // looper. The header hides only when the sensor last recorded landscape (2) or reverse
            // landscape (4). In locked portrait mode mCurrentOrient stays 1, so nothing hides.
            if (!isListPagerShow()) {
                if (mCurrentOrient == 2 || mCurrentOrient == 4) {
                    tmpid_ll_head.setVisibility(View.GONE);
                }
            }

        }, 0);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存项目DataBean，用于数据缓存
        outState.putSerializable("dataBean", dataBean);
    }


    /**
     * 定义监听方向
     */
    private void startOrientationChangeListener() {
        // Maps raw sensor angles to four orientations and requests a switch only when the bucket
        // differs from the last recorded one.
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Per-user switch stored under "<user_name>_horizontal_screen_enable", defaulting
                // to true; when it is false, sensor changes are ignored entirely.
                String user_name = CacheTool.getString(EmcpApplication.context, "user_name");
                if (!CacheTool.getBoolean(ShowDataCetnerActivity.this, user_name + "_horizontal_screen_enable", true)) {
                    return;
                }
                // Buckets: 0–45 or 315–360 is portrait (1), 226–314 is landscape (2), 136–224 is
                // reverse portrait (3), and 46–134 is reverse landscape (4). Exactly 135 or 225,
                // and the -1 reported when the device lies flat, match no bucket and keep the
                // current state. For example, 270 becomes landscape.
                if (((rotation >= 0) && (rotation <= 45)) || (rotation >= 315) && (rotation <= 360)) {
                    mCurrentOrient = 1;
                    // 如果屏幕朝向和记录的朝向不同，重新设置屏幕朝向
                    if (mCurrentOrient != mScreenProtrait) {
                        // Recording the bucket first means repeated readings in the same range do
                        // not queue another switch.
                        mScreenProtrait = mCurrentOrient;
                        OrientationChanged(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    }
                } else if ((rotation > 225) && (rotation < 315)) {
                    // 如果屏幕朝向和记录的朝向不同，重新设置屏幕朝向
                    mCurrentOrient = 2;
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        OrientationChanged(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else if ((rotation > 135) && (rotation < 225)) {
                    mCurrentOrient = 3;
                    // 如果屏幕朝向和记录的朝向不同，重新设置屏幕朝向
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        OrientationChanged(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);

                    }
                } else if ((rotation > 45) && (rotation < 135)) {
                    mCurrentOrient = 4;
                    // 如果屏幕朝向和记录的朝向不同，重新设置屏幕朝向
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
     * 延时切换屏幕方向
     *
     * @param changed 要设置的屏幕方向
     */
    private void OrientationChanged(int changed) {
        //显示菜单
        boolean showmenu = !isListPagerShow();
        // Removing any pending switch before queuing a new 800 ms one debounces jitter. For
        // example, turning to 270 and back to 10 within 800 ms queues landscape, then replaces it
        // with portrait, so only portrait is applied.
        myHandler.removeMessages(SCREEN_SHOW_MESSAGE_WHAT);
        Message message = myHandler.obtainMessage();
        message.what = SCREEN_SHOW_MESSAGE_WHAT;
        message.arg1 = changed;
        message.obj = showmenu;
        myHandler.sendMessageDelayed(message, 800);


    }

    /**
     * Applies the requested orientation with its matching chrome. Portrait types restore the
     * status bar, header padding and header; landscape types go full screen and let hidMenu decide
     * the header. Popups are then rebuilt through isPortrait. Ends with stopTimer, so after a
     * sensor switch no resume auto-hide remains pending.
     */
    private void setScreenShow(int changed) {
        switch (changed) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                rl_content.setSystemUiVisibility(View.VISIBLE);
                PublicTool.paddingTopRootView(ShowDataCetnerActivity.this, tmpid_ll_head);
                tmpid_ll_head.setVisibility(View.VISIBLE);
                setScreenIcon(true);
                isPortrait(true);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                rl_content.setSystemUiVisibility(View.INVISIBLE);
                PublicTool.canclePaddingTopRootView(ShowDataCetnerActivity.this, tmpid_ll_head);
                hidMenu();
                setScreenIcon(false);
                isPortrait(false);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                rl_content.setSystemUiVisibility(View.VISIBLE);
                PublicTool.paddingTopRootView(ShowDataCetnerActivity.this, tmpid_ll_head);
                tmpid_ll_head.setVisibility(View.VISIBLE);
                setScreenIcon(true);
                isPortrait(true);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                rl_content.setSystemUiVisibility(View.INVISIBLE);
                PublicTool.canclePaddingTopRootView(ShowDataCetnerActivity.this, tmpid_ll_head);
                hidMenu();
                setScreenIcon(false);
                isPortrait(false);
                break;
            default:
                break;
        }
        stopTimer();
    }


    /**
     * Checks the activity through a weak reference and returns when it is gone. Only
     * SCREEN_SHOW_MESSAGE_WHAT is handled; other work reaches this handler as posted runnables.
     */
    private class MyHandler extends Handler {
        private final WeakReference<ShowDataCetnerActivity> weakReference;

        public MyHandler(ShowDataCetnerActivity mainActivity) {
            weakReference = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            ShowDataCetnerActivity mainActivity = weakReference.get();
            if (mainActivity == null) {
                return;
            }
            if (msg.what == SCREEN_SHOW_MESSAGE_WHAT) {
                int arg1 = msg.arg1;
                setScreenShow(arg1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // removeAllStickyEvents clears every sticky event on the default bus, not just the ones
        // this class subscribes to. The orientation listener is disabled so sensor callbacks stop.
        super.onDestroy();
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        Log.e(TAG, "-----------onDestroy");

    }

    public void setWevView(WebView webView) {
        // Overwrites the field that back navigation and the zoom listener read.
        webview = webView;
    }

    public boolean isScreenVertical() {
        // Square or undefined configurations return false and are treated as landscape by
        // onConfigurationChanged.
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return false;
            case Configuration.ORIENTATION_PORTRAIT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returning true consumes the long press, so the WebView's own long-press handling does not
     * run. When canScreenAll is false, the press is still consumed but nothing toggles.
     */
    class FlowOnLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            if (canScreenAll) {
                showOrHideMenu();
            }
            return true;
        }
    }

    /**
     * Enables the long-press header toggle; changed only through setCanAllScreen.
     */
    private boolean canScreenAll = true;

    public void setCanAllScreen(boolean screen) {
        canScreenAll = screen;
    }

    /**
     * 时间选择弹框的来源类型
     */
    private String fromtype;

    /**
     * 显示视频返回页面的弹框
     *
     * @param webView
     * @param data
     */
    public void showTimeCheck(WebView webView, String data, String fromtype) {
        // Debounce: a second call within about 500 ms returns here. The reset task is queued
        // before the flag is set at the end, so on the main thread it always runs after the flag
        // is true.
        if (isShowTimeDialog) {
            return;
        }
        myHandler.postDelayed(() -> isShowTimeDialog = false, 500);
        // Later javascript: calls from the commit handler go to the WebView passed in, not the
        // asset page loaded in onCreate.
        webview_temp = webView;
        this.fromtype = fromtype;

        // For video types, data is the raw id used as the getUrl suffix, and type is reset to its
        // default for that source on every call.
        if (fromtype.equals("video") || this.fromtype.equals("hkVideo")) {
            tempWebViewVidoId = data;
            if (this.fromtype.equals("video")) {
                //默认是云存储
                type = "3";
            } else if (this.fromtype.equals("hkVideo")) {
                type = "1";//默认是设备存储
            }
        } else if (this.fromtype.equals("complexXyline")) {
            // Non-video types send JSON with from, end and flag; from and end prefill the popup
            // and flag becomes the setTime suffix.
            seleterTimeBackBeanToJs = new Gson().fromJson(data, SeleterTimeBackBeanToJs.class);
            from = seleterTimeBackBeanToJs.getFrom();
            end = seleterTimeBackBeanToJs.getEnd();
            flag = seleterTimeBackBeanToJs.getFlag();
        } else {
            seleterTimeBackBeanToJs = new Gson().fromJson(data, SeleterTimeBackBeanToJs.class);
            from = seleterTimeBackBeanToJs.getFrom();
            end = seleterTimeBackBeanToJs.getEnd();
            flag = seleterTimeBackBeanToJs.getFlag();
        }

        // Nulling the popup forces showReBackVidoShow to inflate it again, so labels, radios and
        // times reflect this call's fromtype and range.
        myHandler.post(() -> {
            //每次重新创建弹框
            popupWindowHistory = null;
            showReBackVidoShow(tmpid_ll_head);
        });
        isShowTimeDialog = true;
    }

    public void showTimeCheck(WebView webView, String data) {
        if (isShowTimeDialog) {
            return;
        }
        myHandler.postDelayed(() -> isShowTimeDialog = false, 500);
        this.webview_temp = webView;
        TimeSelectBean timeSelectBean = new Gson().fromJson(data, TimeSelectBean.class);
        // Nothing is shown when dateType is null or empty, but the debounce flag is still set.
        if (timeSelectBean.getDateType() != null && !TextUtil.isEmpty(timeSelectBean.getDateType())) {
            myHandler.post(() -> {
                String dateType = timeSelectBean.getDateType();
                String date = timeSelectBean.getDate();
                String flag = timeSelectBean.getFlag();

                // Pads the page's partial date to a full timestamp for the picker's initial value.
                // For example, month "yyyy-MM" becomes "yyyy-MM-01 00:00:00" and year "yyyy"
                // becomes "yyyy-01-01 00:00:00". Other types pass through unchanged.
                if (dateType.equals("date")) {
                    date = date + " 00:00:00";
                } else if (dateType.equals("month")) {
                    date = date + "-01 00:00:00";
                } else if (dateType.equals("year")) {
                    date = date + "-01-01 00:00:00";
                }
                // The chosen string is escaped and passed to setDate<flag>(...) on webview_temp. A
                // flag containing anything but letters, digits, _ or $ suppresses the call.
                new TimeSelector(dateType, this, str -> {
                    if (webview_temp != null && isJsIdentifierPart(flag)) {
                        String send = "javascript:setDate" + flag + "('" + jsString(str) + "')";
                        Log.e(TAG, "send = " + send);
                        webview_temp.loadUrl(send);
                    }
                }, "1980-01-01 00:00:00", "2150-12-31 23:59:59", date);
            });
        }
        isShowTimeDialog = true;
    }


    /**
     * 显示返回视频的pop
     */
    private void showReBackVidoShow(View view) {
        // The layout is built only when the popup is null; otherwise the existing popup is shown
        // again with its current state.
        if (null == popupWindowHistory) {
            ViewGroup historyPopLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.vido_reback_show, null, true);
            history_menu = historyPopLayout.findViewById(R.id.history_menu);
            viewSpace = historyPopLayout.findViewById(R.id.viewSpace);
            rg_alarm = (RadioGroup) historyPopLayout.findViewById(R.id.rg_alarm);
            ll_start_time = (LinearLayout) historyPopLayout.findViewById(R.id.ll_start_time);
            fragment_history_tv_start_time = (TextView) historyPopLayout.findViewById(R.id.fragment_history_tv_start_time);
            ll_end_time = (LinearLayout) historyPopLayout.findViewById(R.id.ll_end_time);
            fragment_history_tv_end_time = (TextView) historyPopLayout.findViewById(R.id.fragment_history_tv_end_time);
            rgvideoType = (RadioGroup) historyPopLayout.findViewById(R.id.rgvideoType);
            rbCloud = (RadioButton) historyPopLayout.findViewById(R.id.rbCloud);
            rbSDCard = (RadioButton) historyPopLayout.findViewById(R.id.rbSDCard);
            tv_play_back_title = (TextView) historyPopLayout.findViewById(R.id.tv_play_back_title);
            fragment_history_select_renew = (Button) historyPopLayout.findViewById(R.id.fragment_history_select_renew);
            fragment_history_select_commit = (Button) historyPopLayout.findViewById(R.id.fragment_history_select_commit);
            popupWindowHistory = new PopupWindow(historyPopLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindowHistory.setBackgroundDrawable(new BitmapDrawable());
            popupWindowHistory.setFocusable(true);
            popupWindowHistory.setOutsideTouchable(true);
            // For hkVideo, the two radio labels switch to device and center storage, and type is
            // forced back to "1".
            if (fromtype.equals("video")) {//视频
                rbCloud.setText(getResources().getString(R.string.cloud_storage));
                rbSDCard.setText(getResources().getString(R.string.sc_storage));
            } else if (fromtype.equals("hkVideo")) {
                //设置当前的type
                type = "1";
                rbCloud.setText(getResources().getString(R.string.equip_storage));
                rbSDCard.setText(getResources().getString(R.string.center_storage));
            }
            // The initial radio is checked here, before RadioGroupChange installs the storage
            // listener, so this check does not change type; "3" and "1" both mean the first (cloud
            // or device) option.
            if (type.equals("3") || type.equals("1")) {
                rbCloud.setChecked(true);
            } else {
                rbSDCard.setChecked(true);
            }
            if (fromtype.equals("video") && fromtype.equals("hkVideo")) {//视频
                rgvideoType.setVisibility(View.VISIBLE);
                tv_play_back_title.setVisibility(View.VISIBLE);
            } else {
                rgvideoType.setVisibility(View.GONE);
                tv_play_back_title.setVisibility(View.GONE);
            }
            //点击
            RadioGroupChange();
            //时间的点击处理
            initTimeDialog();
            initClick();

        }
        // Anchored below the given view; the header is always passed in this class.
        popupWindowHistory.showAsDropDown(view);
    }


    /**
     * 按钮的点击
     */
    private void RadioGroupChange() {
        // Quick ranges end at now and start 1, 7 or 30 days earlier. For example, choosing 7 days
        // at time T shows T as the end and T minus 7 days as the start, each with date and time
        // split across two lines.
        rg_alarm.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_one_day:
                    //1天
                    selectedCalender.setTime(new Date());
                    fragment_history_tv_end_time.setText(DateUtils.format(selectedCalender.getTime(), "yyyy-MM-dd HH:mm:ss").replace(" ", "\n"));
                    selectedCalender.add(Calendar.DAY_OF_YEAR, -1);
                    fragment_history_tv_start_time.setText(DateUtils.format(selectedCalender.getTime(), "yyyy-MM-dd HH:mm:ss").replace(" ", "\n"));
                    break;
                case R.id.rb_seven_day:
                    //7天
                    selectedCalender.setTime(new Date());
                    fragment_history_tv_end_time.setText(DateUtils.format(selectedCalender.getTime(), "yyyy-MM-dd HH:mm:ss").replace(" ", "\n"));
                    selectedCalender.add(Calendar.DAY_OF_YEAR, -7);
                    fragment_history_tv_start_time.setText(DateUtils.format(selectedCalender.getTime(), "yyyy-MM-dd HH:mm:ss").replace(" ", "\n"));
                    break;
                case R.id.rb_one_month:
                    //1月
                    selectedCalender.setTime(new Date());
                    fragment_history_tv_end_time.setText(DateUtils.format(selectedCalender.getTime(), "yyyy-MM-dd HH:mm:ss").replace(" ", "\n"));
                    // The one-month range is a fixed 30 days, not a calendar month.
                    selectedCalender.add(Calendar.DAY_OF_YEAR, -30);
                    fragment_history_tv_start_time.setText(DateUtils.format(selectedCalender.getTime(), "yyyy-MM-dd HH:mm:ss").replace(" ", "\n"));
                    break;
                default:
                    break;
            }
        });
        // Storage radio to type: video uses cloud "3" and SD "2"; hkVideo uses first option "1"
        // and second "0". Other sources leave type untouched.
        rgvideoType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbCloud://云视频
                    if (fromtype.equals("video")) {
                        type = "3";
                    } else if (fromtype.equals("hkVideo")) {
                        type = "1";
                    }
                    break;
                case R.id.rbSDCard://SD
                    if (fromtype.equals("video")) {
                        type = "2";
                    } else if (fromtype.equals("hkVideo")) {
                        type = "0";
                    }
                    break;
                default:
                    break;
            }
        });
        // The storage chooser and its title appear only for video and hkVideo; this runs after the
        // visibility set in showReBackVidoShow, so this setting is the one that stays.
        if (fromtype.equals("video") || fromtype.equals("hkVideo")) {//视频
            rgvideoType.setVisibility(View.VISIBLE);
            tv_play_back_title.setVisibility(View.VISIBLE);
        } else {
            rgvideoType.setVisibility(View.GONE);
            tv_play_back_title.setVisibility(View.GONE);
        }
    }

    /**
     * 时间的选择
     */
    private void initTimeDialog() {
        // Prefills from the stored range, splitting date and time onto two lines; an empty value
        // clears the text.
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
        // Both pickers accept 1980-01-01 00:00:00 through 2150-12-31 23:59:59 and get a null
        // callback; show() is given the target TextView directly.
        timeSelector_start = new TimeSelector(ShowDataCetnerActivity.this, null, "1980-01-01 00:00:00", "2150-12-31 23:59:59", timeFormat);
        timeSelector_end = new TimeSelector(ShowDataCetnerActivity.this, null, "1980-01-01 00:00:00", "2150-12-31 23:59:59", timeFormat);
    }

    /**
     * 条件点击事件的监听
     */
    private void initClick() {
        // Wires the popup's views to this activity's onClick, which is why their ids appear in its
        // switch.
        viewSpace.setOnClickListener(this);
        ll_start_time.setOnClickListener(this);
        ll_end_time.setOnClickListener(this);
        fragment_history_select_renew.setOnClickListener(this);
        fragment_history_select_commit.setOnClickListener(this);
    }

    /**
     * 刷新链接
     */
    public void refreshUrl() {
        // Runs initData on the UI thread, so it can be called from another thread; each run builds
        // a new client and a new bridge object.
        ShowDataCetnerActivity.this.runOnUiThread(this::initData);
    }

    /**
     * 外链点击显示的pop
     *
     * @param context
     * @param width
     * @param height
     */
    public void showPop(Context context, String width, String height, View view, String href, String pageTitle) {
        // Each call replaces pop, the popup that dispatchTouchEvent and closeActivityOrDialog
        // check; the "bi" argument is passed through unchanged.
        pop = new WebViewOutPop(context, width, height, view, href);
        pop.setTitle(pageTitle);
        pop.showPop("bi");
    }

    /**
     * 外链点击显示的pop  包含页面标题设置
     *
     * @param context
     * @param width
     * @param height
     */
    public void showPop(Context context, String width, String height, View view, String href, String pageTitle, boolean titleShow) {
        pop = new WebViewOutPop(context, width, height, view, href);
        pop.setTitle(pageTitle);
        // Same as the shorter overload, plus a flag that shows or hides the popup's title bar.
        pop.showAndHideTitle(titleShow);
        pop.showPop("bi");
    }

    /**
     * 关闭页面
     */
    public void closeActivityOrDialog() {
        // Back-style close: dismisses an open external-link popup first, and finishes only when
        // none is showing.
        if (pop != null && pop.isShowPop()) {
            pop.disMisspop();
        } else {
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false withholds touches from this activity's views while the popup shows; the
        // popup window receives its own touches separately.
        if (pop != null && pop.isShowPop()) {
            //拦截事件
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOutLink(String href) {
        this.href = href;
    }

    public String getOutLind() {
        return href;
    }

    /**
     * Current range as "yyyy-MM-dd HH:mm:ss"-style text. It is set from page JSON in showTimeCheck
     * or on commit, cleared by renew, and read by initTimeDialog for prefilling.
     */
    private String from = "";
    private String end = "";

    private static String jsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                    || c == ' ' || c == '-' || c == ':' || c == ',' || c == '.' || c == '_') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Accepts Unicode letters and digits plus _ and $, and rejects anything else at the first bad
     * char; for example "a-b" fails at '-'. An empty string passes. Used to gate names appended to
     * setTime, getUrl and setDate.
     */
    private static boolean isJsIdentifierPart(String value) {
        String text = String.valueOf(value);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '_' || c == '$')) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called from WebViewClient callbacks, which run on the main thread, so the visibility changes
     * directly.
     */
    public void showAndHideProgress(boolean isShow) {
        if (isShow) {
            progressbar.setVisibility(View.VISIBLE);
        } else {
            //隐藏
            progressbar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        // Steps back through the page's web history first; the activity closes only when there is
        // no history.
        if (null != webview && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 是否触发按键为back键
        if (null != webview && keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        } else {// 如果不是back键正常响应
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Always false. hidMenu and OrientationChanged therefore always treat the list pager as
     * hidden.
     */
    public boolean isListPagerShow() {

        return false;
    }

    /**
     * Shows a hint when one of two fingers lifts while the scale is exactly 2 or 3, and returns
     * false in every case so the WebView still handles pinch and scroll.
     */
    class MyOnTouchLinstener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            isTrigger = true;
            float scale = webview.getScale();
            // 触摸点的个数
            int pointerCount = event.getPointerCount();
            // Masking the action is needed because ACTION_POINTER_UP carries the pointer index in
            // its upper bits.
            int action = event.getAction();
            // 两指中的一根手指抬起并且缩放比例为3或2时提示
            if (((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) && 2 == pointerCount && (webview.getScale() == (float) 3 || webview.getScale() == (float) 2)) {
                if (webview.getScale() == (float) 3 || webview.getScale() == (float) 2) {
                    runOnUiThread(() -> {
                        PublicTool.ShowToast(ShowDataCetnerActivity.this, "已经缩放到最小");
                    });
                }
                return false;
            }
            return false;
        }
    }

    double startScale, curNewScale;


    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
