/*
 * Shows a paged, pull-to-refresh list of alarms for one piece of equipment and lets the user
 * release an alarm from its list item. initData first asks the server for the equipment's rule id
 * and DtuSn and stores them on equ. Only then does it call getAralamData, which fetches one page
 * of ten alarms using those values plus an optional from/end time window. The fields currentPage,
 * getMoreData and isLoading are shared by the refresh listener, the adapter's load-more callback,
 * the release request and searchByCondition. Refresh and search reset paging and restart the chain
 * at initData. setEqu must be called before initData, otherwise the fragment shows the
 * no-permission screen.
 */
package cn.net.alrilin.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.adapter.EquAlarmAdapterNew;
import cn.net.alrilin.base.BaseFragment;
import cn.net.alrilin.bean.GmAlarmBean;
import cn.net.alrilin.bean.RealseAlarmBean;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.entity.GMAlaramBean;
import cn.net.alrilin.entity.GMFromMessageInfo;
import cn.net.alrilin.eventbean.AlertClickBean;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.TimeZoneUtils;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlarmFragmentNew extends BaseFragment {

    private static final String TAG = "AlarmFragmentNew";
    EquAlarmAdapterNew adapter;
    ImageView iv_empty;
    Button bt_back;

    RecyclerView listView;
    /**
     * 1-based page index sent to getEmAlarmData; it only advances when a full page of 10 arrives,
     * and refresh and search reset it to 1.
     */
    int currentPage = 1;
    /**
     * Turns false once a page after the first comes back short, empty or null; the load-more
     * callback then calls loadMoreEnd instead of fetching again.
     */
    boolean getMoreData = true;
    View not_net_lay;
    SwipeRefreshLayout swiperefreshlayout;
    Equipment equ;
    private AuthsTools authsTools;
    TextView tv_no_data_show;
    LinearLayout progressbar;
    RelativeLayout prompt_nodata;
    /**
     * Time window sent, trimmed, with every alarm request; it stays an empty string until
     * searchByCondition stores converted bounds.
     */
    private String from = "";
    private String end = "";
    boolean isLoading;//是否正在刷新数据
    private String dateformat ="yy-MM-dd HH:mm";

    public void setEqu(Equipment equ) {
        this.equ = equ;
    }

    public void setDateformat(String dateformat) {
        this.dateformat = dateformat;

    }


    @Override
    public View initView() {

        // Inflated with no parent; every view field is looked up here, so initData and
        // getAralamData rely on initView having run first.
        View view = View.inflate(context, R.layout.fragment_gm_alarm_new, null);

        not_net_lay = view.findViewById(R.id.not_net_lay);

        Button bt_refresh = (Button) not_net_lay.findViewById(R.id.bt_refresh);
        authsTools = new AuthsTools(context);
        // The retry button on the no-network layout restarts the whole chain at initData, keeping
        // the current page number.
        bt_refresh.setOnClickListener(view1 -> initData());

        swiperefreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary));
        swiperefreshlayout.setOnRefreshListener(new MyRefreshListener());


        listView = (RecyclerView) view.findViewById(R.id.listview);
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new EquAlarmAdapterNew(R.layout.gm_item_alarm);
        listView.setAdapter(adapter);
        // A click on a child view of an item releases that row's alarm; the cast assumes the
        // adapter holds GMAlaramBean.DataBean.ListBean items.
        adapter.setOnItemChildClickListener((adapter, view1, i) -> {
            relseaseAlarm((GMAlaramBean.DataBean.ListBean) adapter.getData().get(i), i);
        });
        adapter.setEnableLoadMore(true);
        adapter.setPreLoadNumber(1);
        // Fetches the next page only when more pages remain and no request is in flight. While a
        // request is running nothing is done, and that request's own completion settles the
        // load-more state.
        adapter.setOnLoadMoreListener(() -> {
            if (getMoreData && !isLoading) {
                initData();
            } else if (!getMoreData) {
                adapter.loadMoreEnd();
            }
        }, listView);

        prompt_nodata = (RelativeLayout) view.findViewById(R.id.prompt_nodata);
        prompt_nodata.setVisibility(View.GONE);
        tv_no_data_show = (TextView) view.findViewById(R.id.tv_no_data_show);
        iv_empty = (ImageView) view.findViewById(R.id.iv_empty);

        bt_back = (Button) view.findViewById(R.id.bt_back);
        bt_back.setOnClickListener(view1 -> getActivity().finish());

        progressbar = (LinearLayout) view.findViewById(R.id.progressbar);
        progressbar.setVisibility(View.GONE);

        return view;
    }

    /**
     * Sends a release for the bean's id. On a true result it stamps the bean's end time locally
     * with the current time, formatted by TimeZoneUtils.getChinaTime, and posts an AlertClickBean.
     * The row itself is redrawn later, in onComplete.
     */
    private void relseaseAlarm(GMAlaramBean.DataBean.ListBean bean, final int position) {
        // Marks a request in flight so pull-to-refresh and load-more do not start while the
        // release is pending.
        isLoading = true;
        NetUtilsTools.getService(true, service -> {
            service.releaseGMAlarm(bean.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<RealseAlarmBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(RealseAlarmBean realseAlarmBean) {
                            if (realseAlarmBean.isResult()) {
                                bean.setEndTime(TimeZoneUtils.getChinaTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                                // Posted sticky, so a subscriber that registers after this moment
                                // still receives the event.
                                EventBus.getDefault().postSticky(new AlertClickBean());
                            } else {
                                MyToast.show2(R.string.alarm_err_released);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error only clears isLoading: no message is shown, and the row is
                            // not redrawn.
                            isLoading = false;
                        }

                        @Override
                        public void onComplete() {
                            isLoading = false;
                            // Redrawn here rather than in onNext; for a successful response
                            // onComplete follows onNext, so the row already shows the new end
                            // time.
                            adapter.notifyItemChanged(position);
                        }
                    });
        });

    }

    @Override
    public void initData() {

        // With equipment set, first fetch the rule id and DtuSn that getEmAlarmData needs. Only
        // code "200" continues to the alarm list, so every load-more page repeats this lookup too.
        if (equ != null) {
            NetUtilsTools.getService(true, service ->
                    service.getGMFromMessage(equ.getId())
                            .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<GMFromMessageInfo>() {
                                @Override
                                public void onSuccess(GMFromMessageInfo gmFromMessageInfo) {
                                    if (gmFromMessageInfo.getCode().equals("200")){
                                        equ.setRuleId(gmFromMessageInfo.getData().getRuleId());
                                        equ.setDtuSn(gmFromMessageInfo.getData().getDtuSn());
                                        getAralamData();
                                    }else {
                                        // Any other code is passed to Tools.jumpLogin, and the
                                        // same no-permission screen as the 3003 case is shown.
                                        Tools.jumpLogin(gmFromMessageInfo.getCode());
                                        swiperefreshlayout.setRefreshing(false);
                                        tv_no_data_show.setText(R.string.no_author_alarm_empty);
                                        iv_empty.setImageResource(R.drawable.no_permission);//授权提示
                                        bt_back.setVisibility(View.VISIBLE);
                                        swiperefreshlayout.setVisibility(View.GONE);
                                        listView.setVisibility(View.GONE);
                                        prompt_nodata.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // Only the refresh spinner is stopped here, because the
                                    // progress bar and isLoading are not touched before
                                    // getAralamData runs.
                                    swiperefreshlayout.setRefreshing(false);
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }
                            })));
        } else {
            // Without equipment there is nothing to query, so the no-permission screen is shown
            // directly.
            tv_no_data_show.setText(R.string.no_author_alarm_empty);
            iv_empty.setImageResource(R.drawable.no_permission);//授权提示
            bt_back.setVisibility(View.VISIBLE);
            swiperefreshlayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            prompt_nodata.setVisibility(View.VISIBLE);
        }

    }

    final void getAralamData() {
        // Normally created in initView; the fallback uses the application context when this runs
        // before the view exists.
        if (authsTools == null) {
            authsTools = new AuthsTools(EmcpApplication.context);
        }
        // Needs an equipment id and at least one of the two alarm permissions; otherwise the
        // no-permission screen is shown and no request is made.
        if (equ != null && equ.getId() != null && (authsTools.hasAuth("monitor_designer_menu_alarm") || authsTools.hasAuth("monitor_equipinfo_menu_alarm"))) {
            if (Tools.isNetworkAvailable(context)) {//有网的情况下，再去加载数据
                isLoading = true;
                // Requests page currentPage with size 10, the current time in milliseconds, the
                // trimmed window, and the rule id and DtuSn stored by initData.
                NetUtilsTools.getService(true, service ->
                        service.getEmAlarmData(equ.getId(), currentPage, 10, new Date().getTime(), from.trim(), end.trim(), equ.getRuleId(), equ.getDtuSn())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new NetUtilsTools.DefaultObserver<GmAlarmBean>() {
                                    @Override
                                    public void onSuccess(GmAlarmBean gmAlaramBean) {
                                        not_net_lay.setVisibility(View.GONE);

                                        // Response codes: "200" carries a list, "3002" shows a
                                        // no-data message, "3003" shows the no-permission screen,
                                        // and anything else goes to Tools.jumpLogin.
                                        if (gmAlaramBean.getCode().equals("200")) {//200：有数据

                                            List<GMAlaramBean.DataBean.ListBean> data = gmAlaramBean.getData().getList();

                                            if (data != null) {

                                                if (data.size() > 0) {

                                                    swiperefreshlayout.setVisibility(View.VISIBLE);
                                                    listView.setVisibility(View.VISIBLE);
                                                    prompt_nodata.setVisibility(View.GONE);
                                                    // Page 1 replaces the adapter contents, as after a
                                                    // refresh or a new search; later pages are appended.
                                                    if (currentPage == 1) {
                                                        adapter.setNewData(data);
                                                        adapter.loadMoreComplete();
                                                    } else {
                                                        adapter.addData(data);
                                                        adapter.loadMoreComplete();
                                                    }

                                                    // A full page means more may follow: 10 items on
                                                    // page 1 set currentPage to 2 for the next
                                                    // load-more. 7 items end paging and leave
                                                    // currentPage unchanged. When the total is an exact
                                                    // multiple of 10, the end is only found when the
                                                    // next page comes back empty.
                                                    if (data.size() == 10) {
                                                        currentPage++;
                                                    } else if (data.size() >= 0) {
                                                        adapter.loadMoreComplete();
                                                        getMoreData = false;
                                                    }

                                                } else {
                                                    // An empty first page shows the empty prompt; an
                                                    // empty later page just ends paging and keeps the
                                                    // rows already loaded.
                                                    if (currentPage == 1) {
                                                        swiperefreshlayout.setVisibility(View.GONE);
                                                        listView.setVisibility(View.GONE);
                                                        prompt_nodata.setVisibility(View.VISIBLE);
                                                    } else {
                                                        adapter.loadMoreComplete();
                                                        getMoreData = false;
                                                    }
                                                }
                                            } else {
                                                // A null list is handled like an empty one, except
                                                // that listView's visibility is left as it was.
                                                if (currentPage == 1) {
                                                    swiperefreshlayout.setVisibility(View.GONE);
                                                    prompt_nodata.setVisibility(View.VISIBLE);
                                                } else {
                                                    adapter.loadMoreComplete();
                                                    getMoreData = false;
                                                }
                                            }

                                        } else if (gmAlaramBean.getCode().equals("3002")) {
                                            // Keeps the current empty image and only changes the
                                            // text.
                                            tv_no_data_show.setText(R.string.no_data3);
                                            swiperefreshlayout.setVisibility(View.GONE);
                                            listView.setVisibility(View.GONE);
                                            prompt_nodata.setVisibility(View.VISIBLE);
                                        } else if (gmAlaramBean.getCode().equals("3003")) {// 用户无设备告警权限
                                            tv_no_data_show.setText(R.string.no_author_alarm_empty);
                                            iv_empty.setImageResource(R.drawable.no_permission);//授权提示
                                            bt_back.setVisibility(View.VISIBLE);
                                            swiperefreshlayout.setVisibility(View.GONE);
                                            listView.setVisibility(View.GONE);
                                            prompt_nodata.setVisibility(View.VISIBLE);
                                        } else {
                                            Tools.jumpLogin(gmAlaramBean.getCode());
                                        }
                                    }

                                    @Override
                                    public void onError(boolean isNetError) {
                                        super.onError(isNetError);
                                        // onComplete does not run after an error.
                                        progressbar.setVisibility(View.GONE);
                                        swiperefreshlayout.setRefreshing(false);
                                        isLoading = false;
                                        if (isNetError) {//有网络请求错误，及，没有网络
                                            not_net_lay.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                        super.onComplete();

                                        // Success path cleanup: hides the progress bar, stops the
                                        // spinner and clears isLoading so the next refresh or
                                        // load-more can start.
                                        progressbar.setVisibility(View.GONE);
                                        swiperefreshlayout.setRefreshing(false);
                                        isLoading = false;
                                    }
                                })
                );

                // Set once the request has been handed to getService, so the progress bar shows
                // and the empty prompt hides while the page is awaited.
                prompt_nodata.setVisibility(View.GONE);
                progressbar.setVisibility(View.VISIBLE);
            } else {
                // Offline, no request is sent: the no-network layout with its retry button is
                // shown and the spinner is stopped; isLoading stays as it was.
                not_net_lay.setVisibility(View.VISIBLE);
                prompt_nodata.setVisibility(View.GONE);
                progressbar.setVisibility(View.GONE);
                swiperefreshlayout.setRefreshing(false);
            }
        } else {//如果无告警权限

            tv_no_data_show.setText(R.string.no_author_alarm_empty);
            iv_empty.setImageResource(R.drawable.no_permission);//授权提示
            bt_back.setVisibility(View.VISIBLE);
            swiperefreshlayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            prompt_nodata.setVisibility(View.VISIBLE);
        }
    }

    private class MyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // A pull while a request or release is in flight is ignored.
            if (isLoading) return;
            // Resets paging so the response replaces the list from page 1 and load-more is enabled
            // again.
            currentPage = 1;
            getMoreData = true;
            initData();


        }
    }

    /**
     * Stores the window and converts each non-empty bound with TimeZoneUtils.getChinaTime using
     * the "yyyy-MM-dd HH:mm" pattern; empty bounds are stored as given. It then restarts from page
     * 1 through initData, so the new window applies to every following page.
     */
    public void searchByCondition(String from, String end) {
        this.from = from;
        this.end = end;
        if (!TextUtils.isEmpty(from)) {
            Log.e(TAG, "beforeFrom=" + this.from);
            this.from = TimeZoneUtils.getChinaTime(this.from.trim(), "yyyy-MM-dd HH:mm");
            Log.e(TAG, "afterFrom=" + this.from);
        }
        if (!TextUtils.isEmpty(end)) {
            Log.e(TAG, "beforeEnd=" + this.end);
            this.end = TimeZoneUtils.getChinaTime(this.end.trim(), "yyyy-MM-dd HH:mm");
            Log.e(TAG, "afterEnd=" + this.end);
        }
        currentPage = 1;
        getMoreData = true;
        initData();
    }
}
