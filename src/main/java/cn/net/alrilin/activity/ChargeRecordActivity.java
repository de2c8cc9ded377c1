/*
 * Shows a paged list of records fetched with rechargeList for one id taken from the launching
 * intent, ten rows per request, in a PayRecordAdapter inside a pull-to-refresh list. initData sets
 * up the list and loads the first page, initView hooks pull-to-refresh, and onClick handles back
 * and retry. Every load goes through getData(), which checks the network and the shared isLoading
 * flag, requests page currentPage, and on the main thread replaces or appends rows and then either
 * advances the page or marks the end. isLoading, getMoreData and currentPage are shared by all
 * these entry points, and each path that restarts loading resets them together.
 */
package cn.net.alrilin.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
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
import cn.net.alrilin.adapter.PayRecordAdapter;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.RecordListBean;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChargeRecordActivity extends BaseNewActivity {
    private static final String TAG = "ChargeRecordActivity";
    /**
     * Created on the thread that builds the activity, so the delayed reset posted in the refresh
     * listener runs on that same thread.
     */
    private Handler handler = new Handler();

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.prompt_nodata)
    RelativeLayout prompt_nodata;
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

    @BindView(R.id.tv_title)
    TextView tv_title;


    /**
     * Set just before a request is sent and cleared by onComplete or either onError; it stops
     * load-more, refresh and getData from starting overlapping requests.
     */
    boolean isLoading = false;
    /**
     * Cleared when a page returns fewer than ten rows, no rows or null data; while false the
     * load-more listener does nothing until a refresh or retry sets it back.
     */
    boolean getMoreData = true;
    /**
     * One-based page to request next; page 1 replaces the adapter's rows, later pages are
     * appended.
     */
    int currentPage = 1;

    PayRecordAdapter payRecordAdapter;
    /**
     * Becomes -1 when the intent has no "id" extra, and that value is still sent with every
     * request.
     */
    private int id;

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", -1);
        recycler_repair.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the first successful page fills it through setNewData.
        payRecordAdapter = new PayRecordAdapter(R.layout.pay_recode_recycler_item, null);
        recycler_repair.setAdapter(payRecordAdapter);
        payRecordAdapter.setEnableLoadMore(true);
        payRecordAdapter.setPreLoadNumber(1);
        // Load-more is ignored once the end is reached or while a request is in flight, so
        // scrolling cannot queue duplicate pages.
        payRecordAdapter.setOnLoadMoreListener(() -> {
            if (getMoreData && !isLoading) {
                getData();
            }
        }, recycler_repair);
        getData();
    }

    private void getData() {
        // Without a connection no request is made: the offline panel is shown, spinners stop and
        // any pending load-more is marked failed.
        if (Tools.isNetworkAvailable(this)) {
            // A second call while a request is in flight only shows a toast and returns.
            if (isLoading) {
                MyToast.show(getResources().getString(R.string.loading_text_default));
                return;
            }
            progressbar.setVisibility(View.VISIBLE);
            isLoading = true;
            // Page size is fixed at 10, matching the full-page check below; the call runs on an io
            // thread and results arrive on the main thread, so the callbacks can touch views
            // directly.
            NetUtilsTools.getService(true, service -> service.rechargeList(currentPage, 10, id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<RecordListBean>() {
                        @Override
                        public void onSuccess(RecordListBean response) {
                            not_net_lay.setVisibility(View.GONE);
                            String code = response.code;
                            if (code.equals("200")) {
                                List<RecordListBean.DataBean> data = response.data;
                                if (null != data) {//200
                                    if (data.size() > 0) {
                                        recycler_repair.setVisibility(View.VISIBLE);
                                        prompt_nodata.setVisibility(View.GONE);
                                        // Page 1 means a first load, refresh or retry, so the old
                                        // rows are replaced; later pages are appended to the
                                        // adapter's list and the whole list is redrawn.
                                        if (currentPage == 1) {
                                            payRecordAdapter.setNewData(data);
                                            payRecordAdapter.loadMoreComplete();
                                        } else {
                                            payRecordAdapter.getData().addAll(data);
                                            payRecordAdapter.notifyDataSetChanged();
                                            payRecordAdapter.loadMoreComplete();
                                        }
                                        // A full page may mean more rows follow, so the next call
                                        // asks for the following page; for example, 10 rows on
                                        // page 1 moves to page 2, while 7 rows ends load-more and
                                        // clears getMoreData.
                                        if (data.size() == 10) {
                                            currentPage++;
                                        } else if (data.size() >= 0) {
                                            payRecordAdapter.loadMoreEnd();
                                            getMoreData = false;
                                        }
                                    } else if (currentPage == 1) {//刷新页面
                                        recycler_repair.setVisibility(View.GONE);
                                        prompt_nodata.setVisibility(View.VISIBLE);
                                        iv_empty.setImageResource(R.drawable.icon_no_data);
                                    } else {//加载更多
                                        payRecordAdapter.loadMoreEnd();
                                        getMoreData = false;
                                    }
                                } else if (currentPage == 1) {//刷新页面
                                    recycler_repair.setVisibility(View.GONE);
                                    prompt_nodata.setVisibility(View.VISIBLE);
                                    iv_empty.setImageResource(R.drawable.icon_no_data);
                                } else {//加载更多
                                    payRecordAdapter.loadMoreEnd();
                                    getMoreData = false;
                                }
                            } else if (code.equals("1006")) {
                                // For this code the response is handed to Tools.jumpLogin and the
                                // list is left as it was.
                                Tools.jumpLogin(code);
                            } else if (code.equals("90002")) {
                                recycler_repair.setVisibility(View.GONE);
                                prompt_nodata.setVisibility(View.VISIBLE);
                                iv_empty.setImageResource(R.drawable.icon_no_data);
                            } else if (code.equals("90003")) {
                                recycler_repair.setVisibility(View.GONE);
                                prompt_nodata.setVisibility(View.VISIBLE);
                                tv_no_data_show.setText(R.string.emptyOrhasNoAuthor);
                                iv_empty.setImageResource(R.drawable.no_permission);
                                bt_back.setVisibility(View.VISIBLE);
                            } else {
                                // Any other code shows the server's message in a toast and falls
                                // back to the empty panel.
                                MyToast.showToastEveryGray(ChargeRecordActivity.this, response.message);
                                recycler_repair.setVisibility(View.GONE);
                                prompt_nodata.setVisibility(View.VISIBLE);
                                iv_empty.setImageResource(R.drawable.icon_no_data);
                            }
                        }

                        @Override
                        public void onError(boolean isNetError) {
                            // Both onError overloads reset isLoading, show the offline panel and
                            // stop the refresh spinner; only this one also hides the progress bar
                            // and marks load-more failed.
                            super.onError(isNetError);
                            not_net_lay.setVisibility(View.VISIBLE);
                            isLoading = false;
                            swiperefreshlayout.setRefreshing(false);
                            progressbar.setVisibility(View.GONE);
                            payRecordAdapter.loadMoreFail();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            isLoading = false;
                            swiperefreshlayout.setRefreshing(false);
                            not_net_lay.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onComplete() {
                            // On the success path this is the only place isLoading is cleared and
                            // the progress bar hidden.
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
            payRecordAdapter.loadMoreFail();
        }
    }

    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // A pull during an active request does not start a new one; instead, 2000 ms later
        // isLoading is forced false and the spinner stops, whether or not that request has
        // finished.
        swiperefreshlayout.setOnRefreshListener(() -> {
            if (isLoading) {
                handler.postDelayed(() -> {
                    isLoading = false;
                    swiperefreshlayout.setRefreshing(false);
                }, 2000);
            } else {
                // Otherwise paging is reset to page 1 before loading, so the result replaces the
                // list and load-more is enabled again.
                currentPage = 1;
                getMoreData = true;
                getData();
            }

        });

    }

    /**
     * bt_back and head_left both close the screen; bt_refresh clears isLoading before getData, so
     * it starts a new request even while one is still marked as running.
     */
    @OnClick({R.id.head_left, R.id.bt_back, R.id.bt_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_back:
            case R.id.head_left:
                finish();
                break;
            case R.id.bt_refresh:
                isLoading = false;
                currentPage = 1;
                getMoreData = true;
                getData();
                break;
        }
    }

    /**
     * Layout for this screen; it must contain every id bound by ChargeRecordActivity_ViewBinding.
     */
    @Override
    protected int getlayout() {
        return R.layout.activity_charge_record;
    }
}
