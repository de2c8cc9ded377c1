/*
 * Shows one equipment's analog-point history for a chosen time range as a paged table with a
 * header row and a list body. The host supplies the equipment and range through the setters or
 * searchByCondition, and initData then asks the network service for page curLoad. On the main
 * thread, initData rebuilds the header columns, fills the adapter and renumbers the five page
 * buttons. Every paging control goes through toLoadPage, which rejects calls while page says a
 * load is running, stores the target in curLoad and calls initData again. The loading flag is
 * cleared only in onComplete or onError.
 */
package cn.net.alrilin.fragment;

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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.alrilin.R;
import cn.net.alrilin.adapter.HistoryListAdapter;
import cn.net.alrilin.base.BaseFragment;
import cn.net.alrilin.bean.GmHistoryInfoBean;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.entity.MyAnalogSignal;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PageParams;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.TimeZoneUtils;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录界面
 */
public class HistoryListFragment extends BaseFragment {
    /**
     * Must be set before initData runs, because the request reads equ.getId() directly.
     */
    private Equipment equ;
    /**
     * Range start sent unchanged as the query's from value; searchByCondition replaces it with the
     * TimeZoneUtils-converted text.
     */
    private String from;
    private String end;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.historyhead)
    RelativeLayout tableHead;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.prompt_nodata)
    TextView prompt_nodata;
    @BindView(R.id.ll_history_thead)
    LinearLayout ll_history_thead;
    @BindView(R.id.history_dateformat)
    ImageView history_dateformat;
    @BindView(R.id.history_format_group)
    RadioGroup history_format_group;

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
    @BindView(R.id.page_previouspage)
    Button page_previouspage;
    @BindView(R.id.page_ll_current)
    LinearLayout page_ll_current;
    @BindView(R.id.page_nextpage)
    Button page_nextpage;
    @BindView(R.id.page_current)
    TextView page_current;
    @BindView(R.id.page_current_copy)
    TextView page_current_copy;
    @BindView(R.id.page_detailgroup)
    LinearLayout page_detailgroup;

    @BindView(R.id.page_ll_sub)
    LinearLayout page_ll_sub;

    @BindView(R.id.page_firstpage)
    Button page_firstpage;
    @BindView(R.id.page_edit)
    EditText page_edit;
    @BindView(R.id.page_lastpage)
    Button page_lastpage;
    @BindView(R.id.page_go_btn)
    Button page_go_btn;
    @BindView(R.id.not_net_lay)
    View not_net_lay;
    @BindView(R.id.history_ll_dateformat)
    LinearLayout history_ll_dateformat;

    HistoryListAdapter adapter;
    PageParams page;
    /**
     * One-based page number for the next request. initData sends it and, on a "200" reply, copies
     * it into page as the current cached page.
     */
    int curLoad;
    private String TAG = "HistoryListFragment";

    public void setFrom(String from) {
        this.from = from;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setEqu(Equipment equ) {
        this.equ = equ;
    }

    @Override
    public View initView() {
        // Clicks and touches are wired here before any data exists. initData fills in headers,
        // rows and page numbers later.
        View view = View.inflate(context, R.layout.fragment_history, null);
        ButterKnife.bind(this, view);
        // Both the header and the list forward their touches to the header's horizontal scroller.
        // See HorizontalScrollViewTouchLinstener.
        tableHead.setOnTouchListener(new HorizontalScrollViewTouchLinstener());
        listview.setOnTouchListener(new HorizontalScrollViewTouchLinstener());
        history_dateformat.setOnClickListener(new MyOnClickListener());
        // The date-format panel starts closed, matching the down arrow that MyOnClickListener
        // restores each time it closes the panel.
        history_ll_dateformat.setVisibility(View.GONE);
        history_ll_dateformat.setOnClickListener(new MyOnClickListener());
        // This inner view has a click listener but no case in MyOnClickListener's switch. Taps
        // inside the panel are therefore consumed there and do not reach history_ll_dateformat,
        // which would close it.
        LinearLayout history_ll_interception = (LinearLayout) history_ll_dateformat.findViewById(R.id.history_ll_interception);
        history_ll_interception.setOnClickListener(new MyOnClickListener());
        // The default button is checked before the listener is attached, so the first check fires
        // no callback. The adapter's initial pattern on the format line below matches format_1
        // instead.
        history_format_group.check(R.id.format_1);
        history_format_group.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

        Button bt_refresh = (Button) not_net_lay.findViewById(R.id.bt_refresh);
        bt_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the same curLoad, so a failed page request is repeated as is.
                initData();
            }
        });

        page_previouspage.setOnClickListener(new MyOnClickListener());//返回上一页
        page_ll_current.setOnClickListener(new MyOnClickListener());
        page_nextpage.setOnClickListener(new MyOnClickListener());
        // The five numbered buttons stay hidden until page_ll_current is tapped.
        page_ll_sub.setVisibility(View.GONE);
        page_ll_sub.setOnClickListener(new MyOnClickListener());
        page_firstpage.setOnClickListener(new MyOnClickListener());
        page_go_btn.setOnClickListener(new MyOnClickListener());
        page_lastpage.setOnClickListener(new MyOnClickListener());
        page_1.setOnClickListener(new MyOnClickListener());
        page_2.setOnClickListener(new MyOnClickListener());
        page_3.setOnClickListener(new MyOnClickListener());
        page_4.setOnClickListener(new MyOnClickListener());
        page_5.setOnClickListener(new MyOnClickListener());
        page_edit.setOnEditorActionListener(new MyOnEditorActionListener());

        adapter = new HistoryListAdapter(context, false);
        adapter.setTableHead(tableHead);
        adapter.setDateformat("yy-MM-dd HH:mm:ss");
        listview.setAdapter(adapter);
        page = new PageParams();
        // The loading flag starts true, so toLoadPage ignores every paging click until the first
        // response reaches onComplete or onError.
        page.setLoading(true);
        page.setTotalPage(0);
        curLoad = 1;
        return view;
    }

    @Override
    public void initData() {
        // initData does not set page's loading flag itself. toLoadPage and searchByCondition set
        // it before calling here, while initView sets it at creation and the retry button leaves
        // it unchanged.
        progressbar.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        /*************************
         * 根据用户选择的起始时间和終止時間,查询所有模拟型点信息
         *****************************/
        NetUtilsTools.getService(true, (NetWorkService service) ->
                service.getGMHistoryInfo(from, end, curLoad, equ.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<GmHistoryInfoBean>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(GmHistoryInfoBean bean) {
                                // Any code other than "200" takes the else branch, which passes
                                // the code to Tools.jumpLogin and shows the empty state without
                                // touching the page numbers.
                                if (bean.getCode().equals("200")) {
                                    GmHistoryInfoBean.DataBean dataBean = bean.getData();
                                    List<MyAnalogSignal> tableHeadlist = dataBean.getHead();
                                    List<List<String>> datalist = dataBean.getList();
                                    final int totalPage = dataBean.getTotalPage();
                                    not_net_lay.setVisibility(View.GONE);
                                    page.setTotalPage(totalPage);
                                    // With fewer than five pages, for example totalPage 4, the
                                    // detail group of page controls is hidden. At 5 or more it is
                                    // shown.
                                    if (totalPage < 5) {
                                        page_detailgroup.setVisibility(View.GONE);
                                    } else {
                                        page_detailgroup.setVisibility(View.VISIBLE);
                                    }

                                    // The header is rebuilt only when the first head entry is
                                    // non-null. Otherwise the header area is hidden.
                                    if (tableHeadlist != null
                                            && tableHeadlist.size() > 0
                                            && tableHeadlist.get(0) != null) {
                                        ll_history_thead.setVisibility(View.VISIBLE);
                                        // 首先添加第一个textview
                                        TextView tv_first = (TextView) tableHead.findViewById(R.id.textView1);
                                        tv_first.setText(context.getString(R.string.history_collecting));
                                        LinearLayout childconnect = (LinearLayout) tableHead.findViewById(R.id.childconnect);// 获取到线性布局
                                        // Old columns are removed first so that repeated loads do
                                        // not stack header columns from earlier pages.
                                        childconnect.removeAllViews();
                                        getHeadView(tableHeadlist, childconnect);
                                    } else {
                                        ll_history_thead.setVisibility(View.GONE);
                                    }
                                    // The rows are shown only when the first row is non-null.
                                    // Otherwise the adapter gets an empty list, and the header is
                                    // hidden even if the head list had entries.
                                    if (datalist != null
                                            && datalist.size() > 0
                                            && datalist.get(0) != null) {
                                        ll_no_data.setVisibility(View.GONE);
                                        ll_bottom.setVisibility(View.VISIBLE);
                                        adapter.setList(datalist);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        ll_no_data.setVisibility(View.VISIBLE);
                                        prompt_nodata.setText(R.string.have_no_histroy_data);
                                        ll_history_thead.setVisibility(View.GONE);
                                        ll_bottom.setVisibility(View.GONE);
                                        adapter.setList(new ArrayList<List<String>>());
                                        adapter.notifyDataSetChanged();
                                    }

                                    // Recorded only after a "200" reply, so toLoadPage's same-page
                                    // check compares against the last page that actually loaded.
                                    page.setCurrentCachePageNumber(curLoad);
                                    page_current_copy.setText("" + curLoad);
                                    page_current.setText("" + curLoad);
                                    if (page.getTotalPage() != 0) {
                                        page_edit.setText("");
                                        // The hint shows the valid input range, for example "1～12"
                                        // when totalPage is 12.
                                        page_edit.setHint("1～" + page.getTotalPage());
                                    } else {
                                        page_edit.setText("");
                                        page_edit.setHint(context.getString(R.string.history_nodata));
                                    }
                                    // Works out the zero-based group of five that holds the
                                    // current page. Page 7 gives 7/5 = 1, so the buttons show
                                    // 6–10. Page 10 gives 2, then minus one because 10%5 is 0, so
                                    // it stays in 6–10. Page 5 gives group 0, so the buttons show
                                    // 1–5.
                                    int currentPage = page.getCurrentCachePageNumber() / 5;
                                    if (page.getCurrentCachePageNumber() % 5 == 0) {
                                        --currentPage;
                                    }
                                    setPageNum(1, currentPage, page_1);
                                    setPageNum(2, currentPage, page_2);
                                    setPageNum(3, currentPage, page_3);
                                    setPageNum(4, currentPage, page_4);
                                    setPageNum(5, currentPage, page_5);
                                } else {
                                    // Nothing here resets the progress bar or the loading flag.
                                    // onComplete does that once the stream finishes.
                                    Tools.jumpLogin(bean.getCode());

                                    ll_no_data.setVisibility(View.VISIBLE);
                                    prompt_nodata.setText(R.string.have_no_histroy_data);
                                    ll_history_thead.setVisibility(View.GONE);
                                    ll_bottom.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {

                                // Only a SocketException shows the retry layout. Other errors just
                                // end the loading state, so the previous table stays on screen.
                                if (t instanceof SocketException) {
                                    not_net_lay.setVisibility(View.VISIBLE);
                                }
                                // onComplete is not called after an error, so end the loading state here
                                progressbar.setVisibility(View.GONE);
                                page.setLoading(false);
                            }

                            @Override
                            public void onComplete() {
                                // Clearing the loading flag here re-enables toLoadPage for the
                                // next click.
                                progressbar.setVisibility(View.GONE);
                                page.setLoading(false);
                            }

                        }));
    }

    /**
     * Runs a new search from page 1 over a new range. Blank or null bounds are passed on
     * unchanged, while non-empty ones are trimmed and reformatted through
     * TimeZoneUtils.getChinaTime with the "yyyy-MM-dd HH:mm" pattern.
     */
    public void searchByCondition(String s_from, String s_end) {
        this.from = s_from;
        this.end = s_end;
        if (!TextUtils.isEmpty(from)) {
            Log.e(TAG, "beforeFrom=" + from);
            from = TimeZoneUtils.getChinaTime(from.trim(), "yyyy-MM-dd HH:mm");
            Log.e(TAG, "afterFrom=" + from);
        }
        if (!TextUtils.isEmpty(end)) {
            Log.e(TAG, "beforeEnd=" + end);
            end = TimeZoneUtils.getChinaTime(end.trim(), "yyyy-MM-dd HH:mm");
            Log.e(TAG, "afterEnd=" + end);
        }
        // A fresh PageParams drops the previous total and current page. Loading is marked true so
        // paging clicks are ignored until the new first page answers.
        page = new PageParams();
        page.setLoading(true);
        page.setTotalPage(0);
        curLoad = 1;
        initData();
    }

    /**
     * 设置分页按钮的页码、选中状态和可用状态
     *
     * @param interval    按钮在组内的位置(1~5)
     * @param currentPage 按钮组的序号(每组5页)
     * @param btn         分页按钮
     */
    final void setPageNum(int interval, int currentPage, Button btn) {
        // Button number = group × 5 + position. Group 1, position 3 gives page 8. The button
        // matching the current cached page gets the blue border, and buttons past totalPage are
        // disabled. With totalPage 7, group 1 disables 8, 9 and 10.
        int pagenum = currentPage * 5 + interval;
        btn.setText("" + pagenum);
        if (pagenum == page.getCurrentCachePageNumber()) {
            btn.setBackgroundResource(R.drawable.radius_blue_border_5);
        } else {
            btn.setBackgroundResource(R.drawable.bg_page_btn);
        }
        if (pagenum > page.getTotalPage()) {
            btn.setEnabled(false);
        } else {
            btn.setEnabled(true);
        }
    }

    /**
     * 更新表头数据
     *
     * @param tableHeadlist
     * @param connect
     */
    final void getHeadView(List<MyAnalogSignal> tableHeadlist, LinearLayout connect) {
        // Adds one inflated column per signal, in list order, showing the trimmed signal name
        // above its trimmed unit. The caller clears connect first.
        for (int i = 0; i < tableHeadlist.size(); i++) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_history_head_textview, null);
            TextView td = (TextView) v.findViewById(R.id.td);
            td.setTextColor(getResources().getColor(R.color.main_rad_btn_press));
            td.setText(tableHeadlist.get(i).getSignalName().trim());
            TextView td_util = (TextView) v.findViewById(R.id.td_util);
            td_util.setText(tableHeadlist.get(i).getUnit().trim());
            connect.addView(v);
        }
    }

    class MyOnEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the GO action is handled. The method returns false in every case, so the event
            // is never reported as consumed.
            if (actionId == EditorInfo.IME_ACTION_GO) {//跳轉到第几页
                PublicTool.hintKbTwo(context);
                int pagenum = 0;
                String curLoad_copy = page_edit.getText().toString().trim();
                if (PublicTool.isNotBlank(curLoad_copy)) {
                    try {
                        // Non-numeric text becomes 0, which the check below rejects with a toast.
                        // A negative number passes that check and is clamped to 1 by toLoadPage.
                        pagenum = Integer.parseInt(curLoad_copy);
                    } catch (NumberFormatException e) {
                        pagenum = 0;
                    }
                }
                if (page != null && (pagenum != 0) && (pagenum <= page.getTotalPage())) {
                    toLoadPage(pagenum);
                } else {
                    MyToast.show2(R.string.input_right_tips);
                }
            }
            return false;
        }
    }

    /**
     * The checks run in order: a running load wins, then an exact match with the current page is
     * ignored, then the target is clamped to 1…totalPage. Clamping happens after the same-page
     * test, so with current page 1, toLoadPage(-3) becomes 1 and still reloads page 1. The loading
     * flag is set before initData so that fast repeated taps are dropped.
     */
    private void toLoadPage(int cur) {
        if (page.isLoading()) {
            return;
        } else if (cur == page.getCurrentCachePageNumber()) {
            return;
        } else if (cur < 1) {
            cur = 1;
        } else if (cur > page.getTotalPage()) {
            cur = page.getTotalPage();
        }
        page.setLoading(true);
        curLoad = cur;
        initData();
    }

    class MyOnClickListener implements View.OnClickListener {
        public void onClick(View v) {
            //隐藏软键盘
            PublicTool.hintKbTwo(context);
            // Every click first hides the soft keyboard through PublicTool.hintKbTwo, including
            // the clicks that only toggle panels.
            switch (v.getId()) {
                case R.id.page_firstpage://首页
                    toLoadPage(1);
                    break;
                case R.id.page_previouspage://上一页
                    // Previous and next check the bounds here, so at the first or last page they
                    // show a toast instead of calling toLoadPage.
                    if (page.getCurrentCachePageNumber() > 1) {
                        toLoadPage(page.getCurrentCachePageNumber() - 1);
                    } else {
                        MyToast.showToastEveryGray(context, context.getString(R.string.history_por_first));
                    }
                    break;
                case R.id.page_nextpage://下一页
                    if (page.getCurrentCachePageNumber() < page.getTotalPage()) {
                        toLoadPage(page.getCurrentCachePageNumber() + 1);
                    } else {
                        MyToast.showToastEveryGray(context, context.getString(R.string.history_por_last));
                    }
                    break;
                case R.id.page_lastpage://尾页
                    // With totalPage 0 this asks for page 0, which toLoadPage clamps to 1.
                    toLoadPage(page.getTotalPage());
                    break;
                case R.id.page_go_btn://根据文本框中的数字跳页
                    int pagenum = 0;
                    String curLoad_copy = page_edit.getText().toString().trim();
                    if (PublicTool.isNotBlank(curLoad_copy)) {
                        try {
                            pagenum = Integer.parseInt(curLoad_copy);
                        } catch (NumberFormatException e) {
                            pagenum = 0;
                        }
                    }
                    // Uses the same parsing and range rule as the GO key in
                    // MyOnEditorActionListener.
                    if ((pagenum != 0) & (pagenum <= page.getTotalPage())) {
                        toLoadPage(pagenum);
                    } else {
                        MyToast.show2(R.string.input_right_tips);
                    }
                    break;
                case R.id.page_1:
                    int pagenum1 = 0;
                    // The button text is the number written by setPageNum, so parsing it gives the
                    // page that button shows. Buttons past totalPage are disabled, so they do not
                    // deliver clicks.
                    String curLoad_copy1 = page_1.getText().toString().trim();
                    if (PublicTool.isNotBlank(curLoad_copy1)) {
                        pagenum1 = Integer.parseInt(curLoad_copy1);
                    }
                    if ((pagenum1 != 0)) {
                        toLoadPage(pagenum1);
                    }
                    break;
                case R.id.page_2:
                    int pagenum2 = 0;
                    String curLoad_copy2 = page_2.getText().toString().trim();
                    if (PublicTool.isNotBlank(curLoad_copy2)) {
                        pagenum2 = Integer.parseInt(curLoad_copy2);
                    }
                    if ((pagenum2 != 0)) {
                        toLoadPage(pagenum2);
                    }
                    break;
                case R.id.page_3:
                    int pagenum3 = 0;
                    String curLoad_copy3 = page_3.getText().toString().trim();
                    if (PublicTool.isNotBlank(curLoad_copy3)) {
                        pagenum3 = Integer.parseInt(curLoad_copy3);
                    }
                    if ((pagenum3 != 0)) {
                        toLoadPage(pagenum3);
                    }
                    break;
                case R.id.page_4:
                    int pagenum4 = 0;
                    String curLoad_copy4 = page_4.getText().toString().trim();
                    if (PublicTool.isNotBlank(curLoad_copy4)) {
                        pagenum4 = Integer.parseInt(curLoad_copy4);
                    }
                    if ((pagenum4 != 0)) {
                        toLoadPage(pagenum4);
                    }
                    break;
                case R.id.page_5:
                    int pagenum5 = 0;
                    String curLoad_copy5 = page_5.getText().toString().trim();
                    if (PublicTool.isNotBlank(curLoad_copy5)) {
                        pagenum5 = Integer.parseInt(curLoad_copy5);
                    }
                    if ((pagenum5 != 0)) {
                        toLoadPage(pagenum5);
                    }
                    break;
                // Toggles the row of five numbered buttons. Tapping the row itself, handled in the
                // page_ll_sub case, also closes it.
                case R.id.page_ll_current:// 显示五个分页的按钮
                    if (page_ll_sub.getVisibility() == View.VISIBLE) {
                        page_ll_sub.setVisibility(View.GONE);
                    } else {
                        page_ll_sub.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.page_ll_sub: //隐藏按钮组
                    page_ll_sub.setVisibility(View.GONE);
                    break;
                // The arrow icon tracks the panel state: up while the format panel is open, down
                // once it is closed.
                case R.id.history_dateformat: //历史格式按钮
                    if (history_ll_dateformat.getVisibility() == View.VISIBLE) {
                        history_ll_dateformat.setVisibility(View.GONE);
                        history_dateformat.setImageResource(R.drawable.arrow_down);
                    } else {
                        history_ll_dateformat.setVisibility(View.VISIBLE);
                        history_dateformat.setImageResource(R.drawable.arrow_up);
                    }
                    break;
                // A tap on the panel's own area closes it. Taps on the inner interception view do
                // not reach this case.
                case R.id.history_ll_dateformat: //选择的日期面板
                    history_ll_dateformat.setVisibility(View.GONE);
                    history_dateformat.setImageResource(R.drawable.arrow_down);
                    break;
            }
        }

    }

    class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Changing the format only changes how the adapter renders the rows already loaded and
            // then closes the panel; no new request is made. format_2 drops the date and shows
            // only the time of day.
            switch (checkedId) {
                case R.id.format_1:
                    adapter.setDateformat("yy-MM-dd HH:mm:ss");
                    adapter.notifyDataSetChanged();
                    history_ll_dateformat.setVisibility(View.GONE);
                    history_dateformat.setImageResource(R.drawable.arrow_down);
                    break;
                case R.id.format_2:
                    adapter.setDateformat("HH:mm:ss");
                    adapter.notifyDataSetChanged();
                    history_ll_dateformat.setVisibility(View.GONE);
                    history_dateformat.setImageResource(R.drawable.arrow_down);
                    break;
            }
        }
    }

    class HorizontalScrollViewTouchLinstener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {
            // While the format panel is showing, touches are not forwarded and false is returned,
            // so the views handle them normally. Otherwise each event is also fed to the header's
            // HorizontalScrollView. The result is false for the ListView, so the list still
            // receives the event and scrolls vertically, and true for the header.
            if (!history_ll_dateformat.isShown()) {
                ((HorizontalScrollView) tableHead.findViewById(R.id.horizontalScrollView)).onTouchEvent(arg1);
                return arg0 == null
                        || !(arg0 instanceof ListView);
            }
            return false;
        }
    }

}
