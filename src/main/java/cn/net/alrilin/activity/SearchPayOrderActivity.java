/*
 * Searches a paged list of pay orders by order number and lets the user open, cancel, pay or view
 * charge records for each row. The search button, swipe refresh, the retry button and RefreshOrder
 * events reset paging to page 1 and call getData. The adapter's load-more listener calls getData
 * for each following page. getData fetches 10 orders per page, and the shared fields currentPage,
 * isLoading and getMoreData track the next page, a request in flight and whether more pages exist.
 * Row actions check permission names through AuthsTools before starting other activities, and a
 * successful cancel posts RefreshOrder, which reloads this list.
 */
package cn.net.alrilin.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.adapter.OrderAdapter;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.OrderBean;
import cn.net.alrilin.eventbean.RefreshOrder;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 订单搜索页面
 * <p>
 */
public class SearchPayOrderActivity extends BaseNewActivity {
    /**
     * Next page number to request, counted from 1. Every reset path (search, swipe, retry,
     * RefreshOrder) sets it back to 1, and it moves forward only after a full page of 10 arrives.
     */
    private int currentPage = 1;
    /**
     * True from the moment getData sends a request until its onComplete or onError runs. While it
     * is set, getData, swipe refresh and load-more ask for nothing new.
     */
    private boolean isLoading = false;
    /**
     * Turns false when a page shorter than 10, or an empty later page, arrives. The load-more
     * listener then ends loading instead of fetching.
     */
    private boolean getMoreData = true;
    /**
     * Trimmed text of the last submitted search, sent with every page request. It changes only
     * when the search button is pressed, not as the user types or clears the box. Empty selects
     * the generic no-data image.
     */
    String orderNo = "";
    @BindView(R.id.equ_name_search)
    EditText equ_name_search;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.ll_no_net)
    LinearLayout not_net_lay;
    @BindView(R.id.rl_empty)
    RelativeLayout prompt_nodata;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.cl_empty_layout)
    ConstraintLayout cl_empty_layout;
    @BindView(R.id.recycler_myorder_search)
    RecyclerView recycler_myorder_search;

    /**
     * Starts with no data. getData replaces the rows on page 1 and appends them on later pages.
     */
    private OrderAdapter myRepairAdapter;

    private AuthsTools authsTools;

    @Override
    protected void initData() {
        authsTools = new AuthsTools(this);
    }

    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Pull-to-refresh is ignored while a request runs. Otherwise paging restarts at page 1
        // with the current orderNo, and page 1's result replaces the rows.
        swiperefreshlayout.setOnRefreshListener(() -> {
            if (isLoading)
                return;
            currentPage = 1;
            getMoreData = true;
            getData();
        });
        recycler_myorder_search.setLayoutManager(new LinearLayoutManager(this));
        myRepairAdapter = new OrderAdapter(R.layout.recycler_order_item, null);
        recycler_myorder_search.setAdapter(myRepairAdapter);
        myRepairAdapter.setEnableLoadMore(true);
        //设置预加载的数量
        myRepairAdapter.setPreLoadNumber(1);//到达倒数第 1 个 item 时，请求更多数据
        // Once the last page has arrived, getMoreData is false and scrolling to the end asks for
        // nothing more but ends load-more. A reset to page 1 turns it back on.
        myRepairAdapter.setOnLoadMoreListener(() -> {
            if (!getMoreData) myRepairAdapter.loadMoreEnd();
            if (!getMoreData || isLoading) return;
            getData();
        }, recycler_myorder_search);
        // Row taps open the order details only for users holding the manage_card_order_details
        // permission, and the row's bean is passed under the key bean.
        myRepairAdapter.setOnItemClickListener((adapter1, view, i) -> {
            if(authsTools.hasAuth("manage_card_order_details")){
                OrderBean.DataBean.ListBean order = myRepairAdapter.getData().get(i);
                Intent intent =new Intent(this, PayOrderDetailActivity.class);
                intent.putExtra("bean",order);
                startActivity(intent);
            }else{
                MyToast.showToastEvery(this, R.string.have_no_permission);//没有权限
            }
        });

        //设置子条目点击事件监听
        myRepairAdapter.setOnItemChildClickListener((adapter1, view, i) -> {
            // Looked up by position in the adapter's current data, so the clicked child and its
            // order belong to the same row.
            OrderBean.DataBean.ListBean order = (OrderBean.DataBean.ListBean) adapter1.getData().get(i);
            switch (view.getId()) {
                case R.id.tv_order_detail:
                    if (authsTools.hasAuth("manage_card_order_details")) {
                        Intent intent =new Intent(this, PayOrderDetailActivity.class);
                        intent.putExtra("bean",order);
                        startActivity(intent);
                    } else{
                        MyToast.showToastEvery(this, R.string.have_no_permission);//没有权限
                    }

                    break;
                case R.id.tv_cancel_order:
                    // Cancelling needs its own permission and a confirmation, and the request runs
                    // only after the user presses sure.
                    if(authsTools.hasAuth("manage_card_order_cancel"))
                        AlertDialogUtils.showAlert(this,getResources().getString(R.string.cancel_order_notice),
                                "","", new AlertDialogUtils.onSureClickListener() {
                                    @Override
                                    public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
                                        // Dismissed before the request, so the dialog is not left
                                        // open while the server answers.
                                        customDialog.dismiss();
                                        NetUtilsTools.getService(true,service-> service.oderCancel(order.id)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                                                    @Override
                                                    public void onSuccess(ResponseBody responseBody) {
                                                        JSONObject jsonObject;
                                                        try {
                                                            jsonObject = new JSONObject(responseBody
                                                                    .string());
                                                            // message is read before the code is checked, so a
                                                            // reply without it throws JSONException and neither
                                                            // branch runs; the stack trace is only printed.
                                                            String message = jsonObject.getString("message");
                                                            if(jsonObject.getString("code").equals("200")) {
                                                                MyToast.show2(R.string.cancel_order_success);
                                                                // This activity is itself subscribed to
                                                                // RefreshOrder, so a successful cancel reloads this
                                                                // list from page 1 through refreshData.
                                                                EventBus.getDefault().post(new RefreshOrder());
                                                            }else
                                                            {
                                                                // For any code other than 200, the code is passed to
                                                                // Tools.jumpLogin and the server's message is shown.
                                                                Tools.jumpLogin(jsonObject.getString("code"));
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
                    else//没有权限
                        MyToast.showToastEvery(SearchPayOrderActivity.this, R.string.have_no_permission);
                    break;
                // Paying has no permission check. Orders of type card go to WaitPayActivity and
                // all others go to ChargeWalletActivity, both receiving the id under orderId.
                case R.id.tv_pay://操作：去支付
                    {
                        Intent intent = new Intent(SearchPayOrderActivity.this,
                                order.orderType.equals("card") ? WaitPayActivity.class : ChargeWalletActivity.class);
                        intent.putExtra("orderId", order.id);
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_charge_record:
                    if(authsTools.hasAuth("manage_card_order_rechargerecord")) {
                        Intent record = new Intent(this, ChargeRecordActivity.class);
                        // The id is passed as a plain int under the key id, unlike the orderId
                        // extra used for paying.
                        record.putExtra("id",order.id.intValue());
                        startActivity(record);
                    }else
                        MyToast.showToastEvery(SearchPayOrderActivity.this, R.string.have_no_permission);
                    break;
            }
        });

        //注册成为订阅者
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread for each RefreshOrder event. Unlike a swipe refresh, it clears the
     * rows first, so the list is empty until page 1 arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshOrder refreshOrder) {
        currentPage = 1;
        getMoreData = true;
        myRepairAdapter.setNewData(null);
        getData();
    }

    /**
     * Requests page currentPage of 10 orders matching orderNo and shows the result in the list or
     * in an empty view. Callers set currentPage and getMoreData first, and a second call while one
     * is running only shows a loading toast.
     */
    private void getData() {
        if (Tools.isNetworkAvailable(this)) {
            if (isLoading) {
                MyToast.show(getResources().getString(R.string.loading_text_default));
                return;
            }
            // The container of the progress, empty and no-network views is shown and the spinner
            // started before the request; onComplete hides the spinner.
            cl_empty_layout.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.VISIBLE);
            isLoading = true;
            //获取订单列表
            NetUtilsTools.getService(true,service->service.queryOrder(currentPage,10,"",orderNo,"","")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<OrderBean>() {
                        @Override
                        public void onSuccess(OrderBean orderBean) {
                            // Any reply means the network worked, so the no-network view is hidden
                            // whatever the code.
                            not_net_lay.setVisibility(View.GONE);
                            if(orderBean.getCode().equals("200"))
                            {
                                List<OrderBean.DataBean.ListBean> list = orderBean.data.list;
                                if (list != null) {
                                    if (list.size() > 0) {
                                        cl_empty_layout.setVisibility(View.GONE);
                                        recycler_myorder_search.setVisibility(View.VISIBLE);
                                        prompt_nodata.setVisibility(View.GONE);
                                        // Page 1 replaces the rows, which is how a new search or
                                        // refresh drops old results; later pages append.
                                        if (currentPage == 1){
                                            myRepairAdapter.setNewData(list);
                                            myRepairAdapter.loadMoreComplete();
                                        } else {
                                            myRepairAdapter.addData(list);
                                            myRepairAdapter.loadMoreComplete();
                                        }
                                        // A full page of 10 means there may be more, so the next
                                        // request asks for the next page, and anything shorter is
                                        // the last page. Example with 23 matches: pages 1 and 2
                                        // bring 10 each and currentPage reaches 3, then page 3
                                        // brings 3 and getMoreData becomes false.
                                        if (list.size() == 10) {
                                            currentPage++;
                                        } else if (list.size() >= 0) {
                                            myRepairAdapter.loadMoreComplete();
                                            getMoreData = false;
                                        }
                                    } else {
                                        //第一页获取的结果为0条的时候，即没有数据
                                        if (currentPage == 1) {
                                            recycler_myorder_search.setVisibility(View.GONE);
                                            prompt_nodata.setVisibility(View.VISIBLE);
                                            if (TextUtils.isEmpty(orderNo)) {
                                                iv_empty.setImageResource(R.drawable.icon_no_data);
                                            } else {
                                                iv_empty.setImageResource(R.drawable.search_no_data);
                                            }
                                            tv_empty.setText(R.string.search_no_data);
                                        } else {
                                            myRepairAdapter.loadMoreComplete();
                                            getMoreData = false;
                                        }
                                    }

                                } else {
                                    //第一页获取的结果为空的时候，即没有数据
                                    if (currentPage == 1) {
                                        recycler_myorder_search.setVisibility(View.GONE);
                                        prompt_nodata.setVisibility(View.VISIBLE);
                                        if (TextUtils.isEmpty(orderNo)) {
                                            iv_empty.setImageResource(R.drawable.icon_no_data);
                                        } else {
                                            iv_empty.setImageResource(R.drawable.search_no_data);
                                        }
                                        tv_empty.setText(R.string.search_no_data);
                                    } else {
                                        myRepairAdapter.loadMoreComplete();
                                        getMoreData = false;
                                    }

                                }
                            }
                            else if(orderBean.getCode().equals("1006"))
                            {
                                // Code 1006 is only passed to Tools.jumpLogin, and the list and
                                // empty views are left as they were.
                                Tools.jumpLogin(orderBean.getCode());
                            }
                            else if (orderBean.getCode().equals("90002")) {
                                recycler_myorder_search.setVisibility(View.GONE);
                                prompt_nodata.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(orderNo)) {
                                    iv_empty.setImageResource(R.drawable.icon_no_data);
                                } else {
                                    iv_empty.setImageResource(R.drawable.search_no_data);
                                }
                                tv_empty.setText(R.string.search_no_data);
                            }
                            else if (orderBean.getCode().equals("90003")) {
                                recycler_myorder_search.setVisibility(View.GONE);
                                prompt_nodata.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(orderNo)) {
                                    iv_empty.setImageResource(R.drawable.icon_no_data);
                                } else {
                                    iv_empty.setImageResource(R.drawable.search_no_data);
                                }
                                tv_empty.setText(R.string.search_no_data);
                            }
                            else {
                                //返回错误时，显示错误消息
                                MyToast.showToastEveryGray(SearchPayOrderActivity.this, orderBean.getMessage());
                                // After the toast, the rows are hidden and the empty view is
                                // shown, so results of an earlier search do not stay visible.
                                recycler_myorder_search.setVisibility(View.GONE);
                                prompt_nodata.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(orderNo)) {
                                    iv_empty.setImageResource(R.drawable.icon_no_data);
                                } else {
                                    iv_empty.setImageResource(R.drawable.search_no_data);
                                }
                                tv_empty.setText(R.string.search_no_data);
                            }
                        }
                        // isLoading is cleared here as well as in onComplete, so a failed request
                        // does not block later ones. The no-network view is shown only for network
                        // failures.
                        @Override
                        public void onError(boolean isNetError) {
                            super.onError(isNetError);
                            isLoading = false;
                            swiperefreshlayout.setRefreshing(false);
                            if(isNetError)
                                not_net_lay.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Clearing isLoading lets the next search, refresh or load-more start.
                            isLoading = false;
                            progressbar.setVisibility(View.GONE);
                            swiperefreshlayout.setRefreshing(false);
                        }
                    }));
        } else {
            // Without network no request is made and isLoading is left alone. The no-network view
            // replaces the empty view and both spinners stop.
            cl_empty_layout.setVisibility(View.VISIBLE);
            not_net_lay.setVisibility(View.VISIBLE);
            prompt_nodata.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
            swiperefreshlayout.setRefreshing(false);
        }
    }


    @OnClick({R.id.head_left, R.id.equ_name_clear, R.id.equ_search, R.id.bt_net_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.equ_name_clear://清空搜索框
                // Only the text box is cleared; orderNo keeps the last search until the search
                // button is pressed again.
                equ_name_search.setText("");
                break;
            case R.id.equ_search:
                // While a request runs the search is dropped, not queued, so orderNo never changes
                // under a request that is still being paged.
                if (isLoading) {
                    MyToast.show(getResources().getString(R.string.loading_text_default));
                    break;
                }
                orderNo = equ_name_search.getText().toString().trim();
                currentPage = 1;
                getMoreData = true;
                getData();
                PublicTool.hintKbTwo(this);
                break;
            // Retry from the no-network view restarts at page 1 with the current orderNo; getData
            // itself refuses if a request is running.
            case R.id.bt_net_refresh:
                currentPage = 1;
                getMoreData = true;
                getData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no RefreshOrder reaches the activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getlayout() {
        return R.layout.activity_search_pay_order;
    }
}
