/*
 * Lists the repair orders for one equipment, page by page. The list can be filtered by a process
 * status picked from a drop-down list and by an optional start/end time range set in a second
 * drop-down panel. initView reads the equipment id and name from the intent and wires up
 * pull-to-refresh, the range radio buttons, the time pickers and the map SDK; initData builds the
 * status menu and both adapters, then loads page one. Every load goes through getData, which
 * shares currentPage, getMoreData and isLoading with the refresh, load-more, menu and button
 * handlers. Tapping a row opens OrderDetailActivity for that order.
 */
package cn.net.alrilin.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.adapter.AlarmSelectorQuickAdapter;
import cn.net.alrilin.adapter.MyRepairAdapter;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.MyRepaireBean;
import cn.net.alrilin.entity.AlaramStateBean;
import cn.net.alrilin.utils.DateUtils;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.TimeZoneUtils;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

public class RepairRecodeActivity extends BaseNewActivity {
    private static final String TAG = "RepairRecodeActivity";
    @BindView(R.id.tv_query_all)
    TextView tv_query_all;
    @BindView(R.id.ll_repaire_menu)
    LinearLayout ll_repaire_menu;
    @BindView(R.id.recycler_repair_menu)
    RecyclerView recycler_repair_menu;
    @BindView(R.id.ll_repaire_layout_time)
    LinearLayout ll_repaire_layout_time;
    @BindView(R.id.tv_repair_state)
    TextView tv_repair_state;
    @BindView(R.id.tv_repair_state_iv)
    ImageView tv_repair_state_iv;
    @BindView(R.id.tv_repair_time)
    TextView tv_repair_time;
    @BindView(R.id.tv_alarm_time_iv)
    ImageView tv_alarm_time_iv;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_no_data_show)
    TextView tv_no_data_show;
    @BindView(R.id.prompt_nodata)
    RelativeLayout prompt_nodata;
    @BindView(R.id.recycler_repair)
    RecyclerView recycler_repair;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.not_net_lay)
    LinearLayout not_net_lay;
    @BindView(R.id.bt_back)
    Button bt_back;


    /**
     * One picker for each end of the range; each writes the picked text into its own TextView, and
     * its callback converts that text into from or end.
     */
    private TimeSelector timeSelector_start, timeSelector_end;
    private String repairParam;
    private final String timeFormat = "yyyy-MM-dd HH:mm:ss";
    @BindView(R.id.rg_alarm)
    RadioGroup rg_alarm;
    @BindView(R.id.tv_alarm_start_time)
    TextView tv_alarm_start_time;
    @BindView(R.id.tv_alarm_end_time)
    TextView tv_alarm_end_time;
    private AlarmSelectorQuickAdapter alarmSelectorQuickAdapter;
    /**
     * Status menu entries; index 0 is the "all" entry with an empty type, so choosing it removes
     * the status filter from the query.
     */
    private ArrayList<AlaramStateBean> repairStateArray;
    /**
     * True from the start of a request until onError or onComplete; every handler that would start
     * another request checks it first and shows a loading toast instead.
     */
    boolean isLoading = false;
    /**
     * 1-based page sent with the next query; it moves forward only after a full page of 10 rows
     * arrives, and every new query resets it to 1.
     */
    int currentPage = 1;
    /**
     * from and end are the range bounds sent to the server, in the form returned by
     * TimeZoneUtils.getChinaTime; an empty string means that bound is not set.
     */
    String from = "";
    private String end = "";
    /**
     * Set to false once a short or empty page shows the list has ended, so load-more stops asking
     * the server.
     */
    boolean getMoreData = true;
    /**
     * Status type sent with the query, copied from the checked menu entry; it stays null until a
     * menu choice or "query all" sets it, and is empty for all statuses.
     */
    String processStatus;
    MyRepairAdapter myRepairAdapter;
    /**
     * Records which drop-down panel is open: "state", "time", or "" when both are closed; onClick
     * uses it to toggle a header's panel.
     */
    private String clickTypeFlag = "";
    /**
     * Read from the intent with 0 as default; sent with every query and passed on to the detail
     * and search screens.
     */
    private int equipmentId;

    private String equipmentName;


    @Override
    protected void initData() {
        tv_no_data_show.setText(R.string.have_no_recode);
        repairStateArray = new ArrayList<>();
        repairStateArray.add(new AlaramStateBean(true, getResources().getString(R.string.worke_state_all), ""));
        repairStateArray.add(new AlaramStateBean(false, getResources().getString(R.string.worke_pending), "pending"));
        repairStateArray.add(new AlaramStateBean(false, getResources().getString(R.string.worke_sended), "sended"));
        repairStateArray.add(new AlaramStateBean(false, getResources().getString(R.string.worke_received), "received"));
        repairStateArray.add(new AlaramStateBean(false, getResources().getString(R.string.worke_ended), "ended"));
        repairStateArray.add(new AlaramStateBean(false, getResources().getString(R.string.worke_preended), "preended"));

        alarmSelectorQuickAdapter = new AlarmSelectorQuickAdapter(R.layout.alarm_selecter_list_item, repairStateArray);
        recycler_repair_menu.setLayoutManager(new LinearLayoutManager(this));
        recycler_repair_menu.setAdapter(alarmSelectorQuickAdapter);
        // Tapping the entry that is already checked just closes the menu. Any other entry takes
        // the single check, its type becomes processStatus, and the list reloads from page 1.
        alarmSelectorQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Selection is refused while a request runs, so the checked entry always matches the
            // filter of the list that is loading.
            if (isLoading) {
                MyToast.show(getResources().getString(R.string.loading_text_default));
                return;
            }
            List<AlaramStateBean> data = alarmSelectorQuickAdapter.getData();

            AlaramStateBean item = data.get(position);
            if (item.isCheckede()) {
                hideMenu();
                return;
            }
            // Unchecks every other checked entry so only the tapped one stays checked afterward.
            for (int i = 0; i < data.size(); i++) {
                AlaramStateBean bean = data.get(i);
                if (bean.isCheckede()) {
                    bean.setCheckede(false);
                    alarmSelectorQuickAdapter.notifyItemChanged(i);
                }
            }
            item.setCheckede(true);
            alarmSelectorQuickAdapter.notifyItemChanged(position);
            String alaramStateName = item.getAlaramStateName();
            tv_repair_state.setText(alaramStateName);
            processStatus = item.getType();
            // Paging is reset before getData so the response replaces the current list instead of
            // being appended to it.
            currentPage = 1;
            getMoreData = true;

            getData();
            hideMenu();
            // The "query all" label loses its highlight because a specific status filter is now in
            // effect.
            tv_query_all.setTextColor(getResources().getColor(R.color.table_value));

        });
        recycler_repair.setLayoutManager(new LinearLayoutManager(this));
        myRepairAdapter = new MyRepairAdapter(R.layout.recycler_my_repair_list_item, null);
        recycler_repair.setAdapter(myRepairAdapter);
        myRepairAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        //开启自动加载更多
        myRepairAdapter.setEnableLoadMore(true);
        //设置预加载的条目数量
        myRepairAdapter.setPreLoadNumber(1);
        // Fires as the list nears its end; it fetches the next page only when more pages are
        // expected and no request is running, and reports the end once getMoreData is false.
        myRepairAdapter.setOnLoadMoreListener(() -> {
            if (getMoreData && !isLoading) {
                getData();
            } else if (!getMoreData) {
                myRepairAdapter.loadMoreEnd();
            }
        }, recycler_repair);
        // Opens the detail screen for the tapped row, passing its order id as a string together
        // with the equipment id.
        myRepairAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyRepaireBean.DataBean.ListBean item = myRepairAdapter.getData().get(position);
            int orderId = item.getOrderId();
            Intent intent = new Intent(RepairRecodeActivity.this, OrderDetailActivity.class);
            intent.putExtra("orderId", orderId + "");
            intent.putExtra("fromOrder", false);
            intent.putExtra("hasPermission", true);
            intent.putExtra("equipmentId", equipmentId);

            startActivity(intent);
        });
        // First load: page 1 with no status and no time range.
        getData();
    }

    /**
     * Sends one query for currentPage with the current status and range and applies the response
     * to the list. Without a network it shows the offline layout and closes the load-more and
     * refresh states instead of querying.
     */
    private void getData() {
        if (Tools.isNetworkAvailable(this)) {
            if (isLoading) {
                MyToast.show(getResources().getString(R.string.loading_text_default));
                return;
            }

            // Set before the request starts so repeated taps, refreshes and load-more calls are
            // turned away until onError or onComplete clears it.
            isLoading = true;
            progressbar.setVisibility(View.VISIBLE);
            NetUtilsTools.getService(true, service ->
                    service.queryForEquip(currentPage, equipmentId, processStatus, repairParam, from, end)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetUtilsTools.DefaultObserver<MyRepaireBean>() {
                                @Override
                                public void onSuccess(MyRepaireBean response) {
                                    not_net_lay.setVisibility(View.GONE);
                                    String code = response.getCode();
                                    if (code.equals("200")) {
                                        List<MyRepaireBean.DataBean.ListBean> datas = response.getData().getList();
                                        if (datas != null) {
                                            if (datas.size() > 0) {
                                                //get more data
                                                recycler_repair.setVisibility(View.VISIBLE);
                                                prompt_nodata.setVisibility(View.GONE);

                                                // Page 1 replaces the adapter's data; later pages
                                                // are appended to it.
                                                if (currentPage == 1) {
                                                    myRepairAdapter.setNewData(datas);
                                                    myRepairAdapter.loadMoreComplete();
                                                } else {
                                                    myRepairAdapter.addData(datas);
                                                    myRepairAdapter.loadMoreComplete();
                                                }
                                                // Example: a first response of 10 rows moves
                                                // currentPage to 2; a second response of 4 rows is
                                                // appended and sets getMoreData to false, so the
                                                // next load-more call only ends loading.
                                                if (datas.size() == 10) {//一页10条数据
                                                    currentPage++;
                                                } else if (datas.size() >= 0) {
                                                    myRepairAdapter.loadMoreComplete();
                                                    getMoreData = false;
                                                }
                                            } else {
                                                // An empty page 1 means nothing matched and shows
                                                // the empty layout; an empty later page only means
                                                // the list has ended.
                                                if (currentPage == 1) {

                                                    recycler_repair.setVisibility(View.GONE);
                                                    prompt_nodata.setVisibility(View.VISIBLE);

                                                    // The plain empty image is used when neither a
                                                    // status nor a start time was chosen; with any
                                                    // filter the search-empty image is shown instead.
                                                    if (TextUtils.isEmpty(processStatus) && TextUtils.isEmpty(from)) {
                                                        iv_empty.setImageResource(R.drawable.icon_no_data);
                                                    } else {
                                                        iv_empty.setImageResource(R.drawable.search_no_data);
                                                    }
                                                } else {
                                                    myRepairAdapter.loadMoreComplete();
                                                    getMoreData = false;

                                                }
                                            }
                                        } else {
                                            // A null list is handled the same way as an empty one.
                                            if (currentPage == 1) {

                                                recycler_repair.setVisibility(View.GONE);
                                                prompt_nodata.setVisibility(View.VISIBLE);

                                                if (TextUtils.isEmpty(processStatus) && TextUtils.isEmpty(from)) {
                                                    iv_empty.setImageResource(R.drawable.icon_no_data);
                                                } else {
                                                    iv_empty.setImageResource(R.drawable.search_no_data);
                                                }
                                            } else {
                                                myRepairAdapter.loadMoreComplete();
                                                getMoreData = false;

                                            }
                                        }

                                    } else {
                                        // 1006 sends the user to login, 90002 shows the empty
                                        // layout, 90003 shows the no-permission image and text
                                        // with a back button, and any other code shows the server
                                        // message followed by the empty layout.
                                        if (code.equals("1006")) {
                                            Tools.jumpLogin(code);
                                        } else if (code.equals("90002")) {//无数据
                                            recycler_repair.setVisibility(View.GONE);
                                            prompt_nodata.setVisibility(View.VISIBLE);

                                            if (TextUtils.isEmpty(processStatus) && TextUtils.isEmpty(from)) {
                                                iv_empty.setImageResource(R.drawable.icon_no_data);
                                            } else {
                                                iv_empty.setImageResource(R.drawable.search_no_data);
                                            }
                                        } else if (code.equals("90003")) {
                                            recycler_repair.setVisibility(View.GONE);
                                            prompt_nodata.setVisibility(View.VISIBLE);
                                            tv_no_data_show.setText(R.string.emptyOrhasNoAuthor);
                                            iv_empty.setImageResource(R.drawable.no_permission);
                                            bt_back.setVisibility(View.VISIBLE);
                                        } else {
                                            MyToast.showToastEveryGray(RepairRecodeActivity.this, response.getMessage());
                                            recycler_repair.setVisibility(View.GONE);
                                            prompt_nodata.setVisibility(View.VISIBLE);

                                            if (TextUtils.isEmpty(processStatus) && TextUtils.isEmpty(from)) {
                                                iv_empty.setImageResource(R.drawable.icon_no_data);
                                            } else {
                                                iv_empty.setImageResource(R.drawable.search_no_data);
                                            }
                                        }
                                    }
                                }

                                // Clears the loading flag and refresh spinner and marks load-more
                                // as failed; the offline layout appears only when the failure was
                                // a network error.
                                @Override
                                public void onError(boolean isNetError) {
                                    super.onError(isNetError);
                                    isLoading = false;
                                    swiperefreshlayout.setRefreshing(false);
                                    myRepairAdapter.loadMoreFail();
                                    if (isNetError) {
                                        not_net_lay.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Ends the request: clears isLoading and hides the progress bar
                                // and spinner so the next query can start.
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    isLoading = false;
                                    progressbar.setVisibility(View.GONE);
                                    swiperefreshlayout.setRefreshing(false);
                                }
                            }));
        } else {
            //无网络
            not_net_lay.setVisibility(View.VISIBLE);
            // In this branch isLoading was never set, so only the visible loading states need
            // closing.
            prompt_nodata.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
            swiperefreshlayout.setRefreshing(false);
            myRepairAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void initView() {
        // When no equipment name is passed, the title falls back to the generic repair title.
        equipmentId = getIntent().getIntExtra("equipmentId", 0);
        equipmentName = getIntent().getStringExtra("equipmentName");
        tv_repair_state.setText(R.string.worke_state_all);
        if (!TextUtils.isEmpty(equipmentName)) {
            tv_title.setText(equipmentName);
        } else {
            tv_title.setText(R.string.my_repair);
        }
        Log.e(TAG, "equipmentId = " + equipmentId + " equipmentName=" + equipmentName);

        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Pull-to-refresh does nothing while a request runs; otherwise it reloads page 1 with the
        // current filters and closes any open panel.
        swiperefreshlayout.setOnRefreshListener(() -> {
            if (isLoading) {
                return;
            }
            currentPage = 1;
            getMoreData = true;
            getData();
            hideMenu();
        });
        RadioGroupChange();
        initTimeDialog();
        initBaidu();

    }

    /**
     * Privacy consent is set before initialize; an SDK exception during initialization is only
     * logged, and the screen carries on.
     */
    public void initBaidu() {
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        try {
            SDKInitializer.initialize(getApplicationContext());
            SDKInitializer.setCoordType(CoordType.BD09LL);
        } catch (BaiduMapSDKException exception) {
            Log.e(TAG, exception.getLocalizedMessage());
        }

    }

    /**
     * Both pickers accept times from 1980 through the end of 2150 in timeFormat.
     */
    private void initTimeDialog() {
        //时间选择器
        timeSelector_start = new TimeSelector(this, null, "1980-01-01 00:00:00", "2150-12-31 23:59:59", timeFormat);
        timeSelector_end = new TimeSelector(this, null, "1980-01-01 00:00:00", "2150-12-31 23:59:59", timeFormat);

    }

    /**
     * Each range button sets end to the converted result of DateUtils.getSelectorTime(0) and from
     * to the converted result for 1, 7 or 30, matching the one-day, seven-day and one-month
     * buttons. The start field shows the unconverted selector text, while the end field shows the
     * converted one.
     */
    private void RadioGroupChange() {
        // RadioGroup.clearCheck also calls this listener, with -1, when a button was checked; no
        // case matches, but end and its field are still set before the switch.
        rg_alarm.setOnCheckedChangeListener((group, checkedId) -> {
            String selectorTime = "";
            String time = DateUtils.getSelectorTime(0);
            String chinaTime_end = TimeZoneUtils.getChinaTime(time, "yyyy-MM-dd HH:mm:ss");
            tv_alarm_end_time.setText(chinaTime_end);
            end = chinaTime_end;
            switch (checkedId) {
                case R.id.rb_one_day:
                    selectorTime = DateUtils.getSelectorTime(1);
                    tv_alarm_start_time.setText(selectorTime);
                    from = TimeZoneUtils.getChinaTime(selectorTime, "yyyy-MM-dd HH:mm:ss");
                    break;
                case R.id.rb_seven_day:
                    selectorTime = DateUtils.getSelectorTime(7);
                    tv_alarm_start_time.setText(selectorTime);
                    from = TimeZoneUtils.getChinaTime(selectorTime, "yyyy-MM-dd HH:mm:ss");
                    break;
                case R.id.rb_one_month:
                    selectorTime = DateUtils.getSelectorTime(30);
                    tv_alarm_start_time.setText(selectorTime);
                    from = TimeZoneUtils.getChinaTime(selectorTime, "yyyy-MM-dd HH:mm:ss");
                    break;
            }
        });

    }

    @OnClick({R.id.head_left, R.id.ll_repaire_menu, R.id.bt_alaram_reset, R.id.bt_alarm_commit, R.id.rl_query_all, R.id.ll_end_time, R.id.ll_start_time, R.id.rl_repair_state, R.id.rl_repair_time, R.id.repaire_search_btn, R.id.bt_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
            case R.id.bt_back:
                finish();
                break;
            case R.id.repaire_search_btn:
                Intent intent = new Intent(RepairRecodeActivity.this, SearchMyRepairActivity.class);
                intent.putExtra("equipmentId", equipmentId);
                startActivity(intent);
                break;
            case R.id.rl_repair_time:
                // Tapping the header of the panel that is open closes it; otherwise that header
                // opens its panel, replacing the other one if it was showing.
                if (clickTypeFlag.equals("time")) {
                    if (ll_repaire_menu.getVisibility() == View.VISIBLE) {
                        hideMenu();
                    } else {
                        showTime();
                    }
                } else {
                    showTime();
                }
                break;
            case R.id.rl_repair_state:
                if (clickTypeFlag.equals("state")) {
                    if (ll_repaire_menu.getVisibility() == View.VISIBLE) {
                        hideMenu();
                    } else {
                        showStateList();
                    }
                } else {
                    showStateList();
                }
                break;
            // Only clears the range; nothing is queried until commit or another reload.
            case R.id.bt_alaram_reset:
                rg_alarm.clearCheck();
                // from and end are blanked after clearCheck because the listener it may trigger
                // refills end.
                from = "";
                end = "";
                tv_alarm_start_time.setText("");
                tv_alarm_end_time.setText("");
                break;
            case R.id.ll_start_time:
                // Unchecking the range buttons first means a manually picked start can coexist
                // with the end that the listener may have just set to the current time.
                rg_alarm.clearCheck();
                timeSelector_start.getTimeSelect(tv_alarm_start_time, s -> {
                    from = TimeZoneUtils.getChinaTime(s, "yyyy-MM-dd HH:mm:ss");
                });
                break;
            case R.id.ll_end_time:
                rg_alarm.clearCheck();
                timeSelector_end.getTimeSelect(tv_alarm_end_time, s -> {
                    end = TimeZoneUtils.getChinaTime(s, "yyyy-MM-dd HH:mm:ss");
                });
                break;
            // Drops every filter, highlights its own label, reloads page 1, and moves the status
            // menu's check back to the "all" entry at index 0.
            case R.id.rl_query_all:
                if (isLoading) {
                    MyToast.show(getResources().getString(R.string.loading_text_default));
                    break;
                }
                rg_alarm.clearCheck();
                //清空上次的时间查询
                from = "";
                end = "";
                tv_alarm_start_time.setText("");
                tv_alarm_end_time.setText("");
                tv_query_all.setTextColor(getResources().getColor(R.color.color_1C78F5));


                tv_repair_state.setText(R.string.worke_state_all);
                processStatus = "";
                currentPage = 1;
                getMoreData = true;
                getData();
                hideMenu();
                //清空alarmSelector的数据
                List<AlaramStateBean> data = alarmSelectorQuickAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    AlaramStateBean bean = data.get(i);
                    if (i == 0) {
                        bean.setCheckede(true);
                    } else {
                        if (bean.isCheckede()) {
                            bean.setCheckede(false);

                        }
                    }
                    alarmSelectorQuickAdapter.notifyDataSetChanged();

                }
                break;
            case R.id.ll_repaire_menu:
                hideMenu();
                break;
            case R.id.bt_alarm_commit:
                // Commit needs both bounds or neither, and the start must not come after the end;
                // any failure shows a prompt and sends no query.
                if (!TextUtils.isEmpty(from) && TextUtils.isEmpty(end)) {
                    MyToast.showToastEveryGray(RepairRecodeActivity.this, getResources().getString(R.string.select_end_time));
                    return;
                }
                if (TextUtils.isEmpty(from) && !TextUtils.isEmpty(end)) {
                    MyToast.showToastEveryGray(RepairRecodeActivity.this, getResources().getString(R.string.select_start_time));
                    return;
                }
                if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(end)) {
                    Date date = DateUtils.getDataFromString(from);
                    Date date1 = DateUtils.getDataFromString(end);
                    // compareTo above 0 means the start is later than the end; equal times pass.
                    if (date.compareTo(date1) > 0) {
                        MyToast.showToastEveryGray(RepairRecodeActivity.this, getResources().getString(R.string.endBig));
                        return;
                    }
                }
                if (isLoading) {
                    MyToast.show(getResources().getString(R.string.loading_text_default));
                    return;
                }
                currentPage = 1;
                getMoreData = true;
                getData();
                hideMenu();
                tv_query_all.setTextColor(getResources().getColor(R.color.table_value));


                break;
        }
    }

    /**
     * Opens the status panel, hides the time panel, highlights the status header with an up arrow
     * and resets the time header; clickTypeFlag records which panel is open for the toggle in
     * onClick.
     */
    public void showStateList() {
        clickTypeFlag = "state";
        ll_repaire_menu.setVisibility(View.VISIBLE);
        recycler_repair_menu.setVisibility(View.VISIBLE);
        ll_repaire_layout_time.setVisibility(View.GONE);
        tv_repair_state.setTextColor(getResources().getColor(R.color.main_rad_btn_press));
        tv_repair_state_iv.setImageResource(R.drawable.arrow_up);

        tv_repair_time.setTextColor(getResources().getColor(R.color.table_value));
        tv_alarm_time_iv.setImageResource(R.drawable.arrow_down);

    }

    /**
     * Mirror of showStateList for the time panel: shows the range controls, hides the status list,
     * and swaps which header is highlighted.
     */
    public void showTime() {
        clickTypeFlag = "time";
        ll_repaire_menu.setVisibility(View.VISIBLE);
        recycler_repair_menu.setVisibility(View.GONE);
        ll_repaire_layout_time.setVisibility(View.VISIBLE);

        tv_repair_time.setTextColor(getResources().getColor(R.color.main_rad_btn_press));
        tv_alarm_time_iv.setImageResource(R.drawable.arrow_up);

        tv_repair_state.setTextColor(getResources().getColor(R.color.table_value));

        tv_repair_state_iv.setImageResource(R.drawable.arrow_down);


    }

    /**
     * Closes both panels, resets both headers to their plain color and down arrow, and clears
     * clickTypeFlag so the next header tap opens a panel.
     */
    public void hideMenu() {
        ll_repaire_menu.setVisibility(View.GONE);
        recycler_repair_menu.setVisibility(View.GONE);
        ll_repaire_layout_time.setVisibility(View.GONE);
        tv_repair_state.setTextColor(getResources().getColor(R.color.table_value));

        tv_repair_state_iv.setImageResource(R.drawable.arrow_down);


        tv_repair_time.setTextColor(getResources().getColor(R.color.table_value));

        tv_alarm_time_iv.setImageResource(R.drawable.arrow_down);

        clickTypeFlag = "";


    }

    @Override
    protected int getlayout() {
        return R.layout.my_repair_activity;
    }
}
