/*
 * Shows a paged, filterable list of equipment in a fragment with a side drawer, a pull-to-refresh
 * list and an overlay for loading, empty and no-network states. getNewData and getData fetch pages
 * from the network service, and the result handler either replaces or appends adapter rows while
 * it tracks currentPage and getMoreData. When a request completes, a weakly-held static Handler
 * schedules a refresh 60 seconds later, and that refresh reloads every loaded row in one request.
 * The drawer's radio groups set the online and alarm filter fields, which apply only on the next
 * getNewData. The EventBus registration in onCreateView is paired with the unregister in
 * onDestroyView, along with clearing the handler queue.
 */
package cn.net.alrilin.fragment;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.alrilin.R;
import cn.net.alrilin.activity.MultiAlarmDataActivity;
import cn.net.alrilin.activity.MultiChartActivity;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.activity.MultiEquipSearchActivityNew;
import cn.net.alrilin.activity.MultiHistoryListActivity;
import cn.net.alrilin.adapter.MultiEquipPagerQuickAdapter;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.eventbean.AlertClickBean;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.EmptyType;
import cn.net.alrilin.utils.Log;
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

public class EGFramgment extends Fragment {

    private static final String TAG = "EGFramgment";

    private MultiEquipPagerQuickAdapter multiEquipPagerQuickAdapter;
    @BindView(R.id.recycler_equipment)
    RecyclerView recycler_equipment_search;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.equ_select_group_online)
    RadioGroup equ_select_group_online;
    @BindView(R.id.equ_select_group_alarm)
    RadioGroup equ_select_group_alarm;
    @BindView(R.id.bt_net_refresh)
    Button bt_net_refresh;

    @BindView(R.id.activity_equ_select_renew)
    TextView activity_equ_select_renew;
    @BindView(R.id.activity_equ_select_commit)
    TextView activity_equ_select_commit;
    @BindView(R.id.left_menu)
    LinearLayout left_menu;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.cl_empty_layout)
    ConstraintLayout cl_empty_layout;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;

    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    private Context context;

    /**
     * Index of the checked online button; -1 means none is checked and no online filter is set.
     */
    private int position = -1;
    /**
     * Index of the checked alarm button; -1 means none is checked.
     */
    private int alarmPosition = -1;
    private boolean isOnline = false;
    /**
     * A non-null value means the online filter is active. The value actually sent is isOnline,
     * turned into "true" or "false".
     */
    private String haveOnline = null;
    private boolean isAlarm = false;
    /**
     * A non-null value means the alarm filter is active, with isAlarm as the value sent. While
     * haveOnline or haveAlarm is set, the empty overlay uses the search-specific text and image.
     */
    private String haveAlarm = null;

    /**
     * The next page to ask for when paging. It is also the multiplier for a refresh of everything
     * loaded: a value of 3 reloads 30 rows from page 1.
     */
    public int currentPage = 1;
    /**
     * Set to false once a page comes back short or empty, so the load-more callback ends paging
     * instead of requesting again.
     */
    private boolean getMoreData = true;
    public String queryValue = "";

    private AuthsTools authsTools;
    private MyHandler handler;
    /**
     * Guards pull-to-refresh against a second start. It is cleared by onComplete, by both onError
     * handlers, by stopAnims and by the delayed reset in MyRefreshListener.
     */
    private boolean isLoading;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initEmptyLay, initView and the click setup, because each of
        // them touches bound views. The adapter is created in initRecycler before the first
        // getNewData, because the success handler writes to it.
        context = getActivity();
        View view = View.inflate(context, R.layout.activity_multiequipment_new, null);
        ButterKnife.bind(this, view);
        initEmptyLay();
        handler = new MyHandler(this);
        authsTools = new AuthsTools(context);
        initView(view);
        initOnclickListener();
        EventBus.getDefault().register(this);
        handler = new MyHandler(this);
        getNewData(queryValue, 10, false);
        return view;
    }

    /**
     * Reloads everything already shown as a refresh: page 1 with currentPage*10 rows, with no
     * loading overlay, replacing the adapter data. For example, currentPage 2 asks for 20 rows.
     */
    public void currentTabQueryData() {
        getData(queryValue, currentPage * 10, true);
    }

    /**
     * Cancels the pending 60-second refresh (message 0), stops the adapter's animations and resets
     * the refresh state. The null checks let hosting code call this before the view is bound.
     */
    public void stopAnims() {
        if (handler != null) {
            handler.removeMessages(0);
            if (multiEquipPagerQuickAdapter != null) {
                multiEquipPagerQuickAdapter.stopAnims();
            }
        }
        isLoading = false;
        if (swiperefreshlayout != null)
            swiperefreshlayout.setRefreshing(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops the adapter's animations and rebinds all rows when the fragment becomes visible
        // again.
        if (multiEquipPagerQuickAdapter != null) {
            multiEquipPagerQuickAdapter.stopAnims();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here matches the register call in onCreateView. Clearing every message and
        // callback stops the timed refresh and the 2-second isLoading reset from firing after the
        // view is gone.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Delivered on the main thread. If nothing is loaded yet, it starts over from page 1.
     * Otherwise it refreshes all loaded rows, just as the timer does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickAlertButton(AlertClickBean bean) {
        if (multiEquipPagerQuickAdapter != null && multiEquipPagerQuickAdapter.getData().size() == 0) {
            getNewData(queryValue, 10, false);
        } else {
            getData(queryValue, currentPage * 10, true);
        }
    }

    private void initEmptyLay() {
        handleEmptyDeal(EmptyType.NONE);
    }

    //获取新数据
    public void getNewData(String queryValue, int requestCount, boolean isRefresh) {
        currentPage = 1;
        getMoreData = true;
        getData(queryValue, requestCount, isRefresh);
    }

    //RequestCount 请求多少条数据
    public void getData(String quaryValue, int requestCount, boolean isRefresh) {
        Log.e(TAG, "请求数据了------------");
        if (!isRefresh) {
            handleEmptyDeal(EmptyType.LOADING);
        }
        // The request is built inside the listener that receives the service instance, so nothing
        // is sent until getService delivers one.
        NetUtilsTools.getService(true, new NetUtilsTools.getSessionIdResultListener() {
            @Override
            public void sessionResullt(NetWorkService netWorkService) {
                Observable<EquipmentNew> equipmentEntityObservable = null;
                // The four branches differ only in the online and alarm arguments. An inactive
                // filter sends an empty string, and an active one sends the boolean as "true" or
                // "false".
                if (haveOnline != null && haveAlarm != null) {
                    equipmentEntityObservable = netWorkService.getMultiEquipSearch("",
                            isRefresh ? 1 : currentPage, requestCount, "" + isOnline, "" + isAlarm);
                } else if (haveOnline == null && haveAlarm != null) {
                    equipmentEntityObservable = netWorkService.getMultiEquipSearch("",
                            isRefresh ? 1 : currentPage, requestCount, "", "" + isAlarm);
                } else if (haveOnline != null && haveAlarm == null) {
                    equipmentEntityObservable = netWorkService.getMultiEquipSearch("",
                            isRefresh ? 1 : currentPage, requestCount, "" + isOnline, "");
                } else if (haveOnline == null && haveAlarm == null) {
                    equipmentEntityObservable = netWorkService.getMultiEquipSearch("",
                            isRefresh ? 1 : currentPage, requestCount, "", "");
                }
                // Work runs on the io scheduler and results come back on the main thread, so the
                // callbacks below may touch views directly.
                equipmentEntityObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<EquipmentNew>() {
                            @Override
                            public void onSuccess(EquipmentNew equipmentEntity) {
                                String code = equipmentEntity.getCode();
                                String message = equipmentEntity.getMessage();
                                // The overlay is hidden first for every response code. The
                                // branches below show it again only for empty results.
                                handleEmptyDeal(EmptyType.NONE);
                                if (code.equals("200")) {
                                    List<EquipmentNew.DataBean.ListBean> list = equipmentEntity.getData().getList();
                                    if (list != null && list.size() > 0) {
                                        swiperefreshlayout.setVisibility(View.VISIBLE);
                                        // For a refresh or for page 1 the rows are replaced. For
                                        // later pages they are appended, and load-more is marked
                                        // complete.
                                        multiEquipPagerQuickAdapter.clearAnims();
                                        if (isRefresh) {
                                            multiEquipPagerQuickAdapter.setNewData(list);
                                        } else {
                                            if (currentPage == 1) {
                                                multiEquipPagerQuickAdapter.setNewData(list);
                                                multiEquipPagerQuickAdapter.loadMoreComplete();
                                            } else {
                                                multiEquipPagerQuickAdapter.addData(list);
                                                multiEquipPagerQuickAdapter.loadMoreComplete();
                                            }

                                        }
                                        //返回不足10条时视为没有更多数据
                                        // A refresh counts a page on only when it brought back
                                        // every row it asked for.
                                        if (list.size() >= requestCount) {
                                            currentPage++;
                                        } else if (list.size() > 0) {
                                            multiEquipPagerQuickAdapter.loadMoreComplete();
                                            getMoreData = false;
                                        }
                                    } else {
                                        //如果数据为空,执行else 逻辑
                                        if (currentPage == 1) {
                                            swiperefreshlayout.setVisibility(View.GONE);
                                            handleEmptyDeal(EmptyType.EMPTY);
                                        } else {
                                            multiEquipPagerQuickAdapter.loadMoreComplete();
                                            getMoreData = false;
                                        }
                                    }
                                } else if (code.equals("1006")) {
                                    // This response code hands control to Tools.jumpLogin together
                                    // with the code.
                                    Tools.jumpLogin(code);
                                } else if (code.equals("90002")) {
                                    // This code is treated as no data only on the first page. On
                                    // later pages nothing on screen changes.
                                    if (currentPage == 1) {
                                        swiperefreshlayout.setVisibility(View.GONE);
                                        handleEmptyDeal(EmptyType.EMPTY);
                                    }
                                } else {
                                    // Any other code shows the server's message as a toast.
                                    MyToast.show(message);
                                }
                            }

                            @Override
                            public void onError(boolean isNetError) {
                                // A network failure shows the no-network block, whose refresh
                                // button calls getNewData. Other failures show the empty overlay.
                                // Neither error path schedules the next timed refresh.
                                super.onError(isNetError);
                                isLoading = false;
                                if (isNetError) {
                                    handleEmptyDeal(EmptyType.BADNET);
                                } else {
                                    handleEmptyDeal(EmptyType.EMPTY);
                                }
                                swiperefreshlayout.setRefreshing(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                handleEmptyDeal(EmptyType.EMPTY);
                                swiperefreshlayout.setRefreshing(false);
                                isLoading = false;
                            }

                            @Override
                            public void onComplete() {
                                // Removing message 0 first keeps at most one pending timed
                                // refresh. The new one fires 60 seconds after each completed
                                // request and calls getData with isRefresh true.
                                super.onComplete();
                                isLoading = false;
                                swiperefreshlayout.setRefreshing(false);
                                handler.removeMessages(0);
                                handler.sendEmptyMessageDelayed(0, 60000);
                            }
                        });
            }
        });
    }

    private void initOnclickListener() {
        // One listener instance serves the refresh, reset and confirm controls and the left menu.
        // The two radio groups get per-button listeners instead.
        MyViewClickListener myViewClickListener = new MyViewClickListener();
        bt_net_refresh.setOnClickListener(myViewClickListener);
        activity_equ_select_renew.setOnClickListener(myViewClickListener);
        activity_equ_select_commit.setOnClickListener(myViewClickListener);
        left_menu.setOnClickListener(myViewClickListener);
        setNOLineOffLineRadioGroupCheckedListener(equ_select_group_online);
        setAlarmRadioGroupCheckedListener(equ_select_group_alarm);
    }

    private void initView(View view) {
        swiperefreshlayout.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary));
        swiperefreshlayout.setOnRefreshListener(new MyRefreshListener());

        //RecyclerView
        initRecycler();
    }

    private void initRecycler() {
        // The display width is read here and passed to the adapter constructor.
        int width = ((WindowManager) (context.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay().getWidth();
        recycler_equipment_search.setLayoutManager(new LinearLayoutManager(context));
        recycler_equipment_search.addItemDecoration(new RecyclerView.ItemDecoration() {
            //设置RecyclerView Item之间的间距 0:左,1:上2:右,3:下
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row gets a bottom gap of 2 dp and no other spacing.
                outRect.set(0, 0, 0, Tools.dip2px(context, 2));
            }
        });
        multiEquipPagerQuickAdapter = new MultiEquipPagerQuickAdapter(R.layout.equipment_item, null, recycler_equipment_search, context, width, false);
        recycler_equipment_search.setAdapter(multiEquipPagerQuickAdapter);
        multiEquipPagerQuickAdapter.setEnableLoadMore(true);
        // A preload number of 1 asks the adapter to trigger load-more when one item remains before
        // the end of the list.
        multiEquipPagerQuickAdapter.setPreLoadNumber(1);
        multiEquipPagerQuickAdapter.setOnLoadMoreListener(() -> {
            // Each load-more asks for 10 rows at currentPage without refresh, so the success
            // handler appends them.
            if (getMoreData) {
                getData(queryValue, 10, false);
            } else {
                multiEquipPagerQuickAdapter.loadMoreEnd();
            }
        }, recycler_equipment_search);
        ((DefaultItemAnimator) recycler_equipment_search.getItemAnimator()).setSupportsChangeAnimations(false);
        multiEquipPagerQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up by the clicked adapter position before the switch, so each
                // action works on that row's equipment.
                EquipmentNew.DataBean.ListBean equipment = multiEquipPagerQuickAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.equipment_item_more_layout:
                        // Passes this row's id to the adapter so that it shows this row's action
                        // group.
                        multiEquipPagerQuickAdapter.setShowRadioGroup(equipment.getId());
                        break;
                    case R.id.rad_history_line://历史曲线
                        Intent intent = new Intent(context, MultiChartActivity.class);
                        // The row object itself goes into the intent under "equ", as it does for
                        // the history list and current data screens.
                        intent.putExtra("equ", equipment);
                        context.startActivity(intent);
                        break;
                    case R.id.rad_history_list://历史列表
                        Intent intent2 = new Intent(context, MultiHistoryListActivity.class);
                        intent2.putExtra("equ", equipment);
                        context.startActivity(intent2);
                        break;
                    case R.id.rad_alarm:
                        // The alarm screen receives only the equipment title and id as separate
                        // extras.
                        Intent intent3 = new Intent(context, MultiAlarmDataActivity.class);
                        intent3.putExtra("equipmentTitle", equipment.getTitle());
                        intent3.putExtra("equipmentId", equipment.getId());
                        context.startActivity(intent3);


                        break;
                }
            }
        });
        multiEquipPagerQuickAdapter.setOnItemClickListener((adapter, view, i) -> {
            RadioGroup group = view.findViewById(R.id.equ_radiogroup);
            // Hides any open action group before opening the current data screen for the tapped
            // row.
            multiEquipPagerQuickAdapter.setRadioGroupGone();
            Intent intent = new Intent(context, MultiCurrentDateActivity.class);
            intent.putExtra("equ", multiEquipPagerQuickAdapter.getData().get(i));
            context.startActivity(intent);
        });
    }

    public class MyViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Every click here first passes -1 to setShowRadioGroup, which is the same call the
            // more layout makes with a row id.
            multiEquipPagerQuickAdapter.setShowRadioGroup(-1);
            switch (v.getId()) {
                case R.id.bt_net_refresh:
                    getNewData(queryValue, 10, false);
                    break;
                case R.id.activity_equ_select_renew:
                    // Reset unchecks both groups and clears the filter flags but does not reload,
                    // and position and alarmPosition stay as they were. The new filters take
                    // effect when confirm calls getNewData.
                    equ_select_group_online.clearCheck();
                    equ_select_group_alarm.clearCheck();
                    haveOnline = null;
                    haveAlarm = null;
                    break;
                case R.id.activity_equ_select_commit:
                    drawer.closeDrawer(Gravity.LEFT);
                    getNewData(queryValue, 10, false);
                    break;
            }
        }
    }

    /**
     * Each button handles its own click so that tapping the checked button again clears the
     * selection, which a plain RadioGroup cannot do. Index 0 sets the online filter to true and
     * index 1 sets it to false.
     */
    private void setNOLineOffLineRadioGroupCheckedListener(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            int finalI = i;
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group is cleared first, then this button is checked or left unchecked
                    // according to position, so the field decides what is shown.
                    radioGroup.clearCheck();
                    if (position == finalI) {
                        radioButton.setChecked(false);
                        position = -1;
                        haveOnline = null;
                    } else {
                        radioButton.setChecked(true);
                        position = finalI;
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

    /**
     * Works the same way as the online group: tapping the checked button again clears the alarm
     * filter, index 0 means true and index 1 means false.
     */
    private void setAlarmRadioGroupCheckedListener(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            int finalI = i;
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioGroup.clearCheck();
                    if (alarmPosition == finalI) {
                        radioButton.setChecked(false);
                        alarmPosition = -1;
                        haveAlarm = null;
                    } else {
                        radioButton.setChecked(true);
                        alarmPosition = finalI;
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

    /**
     * 切换DrawerLayout 开关
     */
    public void onpenDrawer() {
        // Opens the left drawer if it is closed and closes it if it is open.
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawer(Gravity.LEFT);
        } else {
            drawer.openDrawer(Gravity.LEFT);
        }
    }

    public void closeDrawer() {
        // The null check lets callers use this before the view is bound or after it is gone.
        if (drawer != null && drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawer(Gravity.LEFT);
        }
    }

    public void searchEGEquipment() {
        Intent intent = new Intent(context, MultiEquipSearchActivityNew.class);
        context.startActivity(intent);
    }

    //刷新
    private class MyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // If a refresh is already in progress, the spinner is cancelled right away and the
            // guard is released after 2 seconds through the handler. That Runnable is run directly
            // by Handler and never goes through handleMessage.
            if (isLoading) {
                swiperefreshlayout.setRefreshing(false);
                handler.postDelayed(() -> isLoading = false, 2000);
                return;
            }
            isLoading = true;
            getNewData(queryValue, 10, false);
        }
    }

    /**
     * Each visible state shows the overlay with one of three blocks: the progress bar for LOADING,
     * the empty block for EMPTY, or the no-network block for BADNET. NONE hides the whole overlay,
     * and any other enum value throws.
     */
    private void handleEmptyDeal(EmptyType emptyType) {
        switch (emptyType) {
            case NONE:
                cl_empty_layout.setVisibility(View.GONE);
                break;
            case LOADING:
                cl_empty_layout.setVisibility(View.VISIBLE);
                if (haveOnline != null || haveAlarm != null) {
                    tv_empty.setText(context.getResources().getString(R.string.search_no_data));
                } else {
                    tv_empty.setText(context.getResources().getString(R.string.no_data));
                }
                tv_empty.setText(R.string.no_data);
                progressbar.setVisibility(View.VISIBLE);
                rl_empty.setVisibility(View.GONE);
                ll_no_net.setVisibility(View.GONE);
                break;
            case EMPTY:
                cl_empty_layout.setVisibility(View.VISIBLE);
                if (haveOnline != null || haveAlarm != null) {
                    tv_empty.setText(context.getResources().getString(R.string.search_no_data));
                } else {
                    tv_empty.setText(context.getResources().getString(R.string.no_data));
                }
                progressbar.setVisibility(View.GONE);
                rl_empty.setVisibility(View.VISIBLE);
                if (haveOnline != null || haveAlarm != null) {
                    // An active filter shows the search-specific image, and a plain empty list
                    // shows the generic no-data icon.
                    iv_empty.setImageResource(R.drawable.search_no_data);
                } else {
                    iv_empty.setImageResource(R.drawable.icon_no_data);
                }
                ll_no_net.setVisibility(View.GONE);
                break;
            case BADNET:
                cl_empty_layout.setVisibility(View.VISIBLE);
                if (haveOnline != null || haveAlarm != null) {
                    tv_empty.setText(context.getResources().getString(R.string.search_no_data));
                } else {
                    tv_empty.setText(context.getResources().getString(R.string.no_data));
                }
                progressbar.setVisibility(View.GONE);
                rl_empty.setVisibility(View.GONE);
                ll_no_net.setVisibility(View.VISIBLE);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + emptyType.getType());
        }
    }

    /**
     * 静态 Handler，定时刷新当前数据
     */
    private static class MyHandler extends Handler {

        /**
         * Static, and it holds the fragment only through a WeakReference, so a queued refresh
         * message does not keep the fragment reachable. If the fragment has been collected, the
         * message is dropped.
         */
        private String TAG = "XXXXXX";
        private WeakReference<EGFramgment> weakReference;

        public MyHandler(EGFramgment activityNew) {
            weakReference = new WeakReference<>(activityNew);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EGFramgment activityNew = weakReference.get();
            if (activityNew == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    Log.e(TAG, "要刷新数据了");
                    // Message 0 refreshes all loaded rows: page 1 with currentPage*10 rows, with
                    // isRefresh true. Any other what value throws.
                    activityNew.getData(activityNew.queryValue, activityNew.currentPage * 10, true);
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }
        }
    }
}
