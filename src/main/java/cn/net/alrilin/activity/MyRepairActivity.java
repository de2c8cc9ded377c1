/*
 * Lists the user's repair orders in a paged RecyclerView, with a drop-down panel that filters by
 * order status or by a start/end time range. initData builds the status menu, wires both adapters
 * and sends the first request. initView sets up pull-to-refresh, the quick-range radio buttons and
 * the two time pickers. Every reload path sets currentPage to 1 and getMoreData to true, then
 * calls getData, which sends the page and filters to queryMyRepair and fills or extends the list
 * on the main thread. isLoading is the shared guard against overlapping requests. Tapping a row
 * opens OrderDetailActivity for that order.
 */
package cn.net.alrilin.activity;

import android.content.Intent;
import android.os.Handler;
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
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.TimeZoneUtils;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

public class MyRepairActivity extends BaseNewActivity {
    private static final String TAG = "MyRepairActivity";
    @BindView(R.id.recycler_repair)
    RecyclerView recycler_repair;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recycler_repair_menu)
    RecyclerView recycler_repair_menu;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.prompt_nodata)
    RelativeLayout prompt_nodata;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.ll_repaire_menu)
    LinearLayout ll_repaire_menu;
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
    @BindView(R.id.rg_alarm)
    RadioGroup rg_alarm;
    @BindView(R.id.tv_alarm_end_time)
    TextView tv_alarm_end_time;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.not_net_lay)
    LinearLayout not_net_lay;
    @BindView(R.id.bt_back)
    Button bt_back;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.tv_query_all)
    TextView tv_query_all;
    @BindView(R.id.tv_no_data_show)
    TextView tv_no_data_show;

    /**
     * Used only by the pull-to-refresh listener, to clear a loading state after a delay.
     */
    private Handler handler = new Handler();
    /**
     * Set true just before a request is sent. Cleared in onComplete, in either onError, by
     * bt_refresh and by the delayed refresh callback. Each entry point checks it so only one
     * request runs at a time.
     */
    boolean isLoading = false;
    /**
     * One-based page number sent with each request. It advances only when a page comes back with
     * exactly 10 rows.
     */
    int currentPage = 1;
    /**
     * Menu entries for the status filter. Entry 0 is "all", with an empty type string.
     */
    private ArrayList<AlaramStateBean> repairStateArray;
    /**
     * Type string of the selected status, sent as the status filter. It is null until a menu entry
     * or "query all" sets it, and an empty or null value means no status filter.
     */
    String processStatus;
    MyRepairAdapter myRepairAdapter;
    private AlarmSelectorQuickAdapter alarmSelectorQuickAdapter;
    /**
     * Start bound after conversion by TimeZoneUtils.getChinaTime. Empty means no start bound.
     * Together with processStatus, it picks which empty-result image is shown.
     */
    String from = "";

    /**
     * End bound, converted the same way as from. Empty means no end bound.
     */
    private String end = "";
    /**
     * Turns false once a page returns fewer than 10 rows or none. The load-more listener then ends
     * the footer instead of requesting.
     */
    boolean getMoreData = true;
    private TimeSelector timeSelector_start;
    private TimeSelector timeSelector_end;
    /**
     * Shared by both pickers, every TimeZoneUtils conversion and the picker range limits.
     */
    private final String timeFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * Records which filter panel was opened last: "state", "time", or "" after hideMenu. A second
     * tap on the same header uses it to close the panel.
     */
    private String clickTypeFlag =  "";

    /**
     * Sent as-is as the repairParam argument of every queryMyRepair call.
     */
    private String repairParam;

    /**
     * Builds the status menu with "all" preselected and sets up the order list with load-more and
     * row clicks. It then requests page 1 with no time bounds and a null status.
     */
    @Override
    protected void initData() {
        tv_no_data_show.setText(R.string.no_repair);
        repairStateArray = new ArrayList<>();

        // Exactly one entry is kept checked. The menu click handler treats the checked entry as
        // the current filter.
        repairStateArray.add(new AlaramStateBean(true, getResources().getString(R.string.worke_state_all),""));
        repairStateArray.add(new AlaramStateBean(false, getResources().getString(R.string.worke_pending), "pending"));
        repairStateArray.add(new AlaramStateBean(false, getResources().getString(R.string.worke_sended), "sended"));
        repairStateArray.add(new AlaramStateBean(false, getResources().getString(R.string.worke_received), "received"));
        repairStateArray.add(new AlaramStateBean(false, getResources().getString(R.string.worke_ended), "ended"));
        repairStateArray.add(new AlaramStateBean(false, getResources().getString(R.string.worke_preended), "preended"));
        alarmSelectorQuickAdapter = new AlarmSelectorQuickAdapter(R.layout.alarm_selecter_list_item, repairStateArray);
        recycler_repair_menu.setLayoutManager(new LinearLayoutManager(this));
        recycler_repair_menu.setAdapter(alarmSelectorQuickAdapter);

        // Ignored with a toast while a request runs. Tapping the entry that is already checked
        // only closes the menu, with no reload.
        alarmSelectorQuickAdapter.setOnItemClickListener(((adapter1, view, i) -> {
            if (isLoading) {
                MyToast.show(getResources().getString(R.string.loading_text_default));
                return;
            }
            List<AlaramStateBean> data = alarmSelectorQuickAdapter.getData();

            AlaramStateBean bean = data.get(i);
            if(bean.isCheckede()){
                hideMenu();
                return;
            }

            // Unchecks every checked entry and notifies each changed row, so only those rows
            // rebind.
            for (int i1 = 0; i1 < data.size(); i1++) {
                AlaramStateBean bean1 = data.get(i1);
                if (bean1.isCheckede()) {
                    bean1.setCheckede(false);
                    alarmSelectorQuickAdapter.notifyItemChanged(i1);
                }

            }
            bean.setCheckede(true);
            alarmSelectorQuickAdapter.notifyItemChanged(i);
            String alaramStateName = bean.getAlaramStateName();
            tv_repair_state.setText(alaramStateName);
            // An empty type, as on the "all" entry, removes the status filter from the next
            // request.
            processStatus = bean.getType();

            // Paging is reset before getData because getData sends currentPage as it stands.
            // Otherwise a list scrolled to page 3 would request page 3 of the new filter.
            currentPage = 1;
            getMoreData = true;
            getData();
            hideMenu();
            // A specific filter now applies, so the "query all" label loses the highlight that
            // rl_query_all gives it.
            tv_query_all.setTextColor(getResources().getColor(R.color.table_value));
        }));
        recycler_repair.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows. The first successful page fills it through setNewData.
        myRepairAdapter = new MyRepairAdapter(R.layout.recycler_my_repair_list_item, null);
        recycler_repair.setAdapter(myRepairAdapter);

        myRepairAdapter.setOnItemClickListener((adapter1, view, i) -> {
        });

        myRepairAdapter.setEnableLoadMore(true);
        //提前加载的item位置
        myRepairAdapter.setPreLoadNumber(1);
        // Requests the next page only when more pages are expected and no request is running. If
        // paging has ended, the footer shows its end state. If a request is still running, the
        // footer is completed so it can fire again later.
        myRepairAdapter.setOnLoadMoreListener(() -> {
                if (getMoreData && !isLoading){
                    getData();
                } else if (!getMoreData) {
                    myRepairAdapter.loadMoreEnd();
                } else {
                    myRepairAdapter.loadMoreComplete();
                }

        },recycler_repair);
        // Passes the row's numeric orderId as a string, together with fixed flags: hasPermission
        // true and fromOrder false.
        myRepairAdapter.setOnItemClickListener((adapter1, view, i) -> {
            MyRepaireBean.DataBean.ListBean item = myRepairAdapter.getData().get(i);
            int orderId = item.getOrderId();
            Intent intent = new Intent(MyRepairActivity.this, OrderDetailActivity.class);
            intent.putExtra("orderId", orderId + "");
            intent.putExtra("hasPermission", true);
            intent.putExtra("fromOrder", false);
            startActivity(intent);
        });
        // First load: currentPage is 1, processStatus is still null, and from and end are empty.
        getData();
    }

    /**
     * Layout resource whose views the BindView fields above refer to.
     */
    @Override
    protected int getlayout() {
        return R.layout.my_repair_activity;
    }

    /**
     * Without network, it only shows not_net_lay and hides the empty prompt and progress bar,
     * leaving isLoading untouched. Otherwise it refuses, with a toast, while a request runs, shows
     * the progress bar and sends one queryMyRepair request.
     */
    private void getData() {
        if (Tools.isNetworkAvailable(this)) {
            if (isLoading) {
                MyToast.show(getResources().getString(R.string.loading_text_default));
                return;
            }
            progressbar.setVisibility(View.VISIBLE);
            isLoading = true;
            // Work runs on the io scheduler and results arrive on the main thread, so the observer
            // below can update views directly.
            NetUtilsTools.getService(true,service -> service.queryMyRepair(currentPage, processStatus,repairParam,from,end)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<MyRepaireBean>() {

                                   @Override
                                   public void onSuccess(MyRepaireBean response) {
                                       // Any reply, even a non-200 code, means the network is
                                       // reachable, so the no-network layer is hidden.
                                       not_net_lay.setVisibility(View.GONE);
                                       String code = response.getCode();
                                       // Codes handled: "200" carries data; "1006" is handed to
                                       // Tools.jumpLogin; "90002" shows the empty prompt; "90003"
                                       // shows the permission prompt. Any other code toasts the
                                       // server message and shows the empty prompt.
                                       if (code.equals("200")) {
                                           List<MyRepaireBean.DataBean.ListBean> list = response.getData().getList();
                                           if (null != list) {
                                               if (list.size() > 0) {
                                                   recycler_repair.setVisibility(View.VISIBLE);
                                                   prompt_nodata.setVisibility(View.GONE);
                                                   // Page 1 replaces the list, and later pages append
                                                   // to it. Both branches complete the footer so
                                                   // load-more can trigger again.
                                                   if (currentPage == 1) {//重新加载
                                                       myRepairAdapter.setNewData(list);
                                                       myRepairAdapter.loadMoreComplete();
                                                   } else {//加载更多
                                                       myRepairAdapter.addData(list);
                                                       myRepairAdapter.loadMoreComplete();
                                                   }

                                                   // A full page means more may follow: 10 rows on page
                                                   // 2 move currentPage to 3 for the next load-more. A
                                                   // shorter page, such as 7 rows, leaves currentPage
                                                   // alone and sets getMoreData false, so the next
                                                   // load-more callback ends the footer.
                                                   if (list.size() == 10) {//等于10,认为有数据
                                                       currentPage++;
                                                   } else {
                                                       if (list.size() >= 0) {
                                                           myRepairAdapter.loadMoreComplete();
                                                           getMoreData = false;//不会第二次获取更多
                                                       }

                                                   }

                                               } else {//list  长度等于0 ,没有数据
                                                   // With no rows on page 1, the list is hidden and the
                                                   // prompt shown. A set status or start time picks the
                                                   // search image instead of the plain one. On later
                                                   // pages, rows already shown stay and paging stops.
                                                   if (currentPage == 1) {
                                                       recycler_repair.setVisibility(View.GONE);
                                                       prompt_nodata.setVisibility(View.VISIBLE);
                                                       if (TextUtils.isEmpty(processStatus) && TextUtils.isEmpty(from)){//没有输入查询条件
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
                                               // A null list is handled exactly like an empty one.
                                               if (currentPage == 1) {
                                                   recycler_repair.setVisibility(View.GONE);
                                                   prompt_nodata.setVisibility(View.VISIBLE);
                                                   if (TextUtils.isEmpty(processStatus) && TextUtils.isEmpty(from)){//没有输入查询条件
                                                       iv_empty.setImageResource(R.drawable.icon_no_data);
                                                   } else {
                                                       iv_empty.setImageResource(R.drawable.search_no_data);
                                                   }
                                               } else {
                                                   myRepairAdapter.loadMoreComplete();
                                                   getMoreData = false;
                                               }


                                           }
                                       } else if (code.equals("1006")) {
                                           // Nothing else in this screen changes for this code.
                                           Tools.jumpLogin(code);
                                       } else if (code.equals("90002")) {
                                           // Shows the empty prompt whatever the current page,
                                           // hiding rows already loaded.
                                           recycler_repair.setVisibility(View.GONE);
                                           prompt_nodata.setVisibility(View.VISIBLE);
                                           if (TextUtils.isEmpty(processStatus) && TextUtils.isEmpty(from)){//没有输入查询条件
                                               iv_empty.setImageResource(R.drawable.icon_no_data);
                                           } else {
                                               iv_empty.setImageResource(R.drawable.search_no_data);
                                           }
                                       } else if (code.equals("90003")) {
                                           // Swaps in the permission text and image and shows
                                           // bt_back, whose click finishes this activity.
                                           recycler_repair.setVisibility(View.GONE);
                                           prompt_nodata.setVisibility(View.VISIBLE);
                                           tv_no_data_show.setText(R.string.emptyOrhasNoAuthor);
                                           iv_empty.setImageResource(R.drawable.no_permission);
                                           bt_back.setVisibility(View.VISIBLE);
                                       } else {
                                           // Shows the server's message and then the same empty
                                           // prompt as an empty first page.
                                           MyToast.showToastEveryGray(MyRepairActivity.this, response.getMessage());
                                           recycler_repair.setVisibility(View.GONE);
                                           prompt_nodata.setVisibility(View.VISIBLE);
                                           if (TextUtils.isEmpty(processStatus) && TextUtils.isEmpty(from)){//没有输入查询条件
                                               iv_empty.setImageResource(R.drawable.icon_no_data);
                                           } else {
                                               iv_empty.setImageResource(R.drawable.search_no_data);
                                           }
                                       }
                                   }

                                   // Both error overloads show the no-network layer and clear
                                   // isLoading and the refresh spinner, so a later request is not
                                   // blocked.
                                   @Override
                                   public void onError(boolean isNetError) {
                                       super.onError(isNetError);
                                       not_net_lay.setVisibility(View.VISIBLE);
                                       isLoading = false;
                                       swiperefreshlayout.setRefreshing(false);
                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       super.onError(e);
                                       isLoading = false;
                                       swiperefreshlayout.setRefreshing(false);
                                       not_net_lay.setVisibility(View.VISIBLE);
                                   }

                                   // Runs after a successful reply. It clears the loading guard,
                                   // the progress bar and the pull-to-refresh spinner.
                                   @Override
                                   public void onComplete() {
                                       super.onComplete();
                                       isLoading = false;
                                       progressbar.setVisibility(View.GONE);
                                       swiperefreshlayout.setRefreshing(false);
                                   }
                               }
            ));
        } else {//没有网络,更新显示
            // No request is sent, so the loading state and list contents stay as they were.
            not_net_lay.setVisibility(View.VISIBLE);
            prompt_nodata.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife routes clicks from all the listed view ids to this single switch.
     */
    @OnClick({R.id.head_left, R.id.bt_back, R.id.bt_refresh, R.id.repaire_search_btn, R.id.ll_start_time, R.id.ll_end_time,
            R.id.bt_alaram_reset, R.id.bt_alarm_commit, R.id.rl_repair_state,
            R.id.rl_repair_time,
            R.id.rl_query_all,
            R.id.ll_repaire_menu

    })
    public void onClick(View view) {
        switch (view.getId()) {

            // The header back control and the no-permission back button both close the screen.
            case R.id.head_left:
            case R.id.bt_back:
                finish();
                break;
            // isLoading is forced false first, so this retry is sent even if an earlier request
            // never called back.
            case R.id.bt_refresh:
                isLoading = false;

                currentPage = 1;
                getMoreData = true;
                getData();
                break;
            // Closes the filter panel before leaving for the search screen.
            case R.id.repaire_search_btn:
                hideMenu();
                Intent intent1 = new Intent(this, SearchMyRepairActivity.class);
                startActivity(intent1);
                break;

            // Refused while loading. Otherwise it clears the quick-range choice and both time
            // bounds, highlights this label, resets the status to "all" and reloads page 1.
            case R.id.rl_query_all:
                if (isLoading) {
                    MyToast.show(getResources().getString(R.string.loading_text_default));
                    break;
                }
                // Clearing first matters: the radio listener can rewrite end, and the empty
                // assignments below must come after it.
                rg_alarm.clearCheck();
                from = "";
                end = "";
                tv_alarm_start_time.setText(from);
                tv_alarm_end_time.setText(end);

                tv_query_all.setTextColor(getResources().getColor(R.color.color_1C78F5));
                tv_repair_state.setText(R.string.worke_state_all);
                processStatus = "";

                currentPage = 1;
                getMoreData = true;
                getData();
                hideMenu();
                // Brings the menu checkmarks in line with the reset: entry 0, the "all" entry, is
                // checked and every other entry unchecked.
                List<AlaramStateBean> data = alarmSelectorQuickAdapter.getData();
                for (int i1 = 0; i1 < data.size(); i1++) {
                    AlaramStateBean bean1 = data.get(i1);
                    if(i1==0){
                        bean1.setCheckede(true);
                    }else {
                        if(bean1.isCheckede()){
                            bean1.setCheckede(false);
                        }
                    }

                    alarmSelectorQuickAdapter.notifyDataSetChanged();
                }
                break;
            // Opens the time panel unless the time panel was the last one opened. In that case, a
            // visible panel is closed and a hidden one reopened.
            case R.id.rl_repair_time:
                if (!clickTypeFlag.equals("time")) {
                    showTime();
                } else{
                    if(ll_repaire_menu.getVisibility() == View.VISIBLE){
                        hideMenu();
                    }else {
                        showTime();
                    }
                }
                break;
            // Same toggle as the time header, applied to the status list.
            case R.id.rl_repair_state:
                if (!clickTypeFlag.equals("state")) {
                    showStateList();
                } else{
                    if(ll_repaire_menu.getVisibility() == View.VISIBLE){
                        hideMenu();
                    }else {
                        showStateList();
                    }
                }
                break;

            // A tap on the panel's background area closes it.
            case R.id.ll_repaire_menu:
                hideMenu();
                break;

            // Any quick-range choice is cleared first. The picker is given tv_alarm_start_time,
            // and its callback stores the chosen time, converted, in from.
            case R.id.ll_start_time:
                rg_alarm.clearCheck();
                timeSelector_start.getTimeSelect(tv_alarm_start_time, from -> {
                    this.from = TimeZoneUtils.getChinaTime(from,timeFormat);
                });
                break;
            case R.id.ll_end_time:    //结束时间，日期选择器
                rg_alarm.clearCheck();
                // Mirrors the start picker, storing the converted choice in end.
                timeSelector_end.getTimeSelect(tv_alarm_end_time, end -> {
                    this.end = TimeZoneUtils.getChinaTime(end,timeFormat);
                });

                break;

            // Clears only the time bounds and their labels. No request is sent, and the status
            // filter is left unchanged.
            case R.id.bt_alaram_reset:
                rg_alarm.clearCheck();
                from = "";
                end = "";
                tv_alarm_start_time.setText(from);
                tv_alarm_end_time.setText(end);
                break;

            // Both bounds or neither must be set. When both are set, a start later than the end is
            // rejected with the endBig toast. Each rejection returns early, leaving the panel open
            // for correction.
            case R.id.bt_alarm_commit:
                if (!TextUtils.isEmpty(from) && TextUtils.isEmpty(end)) {
                    MyToast.showToastEveryGray(this, getResources().getString(R.string.select_end_time));
                    return;
                }
                if (TextUtils.isEmpty(from) && !TextUtils.isEmpty(end)) {
                    MyToast.showToastEveryGray(this, getResources().getString(R.string.select_start_time));// 请选择起始时间
                    return;
                }

                if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(end)) {

                    // Both strings are parsed by DateUtils.getDataFromString and compared as
                    // values. A start equal to the end passes.
                    if (DateUtils.getDataFromString(from).compareTo(DateUtils.getDataFromString(end)) > 0) {
                        MyToast.showToastEveryGray(this, getResources().getString(R.string.endBig));
                        return;
                    }
                }
                // The loading check comes after validation, so input errors are reported even
                // while a request runs.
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
     * Shows the panel with the status list and hides the time layout. The status header is
     * highlighted with an up arrow, and the time header is reset.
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
     * Mirror of showStateList: shows the time layout, hides the status list and highlights the
     * time header.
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
     * Hides the panel and both of its contents and resets both headers. It empties clickTypeFlag,
     * so the next header tap opens its panel.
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

    /**
     * Pads the head for the status bar, sets the titles and installs the pull-to-refresh handler.
     * It then wires the quick-range radios and creates both pickers, which the onClick handlers
     * rely on.
     */
    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this,tmpid_ll_head);
        tv_title.setText(R.string.my_repair);

        tv_repair_state.setText(R.string.worke_state_all);
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swiperefreshlayout.setOnRefreshListener(() -> {
            // While a request runs, a pull sends nothing. After 2000 ms, isLoading is forced false
            // and the spinner stopped even if that request is still pending, so the next pull can
            // reload.
            if (isLoading) {
                handler.postDelayed(() -> {
                    isLoading = false;
                    swiperefreshlayout.setRefreshing(false);
                }, 2000);
                return;
            }

            // A pull reloads from page 1 with the current filters and closes any open panel.
            currentPage = 1;
            getMoreData = true;
            getData();
            hideMenu();

        });

        RadioGroupChange();
        initTimeDialog();
    }

    /**
     * Both pickers share the same allowed range and the format used for conversion.
     */
    private void initTimeDialog() {
        timeSelector_start = new TimeSelector(this, null, "1980-01-01 00:00:00", "2150-12-31 23:59:59", timeFormat);
        timeSelector_end = new TimeSelector(this, null, "1980-01-01 00:00:00", "2150-12-31 23:59:59", timeFormat);
    }

    /**
     * Any change of the quick-range group sets end to the converted value of
     * DateUtils.getSelectorTime(0) and shows that value. This also happens when clearCheck empties
     * a previously checked group (checkedId -1), where from is left unchanged.
     */
    private void RadioGroupChange() {
        rg_alarm.setOnCheckedChangeListener((group, checkedId) -> {
            String endTime = TimeZoneUtils.getChinaTime(DateUtils.getSelectorTime(0),timeFormat);
            tv_alarm_end_time.setText(endTime);
            end = endTime;
            switch (checkedId) {
                // The three buttons pass 1, 7 and 30 to getSelectorTime for the start. The start
                // label gets the value before conversion, while from holds the converted one.
                case R.id.rb_one_day:
                    String startTime = DateUtils.getSelectorTime(1);
                    tv_alarm_start_time.setText(startTime);
                    from = TimeZoneUtils.getChinaTime(startTime,timeFormat);
                    break;
                case R.id.rb_seven_day:
                    startTime = DateUtils.getSelectorTime(7);
                    tv_alarm_start_time.setText(startTime);
                    from = TimeZoneUtils.getChinaTime(startTime,timeFormat);
                    break;

                case R.id.rb_one_month:
                    startTime = DateUtils.getSelectorTime(30);
                    tv_alarm_start_time.setText(startTime);
                    from = TimeZoneUtils.getChinaTime(startTime,timeFormat);
                    break;
            }

        });
    }

}
