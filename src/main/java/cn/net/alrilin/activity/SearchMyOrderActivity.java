/*
 * Drives a paged order search screen: text typed into the search box becomes orderNo, and
 * pull-to-refresh, the search and refresh buttons and the adapter's load-more all funnel into
 * getData. getData and its observer share three fields: isLoading blocks overlapping requests and
 * is cleared only by loadEnd, currentPage is the page to request next, and getMoreData turns false
 * once a short or empty page arrives. The response code chooses between list, empty, no-permission
 * and toast views. The accept button in a row runs receiveOrder, which on success reloads from
 * page 1 and opens the detail screen.
 */
package cn.net.alrilin.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.adapter.MyWorkOrderAdapter;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.GetOrderEvent;
import cn.net.alrilin.bean.MyOrderBean;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按工单编号搜索我的工单，每页 10 条。点击打开工单详情；接单成功后发出 GetOrderEvent，
 * MyOrderActivity 收到后刷新列表。
 */
public class SearchMyOrderActivity extends BaseNewActivity {
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.prompt_nodata)
    RelativeLayout prompt_nodata;//空状态
    @BindView(R.id.tv_no_data_show)
    TextView tv_no_data_show;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.bt_back)
    Button bt_back;
    @BindView(R.id.recycler_repair)
    RecyclerView recycler_repair;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.not_net_lay)
    LinearLayout not_net_lay;
    @BindView(R.id.et_search_my_repair)
    EditText et_search_my_repair;

    /**
     * Created in initData with no data; getData replaces its list on page 1 and appends to it on
     * later pages.
     */
    MyWorkOrderAdapter myWorkOrderAdapter;

    /**
     * 搜索的工单编号，随输入框更新
     */
    String orderNo = "";
    /**
     * True from just before a query is sent until loadEnd runs in onError or onComplete; every
     * entry point checks it, so only one query is in flight at a time.
     */
    boolean isLoading = false;
    /**
     * Page number of the next request, starting at 1; it advances only after a full page of
     * results.
     */
    int currentPage = 1;
    /**
     * Turns false when a page returns fewer than 10 rows or none, after which load-more only
     * reports the end; refresh, search and a successful accept set it back to true.
     */
    boolean getMoreData = true;

    @Override
    protected int getlayout() {
        return R.layout.search_my_repaire_activity;
    }

    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        et_search_my_repair.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // orderNo follows every edit, including the clear button's setText(""), but no
                // request is made until search, refresh or pull-to-refresh is used.
                orderNo = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // A pull during a running request is ignored and its spinner hidden at once; otherwise
        // paging restarts from page 1 with the current orderNo.
        swiperefreshlayout.setOnRefreshListener(() -> {
            if (isLoading) {
                swiperefreshlayout.setRefreshing(false);
                return;
            }
            currentPage = 1;
            getMoreData = true;
            getData();
        });
    }

    @Override
    protected void initData() {
        recycler_repair.setLayoutManager(new LinearLayoutManager(this));
        myWorkOrderAdapter = new MyWorkOrderAdapter(R.layout.recycler_my_work_order_list_item, null);
        recycler_repair.setAdapter(myWorkOrderAdapter);
        // Load-more is enabled with a preload number of 1, which sets how close to the end of the
        // list the listener below fires.
        myWorkOrderAdapter.setEnableLoadMore(true);
        myWorkOrderAdapter.setPreLoadNumber(1);
        myWorkOrderAdapter.setOnLoadMoreListener(() -> {
            // Fetches only when more pages may exist and nothing is loading; with no more pages
            // the footer is switched to its end state, and while loading nothing happens.
            if (getMoreData && !isLoading) {
                getData();
            } else if (!getMoreData) {
                myWorkOrderAdapter.loadMoreEnd();
            }
        }, recycler_repair);
        myWorkOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The int id is sent as a String extra "orderId" together with fromOrder=true; the
            // accept path sends the same pair.
            int id = myWorkOrderAdapter.getData().get(position).getId();
            Intent intent = new Intent(SearchMyOrderActivity.this, OrderDetailActivity.class);
            intent.putExtra("orderId", id + "");
            intent.putExtra("fromOrder", true);
            startActivity(intent);
        });
        myWorkOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Of the row's child views only the accept button is handled; other child clicks are
            // ignored.
            if (view.getId() == R.id.bt_add_repair_commit) {  //接单
                MyOrderBean.DataBean.ListBean dataBean = myWorkOrderAdapter.getData().get(position);
                receiveOrder(dataBean.getId());
            }
        });
    }

    private void receiveOrder(int id) {
        // getService receives a lambda that builds the call; the request runs on an io thread and
        // the observer on the main thread, so it may touch views.
        NetUtilsTools.getService(true, service -> service.receiveOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            // The body is read once and parsed as JSON; an IOException or a
                            // missing code or message key only prints a stack trace, with nothing
                            // shown to the user.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            String code = jsonObject.getString("code");
                            String message = jsonObject.getString("message");
                            if (code.equals("200")) {
                                // 我的工单列表随之刷新
                                EventBus.getDefault().post(new GetOrderEvent());
                                // The reload is skipped when a query is already running; the
                                // detail screen opens either way.
                                if (!isLoading) {
                                    currentPage = 1;
                                    getMoreData = true;
                                    getData();
                                }
                                Intent intent = new Intent(SearchMyOrderActivity.this, OrderDetailActivity.class);
                                intent.putExtra("orderId", id + "");
                                intent.putExtra("fromOrder", true);
                                startActivity(intent);
                                MyToast.show2(R.string.get_order_success);
                            } else {
                                // Any non-200 code is handed to Tools.jumpLogin and the server's
                                // message is shown as a toast.
                                Tools.jumpLogin(code);
                                MyToast.show2(message);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 请求第 currentPage 页；需要重新搜索时调用方先把 currentPage 置 1
     */
    private void getData() {
        // Without a network no request is sent: the offline layout is shown, both spinners are
        // hidden and the load-more footer is marked failed.
        if (!Tools.isNetworkAvailable(this)) {
            not_net_lay.setVisibility(View.VISIBLE);
            prompt_nodata.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
            swiperefreshlayout.setRefreshing(false);
            myWorkOrderAdapter.loadMoreFail();
            return;
        }
        // Shows a toast instead of queuing a second request; the paging state the caller set is
        // left as is.
        if (isLoading) {
            MyToast.show(getResources().getString(R.string.loading_text_default));
            return;
        }
        isLoading = true;
        progressbar.setVisibility(View.VISIBLE);
        // Only currentPage and orderNo vary; every other filter argument is an empty string.
        NetUtilsTools.getService(true, service -> service.queryMyWorker(currentPage, "", orderNo, "", "", "", "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetUtilsTools.DefaultObserver<MyOrderBean>() {
                    @Override
                    public void onSuccess(MyOrderBean response) {
                        not_net_lay.setVisibility(View.GONE);
                        String code = response.getCode();
                        if (code.equals("200")) {
                            List<MyOrderBean.DataBean.ListBean> list = response.getData().getList();
                            if (list != null && list.size() > 0) {
                                recycler_repair.setVisibility(View.VISIBLE);
                                prompt_nodata.setVisibility(View.GONE);
                                // Page 1 replaces the adapter's data with setNewData; later pages
                                // append to the existing list and redraw everything with
                                // notifyDataSetChanged.
                                if (currentPage == 1) {
                                    myWorkOrderAdapter.setNewData(list);
                                } else {
                                    myWorkOrderAdapter.getData().addAll(list);
                                    myWorkOrderAdapter.notifyDataSetChanged();
                                }
                                myWorkOrderAdapter.loadMoreComplete();
                                // 满 10 条才可能有下一页
                                if (list.size() == 10) {
                                    // Example: page 1 returns 10 rows, so currentPage becomes 2;
                                    // page 2 then returns 4 rows, so getMoreData turns false and
                                    // the next load-more shows the end.
                                    currentPage++;
                                } else {
                                    getMoreData = false;
                                }
                            } else if (currentPage == 1) {
                                showEmpty();
                            } else {
                                myWorkOrderAdapter.loadMoreComplete();
                                getMoreData = false;
                            }
                        } else if (code.equals("1006")) {
                            Tools.jumpLogin(code);
                        } else if (code.equals("90002")) {
                            showEmpty();
                        } else if (code.equals("90003")) {
                            // For this code the list is hidden and the empty layout shows the
                            // emptyOrhasNoAuthor text, the no_permission image and the bt_back
                            // button, whose click finishes the activity.
                            recycler_repair.setVisibility(View.GONE);
                            prompt_nodata.setVisibility(View.VISIBLE);
                            tv_no_data_show.setText(R.string.emptyOrhasNoAuthor);
                            iv_empty.setImageResource(R.drawable.no_permission);
                            bt_back.setVisibility(View.VISIBLE);
                        } else {
                            // Unlisted codes show the server message as a toast and then the empty
                            // state.
                            MyToast.showToastEveryGray(SearchMyOrderActivity.this, response.getMessage());
                            showEmpty();
                        }
                    }

                    @Override
                    public void onError(boolean isNetError) {
                        super.onError(isNetError);
                        // The offline layout is shown only for network errors; in every case
                        // loadEnd releases the loading flag. The load-more footer is not updated
                        // here.
                        if (isNetError) {
                            not_net_lay.setVisibility(View.VISIBLE);
                        }
                        loadEnd();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadEnd();
                    }
                }));
    }

    /**
     * An empty orderNo shows no_work_order with icon_no_data; a non-empty one shows search_no_data
     * with its matching image.
     */
    private void showEmpty() {
        recycler_repair.setVisibility(View.GONE);
        prompt_nodata.setVisibility(View.VISIBLE);
        tv_no_data_show.setText(TextUtils.isEmpty(orderNo) ? R.string.no_work_order : R.string.search_no_data);
        iv_empty.setImageResource(TextUtils.isEmpty(orderNo) ? R.drawable.icon_no_data : R.drawable.search_no_data);
    }

    /**
     * The only place isLoading returns to false; both onError and onComplete call it.
     */
    private void loadEnd() {
        isLoading = false;
        progressbar.setVisibility(View.GONE);
        swiperefreshlayout.setRefreshing(false);
    }

    @OnClick({R.id.bt_back, R.id.head_left, R.id.equ_name_clear, R.id.bt_refresh, R.id.equ_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
            case R.id.head_left:
                finish();
                break;
            case R.id.bt_refresh:
            case R.id.equ_search:
                // Search and refresh restart from page 1 with the current orderNo; while a query
                // runs they only show a toast.
                if (isLoading) {
                    MyToast.show(getResources().getString(R.string.loading_text_default));
                    break;
                }
                currentPage = 1;
                getMoreData = true;
                getData();
                break;
            case R.id.equ_name_clear:
                // Clearing updates orderNo through the TextWatcher only; the list keeps the
                // previous results until the next search.
                et_search_my_repair.setText("");
                break;
        }
    }
}
