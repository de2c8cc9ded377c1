/*
 * Shows a searchable, paged list in one of two modes chosen by the "copyFromTemplate" intent
 * extra: templates fetched by queryTemplate, or equipment fetched by getEGEquipments2, ten items
 * per page. initView reads the extras and wires the search box and pull-to-refresh; initData
 * builds only the adapter for the chosen mode and loads the first page. Refresh, the search button
 * and load-more all go through getData, which shares currentPage, getMoreData, templateParam and
 * isLoading with the response handlers. Tapping an item opens a confirm dialog; on confirm the
 * item goes back to the caller under "listBean" with result code 1001 and the screen closes.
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
import cn.net.alrilin.adapter.CopyAdatper;
import cn.net.alrilin.adapter.TemplateAdatper;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.EGPageBean;
import cn.net.alrilin.bean.TemplateResultBean;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;
import cn.net.alrilin.utils.popUtils.AlertMessageShowUtils;
import cn.net.alrilin.widget.MyToast;

import java.util.List;

public class TemplateActivity extends BaseNewActivity {

    @BindView(R.id.bt_back)
    Button bt_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Shown while a request is in flight and hidden again when it ends, fails, or the device is
     * offline.
     */
    @BindView(R.id.progressbar)
    LinearLayout progressbar;

    @BindView(R.id.tv_no_data_show)
    TextView tv_no_data_show;

    /**
     * Its image changes with the empty case: no data, no search match, or no permission.
     */
    @BindView(R.id.iv_empty)
    ImageView iv_empty;

    @BindView(R.id.et_search_template)
    EditText et_search_template;

    /**
     * Visible only while the search box holds text.
     */
    @BindView(R.id.template_name_clear)
    ImageView template_name_clear;

    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.recycler_template)
    RecyclerView recycler_template;
    /**
     * Shown when the device is offline or a request fails with a network error; any successful
     * response hides it.
     */
    @BindView(R.id.not_net_lay)
    LinearLayout not_net_lay;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    /**
     * Empty-state block; each time it is shown, the list is hidden.
     */
    @BindView(R.id.prompt_nodata)
    RelativeLayout prompt_nodata;

    /**
     * Refresh, load-more and getData skip or refuse a request while this is true. onComplete
     * and onError reset it to false.
     */
    boolean isLoading = false;

    /**
     * Picks the mode: true selects the template adapter and queryTemplate, false the equipment
     * adapter and getEGEquipments2. Defaults to true when the extra is absent.
     */
    boolean copyFromTemplate;
    /**
     * Id of the item to show as selected; items whose id equals it are flagged in every page
     * loaded. It is -1 when the extra is absent.
     */
    int templateId;
    /**
     * Only the adapter for the current mode is created in initData; the other one stays null, so
     * the code for each mode uses only its own adapter.
     */
    TemplateAdatper templateAdatper;
    private CopyAdatper copyAdatper;

    /**
     * Latest search text. The text watcher updates it on every keystroke, but no request is sent
     * until the next getData. It is null before the first edit and is passed to both queries as
     * is.
     */
    String templateParam;
    private String sn;
    /**
     * One-based page number sent with the next request. It goes up only when a full page of ten
     * arrives, and refresh or search reset it to 1.
     */
    int currentPage = 1;
    /**
     * Becomes false once a page with fewer than ten items, no items, or a null list arrives; after
     * that, load-more only tells the adapter that the end was reached.
     */
    boolean getMoreData = true;

    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        // -1 means no item is preselected.
        templateId = getIntent().getIntExtra("templateId", -1);
        copyFromTemplate = getIntent().getBooleanExtra("copyFromTemplate", true);
        // Title and search hint follow the mode chosen just above.
        tv_title.setText(copyFromTemplate ? getResources().getString(R.string.choice_template) : getResources().getString(R.string.select_equipment2));
        et_search_template.setHint(copyFromTemplate ? getResources().getString(R.string.choice_template_hint) : getResources().getString(R.string.main_search_hint));
        sn = getIntent().getStringExtra("sn");
        template_name_clear.setVisibility(View.GONE);
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // A pull while a request is running is ignored; that request's onComplete or onError stops
        // the spinner. Otherwise paging restarts at page 1 with load-more enabled again.
        swiperefreshlayout.setOnRefreshListener(() -> {
            if (isLoading) {
                return;
            }
            currentPage = 1;
            getMoreData = true;
            getData();
        });
        et_search_template.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only toggles the clear icon and stores the text. A search runs only through the
                // search button, refresh or load-more, and each of these sends whatever text is
                // stored at that moment.
                if (s.length() > 0) {
                    template_name_clear.setVisibility(View.VISIBLE);
                } else if (s.length() == 0) {
                    template_name_clear.setVisibility(View.GONE);
                }
                templateParam = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // initData reads copyFromTemplate, so it relies on initView having run first.
        recycler_template.setLayoutManager(new LinearLayoutManager(this));
        if (copyFromTemplate) {
            templateAdatper = new TemplateAdatper(R.layout.template_recycler_item, null);
            recycler_template.setAdapter(templateAdatper);
            templateAdatper.setEnableLoadMore(true);//启用加载更多
            templateAdatper.setPreLoadNumber(1);//设置预加载数量, 预加载可以让内容看起来更加顺滑
            // While a request is running and more pages remain, the call is dropped without
            // touching the adapter. Once getMoreData is false, the adapter is told the end was
            // reached.
            templateAdatper.setOnLoadMoreListener(() -> {
                if (getMoreData && !isLoading) {
                    getData();
                } else if (!getMoreData) {
                    templateAdatper.loadMoreEnd();
                }
            }, recycler_template);
            // The row at position i is taken from the adapter's current data, which holds every
            // page loaded so far.
            templateAdatper.setOnItemClickListener((adapter, view, i) -> {
                TemplateResultBean.DataBean.ListBean bean = templateAdatper.getData().get(i);
                // The dialog text wraps the template title in curly quotes between the two notice
                // strings.
                AlertMessageShowUtils.showAlertMessage(TemplateActivity.this,
                        getResources().getString(R.string.choice_template_notice_header) + "“"
                                + bean.getTitle() + "”" + getResources().getString(R.string.choice_template_notice_footer),
                        getResources().getString(R.string.notice_text),
                        getResources().getString(R.string.record_ok),
                        getResources().getString(R.string.record_no),
                        true, new AlertMessageShowUtils.OnClickListener() {
                            @Override
                            public void onCancelClick() {
                            }

                            @Override
                            public void onSureClick() {
                                // The caller gets the chosen template under "listBean" with result
                                // code 1001; cancelling the dialog leaves the screen open.
                                Intent intent = new Intent();
                                intent.putExtra("listBean", bean);
                                setResult(1001, intent);
                                finish();
                            }
                        });
            });
        } else {
            copyAdatper = new CopyAdatper(R.layout.template_recycler_equip_item, null);
            recycler_template.setAdapter(copyAdatper);
            copyAdatper.setEnableLoadMore(true);//启用加载更多
            copyAdatper.setPreLoadNumber(1);//设置预加载数量, 预加载可以让内容看起来更加顺滑
            // Same load-more rules as in template mode, applied to the equipment adapter.
            copyAdatper.setOnLoadMoreListener(() -> {
                if (getMoreData && !isLoading) {
                    getData();
                } else if (!getMoreData) {
                    copyAdatper.loadMoreEnd();
                }
            }, recycler_template);
            copyAdatper.setOnItemClickListener((adapter, view, i) -> {
                EGPageBean.DataBean.ListBean bean = copyAdatper.getData().get(i);
                // Same confirm flow as template mode, but the message ends with " ?" instead of
                // the footer string.
                AlertMessageShowUtils.showAlertMessage(TemplateActivity.this,
                        getResources().getString(R.string.choice_template_notice_header) + "“"
                                + bean.getTitle() + "”" + " ?",
                        getResources().getString(R.string.notice_text),
                        getResources().getString(R.string.record_ok),
                        getResources().getString(R.string.record_no),
                        true, new AlertMessageShowUtils.OnClickListener() {
                            @Override
                            public void onCancelClick() {
                            }

                            @Override
                            public void onSureClick() {
                                Intent intent = new Intent();
                                intent.putExtra("listBean", bean);
                                setResult(1001, intent);
                                finish();
                            }
                        });
            });
        }
        // First load; currentPage is still 1 here, so the response replaces the adapter data.
        getData();
    }

    /**
     * Loads the page currentPage for the active mode with the current search text. When offline,
     * only the no-network layout is shown and isLoading is left as it is. A call made while
     * loading shows a toast and sends nothing. isLoading is set before the request and cleared in
     * onComplete or onError, never in onSuccess.
     */
    private void getData() {
        if (Tools.isNetworkAvailable(this)) {
            if (isLoading) {
                MyToast.show(getResources().getString(R.string.loading_text_default));
                return;
            }
            progressbar.setVisibility(View.VISIBLE);
            isLoading = true;
            if (copyFromTemplate) {
                // Page size 10 here must match the size check in onSuccess, which decides whether
                // another page exists.
                NetUtilsTools.getService(true, (NetWorkService networkService) -> networkService.queryTemplate(sn, currentPage, templateParam, 10)
                        .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<TemplateResultBean>() {
                            @Override
                            public void onSuccess(TemplateResultBean response) {
                                not_net_lay.setVisibility(View.GONE);
                                String code = response.getCode();
                                // Any code other than "200", "1006", "90002" and "90003" falls to
                                // the last branch, which shows the server message.
                                if (code.equals("200")) {
                                    List<TemplateResultBean.DataBean.ListBean> list = response.getData().getList();
                                    if (list != null) {
                                        if (list.size() > 0) {
                                            for (TemplateResultBean.DataBean.ListBean listBean : list) {
                                                // The selected flag is recomputed for each new page
                                                // against templateId.
                                                listBean.setSelected(listBean.getId() == templateId);
                                            }
                                            recycler_template.setVisibility(View.VISIBLE);
                                            prompt_nodata.setVisibility(View.GONE);
                                            // Page 1 replaces the list, which also covers a
                                            // refresh or a new search; later pages are appended to
                                            // the adapter's existing data.
                                            if (currentPage == 1) {
                                                templateAdatper.setNewData(list);
                                                templateAdatper.loadMoreComplete();
                                            } else {
                                                templateAdatper.getData().addAll(list);
                                                templateAdatper.notifyDataSetChanged();
                                                templateAdatper.loadMoreComplete();
                                            }
                                            // Example: 10 items on page 1 move currentPage to 2;
                                            // then 4 items on page 2 are appended and paging
                                            // stops, so the next load-more calls loadMoreEnd.
                                            if (list.size() == 10) {
                                                currentPage++;
                                            } else if (list.size() >= 0) {
                                                templateAdatper.loadMoreComplete();
                                                getMoreData = false;
                                            }
                                        } else {
                                            // An empty first page shows the empty state, with a
                                            // search-specific image and text when search text is
                                            // set. An empty later page only stops paging and keeps
                                            // the rows already shown.
                                            if (currentPage == 1) {
                                                recycler_template.setVisibility(View.GONE);
                                                prompt_nodata.setVisibility(View.VISIBLE);
                                                if (TextUtils.isEmpty(templateParam)) {
                                                    iv_empty.setImageResource(R.drawable.icon_no_data);
                                                    if (copyFromTemplate) {
                                                        tv_no_data_show.setText(R.string.empty_template);
                                                    } else {
                                                        tv_no_data_show.setText(R.string.empty_copy_equipment);
                                                    }
                                                } else {
                                                    iv_empty.setImageResource(R.drawable.search_no_data);
                                                    tv_no_data_show.setText(R.string.search_no_data);
                                                }
                                            } else {
                                                templateAdatper.loadMoreComplete();
                                                getMoreData = false;
                                            }
                                        }
                                    } else {
                                        // A null list is handled the same way as an empty one.
                                        if (currentPage == 1) {
                                            recycler_template.setVisibility(View.GONE);
                                            prompt_nodata.setVisibility(View.VISIBLE);
                                            if (TextUtils.isEmpty(templateParam)) {
                                                iv_empty.setImageResource(R.drawable.icon_no_data);
                                                if (copyFromTemplate) {
                                                    tv_no_data_show.setText(R.string.empty_template);
                                                } else {
                                                    tv_no_data_show.setText(R.string.empty_copy_equipment);
                                                }
                                            } else {
                                                iv_empty.setImageResource(R.drawable.search_no_data);
                                                tv_no_data_show.setText(R.string.search_no_data);
                                            }
                                        } else {
                                            templateAdatper.loadMoreComplete();
                                            getMoreData = false;
                                        }
                                    }
                                } else if (code.equals("1006")) {
                                    // Code 1006 is passed to Tools.jumpLogin; the list and the
                                    // empty state are left unchanged.
                                    Tools.jumpLogin(code);
                                } else if (code.equals("90002")) {
                                    // Code 90002 shows the empty state on any page, replacing rows
                                    // loaded earlier.
                                    recycler_template.setVisibility(View.GONE);
                                    prompt_nodata.setVisibility(View.VISIBLE);
                                    if (TextUtils.isEmpty(templateParam)) {
                                        iv_empty.setImageResource(R.drawable.icon_no_data);
                                        if (copyFromTemplate) {
                                            tv_no_data_show.setText(R.string.empty_template);
                                        } else {
                                            tv_no_data_show.setText(R.string.empty_copy_equipment);
                                        }
                                    } else {
                                        iv_empty.setImageResource(R.drawable.search_no_data);
                                        tv_no_data_show.setText(R.string.search_no_data);
                                    }
                                } else if (code.equals("90003")) {
                                    // Code 90003 shows the no-permission state and makes bt_back
                                    // visible.
                                    recycler_template.setVisibility(View.GONE);
                                    prompt_nodata.setVisibility(View.VISIBLE);
                                    tv_no_data_show.setText(R.string.emptyOrhasNoAuthor);
                                    iv_empty.setImageResource(R.drawable.no_permission);
                                    bt_back.setVisibility(View.VISIBLE);
                                } else {
                                    // For other codes the server message is shown as a toast. Only
                                    // the empty-state image is set; the text keeps whatever it
                                    // showed before.
                                    MyToast.showToastEveryGray(TemplateActivity.this, response.getMessage());
                                    recycler_template.setVisibility(View.GONE);
                                    prompt_nodata.setVisibility(View.VISIBLE);
                                    if (TextUtils.isEmpty(templateParam)) {
                                        iv_empty.setImageResource(R.drawable.icon_no_data);
                                    } else {
                                        iv_empty.setImageResource(R.drawable.search_no_data);
                                    }
                                }
                            }

                            @Override
                            public void onError(boolean isNetError) {
                                // Clears the loading flag and both spinners, and marks load-more
                                // as failed in the adapter. The no-network layout is shown only
                                // when the failure is a network error.
                                super.onError(isNetError);
                                isLoading = false;
                                progressbar.setVisibility(View.GONE);
                                swiperefreshlayout.setRefreshing(false);
                                templateAdatper.loadMoreFail();
                                if (isNetError) {
                                    not_net_lay.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onComplete() {
                                // isLoading is cleared here, after onSuccess has updated the list.
                                super.onComplete();
                                isLoading = false;
                                progressbar.setVisibility(View.GONE);
                                swiperefreshlayout.setRefreshing(false);
                            }
                        })));
            } else {
                // Equipment query; unlike queryTemplate, it takes the search text before the page
                // number.
                NetUtilsTools.getService(true, (NetWorkService networkService) -> networkService.getEGEquipments2(sn, templateParam, currentPage, 10)
                        .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<EGPageBean>() {
                            @Override
                            public void onSuccess(EGPageBean response) {
                                not_net_lay.setVisibility(View.GONE);
                                String code = response.getCode();
                                if (code.equals("200")) {
                                    // A null data object or a null list is handled like an empty
                                    // page.
                                    if (response.getData() != null && response.getData().getList() != null) {
                                        List<EGPageBean.DataBean.ListBean> list = response.getData().getList();
                                        if (list.size() > 0) {
                                            for (EGPageBean.DataBean.ListBean listBean : list) {
                                                listBean.setSelected(listBean.getId() == templateId);
                                            }
                                            recycler_template.setVisibility(View.VISIBLE);
                                            prompt_nodata.setVisibility(View.GONE);
                                            if (currentPage == 1) {
                                                copyAdatper.setNewData(list);
                                                copyAdatper.loadMoreComplete();
                                            } else {
                                                copyAdatper.getData().addAll(list);
                                                copyAdatper.notifyDataSetChanged();
                                                copyAdatper.loadMoreComplete();
                                            }
                                            // Same paging rule as template mode: exactly ten items
                                            // move to the next page, and fewer end paging.
                                            if (list.size() == 10) {
                                                currentPage++;
                                            } else if (list.size() >= 0) {
                                                copyAdatper.loadMoreComplete();
                                                getMoreData = false;
                                            }
                                        } else {
                                            if (currentPage == 1) {
                                                recycler_template.setVisibility(View.GONE);
                                                prompt_nodata.setVisibility(View.VISIBLE);
                                                if (TextUtils.isEmpty(templateParam)) {
                                                    iv_empty.setImageResource(R.drawable.icon_no_data);
                                                    tv_no_data_show.setText(R.string.empty_copy_equipment);
                                                } else {
                                                    iv_empty.setImageResource(R.drawable.search_no_data);
                                                    tv_no_data_show.setText(R.string.search_no_data);
                                                }
                                            } else {
                                                copyAdatper.loadMoreComplete();
                                                getMoreData = false;
                                            }
                                        }
                                    } else {
                                        if (currentPage == 1) {
                                            recycler_template.setVisibility(View.GONE);
                                            prompt_nodata.setVisibility(View.VISIBLE);

                                            if (TextUtils.isEmpty(templateParam)) {
                                                iv_empty.setImageResource(R.drawable.icon_no_data);
                                                tv_no_data_show.setText(R.string.empty_copy_equipment);
                                            } else {
                                                iv_empty.setImageResource(R.drawable.search_no_data);
                                                tv_no_data_show.setText(R.string.search_no_data);
                                            }
                                        } else {
                                            copyAdatper.loadMoreComplete();
                                            getMoreData = false;
                                        }
                                    }
                                } else if (code.equals("1006")) {
                                    Tools.jumpLogin(code);
                                } else if (code.equals("90002")) {
                                    recycler_template.setVisibility(View.GONE);
                                    prompt_nodata.setVisibility(View.VISIBLE);
                                    // Whatever this sets is overwritten just below, depending on
                                    // whether search text is present.
                                    tv_no_data_show.setText(R.string.empty_template);
                                    if (TextUtils.isEmpty(templateParam)) {
                                        iv_empty.setImageResource(R.drawable.icon_no_data);
                                        if (copyFromTemplate) {
                                            tv_no_data_show.setText(R.string.empty_template);
                                        } else {
                                            tv_no_data_show.setText(R.string.empty_copy_equipment);
                                        }
                                    } else {
                                        iv_empty.setImageResource(R.drawable.search_no_data);
                                        tv_no_data_show.setText(R.string.search_no_data);
                                    }
                                } else if (code.equals("90003")) {
                                    // No-permission state, as in template mode.
                                    recycler_template.setVisibility(View.GONE);
                                    prompt_nodata.setVisibility(View.VISIBLE);
                                    tv_no_data_show.setText(R.string.emptyOrhasNoAuthor);
                                    iv_empty.setImageResource(R.drawable.no_permission);
                                    bt_back.setVisibility(View.VISIBLE);
                                } else {
                                    MyToast.showToastEveryGray(TemplateActivity.this, response.getMessage());
                                    recycler_template.setVisibility(View.GONE);
                                    prompt_nodata.setVisibility(View.VISIBLE);
                                    if (TextUtils.isEmpty(templateParam)) {
                                        iv_empty.setImageResource(R.drawable.icon_no_data);
                                    } else {
                                        iv_empty.setImageResource(R.drawable.search_no_data);
                                    }
                                }
                            }

                            @Override
                            public void onError(boolean isNetError) {
                                super.onError(isNetError);
                                isLoading = false;
                                progressbar.setVisibility(View.GONE);
                                swiperefreshlayout.setRefreshing(false);
                                // Marks the equipment adapter's load-more as failed so it can be
                                // tried again.
                                copyAdatper.loadMoreFail();
                                if (isNetError) {
                                    not_net_lay.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                isLoading = false;
                                progressbar.setVisibility(View.GONE);
                                swiperefreshlayout.setRefreshing(false);
                            }
                        })));
            }
        } else {
            // Offline: the empty state is hidden and the no-network layout shown. No request is
            // sent, and currentPage and getMoreData are unchanged.
            not_net_lay.setVisibility(View.VISIBLE);
            prompt_nodata.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Handles back, search and clear-text taps.
     */
    @OnClick({R.id.head_left, R.id.equ_search, R.id.template_name_clear})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.head_left) {
            finish();
        } else if (i == R.id.equ_search) {
            // While a request is running, paging is not reset; the getData call below then only
            // shows the "loading" toast.
            if (!isLoading) {
                currentPage = 1;
                getMoreData = true;
            }
            getData();
            // Hides the soft keyboard after the search starts.
            PublicTool.hintKbTwo(this);
        } else if (i == R.id.template_name_clear) {
            // setText("") also fires the text watcher, which hides the icon and stores the empty
            // text. Clearing sends no request, so the list keeps its last results until the next
            // search or refresh.
            et_search_template.setText("");
            templateParam = "";
            template_name_clear.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getlayout() {
        return R.layout.activity_template;
    }
}
