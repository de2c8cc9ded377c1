/*
 * Searches the inspection records of one piece of equipment by keyword and shows them in a paged
 * list with pull-to-refresh and load-more. initView reads the equipment id from the intent and
 * wires the search box and refresh gesture. initData builds the adapter and makes a first fetch,
 * which returns at once while the box is empty. Every fetch goes through getData, which shares
 * currentPage, isLoading and getMoreData with load-more, refresh and the search button. A new
 * search or refresh resets the page to 1 and re-enables paging, and each full page of 10 advances
 * currentPage.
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
import cn.net.alrilin.adapter.MyInsPectAdapter;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.EquipmentInspectBean;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchMyInspectActivity extends BaseNewActivity {
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    private static final String TAG = "SearchMyRepairActivity";
    @BindView(R.id.prompt_nodata)
    RelativeLayout prompt_nodata;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.bt_back)
    Button bt_back;
    @BindView(R.id.tv_no_data_show)
    TextView tv_no_data_show;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.recycler_repair)
    RecyclerView recycler_repair;
    MyInsPectAdapter myRepairAdapter;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.et_search_my_repair)
    EditText et_search_my_repair;
    @BindView(R.id.not_net_lay)
    LinearLayout not_net_lay;
    private String repairParam;
    /**
     * Set just before a request is sent and cleared only in onComplete or onError. While it is
     * true, every entry point refuses to start another fetch.
     */
    boolean isLoading = false;
    /**
     * Page number sent with the next request. It starts at 1 and grows only after a page of
     * exactly 10 arrives.
     */
    int currentPage = 1;
    /**
     * Turns false once a short or empty page arrives. After that, load-more ends the list instead
     * of fetching.
     */
    boolean getMoreData = true;
    /**
     * Equipment whose records are searched. It is read from the intent, with 0 when the extra is
     * absent.
     */
    private int equipmentId;

    @Override
    protected int getlayout() {
        return R.layout.search_my_inspect_activity;
    }

    @Override
    protected void initData() {
        recycler_repair.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data. Rows appear only after the first successful fetch calls setNewData.
        myRepairAdapter = new MyInsPectAdapter(R.layout.recycler_my_inspect_list_item, null);
        recycler_repair.setAdapter(myRepairAdapter);

        myRepairAdapter.setOnItemClickListener((adapter, view, position) -> {

        });

        myRepairAdapter.setEnableLoadMore(true);
        myRepairAdapter.setPreLoadNumber(1);
        // Fetches the next page only when more pages remain and no request is in flight. If paging
        // has ended, loadMoreEnd shows the end-of-list footer. If a request is in flight, the call
        // does nothing.
        myRepairAdapter.setOnLoadMoreListener(() -> {
            if (getMoreData && !isLoading) {
                getData();
            } else if (!getMoreData) {
                myRepairAdapter.loadMoreEnd();
            }
        }, recycler_repair);

        // Opens the detail screen for the tapped row, passing its primary id and status, this
        // screen's equipmentId, and fromEquip set to true.
        myRepairAdapter.setOnItemClickListener((adapter, view, position) -> {
            EquipmentInspectBean.DataBean.ListBean listBean = myRepairAdapter.getData().get(position);
            int inspectEquipPrimaryId = listBean.getInspectEquipPrimaryId();
            String inspectEquipStatus = listBean.getInspectEquipStatus();
            Intent intent = new Intent(SearchMyInspectActivity.this, InspectionDetailActivity.class);
            intent.putExtra("inspectEquipPrimaryId", inspectEquipPrimaryId);
            intent.putExtra("equipmentId", equipmentId);
            intent.putExtra("inspectEquipStatus", inspectEquipStatus);
            intent.putExtra("fromEquip", true);
            startActivity(intent);

        });
        getData();

    }

    private void getData() {
        // The keyword is trimmed. A blank keyword sends no request and only stops the refresh
        // spinner, so pulling to refresh on an empty box just ends the gesture.
        String s = et_search_my_repair.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            swiperefreshlayout.setRefreshing(false);
            return;
        }
        if (Tools.isNetworkAvailable(this)) {
            // Reached only from callers that skip their own loading check, such as the retry
            // button. Overlapping requests would otherwise interleave pages and corrupt
            // currentPage.
            if (isLoading) {
                MyToast.show(getResources().getString(R.string.loading_text_default));
                return;
            }
            isLoading = true;

            progressbar.setVisibility(View.VISIBLE);
            // Requests page currentPage for equipmentId, with the keyword as the fifth argument
            // and the other filters empty. The call runs on the IO scheduler, and the observer
            // runs on the main thread so it can touch views.
            NetUtilsTools.getService(true, service -> service.queryForEquipInspect(currentPage, equipmentId, "", "", s, "", "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<EquipmentInspectBean>() {
                        @Override
                        public void onSuccess(EquipmentInspectBean equipmentListBean) {
                            // Any parsed response proves the network works, so the no-network
                            // layout is hidden even when the code is an error.
                            not_net_lay.setVisibility(View.GONE);

                            String code = equipmentListBean.getCode();
                            if (code.equals("200")) {
                                List<EquipmentInspectBean.DataBean.ListBean> equipment_lists = equipmentListBean.getData().getList();
                                if (equipment_lists != null) {
                                    if (equipment_lists.size() > 0) {
                                        recycler_repair.setVisibility(View.VISIBLE);
                                        prompt_nodata.setVisibility(View.GONE);
                                        // Page 1 replaces the list, so a new search discards old
                                        // rows. Later pages append.
                                        if (currentPage == 1) {
                                            myRepairAdapter.setNewData(equipment_lists);
                                            myRepairAdapter.loadMoreComplete();
                                        } else {
                                            myRepairAdapter.addData(equipment_lists);
                                            myRepairAdapter.loadMoreComplete();
                                        }
                                        // 10 is taken as the page size. Example: 10 rows on page 1
                                        // set currentPage to 2. Then 7 rows on page 2 append them,
                                        // keep currentPage at 2, and set getMoreData to false,
                                        // which ends paging.
                                        if (equipment_lists.size() == 10) {
                                            currentPage++;
                                        } else if (equipment_lists.size() >= 0) {
                                            myRepairAdapter.loadMoreComplete();
                                            getMoreData = false;
                                        }
                                    } else {
                                        // An empty page 1 shows the empty-state panel. An empty
                                        // later page only ends paging and leaves the list as it
                                        // is.
                                        if (currentPage == 1) {
                                            recycler_repair.setVisibility(View.GONE);
                                            prompt_nodata.setVisibility(View.VISIBLE);
                                            if (TextUtils.isEmpty(s)){
                                                iv_empty.setImageResource(R.drawable.icon_no_data);
                                            }else {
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
                                        if (TextUtils.isEmpty(s)){
                                            iv_empty.setImageResource(R.drawable.icon_no_data);
                                        }else {
                                            iv_empty.setImageResource(R.drawable.search_no_data);
                                        }
                                    } else {
                                        myRepairAdapter.loadMoreComplete();
                                        getMoreData = false;
                                    }
                                }
                            } else {
                                // Code "1006" is passed to Tools.jumpLogin, and nothing on this
                                // screen changes.
                                if (code.equals("1006")) {
                                    Tools.jumpLogin(code);
                                } else {
                                    if (code.equals("90002")) {
                                        // Code "90002" shows the same empty-state panel as a
                                        // search with no results.
                                        recycler_repair.setVisibility(View.GONE);
                                        prompt_nodata.setVisibility(View.VISIBLE);
                                        if (TextUtils.isEmpty(s)){
                                            iv_empty.setImageResource(R.drawable.icon_no_data);
                                        }else {
                                            iv_empty.setImageResource(R.drawable.search_no_data);
                                        }
                                    } else if (code.equals("90003")) {
                                        // Code "90003" shows the no-permission image and text and
                                        // reveals bt_back, which closes the screen through
                                        // onClick.
                                        recycler_repair.setVisibility(View.GONE);
                                        prompt_nodata.setVisibility(View.VISIBLE);
                                        tv_no_data_show.setText(R.string.emptyOrhasNoAuthor);
                                        iv_empty.setImageResource(R.drawable.no_permission);
                                        bt_back.setVisibility(View.VISIBLE);
                                    } else {
                                        // Any other code shows the server's message in a toast and
                                        // falls back to the empty-state panel.
                                        MyToast.showToastEveryGray(SearchMyInspectActivity.this, equipmentListBean.getMessage());
                                        recycler_repair.setVisibility(View.GONE);
                                        prompt_nodata.setVisibility(View.VISIBLE);
                                        if (TextUtils.isEmpty(s)){
                                            iv_empty.setImageResource(R.drawable.icon_no_data);
                                        }else {
                                            iv_empty.setImageResource(R.drawable.search_no_data);
                                        }
                                    }
                                }
                            }


                        }

                        // A failure clears the loading flag and spinners. loadMoreFail lets the
                        // user retry the same page, because currentPage was not advanced. A
                        // network error also shows the no-network layout.
                        @Override
                        public void onError(boolean isNetError) {
                            super.onError(isNetError);
                            isLoading = false;
                            progressbar.setVisibility(View.GONE);
                            swiperefreshlayout.setRefreshing(false);
                            myRepairAdapter.loadMoreFail();
                            if (isNetError) {
                                not_net_lay.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Without this reset after a successful response, isLoading would stay
                            // true and block every later fetch.
                            isLoading = false;
                            progressbar.setVisibility(View.GONE);
                            swiperefreshlayout.setRefreshing(false);
                        }
                    }));
        } else {
            // When no network is detected, no request is sent and isLoading stays unchanged. Only
            // the no-network layout remains visible.
            not_net_lay.setVisibility(View.VISIBLE);
            prompt_nodata.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
            swiperefreshlayout.setRefreshing(false);
        }
    }

    @Override
    protected void initView() {
        equipmentId = getIntent().getIntExtra("equipmentId", 0);
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        et_search_my_repair.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                repairParam = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // A refresh during a request is ignored. The spinner then stops when that request's
        // onComplete or onError runs.
        swiperefreshlayout.setOnRefreshListener(() -> {
            if (isLoading) {
                return;
            }
            // A refresh restarts from page 1 with paging re-enabled, so the result replaces the
            // list.
            currentPage = 1;
            getMoreData = true;
            getData();
        });

    }

    @OnClick({R.id.head_left, R.id.equ_search, R.id.equ_name_clear,R.id.bt_refresh,R.id.bt_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.bt_back:
                finish();
                break;
            case R.id.equ_search:
                // A blank keyword shows a prompt built from a fixed prefix plus the hint string,
                // and sends no request.
                if (TextUtils.isEmpty(et_search_my_repair.getText().toString().trim())){
                    MyToast.show2("请输入"  + getResources().getString(R.string.search_inspect_hint));
                    return;
                }
                // Checked here so the search button gives the loading toast itself. getData would
                // do the same check as well.
                if (isLoading) {
                    MyToast.show(getResources().getString(R.string.loading_text_default));
                    return;
                }
                // A new search always restarts from page 1, so its first page replaces any rows
                // from the previous keyword.
                currentPage = 1;
                getMoreData = true;
                getData();
                break;
            // Retry from the no-network layout. It has the same blank check and page reset as
            // search, and it relies on getData's own loading check.
            case R.id.bt_refresh:
                if (TextUtils.isEmpty(et_search_my_repair.getText().toString().trim())){
                    MyToast.show2("请输入"  + getResources().getString(R.string.search_inspect_hint));
                    return;
                }
                currentPage = 1;
                getMoreData = true;
                getData();
                break;
            case R.id.equ_name_clear:
                // Only the text is cleared. The list, page counter and paging flag keep their last
                // values until the next search.
                et_search_my_repair.setText("");
                break;
        }
    }
}
