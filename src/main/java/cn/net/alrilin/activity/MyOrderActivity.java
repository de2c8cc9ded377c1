/*
 * Shows the current user's work orders as a paged list that can be filtered by status, by a
 * created-time range, by order type and by how many days overdue an order is. Every load goes
 * through getData, which calls service.queryMyWorker with the shared fields currentPage,
 * processStatus, orderType, from, end, overdueFrom and overdueEnd. Each filter action resets
 * currentPage to 1 and getMoreData to true before calling getData, so the first page replaces the
 * list and later pages are appended. The flag isLoading allows only one query at a time. Accepting
 * an order calls service.receiveOrder, reloads page 1 and opens OrderDetailActivity. The activity
 * registers with EventBus in initView and unregisters in onDestroy, so a posted GetOrderEvent also
 * reloads page 1.
 */
package cn.net.alrilin.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.adapter.AlarmSelectorQuickAdapter;
import cn.net.alrilin.adapter.MyWorkOrderAdapter;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.GetOrderEvent;
import cn.net.alrilin.bean.MyOrderBean;
import cn.net.alrilin.entity.AlaramStateBean;
import cn.net.alrilin.utils.DateUtils;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.TimeZoneUtils;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.feezu.liuli.timeselector.TimeSelector;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderActivity extends BaseNewActivity {

    private static final String TAG = "MyOrderActivity";

    @BindView(R.id.equ_select_group_work_type)
    RadioGroup equ_select_group_work_type;
    @BindView(R.id.work_select_group_frist)
    RadioGroup work_select_group_frist;
    @BindView(R.id.work_select_group_two)
    RadioGroup work_select_group_two;
    /**
     * Index of the checked button in the order-type group, or -1 for none. A click on the button
     * whose index is stored unchecks it, so each group toggles instead of only selecting.
     */
    private int position_order_type = -1;
    /**
     * Indices for the two overdue groups, -1 when nothing is chosen there. Picking in one group
     * resets the other group's index, so at most one of the two is ever non-negative.
     */
    private int  postion_first_type = -1;
    private int postion_two_type = -1;
    /**
     * Non-null only while an order type is picked ("true" for repair, "false" for inspection). The
     * commit handler reads only null versus non-null, and clears orderType when it is null.
     */
    private String orderTypeFlage = null;  //有无专业运维订单
    /**
     * Order-type value sent to queryMyWorker: "repair", "inspection" or "" for no type filter.
     */
    String orderType = "";
    /**
     * Non-null when a button in the matching overdue group is picked. When both are null at
     * commit, the overdue range is cleared.
     */
    private String overTimeFirstFlage = null;
    private String  overTimeTwoFlage = null;
    /**
     * Overdue band chosen in the drawer: "1", "3", "7", "10" or "". It is parsed to an int only at
     * commit, and only when one of the two flags above is non-null.
     */
    private String overTime = "";
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.recycler_repair_menu)
    RecyclerView recycler_repair_menu;
    @BindView(R.id.rg_alarm)
    RadioGroup rg_alarm;
    @BindView(R.id.tv_alarm_start_time)
    TextView tv_alarm_start_time;
    @BindView(R.id.tv_alarm_end_time)
    TextView tv_alarm_end_time;
    @BindView(R.id.tv_query_all)
    TextView tv_query_all;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    /**
     * Status choices for the dropdown menu. The first entry has type "" and means all statuses;
     * the others carry the status string sent to the server.
     */
    private ArrayList<AlaramStateBean> repairStateArray;
    @BindView(R.id.bt_back)
    Button bt_back;
    @BindView(R.id.recycler_repair)
    RecyclerView recycler_repair;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.prompt_nodata)
    RelativeLayout prompt_nodata;
    @BindView(R.id.not_net_lay)
    LinearLayout not_net_lay;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    private AlarmSelectorQuickAdapter alarmSelectorQuickAdapter;
    @BindView(R.id.tv_no_data_show)
    TextView tv_no_data_show;
    @BindView(R.id.tv_repair_state)
    TextView tv_repair_state;
    @BindView(R.id.tv_repair_time)
    TextView tv_repair_time;
    @BindView(R.id.tv_repair_state_iv)
    ImageView tv_repair_state_iv;
    @BindView(R.id.tv_alarm_time_iv)
    ImageView tv_alarm_time_iv;
    @BindView(R.id.ll_repaire_menu)
    LinearLayout ll_repaire_menu;
    @BindView(R.id.ll_repaire_layout_time)
    LinearLayout ll_repaire_layout_time; //维修管理时间布局

    /**
     * Adapter for the order list itself. It starts with no data; getData fills it with setNewData
     * for page 1 and addData for later pages.
     */
    MyWorkOrderAdapter myRepairAdapter;



    /**
     * Status filter passed to queryMyWorker. It stays null until a menu entry or "query all" sets
     * it; "" means no status filter.
     */
    String processStatus;
    /**
     * Used only to delay the reset in the swipe-refresh listener.
     */
    private Handler handler = new Handler();
    /**
     * Date pickers for the custom created-time range. They are built once in initTimeDialog and
     * reused on every click.
     */
    private TimeSelector timeSelector_end;
    private TimeSelector timeSelector_start;

    /**
     * Builds the status menu, the order-list adapter and its listeners, then starts the first load
     * with no filters set.
     */
    @Override
    protected void initData() {
        tv_no_data_show.setText(R.string.no_work_order);
        // Exactly one entry starts checked (the "all" entry). The click handler below keeps that
        // single-checked rule.
        repairStateArray = new ArrayList<>();
        repairStateArray.add(new AlaramStateBean(true, getResources().getString(R.string.worke_state_all), ""));
        repairStateArray.add(new AlaramStateBean(false, getResources().getString(R.string.worke_sended), "sended"));
        repairStateArray.add(new AlaramStateBean(false, getResources().getString(R.string.worke_received), "received"));
        repairStateArray.add(new AlaramStateBean(false, getResources().getString(R.string.worke_ended), "ended"));
        repairStateArray.add(new AlaramStateBean(false, getResources().getString(R.string.worke_preended), "preended"));

        // 订单状态
        alarmSelectorQuickAdapter = new AlarmSelectorQuickAdapter(R.layout.alarm_selecter_list_item, repairStateArray);
        recycler_repair_menu.setLayoutManager(new LinearLayoutManager(MyOrderActivity.this));
        recycler_repair_menu.setAdapter(alarmSelectorQuickAdapter);
        // Status menu click. It is ignored with a toast while a query runs, because getData would
        // reject the new request anyway and the checked mark would not match the list shown.
        // Clicking the already checked entry only closes the menu.
        alarmSelectorQuickAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (isLoading) {
                MyToast.show(getResources().getString(R.string.loading_text_default));
                return;
            }
            List<AlaramStateBean> datalist = alarmSelectorQuickAdapter.getData();
            AlaramStateBean alaramStateBean = datalist.get(position);
            if (alaramStateBean.isCheckede()) {
                hideMenu();
                return;
            }
            // Unchecks the previous choice and refreshes only the changed rows, so at most one
            // entry stays checked.
            for (int j = 0; j < datalist.size(); j++) {
                AlaramStateBean temp = datalist.get(j);
                if (temp.isCheckede()) {
                    temp.setCheckede(false);
                    alarmSelectorQuickAdapter.notifyItemChanged(j);
                }
            }
            alaramStateBean.setCheckede(true);
            alarmSelectorQuickAdapter.notifyItemChanged(position);
            String alaramStateName = alaramStateBean.getAlaramStateName();
            tv_repair_state.setText(alaramStateName);
            // The entry's type becomes the status filter. For example, the third entry sets
            // processStatus to "received" and page 1 is reloaded with it.
            processStatus = alaramStateBean.getType();
            currentPage = 1;  //根据选择筛选 先归1
            getMoreData = true;
            getData();
            hideMenu();
            // Picking a specific status drops the highlight from the "query all" label, which
            // rl_query_all sets to the blue colour.
            tv_query_all.setTextColor(getResources().getColor(R.color.table_value));
        });

        // 订单列表
        recycler_repair.setLayoutManager(new LinearLayoutManager(MyOrderActivity.this));
        myRepairAdapter = new MyWorkOrderAdapter(R.layout.recycler_my_work_order_list_item, null);
        recycler_repair.setAdapter(myRepairAdapter);
        // Child-view clicks in each order row. Only the accept button is handled; it sends
        // receiveOrder with the row's order id.
        myRepairAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.bt_add_repair_commit) {  //接单
                MyOrderBean.DataBean.ListBean dataBean = myRepairAdapter.getData().get(position);
                NetUtilsTools.getService(true, service -> service.receiveOrder(dataBean.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody responseBody) {
                                try {
                                    // string() reads the body once. getString throws JSONException
                                    // when "code" or "message" is missing, and that exception,
                                    // like an IOException, is only printed.
                                    String string = responseBody.string();
                                    JSONObject jsonObject = new JSONObject(string);
                                    String code = jsonObject.getString("code");
                                    String message = jsonObject.getString("message");
                                    // On "200" the list is reloaded from page 1 so the accepted
                                    // order's new state shows, and then its detail screen opens.
                                    if (code.equals("200")) {
                                        // 刷新
                                        currentPage = 1;  //根据选择筛选 先归1
                                        getMoreData = true;
                                        getData();
                                        int id = dataBean.getId();
                                        Intent intent = new Intent(MyOrderActivity.this, OrderDetailActivity.class);
                                        // The id goes to the detail screen as a string, with
                                        // fromOrder true; the plain row click below sends the same
                                        // two extras.
                                        intent.putExtra("orderId", id + "");
                                        intent.putExtra("fromOrder", true);
                                        startActivity(intent);
                                        MyToast.show2(R.string.get_order_success);
                                    } else {
                                        // Any other code is handed to Tools.jumpLogin, and the
                                        // server message is shown.
                                        Tools.jumpLogin(code);
                                        MyToast.show2(message);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }));
            }
        });
        // Turns on load-more, triggered when one item remains before the end of the list; the
        // listener follows.
        myRepairAdapter.setEnableLoadMore(true);
        myRepairAdapter.setPreLoadNumber(1);
        myRepairAdapter.setOnLoadMoreListener(() -> {
            // Once getMoreData is false the adapter is told there is nothing more. While a query
            // runs the call does nothing, and the adapter stays in its loading state until
            // getData's callback calls loadMoreComplete.
            if (getMoreData) {
                if (isLoading) {
                } else {
                    getData();
                }
            } else {
                myRepairAdapter.loadMoreEnd();
            }
        }, recycler_repair);

        // Tapping a row body opens the detail screen without accepting the order.
        myRepairAdapter.setOnItemClickListener((adapter12, view, position) -> {
            int id = myRepairAdapter.getData().get(position).getId();
            Intent intent = new Intent(MyOrderActivity.this, OrderDetailActivity.class);
            intent.putExtra("orderId", id + "");
            intent.putExtra("fromOrder", true);
            startActivity(intent);
        });
        // First load: currentPage is 1, processStatus is null and every other filter is "".
        getData();
    }

    /**
     * Runs on the main thread for each posted GetOrderEvent and reloads from page 1 with the
     * current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(GetOrderEvent getOrderEvent) {
        currentPage = 1;  //根据选择筛选 先归1
        getMoreData = true;
        getData();

    }

    /**
     * True from the moment getData subscribes until onComplete or either onError runs. While it is
     * true, getData and most filter actions refuse to start another query.
     */
    boolean isLoading = false;
    /**
     * One-based page requested next. It only advances after a full page of 10 arrives.
     */
    int currentPage = 1;
    /**
     * Created-time range sent to the server. Both are filled by the quick-range radio group or the
     * two date pickers, and cleared by reset or "query all".
     */
    String from = "";
    private String end = "";
    /**
     * Overdue range sent to the server, filled at commit from overTime. An empty overdueFrom with
     * a non-empty overdueEnd gives an open-ended band.
     */
    String overdueFrom = "";
    private String overdueEnd = "";
    /**
     * False once a page shorter than 10 items (or an empty later page) arrives. It tells the
     * load-more listener to stop.
     */
    boolean getMoreData = true;

    /**
     * Loads page currentPage with every current filter and either replaces the list (page 1) or
     * appends to it. It also switches between the list, the empty view and the no-network view,
     * and updates the paging state.
     */
    final void getData() {
        // Offline: no request is made, and only the no-network view stays visible.
        if (Tools.isNetworkAvailable(this)) {
            if (isLoading) {
                MyToast.show(getResources().getString(R.string.loading_text_default));
                return;
            }
            // Set before the request starts so that a second call made before the callback returns
            // is rejected.
            isLoading = true;
            progressbar.setVisibility(View.VISIBLE);
            // The third argument is always "", and the others are the shared filter fields in this
            // fixed order.
            NetUtilsTools.getService(true, service -> service.queryMyWorker(currentPage, processStatus,
                    "", orderType, from, end,overdueFrom,overdueEnd)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<MyOrderBean>() {
                        @Override
                        public void onSuccess(MyOrderBean myWorkOrderBean) {
                            // Any parsed response means the network works, so the no-network view
                            // is hidden.
                            not_net_lay.setVisibility(View.GONE);
                            String code = myWorkOrderBean.getCode();
                            if (code.equals("200")) {
                                List<MyOrderBean.DataBean.ListBean> myWorkOrderBeanList = myWorkOrderBean.getData().getList();
                                if (myWorkOrderBeanList != null) {
                                    if (myWorkOrderBeanList.size() > 0){
                                        recycler_repair.setVisibility(View.VISIBLE);
                                        prompt_nodata.setVisibility(View.GONE);
                                        // Page 1 replaces the list, which is why every filter
                                        // change resets currentPage first; later pages are
                                        // appended.
                                        if (currentPage == 1) {
                                            myRepairAdapter.setNewData(myWorkOrderBeanList);
                                            myRepairAdapter.loadMoreComplete();
                                        } else {
                                            myRepairAdapter.addData(myWorkOrderBeanList);
                                            myRepairAdapter.loadMoreComplete();
                                        }
                                        // Paging follows the page length. For pages of 10, 10 and
                                        // 4 items: page 1 moves currentPage to 2, page 2 moves it
                                        // to 3, and page 3 is shorter than 10, so getMoreData
                                        // becomes false and load-more ends.
                                        if (myWorkOrderBeanList.size() == 10) {
                                            currentPage++;
                                        } else if (myWorkOrderBeanList.size() >= 0) {
                                            myRepairAdapter.loadMoreComplete();
                                            getMoreData = false;
                                        }
                                    } else if (myWorkOrderBeanList.size() == 0 && currentPage == 1) {
                                        recycler_repair.setVisibility(View.GONE);
                                        prompt_nodata.setVisibility(View.VISIBLE);
                                        // The plain empty image is used when processStatus, from,
                                        // orderType and overdueFrom are all empty; otherwise the
                                        // search-result image is shown.
                                        if (TextUtils.isEmpty(processStatus) && TextUtils.isEmpty(from) && TextUtils.isEmpty(orderType) && TextUtils.isEmpty(overdueFrom)) {
                                            iv_empty.setImageResource(R.drawable.icon_no_data);
                                        } else {
                                            iv_empty.setImageResource(R.drawable.search_no_data);
                                        }
                                    } else {
                                        myRepairAdapter.loadMoreComplete();
                                        getMoreData = false;
                                    }

                                } else {
                                    if (currentPage == 1) {
                                        recycler_repair.setVisibility(View.GONE);
                                        prompt_nodata.setVisibility(View.VISIBLE);
                                        if (TextUtils.isEmpty(processStatus) && TextUtils.isEmpty(from) && TextUtils.isEmpty(orderType) && TextUtils.isEmpty(overdueFrom)){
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
                                // Code "1006" goes to Tools.jumpLogin with no change to the list
                                // views.
                                if (code.equals("1006")) {
                                    Tools.jumpLogin(code);
                                } else if (code.equals("90002")) {
                                    recycler_repair.setVisibility(View.GONE);
                                    prompt_nodata.setVisibility(View.VISIBLE);
                                    if (TextUtils.isEmpty(processStatus) && TextUtils.isEmpty(from) && TextUtils.isEmpty(orderType) && TextUtils.isEmpty(overdueFrom)){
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
                                    MyToast.showToastEveryGray(MyOrderActivity.this, myWorkOrderBean.getMessage());
                                    recycler_repair.setVisibility(View.GONE);
                                    prompt_nodata.setVisibility(View.VISIBLE);
                                    if (TextUtils.isEmpty(processStatus) && TextUtils.isEmpty(from) && TextUtils.isEmpty(orderType) && TextUtils.isEmpty(overdueFrom)){
                                        iv_empty.setImageResource(R.drawable.icon_no_data);
                                    } else {
                                        iv_empty.setImageResource(R.drawable.search_no_data);
                                    }
                                }
                            }
                        }

                        // Network errors reveal the no-network view. isLoading is cleared so the
                        // refresh button or a pull can try again.
                        @Override
                        public void onError(boolean isNetError) {
                            super.onError(isNetError);
                            if (isNetError) {
                                not_net_lay.setVisibility(View.VISIBLE);
                            }
                            isLoading = false;
                            swiperefreshlayout.setRefreshing(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            isLoading = false;
                            swiperefreshlayout.setRefreshing(false);
                        }

                        // Normal end of the request: clears the loading flag, the progress view
                        // and the pull-to-refresh spinner.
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
            swiperefreshlayout.setRefreshing(false);
        }
    }


    /**
     * Wires pull-to-refresh, the drawer filter groups, the quick time range and the date pickers,
     * then registers for GetOrderEvent.
     */
    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this,tmpid_ll_head);
        tv_repair_state.setText(R.string.worke_state_all);
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // A pull during a running query does not start a second one. After 2000 ms it clears
        // isLoading and stops the spinner; the running request is not cancelled.
        swiperefreshlayout.setOnRefreshListener(() -> {
            if (isLoading) {
                handler.postDelayed(() -> {
                    isLoading = false;
                    swiperefreshlayout.setRefreshing(false);
                }, 2000);

            } else {
                // 刷新数据
                currentPage = 1;  //根据选择筛选 先归1
                getMoreData = true;
                getData();
                hideMenu();
            }
        });

        initGroupListener();
        RadioGroupChange();
        initTimeDialog();
        // Registered here and unregistered in onDestroy, so refreshData can only fire while the
        // activity exists.
        EventBus.getDefault().register(this);

    }
    private void initTimeDialog() {
        // Both pickers use the same bounds and the same pattern as the strings sent to the server.
        timeSelector_start = new TimeSelector(this, null, "1980-01-01 00:00:00", "2150-12-31 23:59:59", "yyyy-MM-dd HH:mm:ss");
        timeSelector_end = new TimeSelector(this, null, "1980-01-01 00:00:00", "2150-12-31 23:59:59", "yyyy-MM-dd HH:mm:ss");
    }
    private void RadioGroupChange() {

        // Quick range. The end is always built from getSelectorTime(0), and the checked button
        // picks the start: 1, 7 or 30 passed to getSelectorTime. Both values go through
        // getChinaTime before being stored in from and end.
        rg_alarm.setOnCheckedChangeListener((radioGroup, i) -> {
            String selectorTime = DateUtils.getSelectorTime(0);
            String chinaTime = TimeZoneUtils.getChinaTime(selectorTime, "yyyy-MM-dd HH:mm:ss");
            tv_alarm_end_time.setText(chinaTime);
            end = chinaTime;
            switch (i) {
                case R.id.rb_one_day:
                    selectorTime = DateUtils.getSelectorTime(1);
                    tv_alarm_start_time.setText(selectorTime);
                    chinaTime = TimeZoneUtils.getChinaTime(selectorTime, "yyyy-MM-dd HH:mm:ss");
                    from = chinaTime;
                    break;
                case R.id.rb_seven_day:
                    selectorTime = DateUtils.getSelectorTime(7);
                    tv_alarm_start_time.setText(selectorTime);
                    chinaTime = TimeZoneUtils.getChinaTime(selectorTime, "yyyy-MM-dd HH:mm:ss");
                    from = chinaTime;
                    break;
                case R.id.rb_one_month:
                    selectorTime = DateUtils.getSelectorTime(30);
                    tv_alarm_start_time.setText(selectorTime);
                    chinaTime = TimeZoneUtils.getChinaTime(selectorTime, "yyyy-MM-dd HH:mm:ss");
                    from = chinaTime;
                    break;
            }
        });

    }
    private final String timeFormat = "yyyy-MM-dd HH:mm:ss";

    /**
     * Each drawer group gets per-button click listeners rather than a group change listener, so
     * clicking the checked button again unchecks it.
     */
    private void initGroupListener() {
        worderOrderGroupHandle(equ_select_group_work_type);
        firstGroupHandle(work_select_group_frist);
        twoGroupHandle(work_select_group_two);
    }
    /**
     * First overdue group. Every click clears the second group, so the two groups act as one set
     * of four mutually exclusive overdue choices.
     */
    private void firstGroupHandle(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton rbt = (RadioButton) radioGroup.getChildAt(i);
            int position = i;
            rbt.setOnClickListener(v -> {
                work_select_group_two.clearCheck();
                overTimeTwoFlage = null;
                postion_two_type = -1;
                // Clears the whole group before setting the clicked button, so only that one can
                // remain checked.
                radioGroup.clearCheck();
                if (postion_first_type == position) {
                    rbt.setChecked(false);
                    postion_first_type = -1;
                    overTimeFirstFlage = null;
                    overTime = "";
                } else {
                    rbt.setChecked(true);
                    postion_first_type = position;
                    // Button 0 stores "1" and button 1 stores "3"; commit later turns these into
                    // the 1–3 day and 3–7 day bands.
                    if (position == 0) {
                        overTime = "1";
                        overTimeFirstFlage = "true";
                    } else if (position == 1) {
                        overTime = "3";
                        overTimeFirstFlage = "false";
                    }
                }
            });
        }
    }
    /**
     * Second overdue group. It mirrors the first: it clears that group and its index, then toggles
     * its own choice.
     */
    private void twoGroupHandle(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton rbt = (RadioButton) radioGroup.getChildAt(i);
            int position = i;
            rbt.setOnClickListener(v -> {
                work_select_group_frist.clearCheck();
                overTimeFirstFlage = null;
                postion_first_type = -1;
                radioGroup.clearCheck();
                if (postion_two_type == position) {
                    rbt.setChecked(false);
                    postion_two_type = -1;
                    overTimeTwoFlage = null;
                    overTime = "";
                } else {
                    rbt.setChecked(true);
                    postion_two_type = position;
                    // Button 0 stores "7" and button 1 stores "10"; commit turns these into the
                    // 7–10 day band and the open-ended band over 10 days.
                    if (position == 0) {
                        overTime = "7";
                        overTimeTwoFlage = "true";
                    } else if (position == 1) {
                        overTime = "10";
                        overTimeTwoFlage = "false";
                    }
                }
            });
        }
    }

    /**
     * 专业运维订单的点击事件的处理
     * @param radioGroup
     */
    private void worderOrderGroupHandle(RadioGroup radioGroup) {
        // Order-type group. Unlike the overdue groups it has no partner group, so only its own
        // selection is cleared before toggling.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton rbt = (RadioButton) radioGroup.getChildAt(i);
            final int j = i;
            rbt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioGroup.clearCheck();
                    if (position_order_type == j) {
                        rbt.setChecked(false);
                        position_order_type = -1;
                        orderTypeFlage =null;
                        orderType = "";
                    } else {
                        rbt.setChecked(true);
                        position_order_type = j;
                        // Index 0 sets "repair" and index 1 sets "inspection"; a second click on
                        // the same button sets orderType back to "".
                        if (position_order_type == 0) {
                            orderType = "repair";
                            orderTypeFlage = "true";
                        } else if (position_order_type == 1) {
                            orderType = "inspection";
                            orderTypeFlage = "false";
                        }
                    }
                }
            });
        }

    }

    /**
     * Toggles the right-side filter drawer.
     */
    public void onpenDrawer() {
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT);
        } else {
            drawer.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Null check because this can run from the search button before view binding matters; it only
     * closes the drawer and never opens it.
     */
    public void closeDrawer() {
        if (drawer != null) {
            if (drawer.isDrawerOpen(Gravity.RIGHT)) {
                drawer.closeDrawer(Gravity.RIGHT);
            }
        }
    }

    /**
     * One handler for the header, the dropdown tabs, the time panel and the drawer buttons,
     * dispatched by view id.
     */
    @OnClick({R.id.head_left, R.id.repaire_select_btn, R.id.repaire_search_btn, R.id.ll_repaire_menu,
            R.id.rl_repair_state, R.id.rl_repair_time, R.id.rl_query_all, R.id.bt_refresh, R.id.ll_start_time,
            R.id.ll_end_time, R.id.bt_alarm_commit, R.id.activity_equ_select_renew, R.id.activity_equ_select_commit, R.id.bt_alaram_reset,
            R.id.ll_start_time})
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears only the created-time range. Nothing is reloaded until a confirm button is
            // pressed.
            case R.id.bt_alaram_reset:
                rg_alarm.clearCheck();
                from = end = "";
                tv_alarm_start_time.setText("");
                tv_alarm_end_time.setText("");
                break;
            case R.id.head_left:
                finish();
                break;
            case R.id.repaire_select_btn: // 选择订单
                onpenDrawer();
                hideMenu();
                break;
            case R.id.repaire_search_btn: // 搜索订单
                closeDrawer();
                startActivity(new Intent(MyOrderActivity.this, SearchMyOrderActivity.class));
                break;
            case R.id.bt_refresh: // 刷新订单
                // Clears isLoading first, so the retry on the no-network view is never blocked by
                // a request that never ended.
                isLoading = false;
                currentPage = 1;
                getMoreData = true;
                getData();
                break;
            case R.id.activity_equ_select_renew: //重置按钮
                // Drawer reset clears the group selections and orderType but not overTime. Commit
                // then sees both overdue flags null and clears overTime and the overdue range
                // itself.
                equ_select_group_work_type.clearCheck();
                orderTypeFlage = null;
                position_order_type = -1;

                work_select_group_frist.clearCheck();
                overTimeFirstFlage = null;
                postion_first_type = -1;

                work_select_group_two.clearCheck();
                overTimeTwoFlage = null;
                postion_two_type = -1;
                orderType = "";
                break;
            case R.id.activity_equ_select_commit: //弹框里面的确定按钮
                // Drawer commit. It turns the chosen order type and overdue band into query
                // fields, then reloads page 1.
                if (isLoading) {
                    MyToast.show(getResources().getString(R.string.loading_text_default));
                    break;
                }
                if (orderTypeFlage == null) {
                    orderType = "";
                }
                // No overdue choice means no overdue range, so any earlier band is dropped.
                if (overTimeFirstFlage == null && overTimeTwoFlage == null) {
                    overTime = "";
                    overdueFrom = "";
                    overdueEnd = "";
                } else {
                        //overTime = 1,3,7,10
                    int time = Integer.parseInt(overTime);
                    switch (time) {
                        case 1: //  逾期 1天以上  3天以下
                            overdueEnd = TimeZoneUtils.getChinaTime(DateUtils.getSelectorTime(1), "yyyy-MM-dd HH:mm:ss");
                            overdueFrom = TimeZoneUtils.getChinaTime(DateUtils.getSelectorTime(3), "yyyy-MM-dd HH:mm:ss");
                            break;
                        case 3 : // 逾期  3天以上  7天以下
                            overdueEnd = TimeZoneUtils.getChinaTime(DateUtils.getSelectorTime(3), "yyyy-MM-dd HH:mm:ss");
                            overdueFrom = TimeZoneUtils.getChinaTime(DateUtils.getSelectorTime(7), "yyyy-MM-dd HH:mm:ss");
                            break;

                        case 7 : //逾期  7天以上  10天以内
                            overdueEnd = TimeZoneUtils.getChinaTime(DateUtils.getSelectorTime(7), "yyyy-MM-dd HH:mm:ss");
                            overdueFrom = TimeZoneUtils.getChinaTime(DateUtils.getSelectorTime(10), "yyyy-MM-dd HH:mm:ss");
                            break;
                        // The band over 10 days has no lower bound, so overdueFrom is left empty
                        // and only overdueEnd is sent.
                        case 10 : //逾期  10天以上
                            overdueEnd = TimeZoneUtils.getChinaTime(DateUtils.getSelectorTime(10), "yyyy-MM-dd HH:mm:ss");
                            overdueFrom = "";
                            break;
                    }
                }
                // 获取数据
                currentPage = 1;
                getMoreData = true;
                getData();
                closeDrawer();

                // As with the status menu, a drawer query drops the "query all" highlight.
                tv_query_all.setTextColor(getResources().getColor(R.color.table_value));
                break;
            case R.id.ll_repaire_menu: // 点击阴影部分,隐藏菜单
                hideMenu();
                break;
            // Status tab: opens the status list, or closes it when it is already the visible one.
            // When the time panel is showing, the click switches to the list.
            case R.id.rl_repair_state: // 点击了工单状态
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
            case R.id.rl_repair_time: // 点击了工单时间
                // Time tab, with the same toggle rule keyed on "time".
                if (!TextUtils.equals(clickTypeFlag, "time")) {
                    showTime();
                } else {
                    if (ll_repaire_menu.getVisibility() == View.VISIBLE) {
                        hideMenu();
                    } else {
                        showTime();
                    }
                }
                break;
            // Clears the status and created-time filters and highlights the label, but keeps the
            // order-type and overdue filters from the drawer.
            case R.id.rl_query_all: //查询所有工单
                if (isLoading) {
                    MyToast.show(getResources().getString(R.string.loading_text_default));
                    break;
                }
                rg_alarm.clearCheck();
                from = end = "";
                tv_alarm_start_time.setText("");
                tv_alarm_end_time.setText("");
                tv_query_all.setTextColor(getResources().getColor(R.color.color_1C78F5));
                tv_repair_state.setText(R.string.worke_state_all);
                processStatus = "";
                currentPage = 1;
                getMoreData = true;
                getData();
                hideMenu();
                // Checks the "all" entry and unchecks the rest, so the menu matches the cleared
                // processStatus.
                List<AlaramStateBean> data = alarmSelectorQuickAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    AlaramStateBean tmp = data.get(i);
                    if (i == 0) {
                        tmp.setCheckede(true);
                    } else {
                        if (tmp.isCheckede()) {
                            tmp.setCheckede(false);
                        }
                    }
                    alarmSelectorQuickAdapter.notifyDataSetChanged();
                }
                break;
            // A custom start date drops the quick-range selection. The picker writes into the text
            // view, and the callback stores the converted result in from.
            case R.id.ll_start_time: // 点击了开始时间
                rg_alarm.clearCheck();
                timeSelector_start.getTimeSelect(tv_alarm_start_time, result -> from = TimeZoneUtils.getChinaTime(result, "yyyy-MM-dd HH:mm:ss"));
                break;
            // Same as the start picker, but the result goes into end.
            case R.id.ll_end_time: // 点击了结束时间
                rg_alarm.clearCheck();
                timeSelector_end.getTimeSelect(tv_alarm_end_time, result -> end = TimeZoneUtils.getChinaTime(result, "yyyy-MM-dd HH:mm:ss"));
                break;
            // Time confirm. It requires both bounds or neither, and the start must not be after
            // the end; each failure shows a toast and makes no request.
            case R.id.bt_alarm_commit: //确认按钮
                if (!TextUtils.isEmpty(from) && TextUtils.isEmpty(end)) {
                    MyToast.showToastEveryGray(this, getResources().getString(R.string.select_end_time));
                    return;
                }
                if (TextUtils.isEmpty(from) && !TextUtils.isEmpty(end)) {
                    MyToast.showToastEveryGray(MyOrderActivity.this, getResources().getString(R.string.select_start_time));
                    return;
                }
                if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(end)) {
                    // Both dates are parsed from the stored strings, so the comparison uses the
                    // converted values rather than the displayed text.
                    Date startDate = DateUtils.getDataFromString(from);
                    Date endDate = DateUtils.getDataFromString(end);
                    if (startDate.compareTo(endDate) > 0) {
                        MyToast.showToastEveryGray(MyOrderActivity.this, getResources().getString(R.string.endBig));
                        return;
                    }
                }
                // The loading check comes after validation, so invalid input is still reported
                // while a query runs.
                if (isLoading) {
                    MyToast.show(getResources().getString(R.string.loading_text_default));
                    return;
                }
                currentPage = 1;  //根据选择筛选 先归1
                getMoreData = true;
                getData();
                hideMenu();

                tv_query_all.setTextColor(getResources().getColor(R.color.table_value));
                break;

        }
    }

    /**
     * 这段代码用于控制点击不同tab按钮时，分别展开或折叠对应的列表视图，并更新相应的UI显示状态
     **/
    private String clickTypeFlag = "";

    /**
     * Shows the status list inside the shared menu container and hides the time panel, then
     * highlights the status tab and dims the time tab.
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
     * Mirror of showStateList: the same container, showing the time panel instead of the status
     * list, with the tab highlights swapped.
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
     * 代码用于隐藏一个菜单，并且重置相关视图的状态和文本颜色
     */
    public void hideMenu() {
        // Resetting clickTypeFlag to "" lets the next tab click open its panel instead of toggling
        // it closed.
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
     * Layout that holds every view bound above.
     */
    @Override
    protected int getlayout() {
        return R.layout.my_order_activity;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no GetOrderEvent reaches refreshData once the
        // views are being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
