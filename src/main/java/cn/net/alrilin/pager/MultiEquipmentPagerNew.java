/*
 * Shows a paged, pull-to-refresh equipment list inside a pager, with a side drawer that filters by
 * online and alarm state. Every load goes through getData. It is guarded by isLoading, sends the
 * current filters and page to the network service, and on the main thread either replaces or
 * appends adapter rows and switches the loading, empty or no-network overlay. When a request ends,
 * MyHandler is rearmed to fire 60 seconds later and silently re-fetch every row loaded so far,
 * starting from page 1. EventBus alert events trigger the same silent refresh or a full reload. On
 * resume, row animations are stopped; on destroy, pending messages and the EventBus registration
 * are dropped.
 */
package cn.net.alrilin.pager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.MainActivity;
import cn.net.alrilin.activity.MultiAlarmDataActivity;
import cn.net.alrilin.activity.MultiChartActivity;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.activity.MultiEquipSearchActivityNew;
import cn.net.alrilin.activity.MultiHistoryListActivity;
import cn.net.alrilin.adapter.MultiEquipPagerQuickAdapter;
import cn.net.alrilin.base.BasePager;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.eventbean.AlertClickBean;
import cn.net.alrilin.eventbean.StartAlertBean;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.EmptyType;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;
import cn.net.alrilin.widget.MyToast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LifecycleObserver so the annotated onResume and onPagerDestroy can follow the owner's
 * lifecycle. initView must run before anything else, because it binds the views and creates the
 * handler and adapter that every load uses.
 */
public class MultiEquipmentPagerNew extends BasePager implements LifecycleObserver {

    @BindView(R.id.recycler_equipment)
    RecyclerView recycler_equipment_search;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    private MultiEquipPagerQuickAdapter multiEquipPagerQuickAdapter;
    @BindView(R.id.ll_main_head)
    LinearLayout ll_main_head;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.equ_select_btn)
    ImageButton equ_select_btn;
    @BindView(R.id.equ_search_btn)
    ImageButton equ_search_btn;
    @BindView(R.id.left_menu)
    LinearLayout left_menu;
    @BindView(R.id.equ_select_group_online)
    RadioGroup equ_select_group_online;
    @BindView(R.id.equ_select_group_alarm)
    RadioGroup equ_select_group_alarm;
    @BindView(R.id.activity_equ_select_renew)
    TextView activity_equ_select_renew;
    @BindView(R.id.activity_equ_select_commit)
    TextView activity_equ_select_commit;

    //---------------------空布局
    //空布局
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    //刷新数据
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    //网络异常
    @BindView(R.id.bt_net_refresh)
    Button bt_net_refresh;
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    //加载失败和成功

    @BindView(R.id.cl_empty_layout)
    ConstraintLayout cl_empty_layout;

    //----------选择的类型
    private int position = -1;
    /**
     * position is the index of the checked online button, or -1 when none is checked. isOnline is
     * sent only while haveOnline is non-null, so a null haveOnline means no online filter.
     */
    private boolean isOnline = false;
    private String haveOnline = null;

    /**
     * Same scheme for the alarm filter: alarmPosition is the checked index or -1, and isAlarm is
     * sent only while haveAlarm is non-null.
     */
    private int alarmPosition = -1;
    private boolean isAlarm = false;
    private String haveAlarm = null;

    private static final String TAG = "MultiEquipmentPagerNew";
    //------------处理数据

    private MyHandler handler;
    /**
     * Set at the start of getData and cleared only in onError or onComplete. While it is set,
     * overlapping taps, pulls and timer ticks return at once and are dropped, not queued.
     */
    private boolean isLoading;
    //--------------分页参数
    public int currentPage = 1;//当前页数
    /**
     * Cleared after a short or empty page so the load-more listener ends paging. getNewData sets
     * it again.
     */
    private boolean getMoreData = true;//是否加载更多数据
    //--------查询参数
    public String queryValue = "";
    private AuthsTools authsTools;

    public MultiEquipmentPagerNew(Context context) {
        super(context);
    }

    //处理onResume,刷新列表并停止动画
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (multiEquipPagerQuickAdapter != null && multiEquipPagerQuickAdapter.getData() != null) {
            List<EquipmentNew.DataBean.ListBean> newData = multiEquipPagerQuickAdapter.getData();
            multiEquipPagerQuickAdapter.setNewData(newData);
            multiEquipPagerQuickAdapter.stopAnims();
            multiEquipPagerQuickAdapter.notifyDataSetChanged();


        }

    }

    @Override
    public View initView() {

        View view = View.inflate(context, R.layout.activity_multiequipmentlist_new, null);
        ButterKnife.bind(this, view);
        // The request callbacks post to this handler, so it has to exist before the first load
        // below.
        handler = new MyHandler(this);
        authsTools = new AuthsTools(context);

        initView(view);
        initOnclickListener();
        // Paired with the unregister call in onPagerDestroy.
        EventBus.getDefault().register(this);
        initEmptyLay();
        handler = new MyHandler(this);
        // First visible load: page 1 with 10 rows, shown behind the loading overlay.
        getNewData(queryValue, 10, false);
        return view;
    }

    private void initEmptyLay() {
        tv_empty.setText(R.string.search_no_data);
        handleEmptyDeal(EmptyType.NONE);
    }

    /**
     * Resets paging to page 1 and re-enables load-more. It does nothing while another request is
     * in flight; otherwise it runs a visible (non-silent) load.
     */
    public void getNewData(String queryValue, int requestCount, boolean isRefresh) {
        if (isLoading) return;
        currentPage = 1;
        getMoreData = true;
        getData(queryValue, requestCount, isRefresh);
    }

    //获取数据
    private void getData(final String quaryValue, final int requestCount, final boolean isRefresh) {
        Log.e(TAG, "请求数据了------------");
        if (isLoading) return;
        isLoading = true;

        // Silent refreshes keep the current rows on screen and skip the loading overlay.
        if (!isRefresh)
            handleEmptyDeal(EmptyType.LOADING);

        // The service arrives through this callback, so the request is built and subscribed inside
        // it.
        NetUtilsTools.getService(true, new NetUtilsTools.getSessionIdResultListener() {
            @Override
            public void sessionResullt(NetWorkService netWorkService) {
                Observable<EquipmentNew> allEuipList;

                // A filter is sent only when its have field is non-null, with the boolean turned
                // into "true" or "false"; an unset filter is sent as an empty string. A refresh
                // always asks for page 1 and widens requestCount instead of moving the page.
                if (haveOnline != null && haveAlarm != null) {//同时查询
                    allEuipList = netWorkService.
                            getMultiEquipSearch("", isRefresh == true ? 1 : currentPage, requestCount, isOnline + "", isAlarm + "");
                } else if (haveOnline == null && haveAlarm != null) {//只查询告警
                    allEuipList = netWorkService.getMultiEquipSearch("", isRefresh == true ? 1 : currentPage, requestCount, "", isAlarm + "");
                } else if (haveOnline != null && haveAlarm == null) {
                    allEuipList = netWorkService.getMultiEquipSearch("", isRefresh == true ? 1 : currentPage, requestCount, isOnline + "", "");
                } else {
                    allEuipList = netWorkService.getMultiEquipSearch("", isRefresh == true ? 1 : currentPage, requestCount, "", "");
                }

                // The request runs on the io scheduler, and results come back on the main thread,
                // where the views and adapter are touched.
                allEuipList.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<EquipmentNew>() {
                            @Override
                            public void onSuccess(EquipmentNew equipmentNew) {

                                String dataState = equipmentNew.getCode();
                                String msg = equipmentNew.getMessage();
                                // The overlay is hidden first; the empty branches below may show
                                // it again.
                                handleEmptyDeal(EmptyType.NONE);

                                if (dataState.equals("200")) {//请求成功
                                    List<EquipmentNew.DataBean.ListBean> list = equipmentNew.getData().getList();

                                    if (list != null && list.size() > 0) {
                                        swiperefreshlayout.setVisibility(View.VISIBLE);
                                        multiEquipPagerQuickAdapter.clearAnims();
                                        // A refresh returns the whole loaded prefix from page 1,
                                        // so it replaces the rows instead of appending them.
                                        if (isRefresh) {

                                            multiEquipPagerQuickAdapter.setNewData(list);
                                        } else {

                                            // A page-1 load replaces the rows; any later page is
                                            // appended after the existing ones.
                                            if (currentPage == 1) {//首页
                                                multiEquipPagerQuickAdapter.setNewData(list);
                                                multiEquipPagerQuickAdapter.loadMoreComplete();
                                            } else {//分页加载出来的数据
                                                multiEquipPagerQuickAdapter.addData(list);
                                                multiEquipPagerQuickAdapter.loadMoreComplete();
                                            }
                                        }


                                        // A full page of requestCount rows means more rows may
                                        // exist, so the next page is requested. A shorter,
                                        // non-empty page turns off further load-more calls.
                                        if (list.size() == requestCount) {
                                            // After a refresh, the next page follows the rows just
                                            // fetched. For example, requestCount 30 returns rows 1
                                            // to 30 from page 1, so currentPage becomes 30 / 10 +
                                            // 1 = 4 and the next load-more asks for rows 31 to 40.
                                            currentPage = isRefresh ? requestCount / 10 + 1 : currentPage + 1;
                                        } else if (list.size() > 0) {
                                            multiEquipPagerQuickAdapter.loadMoreComplete();
                                            getMoreData = false;
                                        }
                                    } else {

                                        // No rows on page 1 means nothing matches, so the list is
                                        // hidden behind the empty view. No rows on a later page
                                        // just ends paging.
                                        if (currentPage == 1) {
                                            swiperefreshlayout.setVisibility(View.GONE);
                                            handleEmptyDeal(EmptyType.EMPTY);
                                        } else {
                                            multiEquipPagerQuickAdapter.loadMoreComplete();
                                            getMoreData = false;
                                        }
                                    }
                                } else {
                                    // Code 1006 hands off to the login flow, and 90002 counts as
                                    // no data, but only on page 1. Any other code shows the server
                                    // message in a toast.
                                    if (dataState.equals("1006")) Tools.jumpLogin(dataState);

                                    else if (dataState.equals("90002")) {
                                        if (currentPage == 1) {
                                            swiperefreshlayout.setVisibility(View.GONE);
                                            handleEmptyDeal(EmptyType.EMPTY);
                                        }

                                    } else MyToast.show(msg);
                                }

                            }

                            @Override
                            public void onError(boolean isNetError) {
                                super.onError(isNetError);
                                // Clears the guard and the refresh spinner so the next trigger can
                                // load again.
                                isLoading = false;
                                swiperefreshlayout.setRefreshing(false);
                                // Only a visible load-more of page 2 or later has a footer to mark
                                // as failed.
                                if (!isRefresh && currentPage > 1)
                                    multiEquipPagerQuickAdapter.loadMoreFail();
                                handler.removeMessages(0);
                                // The 60-second timer is rearmed even after an error, so the list
                                // keeps retrying by itself.
                                handler.sendEmptyMessageDelayed(0, 60000);
                                // With no rows, the overlay tells a network failure apart from an
                                // empty result. With rows already shown, it stays hidden so those
                                // rows remain visible.
                                if (multiEquipPagerQuickAdapter.getData().isEmpty()) {
                                    if (isNetError) {
                                        handleEmptyDeal(EmptyType.BADNET);
                                    } else {
                                        handleEmptyDeal(EmptyType.EMPTY);
                                    }
                                } else {
                                    handleEmptyDeal(EmptyType.NONE);
                                }


                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                // A normal end clears the guard and spinner and rearms the single
                                // pending refresh message.
                                isLoading = false;
                                swiperefreshlayout.setRefreshing(false);
                                // 先将未执行的任务全部移除，再执行发送的任务
                                handler.removeMessages(0);
                                handler.sendEmptyMessageDelayed(0, 60000);
                            }


                        });

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickAlertButton(AlertClickBean bean) {
        // On an alert click, an empty list gets a full visible reload. Otherwise up to 100 rows
        // are silently re-fetched from page 1, and currentPage is then set from that count.
        if (multiEquipPagerQuickAdapter != null && multiEquipPagerQuickAdapter.getData().size() == 0) {
            getNewData(queryValue, 10, false);
            return;
        }
        getData(queryValue, 100, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startAnimation(StartAlertBean startAlertBean) {

        // Only rebinds the existing rows so the adapter can redraw them; no data is requested.
        if (multiEquipPagerQuickAdapter != null && multiEquipPagerQuickAdapter.getData().size() > 0)
            multiEquipPagerQuickAdapter.notifyDataSetChanged();
    }

    public class MyViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Any tap handled here first closes whichever row has its action group open.
            multiEquipPagerQuickAdapter.setShowRadioGroup(-1);
            switch (v.getId()) {
                case R.id.equ_select_btn://过滤
                    if (drawer.isDrawerOpen(Gravity.LEFT)) drawer.closeDrawer(Gravity.LEFT);
                    else
                        drawer.openDrawer(Gravity.LEFT);
                    break;
                case R.id.equ_search_btn://跳转
                    Intent intent = new Intent(context, MultiEquipSearchActivityNew.class);
                    context.startActivity(intent);
                    break;
                case R.id.bt_net_refresh://刷新
                    getNewData(queryValue, 10, false);
                    break;
                // Reset clears only the filter state. The list keeps its rows until commit reloads
                // it.
                case R.id.activity_equ_select_renew://重置
                    equ_select_group_online.clearCheck();
                    equ_select_group_alarm.clearCheck();
                    haveOnline = null;
                    haveAlarm = null;
                    position = -1;
                    alarmPosition = -1;
                    break;
                case R.id.activity_equ_select_commit://确定
                    // Commit closes the drawer and reloads from page 1 with the filters chosen so
                    // far.
                    drawer.closeDrawer(Gravity.LEFT);
                    getNewData(queryValue, 10, false);
                    break;

            }
        }
    }

    //下啦刷新
    private class MyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // A pull runs a full page-1 reload with isRefresh false, so the loading overlay is
            // shown too.
            getNewData(queryValue, 10, false);
        }
    }

    private void initOnclickListener() {
        MyViewClickListener listener = new MyViewClickListener();
        equ_select_btn.setOnClickListener(listener);
        equ_search_btn.setOnClickListener(listener);
        bt_net_refresh.setOnClickListener(listener);
        //重置
        activity_equ_select_renew.setOnClickListener(listener);
        //提交
        activity_equ_select_commit.setOnClickListener(listener);
        //空白菜单
        left_menu.setOnClickListener(listener);
        //再线，不在线
        setNOLineOffLineRadioGroupCheckedListener(equ_select_group_online);
        //告警
        setAlarmRadioGroupCheckedListener(equ_select_group_alarm);

    }

    //初始化视图信息
    private void initView(View view) {
        PublicTool.paddingTopRootView(context, ll_main_head);

        swiperefreshlayout.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary));//下拉刷新圆圈色
        swiperefreshlayout.setOnRefreshListener(new MyRefreshListener());
        initRecycler();
    }

    private void initRecycler() {
        // The display width is handed to the adapter for laying out rows.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        recycler_equipment_search.setLayoutManager(new LinearLayoutManager(context));
        //添加分割线
        recycler_equipment_search.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                /** 底部留出2dp间距充当分割线 */
                outRect.set(0, 0, 0, Tools.dip2px(context, 2));
            }
        });
        // The adapter starts with no rows; getData supplies them.
        multiEquipPagerQuickAdapter = new MultiEquipPagerQuickAdapter(R.layout.equipment_item, null, recycler_equipment_search, context, width, false);
        recycler_equipment_search.setAdapter(multiEquipPagerQuickAdapter);
        //加载更多数据
        multiEquipPagerQuickAdapter.setEnableLoadMore(true);
        // Load-more fires once the list has scrolled to within one row of its end.
        multiEquipPagerQuickAdapter.setPreLoadNumber(1);
        multiEquipPagerQuickAdapter.setOnLoadMoreListener(() -> {
            // Once a short or empty page has been seen, further load-more triggers end load-more
            // until getNewData resets paging.
            if (getMoreData)
                getData(queryValue, 10, false);
            else
                multiEquipPagerQuickAdapter.loadMoreEnd();


        }, recycler_equipment_search);

        ((DefaultItemAnimator) recycler_equipment_search.getItemAnimator()).setSupportsChangeAnimations(false);

        multiEquipPagerQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int p) {

                // p indexes the adapter's current data, so the row clicked matches the row bound.
                EquipmentNew.DataBean.ListBean equ = multiEquipPagerQuickAdapter.getData().get(p);
                switch (view.getId()) {
                    case R.id.equipment_item_more_layout:
                        // Opens the action group for this row, keyed by the equipment id.
                        multiEquipPagerQuickAdapter.setShowRadioGroup(equ.getId());
                        break;
                    case R.id.rad_history_line://历史曲线
                        Intent intentLine = new Intent(context, MultiChartActivity.class);
                        intentLine.putExtra("equ", equ);
                        context.startActivity(intentLine);
                        break;
                    case R.id.rad_history_list://历史数据
                        Intent intentList = new Intent(context, MultiHistoryListActivity.class);
                        intentList.putExtra("equ", equ);
                        context.startActivity(intentList);
                        break;
                    case R.id.rad_alarm://告警数据
                        Intent intentAlert = new Intent(context, MultiAlarmDataActivity.class);
                        // The alarm screen gets the title and id as separate extras instead of the
                        // whole row object.
                        intentAlert.putExtra("equipmentTitle", equ.getTitle());
                        intentAlert.putExtra("equipmentId", equ.getId());
                        context.startActivity(intentAlert);
                        break;


                }
            }
        });

        // Any open action group is hidden before the detail screen for the clicked row opens.
        multiEquipPagerQuickAdapter.setOnItemClickListener((adapter, view, i) -> {
            RadioGroup equ_radiogroup = view.findViewById(R.id.equ_radiogroup);
            multiEquipPagerQuickAdapter.setRadioGroupGone();
            Intent intentDetailData = new Intent(context, MultiCurrentDateActivity.class);
            intentDetailData.putExtra("equ", multiEquipPagerQuickAdapter.getData().get(i));
            context.startActivity(intentDetailData);

        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void startHandler() {
        // The load runs only while MainActivity reports this pager as shown. The cast requires the
        // context to be a MainActivity.
        if (((MainActivity) context).isMultiEquipmentPagerShow()) {
            getNewData(queryValue, 10, false);
        }
    }

    @Override
    public void endHandler() {
        Log.e(TAG, "EG设备 endHandler");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onPagerDestroy() {
        // Drops the queued 60-second refresh so it cannot fire after destroy, then unregisters
        // from EventBus.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    public void stopAnims() {

        if (multiEquipPagerQuickAdapter != null)
            multiEquipPagerQuickAdapter.stopAnims();
    }

    // --------------------辅助类

    private static class MyHandler extends Handler {

        private String TAG = "XXXXXX";
        /**
         * A weak reference lets the delayed message sit in the queue without keeping the pager
         * alive; handleMessage does nothing once the pager is gone.
         */
        private WeakReference<MultiEquipmentPagerNew> weakReference;

        public MyHandler(MultiEquipmentPagerNew centreActivityNew) {
            weakReference = new WeakReference<>(centreActivityNew);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MultiEquipmentPagerNew activityNew = weakReference.get();
            if (activityNew == null) return;
            switch (msg.what) {
                case 0:
                    Log.e(TAG, "要刷新数据了");
                    // Re-fetches everything loaded so far in one request. For example, with
                    // currentPage 3 it asks for 30 rows from page 1, as a silent refresh.
                    activityNew.getData(activityNew.queryValue, activityNew.currentPage * 10, true);
                    break;
                default:
                    // Only what 0 is ever posted, so any other value signals a programming error.
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }
        }
    }

    private void setNOLineOffLineRadioGroupCheckedListener(final RadioGroup rg) {
        for (int i = 0; i < rg.getChildCount(); i++) {
            final RadioButton rb = (RadioButton) rg.getChildAt(i);
            final int finalI = i;
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group is cleared first and then a button is checked by hand, which makes
                    // a button toggle. Tapping the checked button again leaves the group empty,
                    // resets position to -1 and drops the online filter.
                    rg.clearCheck();
                    if (position == finalI) {
                        rb.setChecked(false);
                        position = -1;
                        haveOnline = null;
                    } else {
                        rb.setChecked(true);
                        position = finalI;
                        // Index 0 means online and index 1 means offline. Any other index records
                        // the position but leaves the online filter unchanged.
                        if (position == 0) {
                            isOnline = true;
                            haveOnline = "true";
                        } else if (position == 1) {
                            isOnline = false;
                            haveOnline = "false";
                        }
                    }
                }
            });
        }
    }

    private void setAlarmRadioGroupCheckedListener(final RadioGroup rg) {
        for (int i = 0; i < rg.getChildCount(); i++) {
            final RadioButton rb = (RadioButton) rg.getChildAt(i);
            final int finalI = i;
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same toggle as the online group. Tapping the checked button again clears
                    // alarmPosition and drops the alarm filter.
                    rg.clearCheck();
                    if (alarmPosition == finalI) {
                        rb.setChecked(false);
                        alarmPosition = -1;
                        haveAlarm = null;
                    } else {
                        rb.setChecked(true);
                        alarmPosition = finalI;
                        // Index 0 means alarming and index 1 means not alarming.
                        if (alarmPosition == 0) {
                            isAlarm = true;
                            haveAlarm = "true";
                        } else if (alarmPosition == 1) {
                            isAlarm = false;
                            haveAlarm = "false";
                        }
                    }
                }
            });
        }

    }

    //空数据策略控制
    private void handleEmptyDeal(EmptyType emptyType) {
        // NONE hides the whole overlay. The other cases show it with exactly one child visible:
        // progress, empty or no-network.
        switch (emptyType) {
            case NONE:
                cl_empty_layout.setVisibility(View.GONE);
                break;
            case LOADING:
                cl_empty_layout.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.VISIBLE);
                rl_empty.setVisibility(View.GONE);
                ll_no_net.setVisibility(View.GONE);
                break;
            case EMPTY:
                cl_empty_layout.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
                rl_empty.setVisibility(View.VISIBLE);
                ll_no_net.setVisibility(View.GONE);
                break;
            case BADNET:
                cl_empty_layout.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
                rl_empty.setVisibility(View.GONE);
                ll_no_net.setVisibility(View.VISIBLE);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + emptyType.getType());
        }

    }
}
