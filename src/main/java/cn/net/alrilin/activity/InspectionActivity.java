/*
 * Shows the paged inspection records of one equipment item, whose id comes from the intent, and
 * lets the user filter them by status and by a time range. initView reads the equipment id and
 * name and wires pull-to-refresh, the quick-range radio group, the two time pickers and the map
 * SDK. initData builds the status menu and the record list, then fires the first query. Every
 * query goes through getData, which reads the shared filter state (equipStatus, from, end,
 * currentPage) and refuses to start while isLoading is set. Filter changes reset currentPage to 1
 * and getMoreData to true before calling getData, while load-more calls it with the page already
 * advanced by the previous response.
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
import cn.net.alrilin.adapter.MyInsPectAdapter;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.EquipmentInspectBean;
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
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

public class InspectionActivity extends BaseNewActivity {

    private static final String TAG = "InspectionActivity";
    @BindView(R.id.bt_back)
    Button bt_back;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;

    @BindView(R.id.ll_repaire_menu)
    LinearLayout ll_repaire_menu;
    @BindView(R.id.recycler_repair_menu)
    RecyclerView recycler_repair_menu;
    @BindView(R.id.recycler_repair)
    RecyclerView recycler_repair;
    @BindView(R.id.not_net_lay)
    LinearLayout not_net_lay;
    @BindView(R.id.prompt_nodata)
    RelativeLayout prompt_nodata;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.tv_repair_state)
    TextView tv_repair_state;
    @BindView(R.id.tv_repair_state_iv)
    ImageView tv_repair_state_iv;
    @BindView(R.id.tv_repair_time)
    TextView tv_repair_time;
    @BindView(R.id.tv_alarm_time_iv)
    ImageView tv_alarm_time_iv;
    @BindView(R.id.ll_repaire_layout_time)
    LinearLayout ll_repaire_layout_time;
    @BindView(R.id.tv_alarm_start_time)
    TextView tv_alarm_start_time;
    @BindView(R.id.tv_alarm_end_time)
    TextView tv_alarm_end_time;
    @BindView(R.id.rg_alarm)
    RadioGroup rg_alarm;
    @BindView(R.id.tv_query_all)
    TextView tv_query_all;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_no_data_show)
    TextView tv_no_data_show;
    /**
     * Set by getData when a request starts and cleared in onError and onComplete; while it is
     * true, getData, the status menu and pull-to-refresh do not start another query.
     */
    boolean isLoading = false;
    private AlarmSelectorQuickAdapter alarmSelectorQuickAdapter;
    MyInsPectAdapter myRepairAdapter;
    private String equipmentName;
    private int equipmentId;
    /**
     * Status menu entries; the first has an empty type, meaning no status filter, and starts
     * checked.
     */
    private ArrayList<AlaramStateBean> repairStateArray;
    /**
     * Status filter sent to the query; it stays null until a menu entry or query-all sets it, and
     * TextUtils.isEmpty treats null the same as empty.
     */
    String equipStatus;
    /**
     * 1-based page requested by the next getData; it advances only when a response fills a page of
     * 10.
     */
    int currentPage = 1;
    /**
     * Start and end of the time filter as converted by TimeZoneUtils.getChinaTime in timeFormat;
     * empty strings mean no time filter.
     */
    String from = "";
    private String end = "";
    /**
     * Cleared once a short or empty page arrives, which stops load-more from asking for further
     * pages until a filter change or refresh sets it again.
     */
    boolean getMoreData = true;
    private TimeSelector timeSelector_start;
    private TimeSelector timeSelector_end;

    private final String timeFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * Which dropdown panel was last opened: "state", "time", or empty after hideMenu; onClick uses
     * it to decide whether a tab tap toggles or switches panels.
     */
    private String clickTypeFlag = "";
    private String repairParam;

    /**
     * Builds the status menu and the record list, then issues the first query for page 1 with no
     * filters. getData sends equipmentId, so that field must already hold the value read from the
     * intent in initView.
     */
    @Override
    protected void initData() {

        tv_no_data_show.setText(R.string.no_inspect);

        repairStateArray = new ArrayList<>();
        repairStateArray.add(new AlaramStateBean(true, getResources().getString(R.string.worke_state_all), ""));
        repairStateArray.add(new AlaramStateBean(false, getResources().getString(R.string.not_started), "nostart"));
        repairStateArray.add(new AlaramStateBean(false, getResources().getString(R.string.completed), "finished"));
        repairStateArray.add(new AlaramStateBean(false, getResources().getString(R.string.aborted), "aborted"));
        alarmSelectorQuickAdapter = new AlarmSelectorQuickAdapter(R.layout.alarm_selecter_list_item, repairStateArray);
        recycler_repair_menu.setLayoutManager(new LinearLayoutManager(this));
        recycler_repair_menu.setAdapter(alarmSelectorQuickAdapter);
        // Tapping an unchecked status leaves a single checked entry: each checked entry is
        // unchecked and refreshed, the tapped one is checked, its type becomes equipStatus and the
        // list reloads from page 1. Tapping the entry that is already checked only closes the
        // menu. While a request runs, taps are refused with a toast, so the filter cannot change
        // under it.
        alarmSelectorQuickAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (isLoading) {
                MyToast.show(getResources().getString(R.string.loading_text_default));
                return;
            }
            List<AlaramStateBean> data = alarmSelectorQuickAdapter.getData();
            AlaramStateBean alarmStateBean = data.get(position);
            boolean isCheckede = alarmStateBean.isCheckede();
            if (!isCheckede) {
                for (int i = 0; i < data.size(); i++) {
                    AlaramStateBean alarmStateBean1 = data.get(i);
                    if (alarmStateBean1.isCheckede()) {
                        alarmStateBean1.setCheckede(false);
                        alarmSelectorQuickAdapter.notifyItemChanged(i);
                    }
                }
                alarmStateBean.setCheckede(true);
                alarmSelectorQuickAdapter.notifyItemChanged(position);
                String alaramStateName = alarmStateBean.getAlaramStateName();
                tv_repair_state.setText(alaramStateName);
                equipStatus = alarmStateBean.getType();
                currentPage = 1;
                getMoreData = true;
                getData();
                hideMenu();
                // A specific status is now active, so the query-all label loses its highlight
                // colour.
                tv_query_all.setTextColor(getResources().getColor(R.color.table_value));
            } else {
                hideMenu();
            }
        });
        recycler_repair.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; the first successful page fills it through setNewData.
        myRepairAdapter = new MyInsPectAdapter(R.layout.recycler_my_inspect_list_item, null);
        recycler_repair.setAdapter(myRepairAdapter);
        myRepairAdapter.setOnItemClickListener((adapter1, view, position) -> {
        });
        myRepairAdapter.setEnableLoadMore(true);
        // Asks for the next page when one item remains before the end; the listener below fetches
        // only if more pages are expected and no request is running.
        myRepairAdapter.setPreLoadNumber(1);
        myRepairAdapter.setOnLoadMoreListener(() -> {
            if (getMoreData && !isLoading) {
                getData();
            }

        }, recycler_repair);
        // Opens the detail screen for the tapped record, passing its primary id and status
        // together with this screen's equipment id and fromEquip set to true.
        myRepairAdapter.setOnItemClickListener((adapter1, view, position) -> {
            //巡检item点击
            EquipmentInspectBean.DataBean.ListBean listBean = myRepairAdapter.getData().get(position);
            int inspectEquipPrimaryId = listBean.getInspectEquipPrimaryId();
            String inspectEquipStatus = listBean.getInspectEquipStatus();
            Intent intent = new Intent(this, InspectionDetailActivity.class);
            intent.putExtra("inspectEquipPrimaryId", inspectEquipPrimaryId);
            intent.putExtra("inspectEquipStatus", inspectEquipStatus);
            intent.putExtra("equipmentId", equipmentId);
            intent.putExtra("fromEquip", true);
            startActivity(intent);
        });
        //首次加载
        getData();
    }

    @Override
    protected int getlayout() {

        return R.layout.my_repair_activity;
    }

    /**
     * Records privacy consent before initialize, as the Baidu map SDK requires, and selects BD09LL
     * coordinates; an SDK initialization failure is logged and otherwise ignored.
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

    /**
     * Requests page currentPage of this equipment's inspections with the current status and time
     * filters. Without a network it makes no request: it shows the offline banner, hides the
     * placeholder and the progress bar, and leaves isLoading unchanged. With a network it refuses
     * to overlap a running request, shows the progress bar and subscribes on the io scheduler,
     * delivering the result on the main thread.
     */
    private void getData() {
        if (Tools.isNetworkAvailable(this)) {
            if (isLoading) {
                MyToast.show(getResources().getString(R.string.loading_text_default));
                return;
            }
            isLoading = true;
            progressbar.setVisibility(View.VISIBLE);
            NetUtilsTools.getService(true, service -> service
                    .queryForEquipInspect(currentPage, equipmentId, "", equipStatus, "", from, end)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<EquipmentInspectBean>() {

                        @Override
                        public void onSuccess(EquipmentInspectBean myRepairBean) {
                            // Any response proves the network is reachable, so the offline banner
                            // is hidden.
                            not_net_lay.setVisibility(View.GONE);
                            String code = myRepairBean.getCode();
                            if (code.equals("200")) {
                                EquipmentInspectBean.DataBean data = myRepairBean.getData();
                                List<EquipmentInspectBean.DataBean.ListBean> list = data.getList();
                                if (list != null) {
                                    int size = list.size();
                                    if (size > 0) {
                                        recycler_repair.setVisibility(View.VISIBLE);
                                        prompt_nodata.setVisibility(View.GONE);
                                        // Page 1 replaces the rows, so a refresh or filter change
                                        // drops the old results; later pages are appended.
                                        if (currentPage == 1) {
                                            myRepairAdapter.setNewData(list);
                                            myRepairAdapter.loadMoreComplete();
                                        } else {
                                            myRepairAdapter.addData(list);
                                            myRepairAdapter.loadMoreComplete();
                                        }
                                        // A page of exactly 10 rows counts as full, so the next
                                        // load-more asks for the following page. Example: page 1
                                        // returns 10 rows and currentPage becomes 2; page 2
                                        // returns 4 rows, which are appended, then loadMoreEnd is
                                        // shown and getMoreData turns false.
                                        if (size == 10) {
                                            currentPage++;

                                        } else if (size >= 0) {
                                            myRepairAdapter.loadMoreEnd();
                                            getMoreData = false;
                                        }

                                    } else {
                                        // An empty first page shows the placeholder; an empty
                                        // later page only ends load-more and keeps the rows
                                        // already shown.
                                        if (currentPage == 1) {
                                            recycler_repair.setVisibility(View.GONE);
                                            prompt_nodata.setVisibility(View.VISIBLE);
                                            // The generic empty picture appears only when neither
                                            // a status nor a start time is set; with any of those
                                            // filters the no-search-result picture is used.
                                            if (TextUtils.isEmpty(equipStatus) && TextUtils.isEmpty(from)) {
                                                iv_empty.setImageResource(R.drawable.icon_no_data);
                                            } else {
                                                iv_empty.setImageResource(R.drawable.search_no_data);
                                            }

                                        } else {
                                            myRepairAdapter.loadMoreEnd();
                                            getMoreData = false;
                                        }

                                    }

                                } else {
                                    // A missing list is handled the same way as an empty one.
                                    if (currentPage == 1) {
                                        recycler_repair.setVisibility(View.GONE);
                                        prompt_nodata.setVisibility(View.VISIBLE);
                                        if (TextUtils.isEmpty(equipStatus) && TextUtils.isEmpty(from)) {
                                            iv_empty.setImageResource(R.drawable.icon_no_data);
                                        } else {
                                            iv_empty.setImageResource(R.drawable.search_no_data);
                                        }

                                    } else {
                                        myRepairAdapter.loadMoreEnd();
                                        getMoreData = false;
                                    }

                                }
                            } else {
                                // For non-200 codes, 1006 is passed to Tools.jumpLogin, 90002
                                // shows the empty placeholder, 90003 shows the no-permission
                                // picture and message with a back button, and any other code goes
                                // to Tools.jumpLogin, toasts the server message and shows the
                                // placeholder.
                                if (code.equals("1006")) {
                                    Tools.jumpLogin(code);
                                } else if (code.equals("90002")) {
                                    recycler_repair.setVisibility(View.GONE);
                                    prompt_nodata.setVisibility(View.VISIBLE);
                                    if (TextUtils.isEmpty(equipStatus) && TextUtils.isEmpty(from)) {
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
                                    Tools.jumpLogin(code);
                                    MyToast.showToastEveryGray(InspectionActivity.this, myRepairBean.getMessage());
                                    recycler_repair.setVisibility(View.GONE);
                                    prompt_nodata.setVisibility(View.VISIBLE);
                                    if (TextUtils.isEmpty(equipStatus) && TextUtils.isEmpty(from)) {
                                        iv_empty.setImageResource(R.drawable.icon_no_data);
                                    } else {
                                        iv_empty.setImageResource(R.drawable.search_no_data);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(boolean isNetError) {
                            // Clears the loading state and spinners so the next query can start,
                            // and marks the load-more footer as failed.
                            super.onError(isNetError);
                            isLoading = false;
                            progressbar.setVisibility(View.GONE);
                            swiperefreshlayout.setRefreshing(false);
                            myRepairAdapter.loadMoreFail();
                            // Only network failures show the offline banner; other errors show
                            // no banner.
                            if (isNetError) {
                                not_net_lay.setVisibility(View.VISIBLE);
                            }
                        }

                        // Runs after a successful request (onError clears the same views), so the
                        // progress bar and the pull-to-refresh spinner are cleared here.
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            isLoading = false;
                            progressbar.setVisibility(View.GONE);
                            swiperefreshlayout.setRefreshing(false);

                        }
                    }));

        } else {
            not_net_lay.setVisibility(View.VISIBLE);
            prompt_nodata.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initView() {
        // Falls back to 0 when the intent carries no equipment id; the name only sets the title.
        // No query is issued here.
        equipmentId = getIntent().getIntExtra("equipmentId", 0);
        equipmentName = getIntent().getStringExtra("equipmentName");
        tv_title.setText(equipmentName);
        tv_repair_state.setText(R.string.inspect_state);
        Log.e(TAG, "equipmentId = " + equipmentId + " equipmentName=" + equipmentName);
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        // 设置下拉刷新进度的颜色
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Pull-to-refresh reloads from page 1 with the current filters and closes any open
        // dropdown; it does nothing while a request is running.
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
     * Both pickers share one allowed range and timeFormat; onClick uses them to fill the start and
     * end labels and the from and end fields.
     */
    private void initTimeDialog() {
        timeSelector_start = new TimeSelector(this, null, "1980-01-01 00:00:00", "2150-12-31 23:59:59", timeFormat);
        timeSelector_end = new TimeSelector(this, null, "1980-01-01 00:00:00", "2150-12-31 23:59:59", timeFormat);
    }

    /**
     * 历史查询时间选择
     */
    private void RadioGroupChange() {

        // Each quick range sets end from getSelectorTime(0) and from from getSelectorTime with 1,
        // 7 or 30, both converted by getChinaTime, but it does not query, so the user must still
        // commit. The start label shows the unconverted value while from holds the converted one.
        // The listener also fires with a checkedId of -1 when clearCheck runs, and then it
        // overwrites only end and its label, because no case matches.
        rg_alarm.setOnCheckedChangeListener((group, checkedId) -> {
            String selectorTime;
            String chinaTime = TimeZoneUtils.getChinaTime(DateUtils.getSelectorTime(0), timeFormat);
            tv_alarm_end_time.setText(chinaTime);
            end = chinaTime;
            switch (checkedId) {
                case R.id.rb_one_day:
                    selectorTime = DateUtils.getSelectorTime(1);
                    tv_alarm_start_time.setText(selectorTime);
                    from = TimeZoneUtils.getChinaTime(selectorTime, timeFormat);
                    break;
                case R.id.rb_seven_day:
                    selectorTime = DateUtils.getSelectorTime(7);
                    tv_alarm_start_time.setText(selectorTime);
                    from = TimeZoneUtils.getChinaTime(selectorTime, timeFormat);
                    break;
                case R.id.rb_one_month:
                    selectorTime = DateUtils.getSelectorTime(30);
                    tv_alarm_start_time.setText(selectorTime);
                    from = TimeZoneUtils.getChinaTime(selectorTime, timeFormat);
                    break;
            }

        });

    }

    /**
     * Handles the filter bar, both dropdown panels and navigation; filter fields changed here
     * reach the list only when getData runs.
     */
    @OnClick({R.id.rl_repair_state, R.id.rl_repair_time, R.id.ll_end_time, R.id.ll_start_time, R.id.bt_alaram_reset, R.id.bt_alarm_commit, R.id.rl_query_all, R.id.head_left, R.id.bt_back, R.id.ll_repaire_menu, R.id.repaire_search_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.repaire_search_btn:
                // Opens the search screen limited to this equipment id.
                Intent intent = new Intent(this, SearchMyInspectActivity.class);
                intent.putExtra("equipmentId",equipmentId);
                startActivity(intent);
                break;
            case R.id.rl_repair_state:

                // The state tab opens its panel when another panel or none was last opened, and
                // toggles visibility when the state panel was. Example: with the time panel open
                // the flag is "time", so tapping state swaps in the status list instead of
                // closing.
                if (!clickTypeFlag.equals("state")) {
                    showStateList();
                } else {
                    if (ll_repaire_menu.getVisibility() == View.VISIBLE) {
                        hideMenu();
                    } else {
                        showStateList();
                    }
                }

                break;
            case R.id.rl_repair_time:

                if (!clickTypeFlag.equals("time")) {
                    showTime();
                } else {
                    if (ll_repaire_menu.getVisibility() == View.VISIBLE) {
                        hideMenu();
                    } else {
                        showTime();
                    }
                }

                break;

            case R.id.rl_query_all:
                // clearCheck runs first because it fires the radio listener, which fills end and
                // its label; the assignments after it clear those values again.
                rg_alarm.clearCheck();
                from = "";
                end = "";
                tv_alarm_start_time.setText("");
                tv_alarm_end_time.setText("");
                tv_query_all.setTextColor(getResources().getColor(R.color.color_1C78F5));
                tv_repair_state.setText(R.string.worke_state_all);
                equipStatus = "";
                currentPage = 1;
                getMoreData = true;
                getData();
                hideMenu();
                // Checks the first, all-status entry and unchecks the rest, so the menu matches
                // the cleared equipStatus.
                List<AlaramStateBean> data = alarmSelectorQuickAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    AlaramStateBean alarmStateBean = data.get(i);
                    if (i == 0) {
                        alarmStateBean.setCheckede(true);
                    } else {
                        if (alarmStateBean.isCheckede()) {
                            alarmStateBean.setCheckede(false);
                        }
                    }
                    alarmSelectorQuickAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.ll_start_time:
                // Picking a time by hand clears any quick range; that clearCheck also resets end
                // and its label through the radio listener. A picked value is shown in the label
                // and converted into from.
                rg_alarm.clearCheck();
                timeSelector_start.getTimeSelect(tv_alarm_start_time, s -> {
                    from = TimeZoneUtils.getChinaTime(s, timeFormat);
                });
                break;
            case R.id.ll_end_time:
                rg_alarm.clearCheck();
                timeSelector_end.getTimeSelect(tv_alarm_end_time, s -> {
                    end = TimeZoneUtils.getChinaTime(s, timeFormat);
                });
                break;
            case R.id.bt_alarm_commit:

                // A time filter needs both ends. A lone start or a lone end is rejected with a
                // toast and no query, and so is a start that compares later than the end. When
                // both are empty there is no time filter and the query goes ahead.
                if (!TextUtils.isEmpty(from) && TextUtils.isEmpty(end)) {
                    MyToast.showToastEveryGray(this, getResources().getString(R.string.select_end_time));
                    return;
                }

                if (TextUtils.isEmpty(from) && !TextUtils.isEmpty(end)) {
                    MyToast.showToastEveryGray(this, getResources().getString(R.string.select_start_time));
                    return;
                }

                if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(end)) {
                    if (DateUtils.getDataFromString(from).compareTo(DateUtils.getDataFromString(end)) > 0) {
                        MyToast.showToastEveryGray(this, getResources().getString(R.string.endBig));
                        return;
                    }
                }
                // Valid input reloads from page 1; equipStatus is left unchanged, so a chosen
                // status still applies.
                currentPage = 1;
                getMoreData = true;
                getData();
                hideMenu();
                tv_query_all.setTextColor(getResources().getColor(R.color.table_value));
                break;
            case R.id.bt_alaram_reset:
                // Clears only the time inputs; unlike query-all it neither queries nor resets the
                // status. clearCheck again comes before the assignments so its listener's end
                // value is wiped.
                rg_alarm.clearCheck();
                from = "";
                end = "";
                tv_alarm_start_time.setText("");
                tv_alarm_end_time.setText("");
                break;
            case R.id.bt_back:
            case R.id.head_left:
                finish();
                break;
            case R.id.ll_repaire_menu:
                // Tapping the menu container itself closes it.
                hideMenu();
                break;
        }
    }

    /**
     * Opens the shared menu container with only the status list, highlights the state tab with an
     * up arrow and resets the time tab; clickTypeFlag records the choice for onClick's toggle.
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
     * Same as showStateList for the time panel: the status list is hidden, the time layout is
     * shown and the time tab is highlighted.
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
     * Closes the container and both panels, resets both tabs and clears clickTypeFlag, so the next
     * tap on either tab opens its panel.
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

}
