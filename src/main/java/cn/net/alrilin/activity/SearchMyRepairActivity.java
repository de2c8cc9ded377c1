/*
 * Shows a searchable, paged list of repair orders, either for one piece of equipment or for the
 * current user, and opens an order's detail screen on tap. The search box only copies its text
 * into repairParam. A query runs when the search or refresh button is tapped, when the list is
 * pulled down, or when the adapter asks for more rows near its end. Each of these goes through
 * getData, which is guarded by isLoading and uses currentPage and getMoreData to pick the page to
 * fetch and to tell whether paging has ended. The server's response code then decides between
 * filling the list, showing an empty or no-permission panel, toasting the message, or calling
 * Tools.jumpLogin.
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
import cn.net.alrilin.adapter.MyRepairAdapter;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.MyRepaireBean;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchMyRepairActivity extends BaseNewActivity {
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

    MyRepairAdapter myRepairAdapter;

    /**
     * Latest search box text, copied on every keystroke and sent as the query; it stays null until
     * the user first types, and TextUtils.isEmpty treats that like an empty query when choosing
     * the empty-state image.
     */
    String repairParam;
    /**
     * Set when a request starts and cleared in onError or onComplete; each entry point checks it,
     * so at most one request runs at a time.
     */
    boolean isLoading = false;
    /**
     * The 1-based page to request next; search, the refresh button and pull-to-refresh reset it to
     * 1, and it advances only after a full page of 10 rows.
     */
    int currentPage = 1;
    /**
     * Cleared when a page comes back short or empty; while false, load-more requests end paging
     * instead of fetching.
     */
    boolean getMoreData = true;

    @Override
    protected int getlayout() {
        return R.layout.search_my_repaire_activity;
    }

    private static final String TAG="SearchMyRepairActivity";
    /**
     * Read from the launching intent in initView; 0 means no equipment, which makes getData call
     * queryMyRepair, and the value is passed on to the detail screen.
     */
    private int equipmentId = 0;

    @Override
    protected void initData() {
        recycler_repair.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows; getData fills it through setNewData for page 1 and
        // addData for later pages.
        myRepairAdapter=new MyRepairAdapter(R.layout.recycler_my_repair_list_item,null);
        recycler_repair.setAdapter(myRepairAdapter);
        myRepairAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        myRepairAdapter.setEnableLoadMore(true);
        // With a preload number of 1, the adapter asks for the next page while one row is still
        // left below the visible ones.
        myRepairAdapter.setPreLoadNumber(1);
        myRepairAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // If a request is already running nothing is fetched here, and the footer stays in
                // its loading state until that request finishes.
                if (getMoreData&&!isLoading ){
                    getData();
                } else if (!getMoreData) {
                    // This also covers a later page that came back empty, where getData only
                    // called loadMoreComplete, so the footer now shows the end of the list.
                    myRepairAdapter.loadMoreEnd();
                }
            }
        },recycler_repair);
        // Replaces the empty listener set above; the tapped row's orderId goes out as a string,
        // equipmentId as an int, along with the two boolean flags.
        myRepairAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyRepaireBean.DataBean.ListBean listBean = myRepairAdapter.getData().get(position);
                int orderId = listBean.getOrderId();
                Intent intent = new Intent(SearchMyRepairActivity.this,OrderDetailActivity.class);
                intent.putExtra("fromOrder",false);
                intent.putExtra("orderId",orderId+"");
                intent.putExtra("equipmentId",equipmentId);
                intent.putExtra("hasPermission",true);
                startActivity(intent);
            }
        });
    }
    /**
     * Fetches currentPage for the current equipmentId and repairParam and applies the result to
     * the list and the status panels. The callers set currentPage and getMoreData first. Without a
     * network connection, no request is made and only the no-network panel is shown.
     */
    private void getData() {
        if (Tools.isNetworkAvailable(this)) {
            if (isLoading){
                MyToast.show(getResources().getString(R.string.loading_text_default));
                return;
            }
            // The flag is raised before the request starts, so a pull, button tap or load-more
            // arriving meanwhile is turned away.
            isLoading = true;
            progressbar.setVisibility(View.VISIBLE);
            // The request runs on an io thread and its callbacks come back on the main thread,
            // which is needed because they change views directly.
            NetUtilsTools.getService(true, service -> {
                    // 有设备id时按设备查询，否则查询我的报修
                    (equipmentId != 0
                            ? service.queryForEquip(currentPage,equipmentId,"",repairParam,"","")
                            : service.queryMyRepair(currentPage,"",repairParam,"",""))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetUtilsTools.DefaultObserver<MyRepaireBean>() {
                                @Override
                                public void onSuccess(MyRepaireBean response) {
                                    not_net_lay.setVisibility(View.GONE);
                                    String code = response.getCode();
                                    if (code.equals("200")) {
                                        List<MyRepaireBean.DataBean.ListBean> list = response.getData().getList();
                                        if (list != null) {
                                            if (list.size() > 0) {
                                                recycler_repair.setVisibility(View.VISIBLE);
                                                prompt_nodata.setVisibility(View.GONE);
                                                    // Page 1 replaces whatever the list held, such as
                                                    // the results of an earlier search, while later
                                                    // pages append.
                                                    if (currentPage == 1){
                                                        myRepairAdapter.setNewData(list);
                                                        myRepairAdapter.loadMoreComplete();
                                                    }else {
                                                        myRepairAdapter.addData(list);
                                                        myRepairAdapter.loadMoreComplete();
                                                    }
                                                    // A full page means more may follow. For example, 10
                                                    // rows on page 1 move currentPage to 2, and if page
                                                    // 2 then returns 7 rows they are appended, paging
                                                    // ends and getMoreData turns false.
                                                    if (list.size() == 10){
                                                        currentPage++;
                                                    }else if (list.size()>=0){
                                                        myRepairAdapter.loadMoreEnd();
                                                        getMoreData = false;
                                                    }
                                            } else {
                                                    // An empty first page shows the empty panel. An
                                                    // empty later page only stops the loading footer and
                                                    // clears getMoreData, so the next load-more call
                                                    // ends paging.
                                                    if (currentPage == 1){
                                                        recycler_repair.setVisibility(View.GONE);
                                                        prompt_nodata.setVisibility(View.VISIBLE);
                                                        // The plain no-data image is shown when nothing was
                                                        // searched and the search-specific one when there
                                                        // was a query.
                                                        if (TextUtils.isEmpty(repairParam)) {
                                                            iv_empty.setImageResource(R.drawable.icon_no_data);
                                                        }else {
                                                            iv_empty.setImageResource(R.drawable.search_no_data);
                                                        }
                                                    }else {
                                                        myRepairAdapter.loadMoreComplete();
                                                        getMoreData = false;
                                                    }

                                            }
                                        } else {
                                                // A missing list is handled exactly like an empty
                                                // one.
                                                if (currentPage == 1){
                                                    recycler_repair.setVisibility(View.GONE);
                                                    prompt_nodata.setVisibility(View.VISIBLE);
                                                    if (TextUtils.isEmpty(repairParam)) {
                                                        iv_empty.setImageResource(R.drawable.icon_no_data);
                                                    }else {
                                                        iv_empty.setImageResource(R.drawable.search_no_data);
                                                    }
                                                }else {
                                                    myRepairAdapter.loadMoreComplete();
                                                    getMoreData = false;
                                                }
                                        }
                                    }else if (code.equals("1006")) {
                                        //跳转登录需要的相关操作
                                        Tools.jumpLogin(code);
                                    }else if (code.equals("90002")) {
                                        // This code hides the list and shows the empty panel
                                        // whatever the page, using the same image choice as an
                                        // empty result.
                                        recycler_repair.setVisibility(View.GONE);
                                        prompt_nodata.setVisibility(View.VISIBLE);
                                        if (TextUtils.isEmpty(repairParam)) {
                                            iv_empty.setImageResource(R.drawable.icon_no_data);
                                        }else {
                                            iv_empty.setImageResource(R.drawable.search_no_data);
                                        }
                                    }else if (code.equals("90003")) {
                                        // Shows the no-permission text and image and reveals
                                        // bt_back, whose click finishes the activity.
                                        recycler_repair.setVisibility(View.GONE);
                                        prompt_nodata.setVisibility(View.VISIBLE);
                                        tv_no_data_show.setText(R.string.emptyOrhasNoAuthor);
                                        iv_empty.setImageResource(R.drawable.no_permission);
                                        bt_back.setVisibility(View.VISIBLE);
                                    }else {
                                        // For any other code, the server's message is toasted and
                                        // the list is swapped for the empty panel.
                                        MyToast.showToastEveryGray(SearchMyRepairActivity.this,response.getMessage());
                                        recycler_repair.setVisibility(View.GONE);
                                        prompt_nodata.setVisibility(View.VISIBLE);
                                        if (TextUtils.isEmpty(repairParam)) {
                                            iv_empty.setImageResource(R.drawable.icon_no_data);
                                        }else {
                                            iv_empty.setImageResource(R.drawable.search_no_data);
                                        }
                                    }

                                }

                                @Override
                                public void onError(boolean isNetError) {
                                    super.onError(isNetError);
                                    // Resets the guard and stops both the pull spinner and the
                                    // footer; loadMoreFail lets the footer offer another load-more
                                    // attempt.
                                    isLoading = false;
                                    swiperefreshlayout.setRefreshing(false);
                                    myRepairAdapter.loadMoreFail();

                                    // Only a network failure shows the no-network panel; other
                                    // errors leave the current views as they are.
                                    if (isNetError) {
                                        not_net_lay.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    // Clears the guard and hides both loading indicators once the
                                    // request has finished.
                                    isLoading = false;
                                    progressbar.setVisibility(View.GONE);
                                    swiperefreshlayout.setRefreshing(false);
                                }
                            });
            });
        }else {
            // Offline, nothing is requested and isLoading is left unchanged; the spinner is
            // stopped so a pull does not keep spinning.
            not_net_lay.setVisibility(View.VISIBLE);
            prompt_nodata.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
            swiperefreshlayout.setRefreshing(false);
        }
    }

    @Override
    protected void initView() {
     // Must be read before any request, because getData picks the service call from this value.
     equipmentId = getIntent().getIntExtra("equipmentId",0);//获取设备id
        PublicTool.paddingTopRootView(this,tmpid_ll_head);
        et_search_my_repair.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               // Only records the text; no request is sent until search or refresh.
               repairParam = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swiperefreshlayout.setOnRefreshListener(() -> {
            // A pull during a request is dropped, and the spinner is later stopped by that
            // request's onComplete or onError.
            if (isLoading){
                return;
            }
            currentPage = 1;
            getMoreData = true;
            getData();
        });
    }

    @OnClick({R.id.bt_back, R.id.head_left,R.id.equ_name_clear,R.id.bt_refresh,R.id.equ_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
            case R.id.head_left:{
                finish();
            }break;
            case R.id.bt_refresh:
            case R.id.equ_search:{
                // A tap during a request only shows a toast, and the paging state stays unchanged.
                if (isLoading) {
                    MyToast.show(getResources().getString(R.string.loading_text_default));
                    break;
                }
                currentPage = 1;
                getMoreData =true;
                getData();
            }break;
            case R.id.equ_name_clear: {
                // Clearing the text fires onTextChanged, so repairParam becomes empty, but the
                // list is not reloaded until the next search.
                et_search_my_repair.setText("");
            }
                break;
        }
    }
}
