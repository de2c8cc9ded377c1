/*
 * Shows devices in one of two lists, chosen by a tab group: expandable groups filtered by online
 * state, or a flat list of followed devices. getGroupDataList fills the group rows. Expanding a
 * group calls loadEquipDatas, which pages that group's devices into the adapter's per-group map
 * and reloads the groups when the reported device count has changed. The shared isLoading flag is
 * the guard that the group, device and followed-list loads check before they start. After
 * initAttentionData, handler and myHandler are the same MyHandler, which carries both the group
 * refresh runnable and message 0, the followed-list poll.
 */
package cn.net.alrilin.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.AlarmDataActivity;
import cn.net.alrilin.activity.ChartListActivity;
import cn.net.alrilin.activity.CurrentDateActivity;
import cn.net.alrilin.activity.EquipSearchActivityNew;
import cn.net.alrilin.activity.HistoryListActivity;
import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.activity.ReadWriteActivity;
import cn.net.alrilin.adapter.EquipmentAdapterNew;
import cn.net.alrilin.adapter.GroupNewAdapter;
import cn.net.alrilin.bean.GmGroupChildData;
import cn.net.alrilin.bean.GmGroupTitleBean;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.entity.EquipmentGMGroup;
import cn.net.alrilin.entity.MyGroup;
import cn.net.alrilin.realplay.EZRealPlayActivity;
import cn.net.alrilin.realplay.util.EZUtils;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.GroupPageParams;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PermissionAlert;
import cn.net.alrilin.utils.RealPlayCallBack;
import cn.net.alrilin.utils.RealPlayTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;
import cn.net.alrilin.widget.MyToast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMGroupFramgment extends Fragment{
    private static String TAG = "GMGroupFramgment";
    /**滚到列表*/
    @BindView(R.id.swipe_target)
    ExpandableListView listView;
    /**
     * Set while a group, device or followed-list request runs; each entry point returns early or
     * defers while it is true, and the success and error paths clear it.
     */
    boolean isLoading;
    /**
     * Becomes true once a group or device response arrives; when the adapter has no groups, the
     * timed runnable uses it to choose between initData and refreshData.
     */
    boolean isFirstGetDataSeccess;
    /**是否需要刷新*/
    boolean isToFresh;
    /**
     * Timed group refresh that startHandler posts interval ms ahead; it is built in onCreateView
     * and re-posts itself through startHandler while a load is running.
     */
    private Runnable runnable;
    protected GroupNewAdapter adapter;
    /**自动刷新的间隔时间*/
    private long interval = 60000;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.swiperefreshlayoutRecycler)
    SwipeRefreshLayout swiperefreshlayoutRecycler;
    @BindView(R.id.ll_no_net_lay)
    View ll_no_net_lay;
    /**查询分组时使用的状态*/
    String status;//0 :离线 1 :在线
    /**排序方式*/
    private String orderType;
    /**
     * 标记那个分组被点击了
     */
    int mClickIndex;
    // 当前选中的分组页签
    private int column;
    /**
     * 排序ll
     */
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    /**
     * 时间的title
     */
    @BindView(R.id.order_time)
    TextView order_time;
    /**
     * 名字的title
     */
    @BindView(R.id.order_name)
    TextView order_name;
    /**
     * 设备列表布局
     */
    @BindView(R.id.lin_equipment)
    LinearLayout lin_equipment;
    /**
     * 分组状态切换
     */
    @BindView(R.id.group_rg)
    RadioGroup group_rg;
    /**
     * Adapter of the followed-devices list; initAttentionData creates it and getAttentionData
     * refills it.
     */
    EquipmentAdapterNew equipmentAdapterNew;
    @BindView(R.id.recycler_attention)
    RecyclerView recycler_attention;
    @BindView(R.id.bt_refresh)
    Button bt_refresh;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    /**
     * Device info that MyRealPlayCallBack.setEzDeviceInfo hands over; toDisplay reads it to find
     * the camera and passes it on to the player screen.
     */
    private EZDeviceInfo ezDeviceInfo = null;
    @BindView(R.id.iv_sort_by_time)
    ImageView iv_sort_by_time;
    @BindView(R.id.iv_sort_by_name)
    ImageView iv_sort_by_name;
    @BindView(R.id.tv_sort_by_time)
    TextView tv_sort_by_time;
    @BindView(R.id.tv_sort_by_name)
    TextView tv_sort_by_name;
    @BindView(R.id.iv_sort_by_time_select)
    ImageView iv_sort_by_time_select;
    @BindView(R.id.iv_sort_by_name_select)
    ImageView iv_sort_by_name_select;
    @BindView(R.id.rel_no_permission)
    RelativeLayout rel_no_permission;

    /**
     * Created on the first phone-state prompt and reused for every later one.
     */
    PermissionAlert permissionAlert;

    /**
     * Host activity, assigned inside the inflate call in onCreateView; several methods cast it to
     * MainActivity, so this fragment expects that host.
     */
    Context context;
    /**
     * 声明静态handler
     */
    private MyHandler myHandler;
    /**
     * Starts as a plain Handler and is replaced by myHandler in initAttentionData; the group
     * runnable, message 0 and the cleanup in onDestroyView all go through it.
     */
    Handler handler;
    /**
     * 静态内部类(防止内存泄漏)
     */
    private static class MyHandler extends Handler {
        private String TAG = "XXXXXX";
        /**
         * 声明弱引用(防止内存泄漏)
         */
        private WeakReference<GMGroupFramgment> weakReference;

        /**
         * Holds the fragment only weakly, so queued delayed messages do not keep a finished
         * fragment reachable.
         */
        public MyHandler(GMGroupFramgment activityNew) {
            this.weakReference = new WeakReference<GMGroupFramgment>(activityNew);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //使用弱引用防止内存泄漏
            GMGroupFramgment activityNew = weakReference.get();
            // A null view means the fragment's view was destroyed, so its bound widgets must not
            // be touched.
            if (activityNew == null || activityNew.getView() == null) {
                return;
            }
            //开始处理各种情况
            switch (msg.what) {
                // getAttentionData's onComplete sends message 0 60000 ms after each followed-list
                // load, so handling it here keeps that list polling. Runnables posted with
                // postDelayed run as callbacks and never reach handleMessage, so in the shown code
                // only message 0 arrives; any other value throws.
                case 0:
                    Log.e(TAG, "要刷新数据了");
                    activityNew.getAttentionData(true);
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }
        }
    }
    /**
     * These accessors expose the load guard, the refresh flag and the position of the expanded
     * group to callers outside this class.
     */
    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setToFresh(boolean isToFresh) {
        this.isToFresh = isToFresh;
    }
    public int getmClickIndex() {
        return mClickIndex;
    }


    /**
     * Binds the views and wires the listeners, then sets the initial filter and order and builds
     * the timed refresh. Last, it starts the first group load and sets up the followed list.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //声明布局
        View inflate = View.inflate(context = getActivity(), R.layout.activity_equipgroup, null);
        ButterKnife.bind(this, inflate);

        AuthsTools authsTools = new AuthsTools(getActivity());
        // If the user has neither monitor right, the equipment list is hidden and the
        // no-permission panel is shown; the setup and first load below still run.
        if (!(authsTools.hasAuth("monitor_list") || authsTools.hasAuth("monitor_group"))) {
            lin_equipment.setVisibility(View.GONE);
            rel_no_permission.setVisibility(View.VISIBLE);
            Log.e(TAG, "initView: 没有设备监控权限");
        }
        // The retry button on the no-network panel reloads whichever list is visible.
        bt_refresh.setOnClickListener(view -> setGroupStatus());

        // 第一步，设置主题颜色
        mSwipeRefreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        // The adapter gets the list view and this fragment as well as the data; it starts with no
        // groups and no device lists.
        adapter = new GroupNewAdapter(context, new ArrayList<MyGroup>(), new HashMap<>(), listView, this);
        //GroupAdapter采用自定义的Adapter
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new MyOnGroupClickListener());
        progressbar.setOnClickListener(new MyOnClickListener());
        group_rg.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        // If this check changes the selection, the listener runs before status, column and
        // myHandler are set below. For the all tab it sets status to empty, skips the null
        // myHandler, and with column still 0 starts no load.
        group_rg.check(R.id.group_rb_all);
        ll_order.setVisibility(View.GONE);
        ll_order.setOnClickListener(new MyOnClickListener());
        order_time.setOnClickListener(new MyOnClickListener());
        order_name.setOnClickListener(new MyOnClickListener());
        // 初始化分组排列
        this.status = "";
        // Empty status asks for all groups. Column 0 is the all tab, 1 the online tab and 2 the
        // offline tab, matching MyOnCheckedChangeListener.
        this.column = 0;
        //初始化orderType
        this.orderType = "time";
        this.isToFresh = false;
        // Replaced by myHandler when initAttentionData runs at the end of this method.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Stops the chain once the view is gone, so no load touches destroyed widgets.
                if (getView() == null) {
                    return;
                }
                // While a load runs, the refresh is pushed back one more interval so it does not
                // overlap that load.
                if (isLoading){
                    startHandler();
                }else {
                    // No groups in the adapter and no response yet means the first load never
                    // succeeded, so the plain load is retried; otherwise refreshData also reloads
                    // the expanded group's devices from the start.
                    if (adapter.getGroupCount() == 0 && !isFirstGetDataSeccess){
                        initData();
                    }else {
                        refreshData();
                    }
                }
            }
        };
        isFirstGetDataSeccess = false;
        initData();
        // Must exist before initAttentionData, which assigns it to handler.
        myHandler = new MyHandler(this);
        initAttentionData();
        inflate.setTag("group");
        return inflate;
    }

    /**
     * 切换抽屉的打开和关闭
     */
    public void onpenDrawer(){
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawer(Gravity.LEFT);
        } else {
            drawer.openDrawer(Gravity.LEFT);
        }
    }
    /**
     * 关闭抽屉
     */
    public void closeDrawer(){
        // Returns when the drawer has not been bound, so callers may use it at any point in the
        // lifecycle.
        if (drawer == null){
            return ;
        }
        if (drawer.isDrawerOpen(Gravity.LEFT)){
            drawer.closeDrawer(Gravity.LEFT);
        }
    }
    /**
     * A drawer sort choice sets orderType, marks the chosen item, reloads the visible list and
     * closes the drawer. orderType only reaches the device request in loadEquipDatas, not the
     * group request.
     */
    @OnClick({R.id.ll_sort_by_time,R.id.ll_sort_by_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sort_by_time:
                orderType = "time";
                changeColor(1);
                setGroupStatus();
                closeDrawer();
                break;
            case R.id.ll_sort_by_name:
                orderType = "name";
                changeColor(2);
                setGroupStatus();
                closeDrawer();
                break;
        }
    }

    /**
     * 1是按时间排序
     * 2是按名字排序
     * 其他都不选中
     *
     * @param selectIndex
     */
    private void changeColor(int selectIndex) {
        if (selectIndex == 1) {
            iv_sort_by_time.setImageResource(R.drawable.time_sort_select);
            tv_sort_by_time.setTextColor(getActivity().getResources().getColor(R.color.color_2F6BD5));
            iv_sort_by_time_select.setVisibility(View.VISIBLE);
            iv_sort_by_name.setImageResource(R.drawable.time_name_normal);
            tv_sort_by_name.setTextColor(getActivity().getResources().getColor(R.color.black_444444));
            iv_sort_by_name_select.setVisibility(View.GONE);
        }else if (selectIndex == 2){
            iv_sort_by_time.setImageResource(R.drawable.time_sort_normal);
            tv_sort_by_time.setTextColor(getActivity().getResources().getColor(R.color.black_444444));
            iv_sort_by_time_select.setVisibility(View.GONE);
            iv_sort_by_name.setImageResource(R.drawable.time_name_select);
            tv_sort_by_name.setTextColor(getActivity().getResources().getColor(R.color.color_2F6BD5));
            iv_sort_by_name_select.setVisibility(View.VISIBLE);
        }else {
            iv_sort_by_time.setImageResource(R.drawable.time_sort_normal);
            tv_sort_by_time.setTextColor(getActivity().getResources().getColor(R.color.black_444444));
            iv_sort_by_time_select.setVisibility(View.GONE);
            iv_sort_by_name.setImageResource(R.drawable.time_name_normal);
            tv_sort_by_name.setTextColor(getActivity().getResources().getColor(R.color.black_444444));
            iv_sort_by_name_select.setVisibility(View.GONE);
        }
    }
    /**
     * 当前页签刷新数据时调用，只打印日志
     */
    public void currentTabQueryData() {
        Log.e(TAG, "GMGroupFramgment要刷新数据了");
    }

    public void stopAnims() {
        Log.e(TAG, "GMGroupFramgment停止动画");
        // Only the load guard is cleared; the progress bar and any request in flight are left as
        // they are.
        isLoading = false;
    }

    /**
     * 跳转到搜索界面
     */
    public void searchGMEquipment() {
        Intent intent = new Intent(context, EquipSearchActivityNew.class);
        context.startActivity(intent);
    }

    /**
     * 初始化关注列表
     */
    private void initAttentionData() {
        //默认隐藏关注列表
        swiperefreshlayoutRecycler.setVisibility(View.GONE);
        swiperefreshlayoutRecycler.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary));
        // A pull on the followed list first hides any open per-item action row, then reloads
        // without the timed-poll flag, so a network failure shows the no-network panel.
        swiperefreshlayoutRecycler.setOnRefreshListener(() -> {
            equipmentAdapterNew.setRadioGroupGone();
            getAttentionData(false);
        });
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The screen width in pixels is passed to the item adapter.
        int width = wm.getDefaultDisplay().getWidth();
        recycler_attention.setLayoutManager(new LinearLayoutManager(context));
        recycler_attention.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item gets a 2 dp bottom gap, converted to pixels by Tools.dip2px.
                int paddingBottom = 2;
                outRect.set(0, 0, 0, Tools.dip2px(context, paddingBottom));
            }
        });
        // Created with null data; getAttentionData supplies the list later.
        equipmentAdapterNew = new EquipmentAdapterNew(R.layout.item_equ, null, context, width);
        // The next line turns off change animations, so an updated item is redrawn in place rather
        // than cross-faded; its cast expects the default item animator.
        recycler_attention.setAdapter(equipmentAdapterNew);
        ((DefaultItemAnimator) recycler_attention.getItemAnimator()).setSupportsChangeAnimations(false);
        //绑定item子控件的点击事件
        equipmentAdapterNew.setOnItemChildClickListener((adapter, view, i) -> {
            // Each action button opens a screen for the tapped device, passed as the "equ" extra;
            // i indexes the adapter's current data.
            Equipment equipment = equipmentAdapterNew.getData().get(i);
            switch (view.getId()) {
                case R.id.rad_alarm:
                    Intent intent_alarm = new Intent(context, AlarmDataActivity.class);
                    intent_alarm.putExtra("equ", equipment);
                    context.startActivity(intent_alarm);
                    break;
                case R.id.rad_chart:

                    Intent intent_chart = new Intent(context, ChartListActivity.class);
                    intent_chart.putExtra("equ", equipment);
                    context.startActivity(intent_chart);
                    break;
                case R.id.rad_historylist:

                    Intent intent_historylist = new Intent(context, HistoryListActivity.class);
                    intent_historylist.putExtra("equ", equipment);
                    context.startActivity(intent_historylist);
                    break;
                case R.id.rad_readwrite:
                    Intent intent_readwrite = new Intent(context, ReadWriteActivity.class);
                    intent_readwrite.putExtra("equ", equipment);
                    context.startActivity(intent_readwrite);
                    break;
                case R.id.rad_replay:
                    //开启Token获取
                    if (!Tools.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                        // Without phone-state permission, an explanation dialog is shown first,
                        // and only its agree button starts the system request.
                        if (permissionAlert == null) {
                            permissionAlert = new PermissionAlert(getActivity(), false);
                        }
                        String title = getResources().getString(R.string.cancat_permission);
                        String content = getResources().getString(R.string.device_permission_content);
                        permissionAlert.showAlert(title, content, "", getResources().getString(R.string.agree), new PermissionAlert.OnAlertClickListener() {
                            private RxPermissions rxPermissions;

                            @Override
                            public void onCanCel() {
                                permissionAlert.dismiss();
                            }

                            @Override
                            public void onSure(String data) {
                                permissionAlert.dismiss();
                                // RxPermissions is built on the first agree and kept in this
                                // dialog listener for later taps.
                                if (rxPermissions == null) {
                                    rxPermissions = new RxPermissions(getActivity());
                                }
                                rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(aBoolean -> {
                                    // If permission is granted, RealPlayTool looks up the stream
                                    // token and its callback opens the player; if it is denied, an
                                    // explanation of the denial is shown instead.
                                    if (aBoolean) {
                                        String videoSerial = equipment.getVideoSerial();
                                        new RealPlayTool(context, new MyRealPlayCallBack(equipment)).findToken(videoSerial);
                                    } else {
                                        Tools.showPermissionDenialAlert(Tools.PERMISSIONDENY.PHONEDENY, getActivity());
                                    }
                                });
                            }
                        });
                    } else {
                        // The permission is already held, so the token lookup starts at once.
                        String videoSerial = equipment.getVideoSerial();
                        new RealPlayTool(context, new MyRealPlayCallBack(equipment)).findToken(videoSerial);
                    }

                    break;
                case R.id.rl_more_image:
                    // Shows the action row for this device, identified by its id.
                    equipmentAdapterNew.setShowRadioGroup(equipment.getId());
                    break;
            }
        });
        equipmentAdapterNew.setOnItemClickListener((adapter, view, i) -> {
            RadioGroup equRadiogroup =  view.findViewById(R.id.equ_radiogroup);
            // Any open action row is hidden before the current-data screen opens for the tapped
            // item.
            equipmentAdapterNew.setRadioGroupGone();
            Intent intent_readwrite = new Intent(context, CurrentDateActivity.class);
            intent_readwrite.putExtra("equ", equipmentAdapterNew.getData().get(i));
            context.startActivity(intent_readwrite);
        });
        // From here on, the group runnable and message 0 share this MyHandler, so removing
        // callbacks or messages on one reference affects both.
        handler = myHandler;
    }
    /**
     * Carries the tapped device so that, once RealPlayTool reports back, the player can be opened
     * on that device's channel.
     */
    class MyRealPlayCallBack implements RealPlayCallBack{
        private Equipment equ;

        public MyRealPlayCallBack(Equipment equ) {
            this.equ = equ;
        }

        @Override
        public void setToken(String token) {

        }

        @Override
        public void setEzDeviceInfo(EZDeviceInfo ezDeviceInfo) {
            // Stored on the fragment so that toDisplay can read it when toVideoDisplay runs.
            GMGroupFramgment.this.ezDeviceInfo = ezDeviceInfo;
        }

        @Override
        public void toVideoDisplay() {
            android.util.Log.e(TAG,"equipName"+ String.valueOf(equ.getEquipName()));
            // A missing or empty tunnel means channel 1. Otherwise the tunnel text is parsed: "3"
            // opens channel 3, and text that is not a number shows the channel error toast.
            if (equ.getVideoTunnel() == null||equ.getVideoTunnel().isEmpty()){
                toDisplay(1, equ.getId());
            }else {
                try {
                    Integer integer = Integer.valueOf(equ.getVideoTunnel());
                    toDisplay(integer,equ.getId());
                } catch (Exception e) {
                    MyToast.show2(R.string.realplay_err_channle);
                }
            }
        }

        @Override
        public void failToSetViewStatus(String errorMsg) {
            MyToast.show2(errorMsg);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After setup handler is myHandler, so this drops both the pending group runnable and any
        // queued message 0.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the page reloads the followed list only when it is the one shown; the
        // group list waits for its timer.
        if (swiperefreshlayoutRecycler.getVisibility() == View.VISIBLE) {
            getAttentionData(false);
        }
    }
    /**
     * 获取关注数据
     *
     * @param isRefresh
     */
    private void getAttentionData(boolean isRefresh) {
        // Returns while any load runs, so neither a poll nor a pull starts a second request.
        if (isLoading) {
            return;
        }
        isLoading = true;
        progressbar.setVisibility(View.VISIBLE);
        ll_no_net_lay.setVisibility(View.GONE);
        // Requests the followed devices, passing 0 and 100 as the two paging arguments.
        NetUtilsTools.getService(true, (NetWorkService service) -> service.getGMAttention(0, 100)
                .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<EquipmentGMGroup>() {
                    @Override
                    public void onSuccess(EquipmentGMGroup equipmentDetailsResponse) {
                        // Only code "200" updates the list; any other code goes to
                        // Tools.jumpLogin.
                        if (equipmentDetailsResponse.getCode().equals("200")) {
                            List<Equipment> list = equipmentDetailsResponse.getData().getList();
                            // An empty or null list clears the previously shown items.
                            if (list != null && list.size() > 0) {
                                // Running item animations are cleared before the new list replaces
                                // the old one.
                                equipmentAdapterNew.clearAnims();
                                equipmentAdapterNew.setNewData(list);
                            } else {
                                equipmentAdapterNew.setNewData(new ArrayList<>());
                                if (status.equals("")) {
                                }
                            }
                        } else {
                            Tools.jumpLogin(equipmentDetailsResponse.getCode());
                        }
                    }

                    @Override
                    public void onError(boolean isNetError) {
                        super.onError(isNetError);
                        isLoading = false;
                        progressbar.setVisibility(View.GONE);
                        // isRefresh is true only for the timed poll, so a failed poll keeps the
                        // current list instead of showing the no-network panel.
                        if (!isRefresh && isNetError){
                            ll_no_net_lay.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        isLoading = false;
                        swiperefreshlayoutRecycler.setRefreshing(false);
                        progressbar.setVisibility(View.GONE);
                        // The queued poll is removed first, so at most one message 0 waits; the
                        // next poll comes 60000 ms later, and MyHandler runs it with isRefresh
                        // true.
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, 60000);
                    }
                })));
    }

    /**
     * 跳转到视频相关页面
     *
     * @param comId
     * @param equId
     */
    private void toDisplay(int comId, int equId) {
        // The camera for channel comId is looked up in the stored device info; if there is no
        // match, nothing opens.
        EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(ezDeviceInfo, comId);
        if (cameraInfo == null) {
            return;
        }
        Intent intent = new Intent(context, EZRealPlayActivity.class);
        intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
        intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", ezDeviceInfo);
        intent.putExtra("equipId", equId);
        context.startActivity(intent);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        //如果频道不是设备频道
        if (column != 3 && !isLoading) {
            // Loads the groups only when no other load runs; unlike refreshData it leaves
            // isToFresh as the caller set it.
            getGroupDataList(status);
        }
    }

    /**
     * 刷新组数据
     */
    public void refreshData() {
        // With isToFresh set, the group response reloads the expanded group's devices from offset
        // 0.
        isToFresh = true;
        //如果频道不是设备频道
        if (column != 3 && !isLoading) {
            getGroupDataList(status);
        }
    }

    /**
     * 获取Group数据的操作
     *
     * @param status
     */
    private void getGroupDataList(String status) {
        // Cancels the pending timed refresh so it cannot fire during this load; onComplete
        // schedules the next one.
        endHandler();
        // Callers check isLoading; this method sets it without checking.
        isLoading = true;
        progressbar.setVisibility(View.VISIBLE);
        NetUtilsTools.getService(true, (NetWorkService service) ->
                service.getGroupGMListData(status)
                        .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<GmGroupTitleBean>() {
                            @Override
                            public void onSuccess(GmGroupTitleBean groupOverViewResponse) {
                                ll_no_net_lay.setVisibility(View.GONE);
                                isFirstGetDataSeccess = true;
                                //如果需要登录，调取登录界面
                                Tools.jumpLogin(groupOverViewResponse.getCode());
                                List<MyGroup> groupList = groupOverViewResponse.getData();

                                // Replaces the adapter's groups with the list from the response.
                                adapter.setGroups(groupList);
                                //到需要刷新 并且 展开了组
                                if (isToFresh) {
                                    //如果group被展开了
                                    if (listView.isGroupExpanded(mClickIndex)) {
                                        // The guard is dropped first because loadEquipDatas
                                        // returns while isLoading is true; isToFresh stays true,
                                        // so it reloads from offset 0.
                                        isLoading = false;
                                        loadEquipDatas();
                                    } else {
                                        isToFresh = false;
                                        isLoading = false;
                                    }
                                } else {
                                    isToFresh = false;
                                    isLoading = false;
                                }
                                adapter.refresh();
                                changeOrderButton();
                                ((MainActivity) context).setNeedToReLoad_equ(false);
                            }

                            @Override
                            public void onError(boolean isNetError) {
                                super.onError(isNetError);
                                isToFresh = false;
                                isLoading = false;
                                progressbar.setVisibility(View.GONE);
                                // Only network failures flag MainActivity to reload and show the
                                // no-network panel; other errors just end the load.
                                if (isNetError) {
                                    ((MainActivity) context).setNeedToReLoad_equ(true);
                                    ll_no_net_lay.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                progressbar.setVisibility(View.GONE);
                                mSwipeRefreshLayout.setRefreshing(false);
                                // Schedules the next timed refresh. This runs after onSuccess, so
                                // a runnable removed by loadEquipDatas' endHandler is posted again
                                // here.
                                startHandler();
                            }
                        })));
    }

    /**
     * 开启handler
     */
    public void startHandler() {
        // Posts only while MainActivity reports the equipment page shown, so the timed chain stops
        // while that page is hidden and resumes when a later load completes.
        if (((MainActivity) context).isEquipmentPagerShow()) {
            handler.postDelayed(runnable, interval);
        }
    }

    /**
     * 结束handler
     */
    public void endHandler() {
        if (handler != null) {
            // Also stops the followed-list pull spinner.
            handler.removeCallbacks(runnable);
        }
        if (swiperefreshlayoutRecycler != null) {
            swiperefreshlayoutRecycler.setRefreshing(false);
        }
    }

    /**
     * 改变按钮
     */
    final void changeOrderButton() {
        // Any orderType other than "time" highlights the name button.
        if (orderType.equals("time")) {
            order_time.setBackgroundColor(context.getResources().getColor(R.color.white));
            order_name.setBackgroundColor(context.getResources().getColor(R.color.gray_bg));
        } else {
            order_name.setBackgroundColor(context.getResources().getColor(R.color.white));
            order_time.setBackgroundColor(context.getResources().getColor(R.color.gray_bg));
        }
    }

    /**
     * 设备列表数据
     */
    public void loadEquipDatas() {
        //判断是否正在进行，如果正在进行的话，返回
        if (isLoading) {
            return;
        }
        Log.e(TAG, "获取设备的数据");
        // Claims the guard and cancels the timed refresh before reading the group, so no timed
        // refresh starts in the middle of this load.
        isLoading = true;
        endHandler();
        //拿到当前的group
        MyGroup group = (MyGroup) adapter.getGroup(mClickIndex);

        //根据group拿到当前的Page类，根据这个Page拿到预估需要加载的数据，请注意，这里边会有误差
        GroupPageParams page = adapter.getPage(group.getId());
        progressbar.setVisibility(View.VISIBLE);
        if (page == null) {
            page = new GroupPageParams();
            adapter.setPage(group.getId(), page);
        }
        // A refresh fetches the whole range loaded so far again from the start, and a plain load
        // fetches the next page after it. With curPage 2 and everyPages 20, a refresh asks for
        // offset 0 and size 40, and a plain load for offset 40 and size 20.
        int offset, size;
        //刷新的时候从头开始获取,未刷新则继续向下获取
        if (isToFresh) {
            offset = 0;
            size = page.getCurPage() * page.getEveryPages();
        } else {
            offset = page.getCurPage() * page.getEveryPages();
            size = page.getEveryPages();
        }
        int finalOffset = offset;
        int finalSize = size;
        NetUtilsTools.getService(true,
                (NetWorkService service) ->
                        service.getGroupGMChildListData(group.getId(), status, orderType, finalOffset, finalSize)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<GmGroupChildData>() {
                                    // Set when onNext started a group reload, so onComplete leaves
                                    // the guard and progress bar to that reload.
                                    private boolean groupReloadStarted;

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(GmGroupChildData groupResponses) {
                                        //如果需要登录，调取登录界面
                                        Tools.jumpLogin(groupResponses.getCode());
                                        List<Equipment> list = groupResponses.getData().getList();
                                        // The group is read again by mClickIndex, and the rows are
                                        // stored under that group's id.
                                        MyGroup group = (MyGroup) adapter.getGroup(mClickIndex);
                                        int groupId = group.getId();
                                        if (list != null) {
                                            GroupPageParams page = adapter.getPage(groupId);
                                            // A page created here is used for this response only
                                            // and is not stored in the adapter.
                                            if (page == null) {
                                                page = new GroupPageParams();
                                            }
                                            Map<Integer, List<Equipment>> equipments = adapter.getEquipments();
                                            List<Equipment> equipmentItems = equipments.get(group.getId());
                                            if (equipmentItems == null) {
                                                equipmentItems = new ArrayList<>();
                                                equipments.put(group.getId(), equipmentItems);
                                            }
                                            //如果需要刷新
                                            if (isToFresh) {
                                                // Empties the stored list in place, so the map keeps
                                                // the same list object, and then fills it with the
                                                // fresh rows.
                                                equipmentItems.removeAll(equipmentItems);
                                                equipmentItems.addAll(list);
                                            } else {
                                                // Only a plain load advances curPage, because a
                                                // refresh refetches pages already counted.
                                                page.setCurPage(page.getCurPage() + 1);
                                                equipmentItems.addAll(list);
                                            }
                                            //设置总页码
                                            int totalCount = groupResponses.getData().getTotalCount();
                                            // The total page count is the device count divided by
                                            // the page size, rounded up: 45 devices at 20 per page
                                            // give 3 pages, and 40 give 2.
                                            page.setTotalPage(totalCount % page.getEveryPages() > 0 ? totalCount / page.getEveryPages() + 1 : totalCount / page.getEveryPages());
                                            page.setTotalCount(totalCount);
                                            //刷新分组的长度，不用刷新分组的adapter
                                            if (group.getEquipsCnt() != totalCount) {
                                                //置成最大值
                                                group.setEquipsCnt(totalCount);
                                                // A changed device count triggers a group reload.
                                                // The guard is cleared so refreshData can start it,
                                                // and groupReloadStarted records whether it did; the
                                                // reload then refetches the expanded group's devices
                                                // from offset 0.
                                                isLoading = false;
                                                adapter.setToFresh(false);
                                                listView.expandGroup(mClickIndex);
                                                refreshData();
                                                groupReloadStarted = isLoading;
                                            } else {
                                                // If the count is unchanged, the group is only
                                                // expanded and redrawn.
                                                adapter.setToFresh(false);
                                                listView.expandGroup(mClickIndex);
                                                adapter.refresh();
                                            }
                                        }
                                        isFirstGetDataSeccess = true;
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Errors reuse onComplete's cleanup; RxJava delivers
                                        // onError or onComplete, never both.
                                        onComplete();
                                    }

                                    @Override
                                    public void onComplete() {
                                        if (groupReloadStarted) {
                                            return;
                                        }
                                        isLoading = false;
                                        isToFresh = false;
                                        adapter.setToFresh(false);
                                        progressbar.setVisibility(View.GONE);
                                        startHandler();
                                    }
                                }));
    }

   /**
     * 根据当前显示的列表，重新加载分组数据或关注数据
     */
    private void setGroupStatus() {
        // A hidden followed list means the group list is shown. The groups reload, and the adapter
        // is reset and attached again with a new group click listener.
        if (swiperefreshlayoutRecycler.getVisibility() == View.GONE) {
            initData();
            listView.setDivider(null);
            adapter.initAdapter();
            listView.setAdapter(adapter);
            listView.setOnGroupClickListener(new MyOnGroupClickListener());
        } else {
            getAttentionData(false);
        }
    }
    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // A pull during a load starts nothing; the spinner is hidden 2000 ms later.
            if (isLoading) {
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 2000);
            } else {
                setGroupStatus();
            }

        }
    }

    class MyOnGroupClickListener implements ExpandableListView.OnGroupClickListener {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // While a load runs the tap is refused, so its reply still lands on the group it was
            // asked for.
            if (isLoading) {
                MyToast.show(getResources().getString(R.string.loading_text_default));
                return true;
            }
            //只允许一个GroupView被点开
            adapter.setSelectId(-1);
            // Collapsing drops the group's devices and resets its page state, so the next expand
            // starts again at the first page.
            if (listView.isGroupExpanded(groupPosition)) {
                //点开后点击收起，收起当前的GroupView，首先收起GroupView，同时将当前的数据集合清空
                listView.collapseGroup(groupPosition);
                //收起后将这个view对应的数据清空
                adapter.getEquipments().put(((MyGroup) adapter.getGroup(groupPosition)).getId(), new ArrayList<>());
                //收起之后将page置空
                adapter.setPage(((MyGroup) adapter.getGroup(groupPosition)).getId(), new GroupPageParams());
            } else {
                //展开某个GroupView需要先折叠其它view，同时将当前的数据集合清空
                for (int i = 0; i < adapter.getGroupCount(); ++i) {
                    // Expanding collapses every other group and empties its device list, but keeps
                    // that group's page state.
                    if (i == groupPosition) {
                        continue;
                    }
                    listView.collapseGroup(i);
                    //收起后将这个view对应的数据清空
                    adapter.getEquipments().put(((MyGroup) adapter.getGroup(i)).getId(), new ArrayList<>());
                }
                // mClickIndex must be set before loadEquipDatas, which reads the group at that
                // position and expands it when the response arrives.
                mClickIndex = groupPosition;
                loadEquipDatas();
            }
            // Returning true stops the list's own expand handling; the expansion happens in
            // loadEquipDatas' response.
            return true;
        }
    }

    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The sort buttons set the order, flag a refresh and reload the groups, so an expanded
            // group reloads its devices from offset 0 in the new order. progressbar also uses this
            // listener, but its id matches no case.
            switch (v.getId()) {
                case R.id.order_time:
                    orderType = "time";
                    isToFresh = true;
                    initData();
                    ll_order.setVisibility(View.GONE);
                    break;
                case R.id.order_name:
                    orderType = "name";
                    isToFresh = true;
                    initData();
                    ll_order.setVisibility(View.GONE);
                    break;
                case R.id.ll_order:
                    ll_order.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 分组状态切换
     */
    class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each group tab shows the group list, stops followed-list polling and sets status
            // ("0" offline, "1" online, "" all). A reload runs only when column changes, so going
            // back from the followed tab to the same group tab keeps the rows already shown.
            switch (checkedId) {
                case R.id.group_rb_offline:
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    swiperefreshlayoutRecycler.setVisibility(View.GONE);
                    // The pending attention reload is dropped on myHandler. Message 0 is queued on
                    // handler, which is the same MyHandler instance.
                    if (myHandler != null) {
                        myHandler.removeMessages(0);
                    }
                    //离线分组
                    status = "0";
                    if (column != 2) {
                        column = 2;
                        setGroupStatus();
                    }
                    break;
                case R.id.group_rb_online:
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    swiperefreshlayoutRecycler.setVisibility(View.GONE);
                    if (myHandler != null) {
                        myHandler.removeMessages(0);
                    }
                    //在线分组
                    status = "1";
                    if (column != 1) {
                        column = 1;
                        setGroupStatus();
                    }
                    break;
                case R.id.group_rb_all:
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    swiperefreshlayoutRecycler.setVisibility(View.GONE);
                    if (myHandler != null) {
                        myHandler.removeMessages(0);
                    }
                    status = "";
                    //所有分组
                    if (column != 0) {
                        column = 0;
                        setGroupStatus();
                    }
                    break;
                case R.id.group_rb_attention:
                    //关注列表
                    status = "";
                    // The followed tab leaves column as it was and loads the followed list, whose
                    // polling then continues through message 0.
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    swiperefreshlayoutRecycler.setVisibility(View.VISIBLE);
                    getAttentionData(false);
                    break;
            }
        }
    }

    /**
     * 显示查询参数
     */
    public void queryWithParamView() {
        // Toggles the order panel that the sort buttons live in.
        if (ll_order.getVisibility() == View.VISIBLE) {
            ll_order.setVisibility(View.GONE);
        } else {
            ll_order.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 隐藏查询参数
     */
    public void hideQueryWithParamView() {
        if (ll_order.getVisibility() == View.VISIBLE) {
            ll_order.setVisibility(View.GONE);
        }
    }
}
