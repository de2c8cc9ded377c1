/*
 * Shows the live data of one Equipment, received as a serialized extra, and picks a flow-diagram
 * pager or a list pager based on the rule type the server returns. onCreate reads the equipment,
 * sets the title and button visibility, then either locks portrait or starts an orientation
 * listener; loadSignals then fetches current data and calls initViewPager. Device rotations are
 * debounced through MyHandler: OrientationChanged posts a delayed message, and setScreenShow
 * applies it, hiding the header in landscape when no list pager is shown. A single-run Timer
 * started in onResume and showMenu calls hidMenu after interval ms, and onPause cancels it.
 */
package cn.net.alrilin.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.base.BasePager;
import cn.net.alrilin.base.NoScrollPager;
import cn.net.alrilin.bean.GMEquipmentDetail;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.pager.CurrentFlowPager;
import cn.net.alrilin.pager.CurrentListPager;
import cn.net.alrilin.realplay.EZRealPlayActivity;
import cn.net.alrilin.realplay.util.EZUtils;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PermissionAlert;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.RealPlayCallBack;
import cn.net.alrilin.utils.RealPlayTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebView;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CurrentDateActivity extends Activity {
    private static final String TAG = CurrentDateActivity.class.getSimpleName();

    @BindView(R.id.head_left)
    ImageButton head_left;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.head_right)
    ImageButton head_right;
    @BindView(R.id.head_condition)
    LinearLayout head_condition;
    @BindView(R.id.cur_btn_historylist)
    Button cur_btn_historylist;
    @BindView(R.id.cur_btn_readwrite)
    Button cur_btn_readwrite;
    @BindView(R.id.cur_btn_chart)
    Button cur_btn_chart;
    @BindView(R.id.cur_btn_realplay)
    Button cur_btn_realplay;
    @BindView(R.id.cur_btn_alarm)
    Button cur_btn_alarm;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.viewpager)
    NoScrollPager viewPager;
    @BindView(R.id.ll_no_rule)
    LinearLayout ll_no_rule;
    @BindView(R.id.prompt_norule)
    TextView prompt_norule;

    @BindView(R.id.ll_operate_list)
    LinearLayout ll_operate_list;// 列表按钮集合
    @BindView(R.id.ll_operate_empty)
    LinearLayout ll_operate_empty;// 空按钮
    @BindView(R.id.ll_is_onLine_lay)
    LinearLayout ll_is_onLine_lay;// 离线提示框
    /**
     * Equipment being shown. A saved-state copy is preferred over the launching intent, and it is
     * passed as the "equ" extra to the read/write, alarm, history and chart screens.
     */
    Equipment equ;

    /**
     * Registered through setWevView; when set, the back key first walks this WebView's history
     * before leaving the activity.
     */
    private WebView webview;//返回键回退使用的webview
    /**
     * Created lazily in startTimer as a daemon Timer and set to null in stopTimer, because a
     * cancelled java.util.Timer cannot schedule again.
     */
    private Timer timer;
    private TimerTask mTimerTask;
    /**
     * Delay in milliseconds before the timer task calls hidMenu; 10000 means the header hides
     * about 10 seconds after the timer starts.
     */
    private long interval = 10000;

    // 方向标记: 1竖屏 2横屏 3反向竖屏 4反向横屏
    private int mScreenProtrait = 1;// 上次处理的屏幕方向
    /**
     * Set on each orientation reading; hidMenu and showMenu treat 2 and 4 as landscape. A layout
     * switch happens only when this differs from mScreenProtrait.
     */
    private int mCurrentOrient = 1;// 屏幕方向
    /**
     * Raw list that holds exactly one BasePager after initViewPager runs. It stays null until the
     * server reply arrives, which onPause and isListPagerShow check.
     */
    private ArrayList views;//存放填充的页面的集合
    private CurrentFlowPager flowPager;
    private CurrentListPager listPager;
    private OrientationEventListener mOrientationListener;

    /**
     * Filled by MyRealPlayCallBack.setEzDeviceInfo; toDisplay reads it to find the camera for a
     * channel.
     */
    private EZDeviceInfo ezDeviceInfo = null;
    private RxPermissions rxPermissions;
    /**
     * Message code for the delayed orientation switch. OrientationChanged removes pending messages
     * with this code, so only the newest one survives.
     */
    public final int SCREEN_SHOW_MESSAGE_WHAT = 100;
    /**
     * Handles the delayed orientation message; created first in onCreate, before the orientation
     * listener that sends to it.
     */
    private MyHandler myHandler;


    public Equipment getEqu() {
        return equ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current);
        // Binding must happen before any @BindView field is used below.
        ButterKnife.bind(this);

        myHandler = new MyHandler(this);

        // After a recreation, the equipment comes from the bundle written by onSaveInstanceState
        // under the same "equ" key.
        if (savedInstanceState != null) {
            equ = (Equipment) savedInstanceState.getSerializable("equ");
        } else {
            Intent intent = getIntent();
            equ = (Equipment) intent.getSerializableExtra("equ");
        }
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        String equipmentName = getIntent().getStringExtra("equipmentName");
        // The title prefers the "equipmentName" extra; if that extra is null or empty, it falls
        // back to the equipment's own name.
        if (equipmentName != null && !TextUtils.isEmpty(equipmentName)) {
            head_title.setText(equipmentName);
        } else {
            head_title.setText(equ.getEquipName().toString());
        }

        head_left.setOnClickListener(new MyOnClickListener());
        head_right.setOnClickListener(new MyOnClickListener());
        head_condition.setOnClickListener(new MyOnClickListener());
        head_condition.setVisibility(View.GONE);
        cur_btn_historylist.setOnClickListener(new MyOnClickListener());
        cur_btn_readwrite.setOnClickListener(new MyOnClickListener());
        cur_btn_chart.setOnClickListener(new MyOnClickListener());
        cur_btn_realplay.setOnClickListener(new MyOnClickListener());
        cur_btn_alarm.setOnClickListener(new MyOnClickListener());
        //按钮可见性控制
        setBtnStatus();
        //横屏状态检测
        if (CacheTool.getBoolean(this, "true")) {
            // When the cached flag stored under the key "true" is set, the screen is locked to
            // portrait and no orientation listener is created, so setScreenShow never runs.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            //开启横竖屏自动切换监听
            startOrientationChangeListener();
        }
        //有无规则分别使用不同的加载方式
        if (PublicTool.isNotBlank(equ.getRuleType())) {
            // The pager is built later, in the asynchronous reply handled by loadSignals, not
            // here.
            loadSignals();
            ll_no_rule.setVisibility(View.GONE);
        } else {
            // With a blank rule type no request is made and views stays null. The header right
            // button is hidden and disabled because there is nothing to filter.
            ll_no_rule.setVisibility(View.VISIBLE);
            prompt_norule.setText(getString(R.string.have_empty_rule));
            head_right.setVisibility(View.INVISIBLE);
            head_right.setEnabled(false);
        }
        // Status "0" shows the offline banner, which the close icon or text in onClick can
        // dismiss.
        if (equ.getStatus().equals("0")) {
            ll_is_onLine_lay.setVisibility(View.VISIBLE);
        } else {
            ll_is_onLine_lay.setVisibility(View.GONE);

        }
        rxPermissions = new RxPermissions(this);
    }

    @OnClick({R.id.iv_close_not_line_lay, R.id.tv_close_not_line_lay, R.id.root_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_not_line_lay:
            case R.id.tv_close_not_line_lay:
                ll_is_onLine_lay.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置按钮的展示和隐藏
     */
    private void setBtnStatus() {
        // hasOperation decides between the button row and the empty placeholder. Each button then
        // shows only if the status string contains its keyword as a substring; for example
        // "history,alarm" shows the history and alarm buttons and hides the command, signal and
        // video ones.
        if (PublicTool.hasOperation(this, equ)) {
            ll_operate_list.setVisibility(View.VISIBLE);
            ll_operate_empty.setVisibility(View.GONE);

            String btnStatus = PublicTool.getBtnStatus(this, equ);

            if (btnStatus.contains("history" )){
                cur_btn_historylist.setVisibility(View.VISIBLE);
            }else{
                cur_btn_historylist.setVisibility(View.GONE);
            }

            if (btnStatus.contains("command" )){
                cur_btn_readwrite.setVisibility(View.VISIBLE);
            }else{
                cur_btn_readwrite.setVisibility(View.GONE);
            }

            if (btnStatus.contains("signal" )){
                cur_btn_chart.setVisibility(View.VISIBLE);
            }else{
                cur_btn_chart.setVisibility(View.GONE);
            }

            if (btnStatus.contains("alarm" )){
                cur_btn_alarm.setVisibility(View.VISIBLE);
            }else{
                cur_btn_alarm.setVisibility(View.GONE);
            }

            if (btnStatus.contains("video" )){
                cur_btn_realplay.setVisibility(View.VISIBLE);
            }else{
                cur_btn_realplay.setVisibility(View.GONE);
            }

        } else {
            ll_operate_list.setVisibility(View.GONE);
            ll_operate_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives results from RealPlayTool.findToken. The token itself is ignored; only the device
     * info and the request to open video are used.
     */
    class MyRealPlayCallBack implements RealPlayCallBack {
        @Override
        public void setToken(String token) {

        }

        @Override
        public void setEzDeviceInfo(EZDeviceInfo deviceInfo) {
            ezDeviceInfo = deviceInfo;
        }

        @Override
        public void toVideoDisplay() {
            // The channel comes from the video tunnel. For example, "3" opens channel 3, a
            // non-numeric value shows the channel error toast, and null or empty defaults to
            // channel 1.
            if (equ.getVideoTunnel() != null && !"".equals(equ.getVideoTunnel())) {
                try {
                    int channel = Integer.valueOf(equ.getVideoTunnel());
                    toDisplay(channel, equ.getId());
                } catch (Exception e) {
                    MyToast.showToastEveryGray(CurrentDateActivity.this, getString(R.string.realplay_err_channle));
                }
            } else {
                toDisplay(1, equ.getId());
            }
        }

        @Override
        public void failToSetViewStatus(String str) {
            MyToast.showToastEveryGray(CurrentDateActivity.this, str);
        }
    }

    /**
     * Looks up the camera for the channel in the stored device info. If none matches, it returns
     * without opening the player and without any message.
     */
    private void toDisplay(int channel, int equipId) {
        EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(ezDeviceInfo, channel);
        if (null == cameraInfo) {
            return;
        }
        Intent cutDispaly = new Intent(CurrentDateActivity.this, EZRealPlayActivity.class);
        cutDispaly.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
        cutDispaly.putExtra("com.videogo.EXTRA_DEVICE_INFO", ezDeviceInfo);
        cutDispaly.putExtra("equipId", equipId);
        CurrentDateActivity.this.startActivity(cutDispaly);
        // Closes the filter panel so it is not left open when the user returns.
        head_condition.setVisibility(View.GONE);
    }

    /**
     * 加载设备信号量
     */
    private void loadSignals() {
        // The request runs on the IO scheduler, and results are observed on the main thread so the
        // callbacks below can change views directly.
        NetUtilsTools.getService(true, service -> service.queryGMCurrentData(equ.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GMEquipmentDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GMEquipmentDetail gmCurrentDataBean) {
                        Log.e(TAG, gmCurrentDataBean.toString());
                        // The response code is checked for a login redirect before the body is
                        // parsed.
                        Tools.jumpLogin(gmCurrentDataBean.getCode());
                        try {
                            Log.e(TAG, "ruleType=" + gmCurrentDataBean.getData().getRuleType());
                            String ruleType = gmCurrentDataBean.getData().getRuleType();
                            // Any non-empty rule type builds a pager. "01" selects the flow
                            // diagram, and every other value selects the list.
                            if (!TextUtils.isEmpty(ruleType)) {
                                ll_no_rule.setVisibility(View.GONE);
                                if ("01".equals(ruleType)) {
                                    initViewPager(true);
                                } else {
                                    initViewPager(false);
                                }
                            } else {
                                ll_no_rule.setVisibility(View.VISIBLE);
                                prompt_norule.setVisibility(View.VISIBLE);
                                prompt_norule.setText(getString(R.string.no_rule));
                                // Clearing the rule type means a saved state taken later restores
                                // the no-rule branch in onCreate.
                                equ.setRuleType("");
                            }
                        } catch (Exception e) {
                            // Reached if parsing throws, for example when the data object is null;
                            // it shows the no-data prompt and disables the header right button,
                            // just like onError.
                            ll_no_rule.setVisibility(View.VISIBLE);
                            prompt_norule.setVisibility(View.VISIBLE);
                            prompt_norule.setText(getString(R.string.history_nodata));

                            head_right.setEnabled(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or stream failure shows the same no-data prompt as a parse
                        // failure.
                        Log.e(TAG, e.getMessage());
                        ll_no_rule.setVisibility(View.VISIBLE);
                        prompt_norule.setVisibility(View.VISIBLE);
                        prompt_norule.setText(getString(R.string.history_nodata));
                        head_right.setEnabled(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 初始化ViewPager  true 流程图
     *
     * @param ifFlow
     */
    final void initViewPager(boolean ifFlow) {

        // Builds a fresh one-item list. Assigning listPager here is what makes isListPagerShow
        // return true from now on.
        views = new ArrayList();
        if (ifFlow) {
            flowPager = new CurrentFlowPager(CurrentDateActivity.this);
            views.add(flowPager);
        } else {
            listPager = new CurrentListPager(CurrentDateActivity.this);
            views.add(listPager);
        }
        // The adapter reads views directly, so views must be filled before it is set; item 0 is
        // selected without animation.
        viewPager.setAdapter(new MyPagerAdapter());
        viewPager.setCurrentItem(0, false);
    }

    /**
     * Each page is the rootView of a BasePager. instantiateItem returns that view as its key, so
     * isViewFromObject is an identity check and destroyItem removes the same view.
     */
    class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BasePager pager = (BasePager) views.get(position);
            View rootView = pager.rootView;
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

    @Override
    protected void onPause() {
        // Cancelling the timer stops a pending hidMenu while paused. The list pager's handler is
        // stopped here and restarted in onResume.
        stopTimer();
        if (views != null && listPager != null) {
            listPager.endHandler();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Re-arms the header auto-hide timer each time the screen returns.
        startTimer();
        if (isListPagerShow()) {
            listPager.startHandler();
        }
        super.onResume();
        // Language is reapplied after super.onResume on each resume.
        PublicTool.changeAppLanguage(this);
    }

    public void startTimer() {
        // Reuses a live Timer but always creates a new TimerTask, since a TimerTask cannot be
        // scheduled twice. The task runs once, after interval ms.
        if (timer == null) {
            timer = new Timer(true);
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The header is kept while the filter panel is visible.
                if (!head_condition.isShown()) {
                    hidMenu();
                }
            }
        };
        if (timer != null && mTimerTask != null)
            timer.schedule(mTimerTask, interval); // 延时
    }

    public void stopTimer() {
        // Cancels the whole Timer and drops it, so the next startTimer builds a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * 隐藏标题
     */
    public void hidMenu() {
        // Posting to the main looper with no delay moves the view change onto the UI thread, since
        // the timer task calls this from the Timer's own thread.
        Handler handler = new Handler(getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The header hides only when no list pager exists, the last orientation reading is
                // landscape (2 or 4), and the filter panel is closed.
                if (!isListPagerShow() && (mCurrentOrient == 2 || mCurrentOrient == 4) && !head_condition.isShown()) {
                    tmpid_ll_head.setVisibility(View.GONE);
                }
            }
        }, 0);
    }

    /**
     * 显示标题
     */
    public void showMenu() {
        // In landscape this re-arms the timer, so the shown header hides again after interval ms.
        tmpid_ll_head.setVisibility(View.VISIBLE);
        if (mCurrentOrient == 2 || mCurrentOrient == 4) {
            startTimer();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the key that onCreate reads back when the activity is recreated.
        outState.putSerializable("equ", equ);
    }

    /**
     * 添加横竖屏自动切换监听
     */
    private void startOrientationChangeListener() {
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // A per-user flag, stored under the user name plus "_horizontal_screen_enable" and
                // defaulting to true, can turn off all rotation handling; its readings are then
                // ignored.
                String userName = CacheTool.getString(EmcpApplication.context, "user_name");
                if (!CacheTool.getBoolean(CurrentDateActivity.this, userName + "_horizontal_screen_enable", true)) {
                    return;
                }
                // Angle ranges map to orientation codes: 0–45 and 315–360 → 1, 226–314 → 2,
                // 136–224 → 3, 46–134 → 4. Exactly 135 or 225 matches no branch and keeps the old
                // value, as does the listener's -1 reading for a flat device. For example, 270
                // gives code 2 and requests landscape if the previous code was not 2.
                if (((rotation >= 0) && (rotation <= 45)) || (rotation >= 315) && (rotation <= 360))
                {
                    mCurrentOrient = 1;
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        OrientationChanged(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else if (rotation > 225 && rotation < 315) {
                    mCurrentOrient = 2;
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        OrientationChanged(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else if (rotation > 135 && rotation < 225) {
                    mCurrentOrient = 3;
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        OrientationChanged(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    }
                } else if (rotation > 45 && rotation < 135) {
                    mCurrentOrient = 4;
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        OrientationChanged(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                }
            }
        };
        // Readings start now; onDestroy disables the listener.
        mOrientationListener.enable(); // 开启监听
    }


    /**
     * 屏幕方向改变
     *
     * @param screenProtrait ActivityInfo.SCREEN_ORIENTATION_* 中的方向值
     */
    private void OrientationChanged(int screenProtrait) {
        // Records whether the flow layout applies at call time. The switch is sent 800 ms later
        // after older pending ones are dropped, so turning 0→270→0 within 800 ms applies only
        // portrait.
        boolean showFlowPager = !isListPagerShow();
        myHandler.removeMessages(SCREEN_SHOW_MESSAGE_WHAT);
        Message message = myHandler.obtainMessage();
        message.what = SCREEN_SHOW_MESSAGE_WHAT;
        message.arg1 = screenProtrait;
        message.obj = showFlowPager;
        myHandler.sendMessageDelayed(message, 800);

    }

    /**
     * In landscape with no list pager, this changes the pager's system UI visibility, removes the
     * header's top padding and hides the header. In portrait it restores the padding and shows the
     * header unless the filter panel is open. Any other value changes nothing.
     */
    private void setScreenShow(int screenProtrait, boolean isFlowPagerShow) {

        switch (screenProtrait) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE://横平角度
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (isFlowPagerShow) {
                    viewPager.setSystemUiVisibility(View.INVISIBLE);
                    PublicTool.canclePaddingTopRootView(CurrentDateActivity.this, tmpid_ll_head);
                }
                hidMenu();
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT://竖
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (isFlowPagerShow) {
                    viewPager.setSystemUiVisibility(View.VISIBLE);
                    PublicTool.paddingTopRootView(CurrentDateActivity.this, tmpid_ll_head);
                }
                if (!head_condition.isShown()) {
                    tmpid_ll_head.setVisibility(View.VISIBLE);
                }

                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE://反横平角度
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                if (isFlowPagerShow) {
                    viewPager.setSystemUiVisibility(View.INVISIBLE);
                    PublicTool.canclePaddingTopRootView(CurrentDateActivity.this, tmpid_ll_head);
                }
                hidMenu();
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT://反竖
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                if (isFlowPagerShow) {
                    viewPager.setSystemUiVisibility(View.VISIBLE);
                    PublicTool.paddingTopRootView(CurrentDateActivity.this, tmpid_ll_head);
                }
                if (!head_condition.isShown()) {
                    tmpid_ll_head.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // Every switch cancels the auto-hide timer, including portrait, so a timer armed in
        // landscape cannot hide the header afterwards.
        stopTimer();

    }

    /**
     * 这个Activity有没有视图切换
     *
     * @return
     */
    public boolean isListPagerShow() {
        // True only after initViewPager built a list pager. Before the data arrives it is false,
        // so hidMenu and setScreenShow treat that state like the flow layout.
        if (views != null && listPager != null) {
            return true;
        }
        return false;
    }

    /**
     * One shared listener for the header and bottom buttons. Each navigation case passes the
     * equipment and closes the filter panel.
     */
    protected class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.head_left:
                    CurrentDateActivity.this.finish();
                    break;
                case R.id.head_condition:
                    head_condition.setVisibility(View.GONE);
                    break;
                case R.id.head_right:
                    // Tapping the header right button toggles the filter panel.
                    if (head_condition.isShown()) {
                        head_condition.setVisibility(View.GONE);
                    } else {
                        head_condition.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.cur_btn_realplay://视频
                    String equSerial = equ.getVideoSerial();
                    // 视频播放前先获取token
                    if (Tools.hasPermission(CurrentDateActivity.this, Manifest.permission.READ_PHONE_STATE)) {
                        // Video starts only when the phone-state permission is already granted; an
                        // empty serial does nothing.
                        if (!"".equals(equSerial)) {
                            MyToast.show2("正在进入视频页面");
                            new RealPlayTool(CurrentDateActivity.this, new MyRealPlayCallBack()).findToken(equSerial);
                        }
                    } else {
                        // Without the permission, an explanation dialog appears first. Agreeing
                        // requests it through RxPermissions, starts the token lookup if granted,
                        // and shows the denial alert otherwise.
                        PermissionAlert permissionAlert = new PermissionAlert(CurrentDateActivity.this, false);
                        permissionAlert.showAlert(getResources().getString(R.string.cancat_permission), getResources().getString(R.string.device_permission_content), "",
                                getResources().getString(R.string.agree), new PermissionAlert.OnAlertClickListener() {
                                    private RxPermissions rxPermissions;

                                    @Override
                                    public void onSure(String content) {
                                        permissionAlert.dismiss();
                                        // Created lazily on the first agree tap and kept by this
                                        // dialog listener for later taps.
                                        if (rxPermissions == null)
                                            rxPermissions = new RxPermissions(CurrentDateActivity.this);
                                        String[] permissions = {Manifest.permission.READ_PHONE_STATE};

                                        rxPermissions
                                                .request(permissions)
                                                .subscribe(aBoolean -> {
                                                    if (aBoolean) {
                                                        if (!"".equals(equSerial)) {
                                                            new RealPlayTool(CurrentDateActivity.this, new MyRealPlayCallBack()).findToken(equSerial);
                                                        }
                                                    } else {
                                                        Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.PHONEDENY, CurrentDateActivity.this);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onCanCel() {
                                        permissionAlert.dismiss();
                                    }
                                });
                    }
                    break;

                case R.id.cur_btn_readwrite://读写
                    Intent intent = new Intent(CurrentDateActivity.this, ReadWriteActivity.class);
                    intent.putExtra("equ", equ);
                    CurrentDateActivity.this.startActivity(intent);
                    head_condition.setVisibility(View.GONE);
                    break;
                case R.id.cur_btn_alarm://警报
                    Intent i = new Intent(CurrentDateActivity.this, AlarmDataActivity.class);
                    i.putExtra("equ", equ);
                    CurrentDateActivity.this.startActivity(i);
                    head_condition.setVisibility(View.GONE);
                    break;
                case R.id.cur_btn_historylist:
                    Intent iii = new Intent(CurrentDateActivity.this, HistoryListActivity.class);
                    iii.putExtra("equ", equ);
                    CurrentDateActivity.this.startActivity(iii);
                    head_condition.setVisibility(View.GONE);
                    break;
                case R.id.cur_btn_chart://图表
                    Intent iiii = new Intent(CurrentDateActivity.this, ChartListActivity.class);
                    iiii.putExtra("equ", equ);
                    CurrentDateActivity.this.startActivity(iiii);
                    head_condition.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disabling the listener stops sensor callbacks; it is null when portrait was locked in
        // onCreate.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        // The WebView is destroyed only when no list pager was built.
        if (!isListPagerShow() && flowPager != null) {
            flowPager.destroyWebView();
        }
    }

    /**
     * Registers the WebView whose history the back key walks first; a null value makes back leave
     * the activity directly.
     */
    public void setWevView(WebView webView) {
        this.webview = webView;
    }

    @Override
    public void onBackPressed() {
        // Goes back within the WebView's history while it has any, otherwise performs the normal
        // back.
        if (webview != null && webview.canGoBack()){
            webview.goBack();
        }else
            super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key when the WebView can go back, so the default back
        // handling does not run for that press.
        if (webview != null && keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds the activity through a WeakReference and drops a message whose activity has been
     * collected.
     */
    private class MyHandler extends Handler {
        private WeakReference<CurrentDateActivity> weakReference;

        public MyHandler(CurrentDateActivity currentDateActivity) {
            weakReference = new WeakReference<>(currentDateActivity);
        }

        @Override
        public void handleMessage(Message msg) {

            CurrentDateActivity currentDateActivity = weakReference.get();
            if (currentDateActivity == null){
                return;
            }

            if (msg.what == SCREEN_SHOW_MESSAGE_WHAT){
                int screenProtrait = msg.arg1;
                // obj carries the boxed Boolean that OrientationChanged recorded, and arg1 carries
                // the ActivityInfo orientation.
                boolean isFlowPagerShow = (boolean) msg.obj;

                setScreenShow(screenProtrait, isFlowPagerShow);
            }

        }
    }
}
