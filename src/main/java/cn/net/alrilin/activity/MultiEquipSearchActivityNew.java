/*
 * Searches equipment on a server by name and shows the results as a paged list, with a per-user
 * search history kept through a view model and shown as tags. A query reaches getNewData from the
 * keyboard search action, the search button, a history tag, the retry button or pull-to-refresh.
 * getNewData resets paging and hands off to getData, which fetches one page and either replaces or
 * appends the adapter's rows. currentPage, getMoreData, isLoading and queryValue are shared by
 * these paths and by MyHandler, which reloads what has been loaded so far 60 seconds after each
 * finished or failed request. In selecting mode the search runs at once with an empty query, and
 * tapping a row posts it on the EventBus and closes the screen.
 */
package cn.net.alrilin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.ToolClass.TagLayout;
import cn.net.alrilin.adapter.MultiEquipPagerQuickAdapter;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.CustomDialog;
import cn.net.alrilin.utils.EmptyType;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;
import cn.net.alrilin.utils.room.respository.search.SearchRecoardViewModel;
import cn.net.alrilin.utils.room.tables.SearchRecordNew;
import cn.net.alrilin.widget.MyToast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MultiEquipSearchActivityNew extends BaseNewActivity {

    private String TAG = "MultiEquipSearchActivityNew";
    @BindView(R.id.tv_center_show)
    TextView tv_center_show;
    @BindView(R.id.equ_search)
    TextView equ_search;

    //标签布局
    @BindView(R.id.tags)
    TagLayout tags;
    @BindView(R.id.tag_group)
    LinearLayout tag_group;
    //搜索历史相关
    private SearchRecoardViewModel searchRecoardViewModel;
    @BindView(R.id.ll_search_lay)
    LinearLayout ll_search_lay;
    @BindView(R.id.equ_name_search)
    EditText equ_name_search;
    @BindView(R.id.recycler_equipment_search)
    RecyclerView recycler_equipment_search;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    /**
     * Next page number getData asks for when paging. getNewData resets it to 1, and a page of 10
     * or more rows moves it on by one, while refreshes leave it alone. MyHandler also reads it to
     * size its reload.
     */
    public int currentPage = 1;
    /**
     * Whether another page may still be fetched; the load-more listener only calls getData while
     * it is true. It turns false when a page comes back with fewer than 10 rows, or empty after
     * the first page, and getNewData sets it true again.
     */
    private boolean getMoreData = true;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;

    private MultiEquipPagerQuickAdapter multiEquipPagerQuickAdapter;

    /**
     * Guards getData against overlapping requests. It is set before a request and cleared only in
     * onError or onComplete, so any call made in between, including a timed reload or a load-more,
     * is dropped rather than queued.
     */
    private boolean isLoading;

    /**
     * Last query sent. Load-more, the retry button, pull-to-refresh and the timed reload all reuse
     * it, and an empty value selects the no-data icon in handleEmptyDeal.
     */
    public String queryValue = "";
    private boolean selectEqu;//是否是选择报警设备的检索
    /**
     * Drives the timed silent reload with message 0. Message 0 is removed from it on destroy, on
     * clearing the input and on clearing history.
     */
    private MyHandler handler;


    //*****************************empty 布局相关
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.cl_empty_layout)
    ConstraintLayout cl_empty_layout;
    @BindView(R.id.bt_net_refresh)
    Button bt_net_refresh;
    //坏网布局
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.tv_progress)
    TextView tv_progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getlayout() {
        return R.layout.activity_multi_equip_search_new;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        // The view model is scoped to this activity and built with the application factory; every
        // history read, insert, update and delete goes through it with result callbacks.
        searchRecoardViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(SearchRecoardViewModel.class);

        //如果是选择报警设备的检索的话，搜索界面默认弹出，并且检索全部设备
        selectEqu = getIntent().getBooleanExtra("selectEqu", false);
        // Both branches set the same visibility. The selecting mode differs only by fetching at
        // once with an empty query, which getNewData lets through because selectEqu is true.
        if (selectEqu) {//是搜索报警设备
            ll_search_lay.setVisibility(View.VISIBLE);
            equ_search.setVisibility(View.VISIBLE);
            equ_search.setClickable(true);
            tv_center_show.setVisibility(View.GONE);
            //加载数据
            getNewData(queryValue, 10, false);
        } else {
            ll_search_lay.setVisibility(View.VISIBLE);
            equ_search.setVisibility(View.VISIBLE);
            equ_search.setClickable(true);
            tv_center_show.setVisibility(View.GONE);
        }
        // Loads the stored history tags before any results are shown; getNewData later hides them
        // when a search starts.
        initSearchHistory();
        // The list stays hidden until getData receives a non-empty page.
        swiperefreshlayout.setVisibility(View.GONE);
        //设置刷新颜色
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        //刷新
        swiperefreshlayout.setOnRefreshListener(() -> {
            //最外层刷新隐藏选择框，防止又刷新暂时报警信息效果
            multiEquipPagerQuickAdapter.setRadioGroupGone();
            // Pull-to-refresh restarts from page 1 in paging mode rather than refresh mode, so the
            // loading overlay shows and the list is replaced.
            getNewData(queryValue, 10, false);
        });
        //根据窗口宽度重新定义 来控制适配器的宽度，从而完成多个点击列表事件的适配
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Display width in pixels, handed to the adapter below.
        int width = wm.getDefaultDisplay().getWidth();

        //创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        recycler_equipment_search.setLayoutManager(layoutManager);
        recycler_equipment_search.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 2 dp of space below every row.
                outRect.set(0, 0, 0, Tools.dip2px(MultiEquipSearchActivityNew.this, 2));
            }
        });
        // Starts with no data; rows arrive through setNewData or addData in getData.
        multiEquipPagerQuickAdapter = new MultiEquipPagerQuickAdapter(R.layout.equipment_item, null, recycler_equipment_search, MultiEquipSearchActivityNew.this, width, selectEqu);
        recycler_equipment_search.setAdapter(multiEquipPagerQuickAdapter);
        //上拉加载loadmore
        //设置可以加载更多
        multiEquipPagerQuickAdapter.setEnableLoadMore(true);
        //当列表滑动到倒数第N个Item的时候(默认是1)回调onLoadMoreRequested方法
        multiEquipPagerQuickAdapter.setPreLoadNumber(1);
        // Load-more calls getData directly with the current page, skipping getNewData, so paging
        // is not reset and the empty-query check is not applied.
        multiEquipPagerQuickAdapter.setOnLoadMoreListener(() -> {
            if (getMoreData) {
                getData(queryValue, 10, false);

            }

        }, recycler_equipment_search);
        DefaultItemAnimator animator = (DefaultItemAnimator) recycler_equipment_search.getItemAnimator();
        // Turning off change animations lets rows updated in place rebind without RecyclerView's
        // cross-fade.
        animator.setSupportsChangeAnimations(false);
        //点击每个selectorIndex 对应的内容被选择
        multiEquipPagerQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data list, so the tapped row's bean
                // is what the next screen receives.
                EquipmentNew.DataBean.ListBean listBean = multiEquipPagerQuickAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.rad_alarm:
                        //报警记录
                        Intent intent = new Intent(MultiEquipSearchActivityNew.this, MultiAlarmDataActivity.class);
                        intent.putExtra("equipmentTitle", listBean.getTitle());
                        intent.putExtra("equipmentId", listBean.getId());
                        startActivity(intent);
                        break;
                    case R.id.rad_history_line:
                        //历史曲线
                        Intent intent1 = new Intent(MultiEquipSearchActivityNew.this, MultiChartActivity.class);
                        intent1.putExtra("equ", listBean);
                        startActivity(intent1);
                        break;
                    case R.id.rad_history_list:
                        //历史列表
                        Intent multiHistoryIntent = new Intent(MultiEquipSearchActivityNew.this, MultiHistoryListActivity.class);
                        multiHistoryIntent.putExtra("equ", listBean);
                        startActivity(multiHistoryIntent);
                        break;
                    case R.id.equipment_item_more_layout:
                        //显示更多就是各个能选择的rad显示出来，只能一个显示，其他关掉
                        multiEquipPagerQuickAdapter.setShowRadioGroup(listBean.getId());
                        break;

                }

            }
        });
        multiEquipPagerQuickAdapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
            //最外层刷新隐藏选择框，防止又刷新暂时报警信息效果
            RadioGroup radio_group = (RadioGroup) view1.findViewById(R.id.equ_radiogroup);
            // Any open option group is closed before either branch runs.
            multiEquipPagerQuickAdapter.setRadioGroupGone();
            if (selectEqu) {//就是单选 -处理结束
                EquipmentNew.DataBean.ListBean listBean = multiEquipPagerQuickAdapter.getData().get(i);
                // In selecting mode the chosen bean goes to whatever subscribers are registered on
                // the default EventBus, and the screen closes without opening details.
                EventBus.getDefault().post(
                        listBean
                );
                MultiEquipSearchActivityNew.this.finish();
            } else {//走正常流程
                Intent intent = new Intent(this, MultiCurrentDateActivity.class);
                intent.putExtra("equ", multiEquipPagerQuickAdapter.getData().get(i));
                startActivity(intent);
            }
        });

        //初始化空白界面
        initEmptyLay();
        handler = new MyHandler(this);

        // In normal mode the query is still empty here, so this returns at once. In selecting mode
        // it repeats the empty-query load, which getData drops if the first request is still
        // marked as loading.
        getNewData(queryValue, 10, false);


        equ_name_search.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action triggers a search here. A non-empty query is saved
            // to history even in selecting mode, unlike with the search button.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                PublicTool.hintKbTwo(this);
                String s = equ_name_search.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    saveRecord(s);
                }
                queryValue = s;
                getNewData(s, 10, false);

            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
    }


    /**
     * Sends one request for the given query. Paging mode (isRefresh false) asks for currentPage
     * and shows the loading overlay. Refresh mode always asks for page 1, with the larger count
     * from MyHandler, and replaces the rows without the overlay. Results are observed on the main
     * thread so the callbacks may touch views.
     */
    private void getData(String quaryValue, int requestCount, boolean isRefresh) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        //刷新情况下不走空数据从界面
        if (!isRefresh) {
            handleEmptyDeal(EmptyType.LOADING);
        }
        NetUtilsTools.getService(true, new NetUtilsTools.getSessionIdResultListener() {
            @Override
            public void sessionResullt(NetWorkService netWorkService) {
                // A refresh always fetches page 1 with requestCount rows, so a reload covering
                // several pages comes back as one list.
                netWorkService.getMultiEquipSearch(quaryValue, isRefresh ? 1 : currentPage, requestCount, "", "")
                        //调在IO线程请求网络
                        .subscribeOn(Schedulers.io())
                        //切回主线程
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<EquipmentNew>() {
                            @Override
                            public void onSuccess(EquipmentNew equipment) {
                                String code = equipment.getCode();
                                String message = equipment.getMessage();
                                //接收请求数据后直接把动画效果隐藏
                                handleEmptyDeal(EmptyType.NONE);
                                // Any non-200 code ends the load-more spinner so the adapter can
                                // ask again later.
                                if (!"200".equals(code)) {
                                    multiEquipPagerQuickAdapter.loadMoreComplete();
                                }
                                switch (code) {
                                    case "200":
                                        EquipmentNew.DataBean data = equipment.getData();
                                        List<EquipmentNew.DataBean.ListBean> list = data.getList();
                                        if (null != list && list.size() > 0) {
                                            swiperefreshlayout.setVisibility(View.VISIBLE);
                                            //网络返回后先清除动画
                                            multiEquipPagerQuickAdapter.clearAnims();
                                            // A refresh replaces the whole list with its single
                                            // larger page. A first page also replaces the list,
                                            // and later pages append.
                                            if (isRefresh) {

                                                multiEquipPagerQuickAdapter.setNewData(list);
                                            } else {
                                                if (currentPage == 1) {
                                                    multiEquipPagerQuickAdapter.setNewData(list);
                                                    multiEquipPagerQuickAdapter.loadMoreComplete();
                                                } else {
                                                    // Appends to the adapter, which notifies the inserted rows.
                                                    multiEquipPagerQuickAdapter.addData(list);
                                                    multiEquipPagerQuickAdapter.loadMoreComplete();
                                                }

                                            }
                                            // 10 is the page size used by every paging call. A
                                            // full page moves paging on, never during a refresh. A
                                            // short page, e.g. 7 rows, means the last page was
                                            // reached, so loading more stops and currentPage stays
                                            // where it is, which MyHandler relies on.
                                            if (list.size() >= 10) {
                                                if (!isRefresh) ++currentPage;
                                            } else if (list.size() > 0) {
                                                multiEquipPagerQuickAdapter.loadMoreComplete();
                                                getMoreData = false;
                                            }
                                        } else {//第一页没有数据表示没有数据了
                                            // An empty first page shows the empty view; an empty
                                            // later page only ends paging.
                                            if (currentPage == 1) {
                                                swiperefreshlayout.setVisibility(View.GONE);
                                                handleEmptyDeal(EmptyType.EMPTY);

                                            } else {
                                                multiEquipPagerQuickAdapter.loadMoreComplete();
                                                getMoreData = false;
                                            }
                                        }
                                        break;
                                    case "1006":
                                        // Code 1006 hands control to Tools.jumpLogin with that
                                        // code.
                                        Tools.jumpLogin(code);
                                        break;
                                    case "90002": //数据为空
                                        // For code 90002 the empty view shows only on the first
                                        // page. On later pages nothing changes, and the load-more
                                        // spinner was already ended above.
                                        if (currentPage == 1) {
                                            swiperefreshlayout.setVisibility(View.GONE);
                                            handleEmptyDeal(EmptyType.EMPTY);
                                        }
                                        break;
                                    default:
                                        // Any other code shows the server message as a toast and
                                        // leaves the list as it was.
                                        MyToast.show(message);
                                }
                            }

                            @Override
                            public void onError(boolean isNetError) {
                                super.onError(isNetError);
                                isLoading = false;
                                swiperefreshlayout.setRefreshing(false);
                                // Only a failed load-more of page 2 or later marks the adapter's
                                // footer as failed; first-page and refresh failures fall through
                                // to the overlay below.
                                if (!isRefresh && currentPage > 1) {
                                    multiEquipPagerQuickAdapter.loadMoreFail();
                                }
                                handler.removeMessages(0);
                                // A failed request still schedules the next reload in 60 s,
                                // replacing any pending one.
                                handler.sendEmptyMessageDelayed(0, 60000L);
                                // A failure flagged as a network error shows the retry layout; any
                                // other failure shows the empty view.
                                if (isNetError) {
                                    handleEmptyDeal(EmptyType.BADNET);
                                } else {
                                    handleEmptyDeal(EmptyType.EMPTY);
                                }
                            }
                            @Override
                            public void onComplete() {
                                super.onComplete();
                                //网络请求结束
                                isLoading = false;
                                //刷新上拉等操作全部在这里隐藏
                                swiperefreshlayout.setRefreshing(false);
                                //60s刷新一次
                                handler.removeMessages(0);
                                // Every finished request schedules the next silent refresh 60 s
                                // later. removeMessages first keeps at most one pending message 0.
                                // onError does not reach this and sets its own timer.
                                handler.sendEmptyMessageDelayed(0, 60000L);
                            }
                        });
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the adapter's row animations while the screen is not visible.
        multiEquipPagerQuickAdapter.stopAnims();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row when the screen returns, after onStop paused the row animations.
        multiEquipPagerQuickAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出时移除定时刷新
        handler.removeMessages(0);
    }

    /**
     * Runs the timed silent reload. It holds the activity only through a WeakReference, so a
     * queued message does not keep a destroyed screen in memory.
     */
    private static class MyHandler extends Handler {
        private String TAG = "XXXXXX";
        private WeakReference<MultiEquipSearchActivityNew> weakReference;

        public MyHandler(MultiEquipSearchActivityNew activityNew) {
            weakReference = new WeakReference<>(activityNew);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Once the activity is finishing or has been collected, a late message does nothing.
            MultiEquipSearchActivityNew activityNew = weakReference.get();
            if (activityNew == null || activityNew.isFinishing()) return;
            switch (msg.what) {
                case 0:
                    //静默刷新，需要在网络请求接收数据的时候就把 动画都停掉 开启动画用notifyChange()
                    Log.e(TAG, "要刷新数据了");
                    //设置应该加载的数目
                    int pages = activityNew.getMoreData ? activityNew.currentPage - 1 : activityNew.currentPage;
                    // Math.max keeps the count at least 10 rows. This matters when the first page
                    // came back empty or failed, leaving currentPage at 1 with getMoreData true.
                    activityNew.getData(activityNew.queryValue, Math.max(1, pages) * 10, true);
                    break;
                default:
                    // No other message code is posted by this screen, so any other value throws.
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }

        }
    }


    /**
     * Reads every stored query for the current user and rebuilds the tag row from them. The old
     * TagLayout is removed and a fresh one added each time, so repeated calls never stack tags. A
     * null result hides the row, while an empty list leaves its visibility as it was.
     */
    private void initSearchHistory() {
        String loginer = getLoginer();
        searchRecoardViewModel.queryAllRecordByUserName(loginer, o -> {
            if (o != null) {
                List<SearchRecordNew> results = (List<SearchRecordNew>) o;
                if (results != null && results.size() > 0) {
                    //先清空再设置
                    if (tag_group.getChildCount() > 0) {
                        tags.removeAllViews();
                        tag_group.removeView(tags);
                    }
                    //更新布局完成，准备更新布局内容
                    tags = new TagLayout(MultiEquipSearchActivityNew.this);
                    tags.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    tag_group.addView(tags);
                    for (int i = 0; i < results.size(); i++) {
                        View itemView = LayoutInflater.from(MultiEquipSearchActivityNew.this).inflate(R.layout.item_search_group, null);
                        final TextView childText = (TextView) itemView.findViewById(R.id.child);
                        LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_parent);
                        // The text view is detached from its inflated parent first, because a view
                        // that still has a parent cannot be added to another ViewGroup.
                        linearLayout.removeView(childText);
                        childText.setText(results.get(i).getVal());
                        // Tapping a tag re-runs that query from page 1 without saving it again.
                        childText.setOnClickListener(v -> {
                            queryValue = childText.getText().toString().trim();
                            getNewData(queryValue, 10, false);
                        });
                        tags.addView(childText);
                    }
                    //以下代码帮助立即显示，并不需要等待下一个 layout 布局周期才显示
                    tag_group.requestLayout();
                    tag_group.invalidate();
                    tag_group.setVisibility(View.VISIBLE);
                }
            } else {
                tag_group.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A cached value equal to "undefindkey" is turned into an empty string, so history is then
     * read and written under an empty login name.
     */
    public String getLoginer() {
        String loginer = CacheTool.getString(EmcpApplication.context, "user_name");
        if (loginer.equals("undefindkey")) {
            loginer = "";
        }
        return loginer;
    }

    /**
     * Records a query in the user's history. A query already stored only gets a new use time. A
     * new one is inserted after the stored list is cut to 9 entries, keeping at most 10.
     */
    private void saveRecord(String searchItem) {
        String loginer = getLoginer();
        searchRecoardViewModel.queryRecord(searchItem, loginer, o -> {
            SearchRecordNew searchRecordNew = (SearchRecordNew) o;
            if (searchRecordNew != null) {
                searchRecordNew.setUsetime(PublicTool.getNowByFormat("yyyy-MM-dd HH:mm:ss"));
                searchRecoardViewModel.updateRecord(searchRecordNew);
            } else {
                searchRecoardViewModel.queryAllRecordByUserName(loginer, records -> {
                    List<SearchRecordNew> searchRecordsList = (List<SearchRecordNew>) records;
                    if (searchRecordsList != null && searchRecordsList.size() > 0) {
                        //增加后 如果有10个将之前的删除
                        if (searchRecordsList.size() > 9) {
                            for (int i = 0; i < searchRecordsList.size(); i++) {
                                if (i > 8) {
                                    searchRecoardViewModel.deletSearchRecode(searchRecordsList.get(i));
                                }
                            }

                            addSearchRecord(searchItem, loginer);
                        } else {
                            addSearchRecord(searchItem, loginer);
                        }
                    } else {
                        addSearchRecord(searchItem, loginer);
                    }

                });
            }
        });
    }

    /**
     * Builds a new row with the query, the login name and the current time in the given pattern,
     * then inserts it through the view model.
     */
    private void addSearchRecord(String searchItem, String loginname) {
        SearchRecordNew searchRecordNew = new SearchRecordNew();
        searchRecordNew.setVal(searchItem);
        searchRecordNew.setLoginname(loginname);
        searchRecordNew.setUsetime(PublicTool.getNowByFormat("yyyy-MM-dd HH:mm:ss"));
        searchRecoardViewModel.insertSearchRecood(searchRecordNew);
    }


    /**
     * One handler for the five bound click targets, dispatched by view id.
     */
    @OnClick({R.id.bt_net_refresh, R.id.equ_name_clear, R.id.equ_search, R.id.head_left, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.bt_net_refresh:
                //刷新设备数据
                getNewData(queryValue, 10, false);
                break;
            case R.id.equ_name_clear:
                equ_name_search.setText("");
                // Clearing the input hides and empties the list and the overlay. History reappears
                // only outside selecting mode, and the pending reload is cancelled so it cannot
                // refill the cleared list.
                swiperefreshlayout.setVisibility(View.GONE);
                //清除数据
                multiEquipPagerQuickAdapter.setNewData(null);
                handleEmptyDeal(EmptyType.NONE);
                //从新获取搜索历史记录
                if (!selectEqu) {
                    tag_group.setVisibility(View.VISIBLE);
                    initSearchHistory();
                } else {
                    tag_group.setVisibility(View.GONE);
                }
                handler.removeMessages(0);
                break;
            case R.id.equ_search:
                String s = equ_name_search.getText().toString().trim();
                //如果是点击了检索，内容不为空那么数据要存储，并且开始检索
                if (!TextUtils.isEmpty(s) && !selectEqu) {
                    saveRecord(s);
                }
                queryValue = s;
                getNewData(s, 10, false);
                break;
            case R.id.iv_clear:
                clearHistory();
                // The pending reload is cancelled as soon as the dialog is shown, whatever the
                // answer.
                handler.removeMessages(0);
                break;
        }
    }

    /**
     * Starts a new search from page 1; an empty query is ignored unless selectEqu is set. It hides
     * the keyboard, resets paging, writes the query back into the input with the cursor at its
     * end, hides the history row and calls getData. getData may still drop the call while a
     * request is marked as loading.
     */
    public void getNewData(String queryValue, int requestCount, boolean isRefresh) {
        //检索内容为空且不是选择设备时不检索
        if (TextUtils.isEmpty(queryValue) && !selectEqu) {

            return;
        }
        PublicTool.hintKbTwo(this);
        currentPage = 1;
        getMoreData = true;
        equ_name_search.setText(queryValue);
        equ_name_search.setSelection(queryValue.length());
        tag_group.setVisibility(View.GONE);
        getData(queryValue, requestCount, isRefresh);
    }

    /*
     * 清除搜索历史
     * */
    private void clearHistory() {
        PublicTool.hintKbTwo(this);
        // Asks for confirmation; only the positive button deletes, and both buttons close the
        // dialog.
        CustomDialog.Builder builder = new CustomDialog.Builder(this, "positive");
        builder.setTitle(this.getString(R.string.record_title));
        builder.setMessage(this.getString(R.string.record_promp));

        builder.setPositiveButton(this.getString(R.string.record_ok),
                (dialog, which) -> {
                    delAllRecord();
                    dialog.dismiss();
                });

        builder.setNegativeButton(this.getString(R.string.record_no),
                (dialog, which) -> dialog.dismiss());

        builder.create().show();
    }

    /*
     * 删除所有的搜索记录
     * */
    private void delAllRecord() {
        // Deletes stored records through the view model without passing a user name. It then hides
        // and detaches the tag row, so the tags disappear without reading the history again.
        searchRecoardViewModel.deleteAllSearchRecode();
        tag_group.setVisibility(View.GONE);
        tag_group.removeView(tags);
    }

    private void initEmptyLay() {
        // The empty view's text is set once; handleEmptyDeal only swaps its icon.
        tv_empty.setText(R.string.search_no_data);
        handleEmptyDeal(EmptyType.NONE);
    }

    /**
     * Switches the overlay between its states. NONE hides it, LOADING shows the progress bar,
     * EMPTY the no-data view and BADNET the retry layout, with exactly one child shown in the last
     * three. Callers show or hide the list itself.
     */
    private void handleEmptyDeal(EmptyType type) {
        switch (type) {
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
                // An empty query, as in selecting mode, shows the generic no-data icon; a real
                // query shows the search-miss icon.
                if (TextUtils.isEmpty(queryValue)) {
                    iv_empty.setImageResource(R.drawable.icon_no_data);
                } else {
                    iv_empty.setImageResource(R.drawable.search_no_data);
                }
                ll_no_net.setVisibility(View.GONE);
                break;
            case BADNET:
                cl_empty_layout.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
                rl_empty.setVisibility(View.GONE);
                ll_no_net.setVisibility(View.VISIBLE);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + type.getType());
        }


    }
}
