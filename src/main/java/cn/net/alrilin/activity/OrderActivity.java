/*
 * Shows a paged list of orders from a remote service, filtered by payment status and a time range
 * chosen in a dropdown panel. initData builds the status menu and the list adapter, wires row and
 * button handlers, makes the first request and registers for RefreshOrder events; initView wires
 * swipe-to-refresh, the quick-range radio group and the time pickers. Every reload path resets
 * currentPage to 1 and getMoreData to true before calling getData, which reads the shared filter
 * fields platformStatus, queryParam, from and end. isLoading is set while a request runs, and most
 * entry points check it to avoid starting a second one. showStateList, showTime and hideMenu
 * switch the dropdown panel and record which one is open in clickTypeFlag.
 */
package cn.net.alrilin.activity;

import android.app.AlertDialog;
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
import cn.net.alrilin.adapter.OrderAdapter;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.OrderBean;
import cn.net.alrilin.entity.AlaramStateBean;
import cn.net.alrilin.eventbean.RefreshOrder;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.DateUtils;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.TimeZoneUtils;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import com.chad.library.adapter.base.BaseQuickAdapter;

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

public class OrderActivity extends BaseNewActivity {
    private static final String TAG = "OrderActivity";
    @BindView(R.id.recycler_repair)
    RecyclerView recycler_repair;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    /**
     * Set true by getData just before subscribing and cleared in onComplete or either onError; the
     * status menu, load-more, refresh and commit paths check it so only one request runs at a
     * time.
     */
    boolean isLoading = false;
    /**
     * One-based page number sent to queryOrder. Every filter change or refresh resets it to 1. It
     * is incremented only after a full page of 10 arrives, so the next load-more asks for the
     * following page.
     */
    int currentPage = 1;
    @BindView(R.id.prompt_nodata)
    RelativeLayout prompt_nodata;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.bt_back)
    Button bt_back;
    @BindView(R.id.not_net_lay)
    LinearLayout not_net_lay;
    @BindView(R.id.rg_alarm)
    RadioGroup rg_alarm;
    @BindView(R.id.tv_alarm_start_time)
    TextView tv_alarm_start_time;
    @BindView(R.id.tv_alarm_end_time)
    TextView tv_alarm_end_time;
    private TimeSelector timeSelector_start, timeSelector_end;
    /**
     * Shared by both TimeSelector instances; it is the same pattern passed to
     * TimeZoneUtils.getChinaTime when picked times are stored.
     */
    private final String timeFormat = "yyyy-MM-dd HH:mm:ss";
    @BindView(R.id.recycler_repair_menu)
    RecyclerView recycler_repair_menu;
    @BindView(R.id.ll_repaire_menu)
    LinearLayout ll_repaire_menu;
    @BindView(R.id.ll_repaire_layout_time)
    LinearLayout ll_repaire_layout_time;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_repair_state)
    TextView tv_repair_state;
    @BindView(R.id.tv_alarm_time_iv)
    ImageView tv_alarm_time_iv;
    @BindView(R.id.tv_repair_state_iv)
    ImageView tv_repair_state_iv;
    @BindView(R.id.tv_repair_time)
    TextView tv_repair_time;
    /**
     * Holds "state" or "time" while that panel is open and is empty after hideMenu; onClick uses
     * it to decide whether tapping a header toggles the open panel or switches to the other one.
     */
    private String clickTypeFlag = "";
    /**
     * Entries for the status dropdown; index 0 is the "all" entry, which the query-all handler
     * re-checks by position.
     */
    private ArrayList<AlaramStateBean> repairStateArray;
    private AlarmSelectorQuickAdapter alarmSelectorQuickAdapter;
    /**
     * Type string of the checked status entry, sent as a query filter. It is null until the first
     * selection and empty after choosing the first entry or query-all; getData also uses it to
     * choose the empty-state image.
     */
    String platformStatus;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    OrderAdapter orderAdapter;
    /**
     * Start of the time range after conversion by TimeZoneUtils.getChinaTime; empty means no start
     * bound. getData also reads it to choose between the two empty-state images.
     */
    String from="";
    /**
     * End of the time range, stored in the same converted form as from; empty means no end bound.
     */
    private String end = "";
    private String queryParam;

    private AuthsTools authsTools;
    /**
     * Cleared once a page shorter than 10 rows or an empty page arrives. The load-more listener
     * then ends the footer instead of fetching.
     */
    boolean getMoreData = true;

    @Override
    protected void initData() {
        authsTools = new AuthsTools(this);
        //支付状态列表
        repairStateArray = new ArrayList<>();
        // The first entry starts checked, so the menu opens with the "all" entry highlighted.
        AlaramStateBean alaramStateBeanALl = new AlaramStateBean(true, getResources().getString(R.string.pay_state),"");
        repairStateArray.add(alaramStateBeanALl);

        AlaramStateBean alaramStateBean1 = new AlaramStateBean(false, getResources().getString(R.string.pay_success),"2");
        repairStateArray.add(alaramStateBean1);

        AlaramStateBean alaramStateBean2 = new AlaramStateBean(false, getResources().getString(R.string.wait_pay),"1");
        repairStateArray.add(alaramStateBean2);

        AlaramStateBean alaramStateBean3 = new AlaramStateBean(false, getResources().getString(R.string.wait_pay_error),"3");
        repairStateArray.add(alaramStateBean3);

        alarmSelectorQuickAdapter = new AlarmSelectorQuickAdapter(R.layout.alarm_selecter_list_item, repairStateArray);
        recycler_repair_menu.setLayoutManager(new LinearLayoutManager(this));
        recycler_repair_menu.setAdapter(alarmSelectorQuickAdapter);

        // Taps are refused while a request runs. Tapping the entry that is already checked only
        // closes the menu; any other entry becomes the single checked one, its name goes into the
        // header, its type becomes platformStatus, and the list reloads from page 1.
        alarmSelectorQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isLoading) {
                    MyToast.show(getResources().getString(R.string.loading_text_default));
                    return;
                }
                List<AlaramStateBean> data = alarmSelectorQuickAdapter.getData();
                AlaramStateBean alaramStateBean = data.get(position);
                if (alaramStateBean.isCheckede()) {
                    hideMenu();
                    return;
                }

                // Clears every checked entry, not just one, so exactly one stays checked
                // afterwards; only rows that actually changed are redrawn.
                for (int i = 0; i < data.size(); i++) {
                    AlaramStateBean alaramStateBean1 = data.get(i);
                    if (alaramStateBean1.isCheckede()){
                        alaramStateBean1.setCheckede(false);
                        alarmSelectorQuickAdapter.notifyItemChanged(i);
                    }
                }

                alaramStateBean.setCheckede(true);
                alarmSelectorQuickAdapter.notifyItemChanged(position);
                String alaramStateName = alaramStateBean.getAlaramStateName();
                tv_repair_state.setText(alaramStateName);

                platformStatus = alaramStateBean.getType();
                // Resetting paging makes getData treat the response as page 1 and replace the rows
                // instead of appending them to results from the previous filter.
                currentPage = 1;
                getMoreData = true;
                getData();
                hideMenu();

                // Returns the "all" label to its normal colour; query-all is the only path that
                // sets it to the highlight colour.
                tv_query_all.setTextColor(getResources().getColor(R.color.table_value));
            }
        });

        recycler_repair.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the first page is installed by setNewData in getData.
        orderAdapter = new OrderAdapter(R.layout.recycler_order_item, null);
        recycler_repair.setAdapter(orderAdapter);
        orderAdapter.setEnableLoadMore(true);
        // Asks the adapter to fire load-more when the list comes within one item of its end.
        orderAdapter.setPreLoadNumber(1);

        // Fetches the next page only when more pages are expected and no request is running. When
        // getMoreData is false the footer is ended. When a request is running and more data is
        // expected, nothing happens and the footer stays as it is.
        orderAdapter.setOnLoadMoreListener(() -> {
            if (getMoreData && !isLoading) {
                getData();
            } else if (!getMoreData) {
                orderAdapter.loadMoreEnd();
            }
        }, recycler_repair);

        // Tapping a row opens the detail screen with the row's bean as the "bean" extra, but only
        // when the user has the details permission; otherwise a no-permission toast is shown.
        orderAdapter.setOnItemClickListener((adapter1, view12, position) -> {
            if (authsTools.hasAuth("manage_card_order_details")){
                OrderBean.DataBean.ListBean listBean = orderAdapter.getData().get(position);
                Intent intent = new Intent(OrderActivity.this,PayOrderDetailActivity.class);
                intent.putExtra("bean",listBean);
                startActivity(intent);
            }else {
                MyToast.showToastEvery(OrderActivity.this, R.string.have_no_permission);
            }
        });

        // Handles the buttons inside each row. The pay button has no permission check; cancel,
        // charge record and detail each check their own permission key first.
        orderAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            OrderBean.DataBean.ListBean bean = (OrderBean.DataBean.ListBean) adapter1.getData().get(position);
            Intent intent;
            switch (view.getId()) {
                case R.id.tv_pay:
                    // 充钱
                    if(bean.orderType.equals("card")){
                        intent = new Intent(OrderActivity.this, WaitPayActivity.class);
                    }else{
                        intent = new Intent(OrderActivity.this, ChargeWalletActivity.class);
                    }
                    intent.putExtra("orderId",bean.id);
                    startActivity(intent);
                    break;
                case R.id.tv_cancel_order:
                    // Cancelling asks for confirmation first. The dialog is dismissed before the
                    // request is sent, and choosing cancel only closes it.
                    if (authsTools.hasAuth("manage_card_order_cancel")){
                        // 取消订单
                        AlertDialogUtils.showAlert(this, getResources().getString(R.string.cancel_order_notice), "", "",
                                new AlertDialogUtils.onSureClickListener() {
                            @Override
                            public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
                                customDialog.dismiss();
                                // The request runs on the io scheduler, and the result is observed
                                // on the main thread because the handler shows toasts.
                                NetUtilsTools.getService(true, service ->
                                        service.oderCancel(bean.id)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>(){
                                            @Override
                                            public void onSuccess(ResponseBody response) {
                                                try {
                                                    // The body is parsed as raw JSON. Only a code string
                                                    // of "200" counts as success; any other code shows
                                                    // the server's message.
                                                    JSONObject jsonObject = new JSONObject(response.string());
                                                    String message = jsonObject.getString("message");
                                                    String code = jsonObject.getString("code");
                                                    if (code.equals("200")){
                                                        MyToast.show2(R.string.cancel_order_success);
                                                        // Posting RefreshOrder reaches refreshData in this
                                                        // activity, which reloads from page 1 so the
                                                        // cancelled order's new state is shown.
                                                        EventBus.getDefault().post(new RefreshOrder());
                                                    }else {
                                                        MyToast.show2(message);
                                                    }
                                                } catch (IOException | JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }));
                            }

                            @Override
                            public void onCancleClick(AlertDialog customDialog) {
                                customDialog.dismiss();
                            }
                        });
                    }else{
                        MyToast.showToastEvery(OrderActivity.this, R.string.have_no_permission);
                    }
                    break;
                case R.id.tv_charge_record:
                    if (authsTools.hasAuth("manage_card_order_rechargerecord")){
                        // 充值记录
                        intent = new Intent(OrderActivity.this, ChargeRecordActivity.class);
                        // The id is passed as an int under "id", while the pay path passes bean.id
                        // unconverted under "orderId".
                        intent.putExtra("id",bean.id.intValue());
                        startActivity(intent);
                    }else {
                        MyToast.showToastEvery(OrderActivity.this, R.string.have_no_permission);
                    }
                    break;
                case R.id.tv_order_detail:
                    if (authsTools.hasAuth("manage_card_order_details")){
                        intent = new Intent(OrderActivity.this, PayOrderDetailActivity.class);
                        intent.putExtra("bean",bean);
                        startActivity(intent);
                    }else {
                        MyToast.showToastEvery(OrderActivity.this, R.string.have_no_permission);
                    }
                    break;
            }

        });

        // The first fetch runs with page 1 and platformStatus still null, because nothing has been
        // selected yet. Registration follows so that refreshData can receive later RefreshOrder
        // posts.
        getData();
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread. It clears the adapter before reloading so old rows disappear
     * at once, then fetches page 1 with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshOrder refreshOrder){
        currentPage = 1;
        getMoreData = true;
        orderAdapter.setNewData(null);
        getData();
    }

    /**
     * Loads one page for currentPage with the current filters. On success it fills or extends the
     * adapter, moves paging forward or ends it, and chooses between list, empty state and
     * no-permission view. Error callbacks show the no-network layout.
     */
    private void getData() {
        // When offline, no request is made: the no-network layout is shown, the empty state and
        // spinner are hidden, and isLoading is left unchanged.
        if (Tools.isNetworkAvailable(this)) {
            if (isLoading) {
                MyToast.show(getResources().getString(R.string.loading_text_default));
                return;
            }
            progressbar.setVisibility(View.VISIBLE);
            // The flag is raised before subscribing and lowered only in onComplete or either
            // onError, so every exit of the request clears it.
            isLoading = true;
            NetUtilsTools.getService(true, service ->
                    service.queryOrder(currentPage,10,platformStatus,queryParam,from,end)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetUtilsTools.DefaultObserver<OrderBean>() {
                        @Override
                        public void onSuccess(OrderBean response) {
                            // Any successful response hides a no-network layout left by an earlier
                            // failure.
                            not_net_lay.setVisibility(View.GONE);
                            final String code = response.getCode();
                            if (code.equals("200")) {
                                List<OrderBean.DataBean.ListBean> repairBeans = response.getData().getList();
                                if (repairBeans != null) {
                                    if (repairBeans.size() > 0) {
                                        recycler_repair.setVisibility(View.VISIBLE);
                                        prompt_nodata.setVisibility(View.GONE);
                                        // Page 1 replaces the adapter's rows, which discards
                                        // results from an older filter; later pages are appended.
                                        if (currentPage == 1) {
                                            orderAdapter.setNewData(repairBeans);
                                            orderAdapter.loadMoreComplete();
                                        } else {
                                            orderAdapter.addData(repairBeans);
                                            orderAdapter.loadMoreComplete();
                                        }


                                        // A full page of 10 means another page may follow. For
                                        // example, with 25 orders pages 1 and 2 return 10 each and
                                        // currentPage reaches 3; page 3 returns 5, so getMoreData
                                        // becomes false.
                                        if (repairBeans.size() == 10) {
                                            currentPage++;
                                        } else if (repairBeans.size() >= 0) {
                                            orderAdapter.loadMoreComplete();
                                            getMoreData = false;
                                        }
                                    } else {
                                        // An empty first page shows the empty state. The plain
                                        // no-data image is used only when platformStatus and from
                                        // are both empty; otherwise the search image is used. end
                                        // is not checked.
                                        if (currentPage == 1) {
                                            recycler_repair.setVisibility(View.GONE);
                                            prompt_nodata.setVisibility(View.VISIBLE);
                                            if (TextUtils.isEmpty(platformStatus)&&TextUtils.isEmpty(from) ){
                                                iv_empty.setImageResource(R.drawable.icon_no_data);
                                            }else{
                                                iv_empty.setImageResource(R.drawable.search_no_data);
                                            }
                                        } else {
                                            orderAdapter.loadMoreComplete();
                                            getMoreData = false;
                                        }
                                    }
                                } else {
                                    if (currentPage == 1) {
                                        recycler_repair.setVisibility(View.GONE);
                                        prompt_nodata.setVisibility(View.VISIBLE);
                                        if (TextUtils.isEmpty(platformStatus)&&TextUtils.isEmpty(from) ){
                                            iv_empty.setImageResource(R.drawable.icon_no_data);
                                        }else{
                                            iv_empty.setImageResource(R.drawable.search_no_data);
                                        }
                                    } else {
                                        orderAdapter.loadMoreComplete();
                                        getMoreData = false;
                                    }
                                }

                            } else if (code.equals("1006")) {
                                Tools.jumpLogin(code);
                            } else if (code.equals("90002")) {
                                recycler_repair.setVisibility(View.GONE);
                                prompt_nodata.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(platformStatus)&&TextUtils.isEmpty(from) ){
                                    iv_empty.setImageResource(R.drawable.icon_no_data);
                                }else{
                                    iv_empty.setImageResource(R.drawable.search_no_data);
                                }
                            } else if (code.equals("90003")) {
                                recycler_repair.setVisibility(View.GONE);
                                prompt_nodata.setVisibility(View.VISIBLE);
                                tv_no_data_show.setText(R.string.emptyOrhasNoAuthor);
                                iv_empty.setImageResource(R.drawable.no_permission);
                                bt_back.setVisibility(View.VISIBLE);
                            }else {
                                MyToast.showToastEveryGray( OrderActivity.this,response.getMessage());
                                recycler_repair.setVisibility(View.GONE);
                                prompt_nodata.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(platformStatus)&&TextUtils.isEmpty(from) ){
                                    iv_empty.setImageResource(R.drawable.icon_no_data);
                                }else{
                                    iv_empty.setImageResource(R.drawable.search_no_data);
                                }
                            }
                        }

                        // This overload also hides the spinner and marks load-more as failed on
                        // the adapter. Clearing isLoading and the refresh indicator lets a later
                        // retry start.
                        @Override
                        public void onError(boolean isNetError) {
                            super.onError(isNetError);
                            progressbar.setVisibility(View.GONE);
                            orderAdapter.loadMoreFail();
                            not_net_lay.setVisibility(View.VISIBLE);
                            isLoading = false;
                            swiperefreshlayout.setRefreshing(false);
                        }

                        // This overload clears isLoading and the refresh indicator and shows the
                        // no-network layout; it leaves the progress bar and the load-more footer
                        // unchanged.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            isLoading = false;
                            swiperefreshlayout.setRefreshing(false);
                            not_net_lay.setVisibility(View.VISIBLE);
                        }
                        // isLoading is cleared here rather than in onSuccess, so the flag stays
                        // set until the stream finishes.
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

    /**
     * Created on the main thread; it is used only for the delayed reset in the swipe-refresh
     * listener.
     */
    private Handler handler = new Handler();

    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        // The status header starts with the "all" label.
        tv_repair_state.setText(R.string.worke_state_all);

        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swiperefreshlayout.setOnRefreshListener(() -> {
            // If a request is still running, no new one starts. After 2000 ms isLoading is cleared
            // and the spinner stops, whether or not that request has finished.
            if (isLoading) {
                handler.postDelayed(() -> {
                    isLoading = false;
                    swiperefreshlayout.setRefreshing(false);
                }, 2000);
                return;
            }
            // Otherwise the list reloads from page 1 with the current filters and any open
            // dropdown closes.
            currentPage = 1;
            getMoreData = true;
            getData();
            hideMenu();
        });

        RadioGroupChange();
        initTimeDialog();
    }

    private void initTimeDialog() {
        // Both selectors use the same allowed range and format; the picked value comes back as a
        // string in timeFormat.
        timeSelector_start = new TimeSelector(OrderActivity.this, null, "1980-01-01 00:00:00",
                "2150-12-31 23:59:59", timeFormat);
        timeSelector_end = new TimeSelector(OrderActivity.this, null, "1980-01-01 00:00:00",
                "2150-12-31 23:59:59", timeFormat);
    }

    //时间范围快捷选择
    private void RadioGroupChange() {
        // Any change first sets end, and its label, to DateUtils.getSelectorTime(0) converted by
        // getChinaTime. Clearing the group with clearCheck also reports here with an id of -1,
        // which matches no case, so only this end-time part runs.
        rg_alarm.setOnCheckedChangeListener((group, itemId) -> {

            String selectorEndTime = DateUtils.getSelectorTime(0);
            selectorEndTime= TimeZoneUtils.getChinaTime(selectorEndTime, "yyyy-MM-dd HH:mm:ss");
            tv_alarm_end_time.setText(selectorEndTime);
            end = selectorEndTime;

            // The quick ranges pass 1, 7 or 30 to getSelectorTime. The start label shows the
            // unconverted value, while from stores the converted one.
            switch (itemId) {
                case R.id.rb_one_day:
                    String time = DateUtils.getSelectorTime(1);
                    tv_alarm_start_time.setText(time);
                    this.from = TimeZoneUtils.getChinaTime(time, "yyyy-MM-dd HH:mm:ss");
                    break;
                case R.id.rb_seven_day:
                    String time1 = DateUtils.getSelectorTime(7);
                    tv_alarm_start_time.setText(time1);
                    this.from = TimeZoneUtils.getChinaTime(time1, "yyyy-MM-dd HH:mm:ss");
                    break;
                case R.id.rb_one_month:
                    String time2 = DateUtils.getSelectorTime(30);
                    tv_alarm_start_time.setText(time2);
                    this.from = TimeZoneUtils.getChinaTime(time2, "yyyy-MM-dd HH:mm:ss");
                    break;
            }

        });
    }

    /**
     * One handler for the header, retry, search, time-panel and status-panel controls, dispatched
     * on the view id.
     */
    @OnClick({R.id.head_left, R.id.bt_back, R.id.rl_repair_time, R.id.rl_repair_state,
            R.id.ll_repaire_menu, R.id.bt_refresh, R.id.repaire_search_btn, R.id.ll_end_time, R.id.ll_start_time,
            R.id.bt_alarm_commit, R.id.bt_alaram_reset, R.id.rl_query_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_refresh:
                // isLoading is forced false first, so the reload goes ahead even if an earlier
                // request left the flag set.
                isLoading = false;
                currentPage = 1;
                getMoreData = true;
                getData();
                break;
            case R.id.repaire_search_btn:
                hideMenu();
                startActivity(new Intent(OrderActivity.this, SearchPayOrderActivity.class));
                break;
            case R.id.ll_start_time:
                // Choosing a custom start clears the quick-range radio. The picker writes the
                // label itself, and the callback stores the converted value in from.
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
            case R.id.bt_alarm_commit:
                // A range needs both bounds or neither; a missing half shows a prompt and sends no
                // request.
                if (!TextUtils.isEmpty(from) &&
                        TextUtils.isEmpty(end)) {
                    MyToast.showToastEveryGray( OrderActivity.this,getResources().getString(R.string.select_end_time));
                    return;
                }
                if (TextUtils.isEmpty(from) &&
                        !TextUtils.isEmpty(end)) {
                    MyToast.showToastEveryGray( OrderActivity.this,getResources().getString(R.string.select_start_time));
                    return;
                }
                if (!TextUtils.isEmpty(from) &&
                        !TextUtils.isEmpty(end)) {
                    Date dataFromString = DateUtils.getDataFromString(from);
                    Date dataFromString1 = DateUtils.getDataFromString(end);
                    // Only a start strictly after the end is rejected; equal bounds pass because
                    // compareTo returns 0.
                    if (dataFromString.compareTo(dataFromString1) > 0){
                        MyToast.showToastEveryGray(OrderActivity.this,getResources().getString(R.string.endBig));
                        return;
                    }
                }
                // The busy check comes after validation, so invalid input is reported even while a
                // request runs.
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
            // Reset clears the range fields and labels but does not reload; the change takes
            // effect at the next commit or other reload.
            case R.id.bt_alaram_reset:
                rg_alarm.clearCheck();
                from = "";
                end = "";
                tv_alarm_start_time.setText("");
                tv_alarm_end_time.setText("");
                break;
            case R.id.rl_repair_state:
                // If another panel is open, or none, the status list opens. If the status panel
                // was last opened, tapping the header toggles it by its visibility.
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
                // Same toggle logic as the status header, for the time panel.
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
            case R.id.ll_repaire_menu:
                hideMenu();
                break;
            case R.id.rl_query_all:// 全部
                if (isLoading) {
                    MyToast.show(getResources().getString(R.string.loading_text_default));
                    break;
                }
                // Clears both time bounds and the status filter, highlights the "all" label,
                // resets the header to the "all" text and reloads from page 1.
                rg_alarm.clearCheck();
                tv_alarm_start_time.setText("");
                from = "";
                tv_alarm_end_time.setText("");
                end = "";

                tv_query_all.setTextColor(getResources().getColor(R.color.color_1C78F5));
                tv_repair_state.setText(R.string.worke_state_all);

                platformStatus = "";
                currentPage = 1;
                getMoreData = true;
                getData();
                hideMenu();

                // Re-checks entry 0 and unchecks the others, so the menu matches the empty
                // platformStatus that was just set.
                List<AlaramStateBean> data = alarmSelectorQuickAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    AlaramStateBean alaramStateBean1 = data.get(i);
                    if (i == 0){
                        alaramStateBean1.setCheckede(true);
                    }else {
                        if (alaramStateBean1.isCheckede()){
                            alaramStateBean1.setCheckede(false);
                        }
                    }
                    alarmSelectorQuickAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Its colour shows whether query-all is active: the highlight colour after query-all, and
     * table_value after any status choice or time commit.
     */
    @BindView(R.id.tv_query_all)
    TextView tv_query_all;

    /**
     * Its text is replaced only for the "90003" response.
     */
    @BindView(R.id.tv_no_data_show)
    TextView tv_no_data_show;

    /**
     * Opens the dropdown with the status list and hides the time panel. It highlights the status
     * header, flips the arrows and sets clickTypeFlag to "state" for onClick's toggle logic.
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
     * Mirror of showStateList: shows the time panel, hides the status list, highlights the time
     * header and sets clickTypeFlag to "time".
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
     * Hides the whole dropdown and both panels, returns both headers to the inactive colour and
     * down arrows, and clears clickTypeFlag so the next header tap always opens a panel.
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
    protected void onDestroy() {
        // Undoes the registration at the end of initData, so RefreshOrder posts after destruction
        // no longer reach this activity's views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getlayout() {
        // Supplies the layout resource to BaseNewActivity.
        return R.layout.activity_order;
    }
}
