/*
 * Shows paged historical readings for one piece of equipment, with tabs for choosing a report
 * table, the signals to show and a time window. initView starts a chain of three requests:
 * queryAllTables loads and filters the reports and picks the first one, querySignalsFromTable
 * loads that report's signals into reportSignals, and queryHistory fetches page curLoad of rows
 * for tableId between from and end. Each row becomes a list of strings: a time column, then one
 * cell per checked signal, in reportSignals order. The header columns and the five page buttons
 * are rebuilt after each history response. The setters for equ, projectId and reportIds feed that
 * chain, and a non-null projectId switches every request to its BI variant. The panels, the flags
 * and the paging state are shared fields, changed only on the main thread by the click and touch
 * listeners and the observers.
 */
package cn.net.alrilin.fragment;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.activity.MultiHistoryListActivity;
import cn.net.alrilin.adapter.HistoryListAdapter;
import cn.net.alrilin.adapter.HistroyTableHeadAdapter;
import cn.net.alrilin.adapter.ReportSignalsQuickAdapter;
import cn.net.alrilin.adapter.ReportsAdapter;
import cn.net.alrilin.base.BaseFragment;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.entity.Report;
import cn.net.alrilin.entity.ReportSignals;
import cn.net.alrilin.utils.DateUtils;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PageParams;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.TimeZoneUtils;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.feezu.liuli.timeselector.TimeSelector;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiHistoryListFragment extends BaseFragment {

    /**
     * Pattern used by the radio presets and both TimeSelectors. Times shown in tv_start_time and
     * tv_end_time put a line break in place of the space so that date and time stack on two lines,
     * and the commit handler turns the break back into a space before using the text.
     */
    private final String FORMAT_STR = "yyyy-MM-dd HH:mm:ss";
    /**
     * The three tab headers. Each toggles its own panel and closes the other two. Their text
     * colour and arrow icon are the only visible sign of which panel is open.
     */
    @BindView(R.id.history_layout_table)
    RelativeLayout rel_table;
    @BindView(R.id.history_layout_signal)
    RelativeLayout rel_signal;
    @BindView(R.id.history_layout_time)
    RelativeLayout rel_time;
    @BindView(R.id.history_select_table)
    TextView select_table_tv;
    @BindView(R.id.history_select_signal)
    TextView select_signal_tv;
    @BindView(R.id.history_select_time)
    TextView select_time_tv;
    @BindView(R.id.history_select_table_iv)
    ImageView select_table_iv;
    @BindView(R.id.history_select_signal_iv)
    ImageView select_signal_iv;
    @BindView(R.id.history_select_time_iv)
    ImageView select_time_iv;
    /**
     * Holds the preset radio group and the start and end pickers. It is visible only while the
     * time panel is open.
     */
    @BindView(R.id.fragment_history_layout_time)
    LinearLayout layout_time;
    @BindView(R.id.fragment_history_radio_one_day)
    RadioButton radioButton_day1;
    @BindView(R.id.fragment_history_radio_seven_day)
    RadioButton radioButton_day7;
    @BindView(R.id.fragment_history_radio_one_month)
    RadioButton radioButton_month1;
    @BindView(R.id.fragment_history_radio_group)
    RadioGroup radioGroup_select_time;
    @BindView(R.id.fragment_history_tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.fragment_history_tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.fragment_history_lin_start_time)
    LinearLayout lin_start_time;
    @BindView(R.id.fragment_history_lin_end_time)
    LinearLayout lin_end_time;
    /**
     * Cancel and commit row. It is shown for the signal and time panels and hidden for the table
     * panel, because tapping a report applies it at once.
     */
    @BindView(R.id.fragment_history_layout_commit)
    LinearLayout layout_commit;
    @BindView(R.id.fragment_history_select_renew)
    Button btn_cancel;
    @BindView(R.id.fragment_history_select_commit)
    Button btn_commit;
    /**
     * Overlay that holds the panels. A tap on the overlay itself closes whichever panel is open
     * without applying anything.
     */
    @BindView(R.id.history_menu)
    LinearLayout menu;
    /**
     * Row of condition tabs. It is hidden when no report survives filtering, so no panel can be
     * opened in that state.
     */
    @BindView(R.id.history_tab)
    LinearLayout linearLayout_condition;
    /**
     * Used only for the logging in HorizontalScrollViewTouchLinstener.
     */
    private static final String TAG = "HistoryListFragment";
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.prompt_nodata)
    RelativeLayout prompt_nodata;
    /**
     * Shown when a request fails with a network error. Its bt_refresh button reruns the whole
     * chain from queryAllTables.
     */
    @BindView(R.id.not_net_lay)
    View not_net_lay;
    @BindView(R.id.page_previouspage)
    Button page_previouspage;
    /**
     * page_current and page_current_copy both show curLoad and are updated together.
     */
    @BindView(R.id.page_current)
    TextView page_current;
    /**
     * Tapping this toggles page_ll_sub, the popup with the numbered buttons and the go-to box,
     * unless the no-data prompt is showing.
     */
    @BindView(R.id.page_ll_current)
    LinearLayout page_ll_current;
    @BindView(R.id.page_nextpage)
    Button page_nextpage;
    @BindView(R.id.page_detailgroup)
    LinearLayout page_detailgroup;
    @BindView(R.id.page_1)
    Button page_1;
    @BindView(R.id.page_2)
    Button page_2;
    @BindView(R.id.page_3)
    Button page_3;
    @BindView(R.id.page_4)
    Button page_4;
    @BindView(R.id.page_5)
    Button page_5;
    @BindView(R.id.page_firstpage)
    Button page_firstpage;
    @BindView(R.id.page_lastpage)
    Button page_lastpage;
    @BindView(R.id.page_go_btn)
    Button page_go_btn;
    @BindView(R.id.page_edit)
    EditText page_edit;
    @BindView(R.id.page_ll_sub)
    LinearLayout page_ll_sub;
    @BindView(R.id.ll_page_control)
    LinearLayout ll_page_control;
    /**
     * Reused by the table panel and the signal panel. Each time a panel opens it gets a new layout
     * manager and a new adapter, so it never keeps the other panel's items.
     */
    @BindView(R.id.list_table)
    RecyclerView tableList;
    /**
     * Table header row. It is visible only after a history page has returned at least one row.
     */
    @BindView(R.id.ll_history_thead)
    LinearLayout ll_history_thead;
    @BindView(R.id.page_current_copy)
    TextView page_current_copy;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    /**
     * Contains the header's HorizontalScrollView, the time label textView1 and the childconnect
     * container that getHeadView fills. It is also handed to the list adapter.
     */
    @BindView(R.id.historyhead)
    RelativeLayout tableHead;
    /**
     * 历史表格信息适配器
     */
    HistoryListAdapter adapter;
    /**
     * Touches on both tableHead and listview are forwarded to this scroll view by
     * HorizontalScrollViewTouchLinstener.
     */
    HorizontalScrollView headSrcrollView;
    /**
     * 标题字段适配器
     */
    private HistroyTableHeadAdapter histroyTableHeadAdapter;
    /**
     * Rebuilt every time the signal panel opens, over reportSignals.getData(). The cancel handler
     * walks it to clear the check marks.
     */
    private ReportSignalsQuickAdapter reportSignalsAdapter;
    private ReportsAdapter reportsAdapter;
    private List<ReportSignals.DataBean> tempdata;
    /**
     * from and end hold the query window as "yyyy-MM-dd HH:mm:ss" text with a space. queryHistory
     * sends a bound as "" when it is null. If one bound is an empty string and the other is set,
     * both are sent as "", because no branch matches that mix.
     */
    private String from;
    private String end;
    /**
     * 设备
     */
    private EquipmentNew.DataBean.ListBean equ;
    private DateUtils dateUtils;
    /**
     * Set in initView from the reported orientation: in a non-vertical layout the width and height
     * readings are swapped into these fields. setListHight and the table panel use them to cap the
     * panel height.
     */
    private int screenHeight;
    private int scrrenWidth;
    /**
     * Its value only lasts if set after initView, because initView overwrites from with the
     * default 30-minute start.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * 用于传值给适配器
     */
    public Report report;
    /**
     * The signal list of this instance's table. queryHistory and the panels read it.
     */
    ReportSignals reportSignals;
    // 标记当前页码
    PageParams page;
    /**
     * Id of the selected report. It is set to the first report after filtering, or to the report
     * tapped in the table panel, and every signal and history request uses it.
     */
    int tableId;// 后台查询表格id
    /**
     * flagTable, flagSignal and flagTime are 1 while their panel is open. Opening one panel resets
     * the other two to 0, so at most one is 1 after any tab click.
     */
    int flagTable = 0; // True==1 False==0
    /**
     * Records the last tab header tapped, and the cancel button branches on it. It starts at -1,
     * so cancel does nothing until a tab has been tapped.
     */
    int checkNumber = -1; // 1==checkTable 2==checkSignal 3==Time
    int flagSignal = 0; // True==1 False==0
    int flagTime = 0; // True==1 False==0
    // 记录当前日历
    Calendar selectedCalender = Calendar.getInstance();
    /**
     * Index of the report highlighted when the table panel opens. It starts at 0 to match the
     * first report chosen by default.
     */
    private int report_checked_position = 0;
    /**
     * 1-based page number sent by the next queryHistory. Paging controls set it before calling,
     * and a new table, a new time window or the first-page button reset it to 1.
     */
    int curLoad = 1;

    /**
     * 设置设备
     * @param equ
     */
    public void setEqu(EquipmentNew.DataBean.ListBean equ) {
        this.equ = equ;
    }

    /**
     * Inflates and binds the layout, wires every listener and sets up the list adapter and paging
     * state. It then sets a default window of the last 30 minutes and starts the request chain.
     * The returned view is the fragment's content.
     */
    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_history2, null);
        ButterKnife.bind(this, view);
        // Casting context requires the host to be a MultiHistoryListActivity. The same cast recurs
        // in setListHight and the table panel.
        if (((MultiHistoryListActivity) context).isScreenVertical()) {
            screenHeight = Tools.getScreenHeight(context);
            scrrenWidth = Tools.getScreenWidth(context);
        } else {
            screenHeight = Tools.getScreenWidth(context);
            scrrenWidth = Tools.getScreenHeight(context);
        }
        /** 获取表头滚动记录 */
        headSrcrollView = (HorizontalScrollView) tableHead.findViewById(R.id.horizontalScrollView);
        /** 表头touch */
        tableHead.setOnTouchListener(new HorizontalScrollViewTouchLinstener());
        listview.setOnTouchListener(new HorizontalScrollViewTouchLinstener());

        // Every clickable view gets its own MyOnClickListener instance. All of them dispatch on
        // the clicked view's id, so adding a view only needs a new case there.
        rel_table.setOnClickListener(new MyOnClickListener());
        rel_signal.setOnClickListener(new MyOnClickListener());
        rel_time.setOnClickListener(new MyOnClickListener());
        layout_time.setOnClickListener(new MyOnClickListener());
        menu.setOnClickListener(new MyOnClickListener());
        page_previouspage.setOnClickListener(new MyOnClickListener());
        page_ll_current.setOnClickListener(new MyOnClickListener());
        page_nextpage.setOnClickListener(new MyOnClickListener());
        lin_start_time.setOnClickListener(new MyOnClickListener());
        lin_end_time.setOnClickListener(new MyOnClickListener());
        page_ll_sub.setOnClickListener(new MyOnClickListener());

        tableList.setLayoutManager(new LinearLayoutManager(context));
        // Leaves a 2dp gap under each row of either panel. It is added once here, while adapters
        // and layout managers are replaced on each panel opening.
        tableList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(0, 0, 0, Tools.dip2px(context, 2.0F));
            }
        });
        // 表格提交取消按钮
        btn_cancel.setOnClickListener(new MyOnClickListener());
        btn_commit.setOnClickListener(new MyOnClickListener());
        //页码监听
        page_1.setOnClickListener(new MyOnClickListener());
        page_2.setOnClickListener(new MyOnClickListener());
        page_3.setOnClickListener(new MyOnClickListener());
        page_4.setOnClickListener(new MyOnClickListener());
        page_5.setOnClickListener(new MyOnClickListener());
        page_edit.setOnEditorActionListener(new MyOnEditorActionListener());
        page_firstpage.setOnClickListener(new MyOnClickListener());
        page_go_btn.setOnClickListener(new MyOnClickListener());
        page_lastpage.setOnClickListener(new MyOnClickListener());
        // Retry restarts from the report list rather than just the history page, so tableId is
        // reset to the first report.
        not_net_lay.findViewById(R.id.bt_refresh).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                queryAllTables();
            }
        });
        adapter = new HistoryListAdapter(context, true);


        adapter.setTableHead(tableHead);

        // Rows are shown with a two-digit year, while the header pickers and request bounds use
        // the four-digit FORMAT_STR form.
        adapter.setDateformat("yy-MM-dd HH:mm:ss");
        listview.setAdapter(adapter);
        page = new PageParams();
        page.setLoading(true);
        page.setTotalPage(0);
        curLoad = 1;
        // Presets only rewrite the two text views. from and end stay unchanged until commit. Each
        // case sets the end to now, then subtracts 1, 7 or 30 days for the start, so the "one
        // month" preset is always 30 days. A clearCheck call arrives here with -1 and falls to
        // default, leaving the texts alone.
        radioGroup_select_time
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.fragment_history_radio_one_day:
                                selectedCalender.setTime(new Date());
                                tv_end_time.setText(org.feezu.liuli.timeselector.Utils.DateUtils.format(selectedCalender.getTime(), FORMAT_STR).replace(" ", "\n"));
                                selectedCalender.add(Calendar.DAY_OF_YEAR, -1);
                                tv_start_time.setText(org.feezu.liuli.timeselector.Utils.DateUtils.format(selectedCalender.getTime(), FORMAT_STR).replace(" ", "\n"));
                                break;
                            case R.id.fragment_history_radio_seven_day:
                                selectedCalender.setTime(new Date());
                                tv_end_time.setText(org.feezu.liuli.timeselector.Utils.DateUtils.format(selectedCalender.getTime(), FORMAT_STR).replace(" ", "\n"));
                                selectedCalender.add(Calendar.DAY_OF_YEAR, -7);
                                tv_start_time.setText(org.feezu.liuli.timeselector.Utils.DateUtils.format(selectedCalender.getTime(), FORMAT_STR).replace(" ", "\n"));
                                break;
                            case R.id.fragment_history_radio_one_month:
                                selectedCalender.setTime(new Date());
                                tv_end_time.setText(org.feezu.liuli.timeselector.Utils.DateUtils.format(selectedCalender.getTime(), FORMAT_STR).replace(" ", "\n"));
                                selectedCalender.add(Calendar.DAY_OF_YEAR, -30);
                                tv_start_time.setText(org.feezu.liuli.timeselector.Utils.DateUtils.format(selectedCalender.getTime(), FORMAT_STR).replace(" ", "\n"));
                                break;

                            default:
                                break;
                        }
                    }
                });
        prompt_nodata.setVisibility(View.GONE);

        // DateUtils.timedate receives seconds as a string. The start is now minus 30*60*1000 =
        // 1,800,000 ms, that is 1800 s earlier. The views get the two-line form, while from and
        // end keep the spaced form that queryHistory expects.
        String cur = DateUtils.timedate(String.valueOf((System.currentTimeMillis()) / 1000));
        String pre = DateUtils.timedate(String.valueOf((System.currentTimeMillis() - (30 * 60 * 1000)) / 1000));
        tv_start_time.setText(pre.replace(" ", "\n"));
        tv_end_time.setText(cur.replace(" ", "\n"));
        from = pre;
        end = cur;
        // The whole chain runs from here on each initView. Its result arrives asynchronously, so
        // the returned view is shown before any data.
        queryAllTables();



        return view;
    }

    @Override
    public void initData() {
        progressbar.setVisibility(View.GONE);
        prompt_nodata.setVisibility(View.GONE);
    }

    /**
     * Filter applied to the report list when queryAllTables succeeds. Null skips filtering.
     * "empty", in any case, hides all reports. Any other text is split on runs of non-digits and
     * keeps only reports whose id equals one token: with "3,7;12", a report with id 7 is kept and
     * one with id 5 is dropped.
     */
    private String reportIds = "";
    /**
     * 查询所有的表
     */
    private void queryAllTables() {
        NetUtilsTools.getService(true, emcpService -> {
                    Observable<Report> reportObservable;
                    if (projectId == null) {
                         reportObservable = emcpService.queryAllReport(equ.getId());
                    } else {
                        reportObservable = emcpService.queryAllReportBI(equ.getId(), projectId);
                    }
                    reportObservable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetUtilsTools.DefaultObserver<Report>() {
                                @Override
                                public void onSuccess(Report report1) {
                                    // The code is compared as a string. Any other code is passed
                                    // to Tools.jumpLogin and the server message is shown as a
                                    // toast.
                                    if (report1.getCode().equals("200")) {
                                        if (report1.getData() != null && report1.getData().size() > 0) {
                                            //按reportIds筛选报表
                                            if (reportIds != null) {
                                                if (reportIds.equalsIgnoreCase("empty")) {
                                                    report1.setData(null);
                                                } else {
                                                    List<Report.DataBean> sp = report1.getData();
                                                    List<Report.DataBean> fillter = new ArrayList<>();
                                                    for (int i = 0; i < sp.size(); i++) {
                                                        Report.DataBean re = sp.get(i);
                                                        // Ids are compared in their decimal string form
                                                        // against the tokens, so "07" would not match id 7.
                                                        if (Arrays.asList(reportIds.split("\\D+")).contains(re.getId() + "")) {
                                                            fillter.add(re);
                                                        }
                                                    }
                                                    report1.setData(fillter);
                                                }
                                            }
                                            // report is stored only after filtering.
                                            report = report1;
                                            if (report != null && report.getData() != null
                                                    && report.getData().size() > 0) {
                                                // The first remaining report is the default, which
                                                // matches report_checked_position starting at 0.
                                                select_table_tv.setText(report.getData().get(0).getTitle());
                                                tableId = report.getData().get(0).getId();
                                                querySignalsFromTable();
                                            } else {
                                                // Reached when every report was filtered out,
                                                // including the "empty" case. Hiding the condition
                                                // row stops the panels from opening on an empty
                                                // report.
                                                prompt_nodata.setVisibility(View.VISIBLE);
                                                linearLayout_condition.setVisibility(View.GONE);
                                                progressbar.setVisibility(View.GONE);
                                            }
                                        } else {
                                            prompt_nodata.setVisibility(View.VISIBLE);
                                            linearLayout_condition.setVisibility(View.GONE);
                                            progressbar.setVisibility(View.GONE);
                                        }
                                    } else {
                                        Tools.jumpLogin(report1.getCode());
                                        MyToast.show2(report1.getMessage());
                                        prompt_nodata.setVisibility(View.VISIBLE);
                                        linearLayout_condition.setVisibility(View.GONE);
                                    }
                                }
                                @Override
                                public void onError(boolean isInternetError) {
                                    super.onError(isInternetError);
                                    if (isInternetError) {
                                        not_net_lay.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                }
        );
    }

    /**
     * 查询所有的变量
     */
    private void querySignalsFromTable() {
        NetUtilsTools.getService(true, emcpService -> {
            Observable<ReportSignals> reportSignalsObservable;
            if (projectId == null) {
                reportSignalsObservable = emcpService.queryAllSignals(tableId);
            } else {
                reportSignalsObservable = emcpService.queryAllSignalsBI(tableId, projectId);
            }
            reportSignalsObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<ReportSignals>() {
                        @Override
                        public void onSuccess(ReportSignals reportSignals1) {
                            reportSignals = reportSignals1;
                            if (reportSignals.getData() != null && reportSignals.getData().size() > 0) {
                                queryHistory();
                            } else {
                                if (adapter != null) {
                                    adapter.setList(new ArrayList<>());
                                    adapter.notifyDataSetChanged();
                                }
                                ll_history_thead.setVisibility(View.GONE);
                                prompt_nodata.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError(boolean isNetError) {
                            super.onError(isNetError);
                            if (isNetError) {
                                not_net_lay.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        });
    }

    private String projectId = null;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * 查询历史表格
     */
    final void queryHistory() {
        NetUtilsTools.getService(true, emcpService -> {
                Observable<ResponseBody> responseBodyObservable;
                // Four cases pick which bounds are sent. With both set, both are converted. With
                // only from set and end null, end is sent as "". With from null and end set, from
                // is "". Every other mix, including two nulls, sends both as "".
                if (from != null && from.length() > 0 && end != null && end.length() > 0) {
                    String from_copy = TimeZoneUtils.getChinaTime(from, "yyyy-MM-dd HH:mm:ss");
                    String end_copy = TimeZoneUtils.getChinaTime(end, "yyyy-MM-dd HH:mm:ss");
                    if (projectId == null) {
                        responseBodyObservable = emcpService.queryHistory(
                                tableId, from_copy,
                                end_copy, curLoad);
                    } else {
                        responseBodyObservable = emcpService.queryHistoryBI(
                                tableId, projectId, from_copy,
                                end_copy, curLoad);
                    }
                } else if (from != null && from.length() > 0 && end == null) {
                    String from_copy = TimeZoneUtils.getChinaTime(from, "yyyy-MM-dd HH:mm:ss");
                    if (projectId == null) {
                        responseBodyObservable = emcpService
                                .queryHistory(tableId, from_copy, "",
                                        curLoad);
                    } else {
                        responseBodyObservable = emcpService
                                .queryHistoryBI(tableId, projectId, from_copy, "",
                                        curLoad);
                    }
                } else if (from == null && end != null && end.length() > 0) {
                    String end_copy = TimeZoneUtils.getChinaTime(end, "yyyy-MM-dd HH:mm:ss");
                    if (projectId == null) {
                        responseBodyObservable = emcpService
                                .queryHistory(tableId, "", end_copy, curLoad);

                    } else {
                        responseBodyObservable = emcpService
                                .queryHistoryBI(tableId, projectId, "", end_copy, curLoad);
                    }
                } else {
                    if (projectId == null) {
                        responseBodyObservable = emcpService.queryHistory(tableId, "",
                                "", curLoad);
                    } else {
                        responseBodyObservable = emcpService.queryHistoryBI(tableId, projectId, "", "", curLoad);
                    }
                }
                responseBodyObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody responseBody) {
                                // A missing "code" or "message" key makes getString throw
                                // JSONException. That lands in the catch below and leaves the list
                                // as it was.
                                List<List<String>> data = null;
                                try {
                                    String s = responseBody.string();
                                    JSONObject obj = new JSONObject(s);
                                    String code = obj.getString("code");
                                    obj.getString("message");
                                    // Rows are built from reportSignals, so without signals the
                                    // response is not parsed and only the no-data prompt is shown.
                                    if (reportSignals == null || reportSignals.getData() == null) {
                                        prompt_nodata.setVisibility(View.VISIBLE);
                                        progressbar.setVisibility(View.GONE);
                                    } else {
                                        if (reportSignals.getData() != null && reportSignals.getData().size() == 0) {
                                            prompt_nodata.setVisibility(View.VISIBLE);
                                            progressbar.setVisibility(View.GONE);
                                        } else {
                                            if (code.equals("200")) {
                                                JSONObject data2 = obj.getJSONObject("data");

                                                int totalPage = data2.getInt("totalPage");
                                                data2.getInt("totalCount");
                                                // totalPage is stored before the rows are parsed.
                                                // The next and numbered page buttons compare against
                                                // it.
                                                page.setTotalPage(totalPage);
                                                // Each list entry has a "time" string and a "cols"
                                                // object keyed "col" plus the signal id.
                                                JSONArray arr = data2.getJSONArray("list");
                                                data = new ArrayList<>();
                                                for (int i = 0; i < arr.length(); i++) {
                                                    JSONObject obj1 = arr.getJSONObject(i);
                                                    JSONObject obj8 = obj1.getJSONObject("cols");
                                                    List<String> line = new ArrayList<>();
                                                    // The time is converted with
                                                    // TimeZoneUtils.getOtherTime and always fills the
                                                    // first cell. Every row then has 1 + (checked
                                                    // signals) cells. With signals 4 (checked), 9
                                                    // (unchecked) and 11 (checked), a row is [time,
                                                    // col4, col11], and a missing "col11" key gives ""
                                                    // in that cell.
                                                    line.add(TimeZoneUtils.getOtherTime(obj1.getString("time"), "yyyy-MM-dd HH:mm:ss"));

                                                    for (int j = 0; j < reportSignals.getData().size(); j++) {
                                                        ReportSignals.DataBean bean = reportSignals.getData().get(j);
                                                        if (bean.isChecked()) {
                                                            if (obj8.has("col" + bean.getId())) {
                                                                List<ReportSignals.DataBean.SignalMapsBean> maps = bean.getSignalMaps();
                                                                String value = String.valueOf(obj8.getString("col" + bean.getId()));
                                                                // Boolean values are formatted with scale 0. Long,
                                                                // float and double values, and any non-string value
                                                                // with a formula, are formatted to bean.getScale()
                                                                // decimals, but only when Tools.isNumber accepts the
                                                                // text. String values are left untouched.
                                                                if (bean.getDataType().equals("boolean")) {
                                                                    value = Tools.saveScalePoint(value, 0);
                                                                } else {
                                                                    if (!bean.getDataType().equalsIgnoreCase("string") && (!TextUtils.isEmpty(bean.getFormula()) || bean.getDataType().equals("long") || bean.getDataType().equals("float") || bean.getDataType().equals("double"))) {
                                                                        if (Tools.isNumber(value)) {
                                                                            value = Tools.saveScalePoint(value, bean.getScale());
                                                                        }
                                                                    }
                                                                }
                                                                // Signal maps turn raw values into display text, and
                                                                // the first matching entry wins. Non-string types
                                                                // match on the trimmed map value equal to the
                                                                // formatted value or on Tools.sameNumber. String
                                                                // types match case-insensitively. When nothing
                                                                // matches, typeIsInt stays 0 and the formatted value
                                                                // itself is added.
                                                                if (maps != null && maps.size() > 0) {
                                                                    int typeIsInt = 0;
                                                                    for (int k = 0; k < maps.size(); k++) {
                                                                        if (!bean.getDataType().equalsIgnoreCase("String")) {
                                                                            if (maps.get(k).getSignalValue().trim().equals(value) || Tools.sameNumber(maps.get(k).getSignalValue(), value)) {
                                                                                typeIsInt = 1;
                                                                                line.add(maps.get(k).getSignalText());
                                                                                break;
                                                                            }
                                                                        } else {
                                                                            if (maps.get(k).getSignalValue().equalsIgnoreCase(value)) {
                                                                                typeIsInt = 1;
                                                                                line.add(maps.get(k).getSignalText());
                                                                                break;
                                                                            }
                                                                        }
                                                                    }
                                                                    if (typeIsInt == 0) {
                                                                        line.add(value + "");
                                                                    }
                                                                } else {
                                                                    line.add(value + "");
                                                                }
                                                            } else {
                                                                line.add("");
                                                            }
                                                        }
                                                    }
                                                    data.add(line);
                                                }
                                                // An empty page clears the table and shows no-data,
                                                // but totalPage has already been updated above.
                                                if (data.size() > 0 && data.get(0) != null) {
                                                    listview.setVisibility(View.VISIBLE);
                                                    prompt_nodata.setVisibility(View.GONE);
                                                    int flag = 0;
                                                    for (int j = 0; j < reportSignals.getData().size(); j++) {
                                                        if (reportSignals.getData().get(j).isChecked()) {
                                                            flag++;
                                                        }
                                                    }
                                                    if (flag >= 0) {
                                                        adapter.setList(data);
                                                        adapter.notifyDataSetChanged();
                                                    } else {
                                                        adapter.setList(new ArrayList<>());
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                } else {
                                                    prompt_nodata.setVisibility(View.VISIBLE);
                                                    adapter.setList(new ArrayList<>()); // 清空界面表格
                                                    adapter.notifyDataSetChanged();
                                                }
                                                //添加head数据
                                                TextView tvtime = (TextView) tableHead.findViewById(R.id.textView1);
                                                // The header is rebuilt only when the page has rows.
                                                // getHeadView adds one column per checked signal, in
                                                // the same order as the row cells, and the adapter
                                                // receives the full signal list.
                                                if (arr != null && arr.length() > 0) {
                                                    ll_history_thead.setVisibility(View.VISIBLE);
                                                    int flag = 0;
                                                    for (int j = 0; j < reportSignals.getData().size(); j++) {
                                                        if (reportSignals.getData().get(j).isChecked()) {
                                                            flag++;
                                                        }
                                                    }
                                                    if (flag > 0) {
                                                        tvtime.setText(context.getString(R.string.history_collecting));
                                                    } else {
                                                        tvtime.setText(context.getString(R.string.history_collecting));
                                                    }
                                                    LinearLayout childconnect = (LinearLayout) tableHead.findViewById(R.id.childconnect);
                                                    getHeadView(reportSignals, childconnect);
                                                    if (adapter != null) {
                                                        adapter.setHeadData(reportSignals.getData());
                                                    }
                                                } else {
                                                    tvtime.setText("");
                                                    ll_history_thead.setVisibility(View.GONE);
                                                }

                                                // 设置分页
                                                page.setCurrentCachePageNumber(curLoad);
                                                page_current_copy.setText(curLoad + "");
                                                page_current.setText(curLoad + "");
                                                if (!(page.getTotalPage() == 0)) {
                                                    page_edit.setText("");
                                                    // The hint shows the valid range as "1" followed by
                                                    // a full-width tilde and totalPage. A totalPage of 0
                                                    // shows the no-data hint instead.
                                                    page_edit.setHint("1" + "\uFF5E" + page.getTotalPage());
                                                } else {

                                                    page_edit.setText("");
                                                    page_edit.setHint(context.getString(R.string.history_nodata));
                                                }
                                                // multiple picks the group of five page buttons that
                                                // contains the current page. For page 7: 7/5 = 1
                                                // with remainder 2, so the buttons read 6–10. For
                                                // page 10: 10/5 = 2 with remainder 0, so multiple
                                                // drops to 1 and page 10 stays in 6–10. For page 5
                                                // it gives 0, so the buttons read 1–5.
                                                int multiple = page.getCurrentCachePageNumber() / 5;
                                                if (page.getCurrentCachePageNumber() % 5 == 0) {
                                                    multiple -= 1;
                                                }
                                                setPageNum(1, multiple, page_1);
                                                setPageNum(2, multiple, page_2);
                                                setPageNum(3, multiple, page_3);
                                                setPageNum(4, multiple, page_4);
                                                setPageNum(5, multiple, page_5);
                                            } else {

                                                // Non-200 codes go to Tools.jumpLogin. The header
                                                // scroll is reset and the rows cleared, so no stale
                                                // page stays on screen.
                                                Tools.jumpLogin(code);
                                                headSrcrollView.scrollTo(0, 0);
                                                ll_history_thead.setVisibility(View.GONE);
                                                prompt_nodata.setVisibility(View.VISIBLE);
                                                adapter.setList(new ArrayList<>()); // 清空界面数据
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(boolean isInternetError) {
                                super.onError(isInternetError);
                                if (isInternetError) {
                                    not_net_lay.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                page_nextpage.setClickable(true);
                                page_previouspage.setClickable(true);
                            }
                        });
        });
    }


    /**
     * Replaces the window and resets paging to page 1 with a fresh PageParams (totalPage 0). It
     * does not send a request: the new window is used by the next queryHistory call.
     */
    public void searchByCondition(String from, String end) {
        this.from = from;
        this.end = end;

        page = new PageParams();
        page.setLoading(true);
        page.setTotalPage(0);
        curLoad = 1;
        initData();
    }

    /**
     * 设置页码面板
     * @param i
     * @param multiple
     */
    final void setPageNum(int i, int multiple, Button view) {
        int num = i + multiple * 5;
        view.setText(num + "");
        if (num == page.getCurrentCachePageNumber()) {
            view.setBackgroundResource(R.drawable.radius_blue_border_5);
        } else {
            view.setBackgroundResource(R.drawable.bg_page_btn);
        }
        if (num > page.getTotalPage()) {
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
        }
    }

    //表头view
    final void getHeadView(final ReportSignals reportSignals2, LinearLayout cont) {
        cont.removeAllViews();
        for (int i = 0; i < reportSignals2.getData().size(); i++) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_history_head_textview, null);
            TextView head = (TextView) view.findViewById(R.id.td);
            head.setTextColor(EmcpApplication.context.getResources().getColor(R.color.main_rad_btn_press));
            TextView unitVal = (TextView) view.findViewById(R.id.td_util);
            if (reportSignals2.getData().get(i).isChecked()) {
                head.setText(reportSignals2.getData().get(i).getTitle());
                if (reportSignals2.getData().get(i).getUnit() != null)
                    unitVal.setText(reportSignals2.getData().get(i).getUnit());
                else unitVal.setText("");
                head.setClickable(true);
                // 添加
                cont.addView(view);
            }
        }
    }

    /**
     * Read only when the queryAllTables response arrives, so it takes effect when set before that
     * response comes back.
     */
    public void setReportIds(String reportIds) {
        this.reportIds = reportIds;
    }

    /**
     * Caps the panel container for long signal lists. In portrait, more than 7 signals gives half
     * of screenHeight. Otherwise more than 3 gives scrrenWidth/5*3, computed left to right in
     * integers: 1080 gives 216*3 = 648. Shorter lists wrap their content. The table panel applies
     * the same limits to the report count.
     */
    public void setListHight() {
        if (((MultiHistoryListActivity) context).isScreenVertical()) {
            if (reportSignals != null && reportSignals.getData() != null && reportSignals.getData().size() > 7) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 2);
                ll_container.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll_container.setLayoutParams(params);
            }
        } else {
            if (reportSignals != null && reportSignals.getData() != null && reportSignals.getData().size() > 3) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (scrrenWidth / 5 * 3));
                ll_container.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll_container.setLayoutParams(params);
            }
        }
    }

    /**
     * 监听
     */
    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            PublicTool.hintKbTwo(context);
            TimeSelector selector_start = new TimeSelector(context,
                    null, "1980-01-01 00:00:00", "2150-12-31 23:59:59", FORMAT_STR);
            TimeSelector selector_end = new TimeSelector(context,
                    null, "1980-01-01 00:00:00", "2150-12-31 23:59:59", FORMAT_STR);

            switch (v.getId()) {
                case R.id.history_layout_table: {
                    // The table panel opens only when at least one report is loaded. Otherwise the
                    // click does nothing, not even updating checkNumber.
                    if (report == null || report.getData() == null || report.getData().size() == 0) {
                        return;
                    }

                    checkNumber = 1;
                    // Opening the table panel resets the signal and time tabs and hides the commit
                    // row, because a tap on a report applies it at once.
                    if (flagTable == 0) { // 展开表格
                        select_table_tv.setTextColor(getResources().getColor(R.color.main_rad_btn_press));
                        select_table_iv.setImageResource(R.drawable.arrow_up);
                        flagTable = 1;
                        select_signal_tv.setTextColor(getResources().getColor(R.color.table_value));
                        select_signal_iv.setImageResource(R.drawable.arrow_down);
                        flagSignal = 0;
                        select_time_tv.setTextColor(getResources().getColor(R.color.table_value));
                        select_time_iv.setImageResource(R.drawable.arrow_down);
                        flagTime = 0;
                        menu.setVisibility(View.VISIBLE);
                        layout_commit.setVisibility(View.GONE);
                        layout_time.setVisibility(View.GONE);
                        tableList.setVisibility(View.VISIBLE);
                        tableList.setLayoutManager(new LinearLayoutManager(context));

                        if (((MultiHistoryListActivity) context).isScreenVertical()) {
                            if (report.getData().size() > 7) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 2);
                                ll_container.setLayoutParams(params);
                            } else {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                ll_container.setLayoutParams(params);
                            }
                        } else {
                            if (report.getData().size() > 3) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (scrrenWidth / 5 * 3));
                                ll_container.setLayoutParams(params);
                            } else {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                ll_container.setLayoutParams(params);
                            }
                        }

                        // A new adapter is built on every opening, with the last chosen report
                        // highlighted.
                        reportsAdapter = new ReportsAdapter(context, report.getData());

                        reportsAdapter.setSelected(report_checked_position);
                        tableList.setAdapter(reportsAdapter);
                        tableList.setNestedScrollingEnabled(false);
                        tableList.setHasFixedSize(true);
                        // Choosing a report closes the panel, switches tableId, resets to page 1
                        // and reloads the signals. That in turn reloads the history, so the rows
                        // and the header always follow the newly chosen table.
                        reportsAdapter.setOnItemClickListener((view, position) -> {
                            menu.setVisibility(View.GONE);
                            select_table_tv.setTextColor(getResources().getColor(R.color.table_value));
                            select_table_iv.setImageResource(R.drawable.arrow_down);
                            flagTable = 0;
                            select_table_tv.setText(report.getData().get(position).getTitle());
                            tableId = report.getData().get(position).getId();
                            report_checked_position = position;
                            curLoad = 1;
                            page_current_copy.setText(curLoad + "");
                            page_current.setText(curLoad + "");
                            page_ll_sub.setVisibility(View.GONE);
                            querySignalsFromTable();
                        });
                    } else { // 收起表格
                        select_table_tv.setTextColor(getResources().getColor(R.color.table_value));
                        select_table_iv.setImageResource(R.drawable.arrow_down);
                        flagTable = 0;
                        menu.setVisibility(View.GONE);
                    }

                }
                break;
                case R.id.history_layout_signal: {
                    checkNumber = 2;
                    if (flagSignal == 0) { // 展开变量
                        // Without loaded signals the panel stays closed and a toast is shown.
                        if (reportSignals == null || reportSignals.getData() == null || reportSignals.getData().size() <= 0) {
                            MyToast.show2("报表无变量");
                            return;
                        }
                        select_signal_tv.setTextColor(getResources().getColor(R.color.main_rad_btn_press));
                        select_signal_iv.setImageResource(R.drawable.arrow_up);
                        flagSignal = 1;
                        select_table_tv.setTextColor(getResources().getColor(R.color.table_value));
                        select_table_iv.setImageResource(R.drawable.arrow_down);
                        flagTable = 0;
                        select_time_tv.setTextColor(getResources().getColor(R.color.table_value));
                        select_time_iv.setImageResource(R.drawable.arrow_down);
                        flagTime = 0;
                        menu.setVisibility(View.VISIBLE);
                        layout_commit.setVisibility(View.VISIBLE);
                        layout_time.setVisibility(View.GONE);

                        tableList.setVisibility(View.VISIBLE);
                        tableList.setLayoutManager(new LinearLayoutManager(context));
                        setListHight();
                        // Each tap flips the check state on both the adapter's item and
                        // reportSignals' item at the same position. The change only shows in the
                        // rows after commit calls queryHistory.
                        reportSignalsAdapter = new ReportSignalsQuickAdapter(reportSignals.getData());
                        reportSignalsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                            ReportSignals.DataBean b = reportSignalsAdapter.getData().get(position);
                            ReportSignals.DataBean selectb = reportSignals.getData().get(position);
                            if (b.isChecked()) {
                                b.setChecked(false);
                                selectb.setChecked(false);
                            } else {
                                b.setChecked(true);
                                selectb.setChecked(true);
                            }
                            reportSignalsAdapter.notifyItemChanged(position);
                        });
                        tableList.setAdapter(reportSignalsAdapter);
                        tableList.setNestedScrollingEnabled(false);
                        tableList.setHasFixedSize(true);

                    } else { // 收起变量
                        select_signal_tv.setTextColor(getResources().getColor(R.color.table_value));
                        select_signal_iv.setImageResource(R.drawable.arrow_down);
                        flagSignal = 0;
                        menu.setVisibility(View.GONE);
                        layout_commit.setVisibility(View.GONE);

                    }
                }
                break;
                case R.id.history_layout_time: {
                    checkNumber = 3;
                    // The time panel hides tableList so that only the presets and pickers show
                    // under the tabs.
                    if (flagTime == 0) { // 展开时间
                        select_signal_tv.setTextColor(getResources().getColor(R.color.table_value));
                        select_signal_iv.setImageResource(R.drawable.arrow_down);
                        flagSignal = 0;
                        select_table_tv.setTextColor(getResources().getColor(R.color.table_value));
                        select_table_iv.setImageResource(R.drawable.arrow_down);
                        flagTable = 0;
                        select_time_tv.setTextColor(getResources().getColor(R.color.main_rad_btn_press));
                        select_time_iv.setImageResource(R.drawable.arrow_up);
                        flagTime = 1;
                        layout_time.setVisibility(View.VISIBLE);
                        menu.setVisibility(View.VISIBLE);
                        layout_commit.setVisibility(View.VISIBLE);
                        tableList.setVisibility(View.GONE);
                    } else { // 收起时间
                        select_time_tv.setTextColor(getResources().getColor(R.color.table_value));
                        select_time_iv.setImageResource(R.drawable.arrow_down);
                        flagTime = 0;
                        layout_time.setVisibility(View.GONE);
                        menu.setVisibility(View.GONE);
                        layout_commit.setVisibility(View.GONE);
                    }
                }
                break;
                // A tap on the overlay closes all panels without querying. Check marks already
                // toggled in the signal panel stay in reportSignals and apply on the next query.
                case R.id.history_menu: {
                    menu.setVisibility(View.GONE);
                    layout_commit.setVisibility(View.GONE);
                    layout_time.setVisibility(View.GONE);
                    if (flagTable == 1) {
                        select_table_tv.setTextColor(getResources().getColor(R.color.table_value));
                        select_table_iv.setImageResource(R.drawable.arrow_down);
                        flagTable = 0;
                    }
                    if (flagSignal == 1) {
                        select_signal_tv.setTextColor(getResources().getColor(R.color.table_value));
                        select_signal_iv.setImageResource(R.drawable.arrow_down);
                        flagSignal = 0;
                    }
                    if (flagTime == 1) {
                        select_time_tv.setTextColor(getResources().getColor(R.color.table_value));
                        select_time_iv.setImageResource(R.drawable.arrow_down);
                        flagTime = 0;
                    }

                }
                break;
                case R.id.fragment_history_lin_end_time: {
                    // A hand-picked time clears the preset radio, so no preset looks selected for
                    // a custom window.
                    clearDayWeekMonthState();
                    selector_end.show(tv_end_time, FORMAT_STR);
                }
                break;
                case R.id.fragment_history_lin_start_time: {
                    clearDayWeekMonthState();
                    selector_start.show(tv_start_time, FORMAT_STR);
                }
                break;
                // Cancel acts on the last tab tapped. For the time tab it clears the presets and
                // resets the calendar, and it empties both texts while the time panel is open. For
                // the signal tab it unchecks every signal in the adapter and in reportSignals but
                // does not query, so a later commit returns rows with only the time column.
                case R.id.fragment_history_select_renew: {
                    if (checkNumber == 3) {
                        clearDayWeekMonthState();
                        selectedCalender.clear();
                        selectedCalender.setTime(new Date());
                        if (flagTime == 1) {
                            tv_start_time.setText("");
                            tv_end_time.setText("");
                        } else if (flagSignal == 1) {
                            select_signal_tv.setTextColor(getResources().getColor(R.color.table_value));
                            select_signal_iv.setImageResource(R.drawable.arrow_down);
                            flagSignal = 0;
                            menu.setVisibility(View.GONE);
                            layout_commit.setVisibility(View.GONE);
                        }
                    } else if (checkNumber == 2) {
                        if (reportSignalsAdapter != null) {
                            List<ReportSignals.DataBean> list = reportSignalsAdapter.getData();
                            for (int i = 0; i < list.size(); i++) {
                                ReportSignals.DataBean b = reportSignalsAdapter.getData().get(i);
                                if (b.isChecked()) {
                                    b.setChecked(false);
                                    reportSignalsAdapter.notifyItemChanged(i);
                                }
                            }
                            if (reportSignals != null && reportSignals.getData() != null && reportSignals.getData().size() > 0) {
                                for (ReportSignals.DataBean b : reportSignals.getData()) {
                                    if (b.isChecked()) {
                                        b.setChecked(false);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
                case R.id.fragment_history_select_commit:
                    if (flagTime == 1) { //要求表单提交
                        // The line breaks added for display are turned back into spaces before the
                        // text is validated.
                        String text1 = tv_start_time.getText().toString().trim().replace("\n", " ");
                        String text2 = tv_end_time.getText().toString().trim().replace("\n", " ");
                        if (!PublicTool.isNotBlank(text1)) {
                            MyToast.show2("开始时间不得为空");
                            return;
                        } else {
                            if (!PublicTool.isNotBlank(text2)) {
                                MyToast.show2("结束时间不得为空");
                                return;
                            } else {
                                // Both times are parsed with a minute-level pattern, and start
                                // must be strictly earlier than end. Two times within the same
                                // minute are therefore rejected with the chart_less_than toast.
                                Date date1 = PublicTool.getDateByString(
                                        text1, "yyyy-MM-dd HH:mm");
                                Date date2 = PublicTool.getDateByString(text2,
                                        "yyyy-MM-dd HH:mm");
                                if (date1.getTime() < date2.getTime()) {
                                } else {
                                    MyToast.show2(R.string.chart_less_than);
                                    return;
                                }
                            }
                        }
                        // A valid window replaces from and end and restarts at page 1 before
                        // querying.
                        from = text1;
                        end = text2;
                        curLoad = 1;
                        page_current_copy.setText(curLoad + "");
                        page_current.setText(curLoad + "");
                        page_ll_sub.setVisibility(View.GONE);
                        queryHistory();
                        menu.setVisibility(View.GONE);
                        select_time_tv.setTextColor(getResources().getColor(R.color.table_value));
                        select_time_iv.setImageResource(R.drawable.arrow_down);
                        flagTime = 0;
                        layout_time.setVisibility(View.GONE);
                        menu.setVisibility(View.GONE);
                        layout_commit.setVisibility(View.GONE);
                    } else if (flagSignal == 1) { // 要求表单提交
                        // Committing signals keeps the current curLoad and window, so the same
                        // page reloads with the new columns.
                        queryHistory();
                        select_signal_tv.setTextColor(getResources().getColor(R.color.table_value));
                        select_signal_iv.setImageResource(R.drawable.arrow_down);
                        flagSignal = 0;
                        layout_time.setVisibility(View.GONE);
                        menu.setVisibility(View.GONE);
                        layout_commit.setVisibility(View.GONE);
                    }
                    break;
                case R.id.page_previouspage:
                    // The guard uses the last page that loaded rather than curLoad. The button
                    // stays unclickable until onComplete of this request.
                    if (page.getCurrentCachePageNumber() > 1) {
                        curLoad -= 1;
                        // 要求按钮不可按
                        page_previouspage.setClickable(false);
                        queryHistory();
                    } else {
                        MyToast.show2(R.string.history_por_first);
                    }
                    break;
                case R.id.page_nextpage:
                    // Next is allowed only while the page shown is below totalPage from the last
                    // response.
                    if (page.getCurrentCachePageNumber() < page
                            .getTotalPage()) {
                        curLoad += 1;
                        page_nextpage.setClickable(false);
                        queryHistory();
                    } else {
                        MyToast.show2(R.string.history_por_last);
                    }
                    break;
                case R.id.page_ll_current: {
                    if (prompt_nodata.getVisibility() == View.VISIBLE) {
                        // 提示没有数据
                        MyToast.show2(R.string.no_data2);
                        return;
                    } else {
                        if (page_ll_sub.getVisibility() == View.VISIBLE) {
                            page_ll_sub.setVisibility(View.GONE);
                        } else {
                            page_ll_sub.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
                case R.id.page_ll_sub: {
                    page_ll_sub.setVisibility(View.GONE);
                }
                break;
                case R.id.page_1: {
                    // The page number is read back from the button text written by setPageNum. The
                    // guard checks totalPage against the button's slot (1–5), and setPageNum has
                    // already disabled buttons past totalPage.
                    String temp = page_1.getText().toString().trim();
                    int tem = 0;
                    if (PublicTool.isNotBlank(temp)) {
                        tem = Integer.parseInt(temp);
                    }
                    if (page.getTotalPage() >= 1) {
                        // 赋值给currect
                        if (tem != 0) {
                            curLoad = tem;
                            queryHistory();
                        }

                    } else {
                        MyToast.show2(R.string.history_por_last);
                    }

                }
                break;
                case R.id.page_2: {
                    String temp = page_2.getText().toString().trim();
                    int tem = 0;
                    if (PublicTool.isNotBlank(temp)) {
                        tem = Integer.parseInt(temp);
                    }
                    if (page.getTotalPage() >= 2) {
                        // 赋值给currect
                        if (tem != 0) {
                            curLoad = tem;
                            queryHistory();
                        }

                    } else {
                        MyToast.show2(R.string.history_por_last);
                    }
                }
                break;
                case R.id.page_3: {
                    String temp = page_3.getText().toString().trim();
                    int tem = 0;
                    if (PublicTool.isNotBlank(temp)) {
                        tem = Integer.parseInt(temp);
                    }
                    if (page.getTotalPage() >= 3) {
                        // 赋值给currect
                        if (tem != 0) {
                            curLoad = tem;
                            queryHistory();
                        }

                    } else {
                        MyToast.show2(R.string.history_por_last);
                    }
                }
                break;
                case R.id.page_4: {
                    String temp = page_4.getText().toString().trim();
                    int tem = 0;
                    if (PublicTool.isNotBlank(temp)) {
                        tem = Integer.parseInt(temp);
                    }
                    if (page.getTotalPage() >= 4) {
                        // 赋值给currect
                        if (tem != 0) {
                            curLoad = tem;
                            queryHistory();
                        }

                    } else {
                        MyToast.show2(R.string.history_por_last);
                    }
                }
                break;
                case R.id.page_5: {
                    String temp = page_5.getText().toString().trim();
                    int tem = 0;
                    if (PublicTool.isNotBlank(temp)) {
                        tem = Integer.parseInt(temp);
                    }
                    if (page.getTotalPage() >= 5) {
                        // 赋值给currect
                        if (tem != 0) {
                            curLoad = tem;
                            queryHistory();
                        }

                    } else {
                        MyToast.show2(R.string.history_por_last);
                    }

                }
                break;
                // Always requests page 1, without checking totalPage.
                case R.id.page_firstpage: {
                    curLoad = 1;
                    queryHistory();
                }
                break;
                case R.id.page_go_btn: {
                    // Text that isn't a number is treated as 0 and rejected. Any nonzero number
                    // not above totalPage loads. With totalPage 8, "5" loads page 5, while "9" and
                    // "abc" show the input_right_tips toast.
                    String temp = page_edit.getText().toString().trim();
                    int tem = 0;
                    if (PublicTool.isNotBlank(temp)) {
                        try {
                            tem = Integer.parseInt(temp);
                        } catch (NumberFormatException e) {
                            tem = 0;
                        }
                    }
                    boolean flag = true;
                    flag &= tem != 0;
                    flag &= tem <= page.getTotalPage();
                    if (flag) {
                        curLoad = tem;
                        queryHistory();
                    } else {
                        // 数字无效
                        MyToast.show2(R.string.input_right_tips);
                    }

                }
                break;
                case R.id.page_lastpage: {
                    // Jumps to totalPage only after a response has reported at least one page.
                    if (page.getTotalPage() > 0) {
                        curLoad = page.getTotalPage();
                        queryHistory();
                    }
                }
                break;
            }
        }

    }

    /**
     * clearCheck fires the radio listener with -1, which hits its default branch, so the time
     * texts keep their values.
     */
    private void clearDayWeekMonthState() {
        radioGroup_select_time.clearCheck();
    }

    /**
     * Every touch on the header or the list is forwarded to headSrcrollView. The header returns
     * true, consuming its own events, while the ListView returns false so it still scrolls
     * vertically and handles its own taps.
     */
    class HorizontalScrollViewTouchLinstener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {
            headSrcrollView.onTouchEvent(arg1);
            if (arg0 != null && arg0 instanceof ListView) {
                Log.e(TAG, "onTouch: return false");
                return false;
            } else {
                Log.e(TAG, "onTouch: return true");
                return true;
            }
        }
    }

    /**
     * 类的描述 : 响应页码之回车事件
     */
    class MyOnEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            if (actionId == EditorInfo.IME_ACTION_GO) {
                // 收起键盘
                PublicTool.hintKbTwo(context);
                String temp = page_edit.getText().toString().trim();
                int tem = 0;
                if (PublicTool.isNotBlank(temp)) {
                    try {
                        tem = Integer.parseInt(temp);
                    } catch (NumberFormatException e) {
                        tem = 0;
                    }
                }
                boolean flag = true;
                flag &= tem != 0;
                flag &= tem <= page.getTotalPage();
                if (flag) {
                    curLoad = tem;
                    queryHistory();
                } else {
                    // 数字无效
                    MyToast.show2(R.string.input_right_tips);
                }
            }
            return false;
        }
    }

}
