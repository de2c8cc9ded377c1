/*
 * Shows one device's operation log as a paged table and lets the user filter it by operation type
 * and time range. initView reads the device name and id from the intent. initData builds the time
 * pickers, the type menu and the table adapter, then loads page 1. Filter state lives in
 * objectType, fromDate/endDate and curLoad; every user action changes some of these and then calls
 * getData, which sends the request and rebuilds the rows, header, page buttons and page hint.
 * isLoading is set by getData and cleared in the response callbacks, and clicks are ignored while
 * it is set; clickFlage records which dropdown is open.
 */
package cn.net.alrilin.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.adapter.AlarmSelectorQuickAdapter;
import cn.net.alrilin.adapter.OperateLogListAdapter;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.OperateLogBean;
import cn.net.alrilin.entity.AlaramStateBean;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PageParams;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.TimeZoneUtils;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.DateUtils;

/**
 * 操作记录
 */

public class OperateActivity extends BaseNewActivity {

    private static final String TAG = "OperateActivity";
    /**
     * Table adapter for the log rows; getData replaces its whole list with one page of string rows
     * on each successful load.
     */
    OperateLogListAdapter adapter;
    @BindView(R.id.page_ll_sub)
    LinearLayout page_ll_sub;
    @BindView(R.id.page_previouspage)
    Button page_previouspage;
    @BindView(R.id.page_lastpage)
    Button page_lastpage;
    @BindView(R.id.page_current)
    TextView page_current;
    @BindView(R.id.page_nextpage)
    Button page_nextpage;
    @BindView(R.id.page_current_copy)
    TextView page_current_copy;
    @BindView(R.id.page_firstpage)
    Button page_firstpage;
    @BindView(R.id.page_edit)
    EditText page_edit;
    @BindView(R.id.page_go_btn)
    Button page_go_btn;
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
    @BindView(R.id.page_ll_current)
    LinearLayout page_ll_current;
    @BindView(R.id.fragment_history_radio_group)
    RadioGroup radioGroup_select_time;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_operate_time)
    ImageView iv_operate_time;
    @BindView(R.id.iv_operate_type)
    ImageView iv_operate_type;
    @BindView(R.id.tv_operate_type)
    TextView tv_operate_type;
    @BindView(R.id.tv_operate_time)
    TextView tv_operate_time;
    //选择时间
    @BindView(R.id.fragment_history_tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.fragment_history_tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.log_menu)
    LinearLayout log_menu;
    @BindView(R.id.list_table)
    RecyclerView list_table;
    @BindView(R.id.ll_layout_time)
    LinearLayout ll_layout_time;
    @BindView(R.id.not_net_lay)
    LinearLayout not_net_lay;//无网络
    @BindView(R.id.historyhead)
    RelativeLayout tableHead;
    @BindView(R.id.prompt_nodata)
    RelativeLayout prompt_nodata;//空页面
    @BindView(R.id.ll_data_lay)
    LinearLayout ll_data_lay;//数据
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tmpid_ll_head)LinearLayout tmpid_ll_head;
    @BindView(R.id.tv_no_data_show)
    TextView tv_no_data_show;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    /**
     * Shown in the title bar; set from the "equipmentName" intent extra in initView.
     */
    private String equipmentName;
    /**
     * Device id sent with every query; stays 0 when the intent carries no "equipmentId".
     */
    private int equipmentId;
    /**
     * Drives clickOperate and the toggle logic in onClick: tapping the header whose menu is
     * already open (flag 0 or 1) closes it instead.
     */
    private int clickFlage = -1;//0显示操作类型菜单 1选择时间段

    /**
     * Header scroll view used by showContentView(false) to jump back to the left edge; it is
     * assigned at the end of initData, after the first getData call has been made.
     */
    private HorizontalScrollView headSrcrollView;
    /**
     * Menu entries for the type filter; only one entry is kept checked at a time, starting with
     * the "all" entry.
     */
    private ArrayList<AlaramStateBean> operateDataArray;
    private AlarmSelectorQuickAdapter operateSelectorQuickAdapter;
    /**
     * Type sent to the server; the empty string is the value carried by the "all" menu entry.
     */
    private String objectType = "";//类型

    /**
     * True from the moment getData starts a request until onComplete, or a network error with its
     * flag set, clears it.
     */
    boolean isLoading = false;

    private TimeSelector timeSelector_start;
    private TimeSelector timeSelector_end;

    /**
     * Shared by the day/week/month presets and the reset button; each preset resets it to now
     * before subtracting days, so earlier presets do not accumulate.
     */
    Calendar selectedCalender = Calendar.getInstance();
    /**
     * Pattern for the picker text and the preset text; the preset text puts a line break in place
     * of the space, and the commit step turns it back into a space.
     */
    private final String FORMAT_STR = "yyyy-MM-dd HH:mm:ss";
    /**
     * Holds the total page count and the last page that loaded successfully, which is separate
     * from curLoad, the page being requested.
     */
    PageParams page;
    /**
     * Page number the next getData asks for; it is copied into page only after a successful
     * response, so a failed request leaves the pager on the old page.
     */
    int curLoad = 1;
    @Override
    protected int getlayout() {
        return R.layout.operat_log_activity;
    }

    @Override
    protected void initData() {
        // Both pickers accept the same wide range and are shown later against the start or end
        // text view, writing the chosen time into that view.
        timeSelector_start = new TimeSelector(OperateActivity.this, null, "1980-01-01 00:00:00", "2150-12-31 23:59:59", FORMAT_STR);
        timeSelector_end = new TimeSelector(OperateActivity.this, null, "1980-01-01 00:00:00", "2150-12-31 23:59:59", FORMAT_STR);
        initRecycler();
        initEvent();


        // Starts with zero total pages so the page buttons and the "go" check reject paging until
        // the first response arrives.
        page = new PageParams();
        page.setLoading(true);
        page.setTotalPage(0);
        curLoad = 1;

        adapter = new OperateLogListAdapter(this);
        adapter.setTableHead(tableHead);
        listview.setAdapter(adapter);

        // Initial load for the "all" type with no time range, because fromDate and endDate are
        // still null.
        getData();

        // Looked up after the load is started; showContentView(false) depends on this field being
        // set before a failed response is handled.
        headSrcrollView = ((HorizontalScrollView) tableHead.findViewById(R.id.horizontalScrollView));

    }

    /**
     * 初始化点击事件及状态
     */
    private void initEvent() {
        // The presets only fill the two text views; nothing is queried until the commit button is
        // pressed. clearCheck in clearDayWeekMonthState fires this with an unknown id, which falls
        // through to default and leaves the texts unchanged.
        radioGroup_select_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fragment_history_radio_one_day:
                        // End is now; start is one day earlier. The seven-day and thirty-day cases
                        // below follow the same steps with -7 and -30 days.
                        selectedCalender.setTime(new Date());
                        tv_end_time.setText(DateUtils.format(selectedCalender.getTime(), FORMAT_STR).replace(" ", "\n"));
                        selectedCalender.add(Calendar.DAY_OF_YEAR, -1);
                        tv_start_time.setText(DateUtils.format(selectedCalender.getTime(), FORMAT_STR).replace(" ", "\n"));
                        break;
                    case R.id.fragment_history_radio_seven_day:
                        selectedCalender.setTime(new Date());
                        tv_end_time.setText(DateUtils.format(selectedCalender.getTime(), FORMAT_STR).replace(" ", "\n"));
                        selectedCalender.add(Calendar.DAY_OF_YEAR, -7);
                        tv_start_time.setText(DateUtils.format(selectedCalender.getTime(), FORMAT_STR).replace(" ", "\n"));
                        break;
                    case R.id.fragment_history_radio_one_month:
                        selectedCalender.setTime(new Date());
                        tv_end_time.setText(DateUtils.format(selectedCalender.getTime(), FORMAT_STR).replace(" ", "\n"));
                        selectedCalender.add(Calendar.DAY_OF_YEAR, -30);
                        tv_start_time.setText(DateUtils.format(selectedCalender.getTime(), FORMAT_STR).replace(" ", "\n"));
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * 菜单
     */
    private void initRecycler() {
        // The type menu: seven entries, each pairing a label with the type string sent to the
        // server, with the empty "all" type checked first.
        list_table.setLayoutManager(new LinearLayoutManager(this));
        operateDataArray = new ArrayList<>();
        operateDataArray.add(new AlaramStateBean(true, getResources().getString(R.string.group_all), ""));
        operateDataArray.add(new AlaramStateBean(false, getResources().getString(R.string.write_value), "command"));
        operateDataArray.add(new AlaramStateBean(false, getResources().getString(R.string.binding_gateway), "bind"));
        operateDataArray.add(new AlaramStateBean(false, getResources().getString(R.string.remove_gateway), "unbind"));
        operateDataArray.add(new AlaramStateBean(false, getResources().getString(R.string.clear_data), "clear"));
        operateDataArray.add(new AlaramStateBean(false, getResources().getString(R.string.firmware_update), "upgrade"));
        operateDataArray.add(new AlaramStateBean(false, getResources().getString(R.string.restore_factory_settings), "restore"));

        operateSelectorQuickAdapter = new AlarmSelectorQuickAdapter(R.layout.alarm_selecter_list_item, operateDataArray);
        list_table.setAdapter(operateSelectorQuickAdapter);

        // Selecting a type clears every checked entry, checks the tapped one, shows its label in
        // the header, stores its type and reloads from page 1. getData then closes the menu.
        operateSelectorQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap during a load only shows the loading toast, so the filter cannot change under
            // an unfinished request.
            if (isLoading){
                MyToast.show(getResources().getString(R.string.loading_text_default));
                return;
            }
            List<AlaramStateBean> data = operateSelectorQuickAdapter.getData();
            AlaramStateBean bean = data.get(position);
            // Tapping the type that is already selected just closes the menu, with no reload.
            if (bean.isCheckede()){
                hideMenu();
                return;
            }

            for (int i = 0; i < data.size(); i++) {
                AlaramStateBean bean1 = data.get(i);
                if (bean1.isCheckede()){
                    bean1.setCheckede(false);
                    operateSelectorQuickAdapter.notifyItemChanged(i);
                }
            }
            bean.setCheckede(true);
            operateSelectorQuickAdapter.notifyItemChanged(position);

            String alaramStateName = bean.getAlaramStateName();
            tv_operate_type.setText(alaramStateName);

            objectType = bean.getType();
            curLoad = 1;
            getData();

        });
    }
    /**
     * Closes whichever dropdown is open: the flag goes back to -1, both headers are restyled as
     * inactive, and the overlay is hidden.
     */
    private void hideMenu() {
        clickFlage = -1;
        clickOperate();
        log_menu.setVisibility(View.GONE);
    }


    @Override
    protected void initView() {
        // Pads the header view from the top of the screen before the title text is filled in.
        PublicTool.paddingTopRootView(this,tmpid_ll_head);
        //获取参数
        equipmentName = getIntent().getStringExtra("equipmentName");
        equipmentId = getIntent().getIntExtra("equipmentId", 0);
        tv_title.setText(equipmentName);

        // The same listener on the header and on the list makes gestures on either one scroll the
        // header's horizontal scroll view.
        tableHead.setOnTouchListener(new HorizontalScrollViewTouchLinstener());
        listview.setOnTouchListener(new HorizontalScrollViewTouchLinstener());
    }
    /**
     * 清空按钮状态
     */
    private void clearDayWeekMonthState() {
        // Unchecks the day/week/month presets so they no longer match text entered by hand or
        // cleared by the reset.
        radioGroup_select_time.clearCheck();
    }

    /**
     * Styles the two dropdown headers from clickFlage: -1 makes both neutral with down arrows, 0
     * highlights the type header with an up arrow, and 1 does the same for the time header.
     */
    public void clickOperate() {
        switch (clickFlage){
            case -1:
                tv_operate_type.setTextColor(getResources().getColor(R.color.table_value));
                iv_operate_type.setImageResource(R.drawable.arrow_down);
                tv_operate_time.setTextColor(getResources().getColor(R.color.table_value));
                iv_operate_time.setImageResource(R.drawable.arrow_down);
                break;
            case 0:
                tv_operate_type.setTextColor(getResources().getColor(R.color.main_rad_btn_press));
                iv_operate_type.setImageResource(R.drawable.arrow_up);
                tv_operate_time.setTextColor(getResources().getColor(R.color.table_value));
                iv_operate_time.setImageResource(R.drawable.arrow_down);
                break;
            case 1:
                tv_operate_type.setTextColor(getResources().getColor(R.color.table_value));
                iv_operate_type.setImageResource(R.drawable.arrow_down);
                tv_operate_time.setTextColor(getResources().getColor(R.color.main_rad_btn_press));
                iv_operate_time.setImageResource(R.drawable.arrow_up);
                break;

        }

    }

    /**
     * Last time range that was applied. These are set only by a valid commit and are not cleared
     * by the reset button, so a reset keeps filtering by the old range until a new range is
     * committed.
     */
    private String fromDate,endDate;
    @OnClick({R.id.head_left, R.id.rl_operate_type, R.id.rl_operate_time, R.id.bt_select_commit, R.id.bt_select_renew,
            R.id.fragment_history_lin_start_time, R.id.fragment_history_lin_end_time,
            R.id.bt_refresh , R.id.page_previouspage, R.id.page_1, R.id.page_2, R.id.page_3, R.id.page_4, R.id.page_5, R.id.page_nextpage, R.id.page_firstpage, R.id.page_lastpage, R.id.page_go_btn, R.id.page_ll_current, R.id.page_ll_sub, R.id.log_menu
    })
    public void onClick(View view) {
        // Every click bound here, including back and paging, is ignored while a request is
        // running.
        if (isLoading){
            return;
        }
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.log_menu:
                hideMenu();
                break;
            // Opens the overlay showing the time panel and hiding the type list; a second tap
            // closes it.
            case R.id.rl_operate_time:
                if (clickFlage==1){
                    hideMenu();
                    return;
                }
                clickFlage = 1;
                clickOperate();
                log_menu.setVisibility(View.VISIBLE);
                list_table.setVisibility(View.GONE);
                ll_layout_time.setVisibility(View.VISIBLE);
                break;

            case R.id.rl_operate_type:
                if (clickFlage==0){
                    hideMenu();
                    return;
                }
                clickFlage = 0;
                clickOperate();
                log_menu.setVisibility(View.VISIBLE);
                list_table.setVisibility(View.VISIBLE);
                ll_layout_time.setVisibility(View.GONE);
                break;
            // Reloads the current curLoad page with the current filters.
            case R.id.bt_refresh://刷新
                getData();
                break;
            // Empties both time texts and unchecks the presets; the query range itself is not
            // touched.
            case R.id.bt_select_renew://重置
                tv_start_time.setText("");
                tv_end_time.setText("");
                clearDayWeekMonthState();
                selectedCalender.clear();
                selectedCalender.setTime(new Date());
                break;
            case R.id.fragment_history_lin_start_time://选择开始时间
                clearDayWeekMonthState();
                timeSelector_start.show(tv_start_time, FORMAT_STR);
                break;
            case R.id.fragment_history_lin_end_time://选择结束时间
                clearDayWeekMonthState();
                timeSelector_end.show(tv_end_time, FORMAT_STR);
                break;
            case R.id.bt_select_commit://确定
                // The line break from the preset text is turned back into a space so the text
                // matches the date pattern again.
                String start_str = tv_start_time.getText().toString().trim().replace("\n", " ");
                String end_str = tv_end_time.getText().toString().trim().replace("\n", " ");
                if (PublicTool.isNotBlank(start_str)) {
                    if (PublicTool.isNotBlank(end_str)) {
                        // Parsed only to compare the two times; the strings themselves, not these
                        // Dates, become the query range.
                        Date startDate = PublicTool.getDateByString(start_str, "yyyy-MM-dd HH:mm");
                        Date endDate = PublicTool.getDateByString(end_str, "yyyy-MM-dd HH:mm");
                        // Equal times are rejected as well as a start after the end.
                        if (startDate.getTime() >= endDate.getTime()) {// 开始时间必须小于结束时间
                            MyToast.show2(R.string.chart_less_than);
                        } else {
                            // curLoad is not reset here, so the filtered query asks for the page
                            // number currently in curLoad.
                            fromDate = start_str;
                            this.endDate = end_str;
                            getData();
                            hideMenu();
                        }
                    } else {
                        MyToast.show2("结束时间不得为空");
                    }
                } else {
                    MyToast.show2("开始时间不得为空");
                }
                break;

            // Toggles the page panel, but not while the empty-data view is showing.
            case R.id.page_ll_current:
                if (prompt_nodata.getVisibility() == View.VISIBLE) {
                    MyToast.show2(R.string.no_data2);
                    return;
                }
                if (page_ll_sub.getVisibility() == View.VISIBLE)
                    page_ll_sub.setVisibility(View.GONE);
                else//显示分页
                    page_ll_sub.setVisibility(View.VISIBLE);
                break;

            case R.id.page_ll_sub:
                page_ll_sub.setVisibility(View.GONE);
                break;

            case R.id.page_previouspage://上页
                // Counts from the last loaded page, not from curLoad. The button stays unclickable
                // until onComplete turns it back on, so a second tap cannot send another request.
                if (page.getCurrentCachePageNumber() > 1) {
                    curLoad = page.getCurrentCachePageNumber() - 1;
                    page_previouspage.setClickable(false);
                    getData();
                } else {
                    MyToast.show2(R.string.history_por_first);
                }
                break;
            // Each numbered button's label holds the real page number written by setPageNum. The
            // guard checks the total against the button's slot index (1 to 5), and buttons past
            // the total are already disabled by setPageNum.
            case R.id.page_1://1，2，3，4，5 页
                int pageNum_1 = 0;
                String page_sub_number_1 = page_1.getText().toString().trim();
                if (PublicTool.isNotBlank(page_sub_number_1)) {
                    pageNum_1 = Integer.parseInt(page_sub_number_1);
                }

                if (page.getTotalPage() >= 1) {
                    if (pageNum_1 != 0) {
                        curLoad = pageNum_1;
                        getData();
                    }
                } else {
                    MyToast.show2(R.string.history_por_last);
                }

                break;
            case R.id.page_2:
                int pageNum_2 = 0;
                String page_sub_number_2 = page_2.getText().toString().trim();
                if (PublicTool.isNotBlank(page_sub_number_2)) {
                    pageNum_2 = Integer.parseInt(page_sub_number_2);
                }
                if (page.getTotalPage() >= 2) {
                    if (pageNum_2 != 0) {
                        curLoad = pageNum_2;
                        getData();
                    }
                } else {
                    MyToast.show2(R.string.history_por_last);
                }
                break;
            case R.id.page_3:
                int pageNum_3 = 0;
                String page_sub_number_3 = page_3.getText().toString().trim();
                if (PublicTool.isNotBlank(page_sub_number_3)) {
                    pageNum_3 = Integer.parseInt(page_sub_number_3);
                }

                if (page.getTotalPage() >= 3) {
                    if (pageNum_3 != 0) {
                        curLoad = pageNum_3;
                        getData();
                    }
                } else {
                    MyToast.show2(R.string.history_por_last);
                }
                break;
            case R.id.page_4:
                int pageNum_4 = 0;
                String page_sub_number_4 = page_4.getText().toString().trim();
                if (PublicTool.isNotBlank(page_sub_number_4)) {
                    pageNum_4 = Integer.parseInt(page_sub_number_4);
                }
                if (page.getTotalPage() >= 4) {
                    if (pageNum_4 != 0) {
                        curLoad = pageNum_4;
                        getData();
                    }
                } else {
                    MyToast.show2(R.string.history_por_last);
                }

                break;
            case R.id.page_5:
                int pageNum_5 = 0;
                String page_sub_number_5 = page_5.getText().toString().trim();
                if (PublicTool.isNotBlank(page_sub_number_5)) {
                    pageNum_5 = Integer.parseInt(page_sub_number_5);
                }
                if (page.getTotalPage() >= 5) {
                    if (pageNum_5 != 0) {
                        curLoad = pageNum_5;
                        getData();
                    }
                } else {
                    MyToast.show2(R.string.history_por_last);
                }
                break;
            case R.id.page_nextpage://下一页
                // Allowed only while the last loaded page is below the total; with a total of 0 it
                // always shows the last-page toast.
                if (page.getCurrentCachePageNumber() < page.getTotalPage()) {
                    curLoad = page.getCurrentCachePageNumber() + 1;
                    page_nextpage.setClickable(false);
                    getData();
                } else {
                    MyToast.show2(R.string.history_por_last);
                }
                break;
            case R.id.page_firstpage://首页
                curLoad = 1;
                getData();
                break;
            case R.id.page_lastpage://最后一页
                // Does nothing before any page count is known.
                if (page.getTotalPage() > 0) {
                    curLoad = page.getTotalPage();
                    getData();
                }
                break;

            case R.id.page_go_btn://页码输入框跳转
                // Text that is not a number becomes 0 and is rejected.
                String goPageNumS = page_edit.getText().toString().trim();
                int goPageNum = 0;
                if (PublicTool.isNotBlank(goPageNumS)) {
                    try {
                        goPageNum = Integer.parseInt(goPageNumS);
                    } catch (NumberFormatException e) {
                        goPageNum = 0;
                    }
                }
                // 页码须不为0且不超过总页数
                boolean pageNumFlag = true;
                // Example: with 12 total pages, "7" loads page 7 while "0" or "15" shows the input
                // tip.
                pageNumFlag = goPageNum != 0 & pageNumFlag;
                if (goPageNum > page.getTotalPage()) {
                    pageNumFlag = false;
                }
                if (pageNumFlag) {
                    curLoad = goPageNum;
                    getData();
                } else {
                    MyToast.show2(R.string.input_right_tips);
                }

                break;

        }
    }

    private void getData() {
        // Without a network only the no-network banner is shown; isLoading is not set, so the
        // screen stays usable.
        if (!Tools.isNetworkAvailable(this)) {
            not_net_lay.setVisibility(View.VISIBLE);
            return;
        } else {
            not_net_lay.setVisibility(View.GONE);
        }
        progressbar.setVisibility(View.VISIBLE);
        // Closes any open dropdown so the overlay does not cover the results.
        hideMenu();
        isLoading = true;
        NetUtilsTools.getService(true, (NetUtilsTools.NetUtilsCallBack<NetWorkService>) service -> {
            Observable<OperateLogBean> queryByObjectId;

            // Both bounds are sent as empty strings unless both committed values are non-empty.
            if (fromDate == null || fromDate.length() == 0 || endDate == null || endDate.length() == 0) {
                queryByObjectId = service.queryByObjectId(equipmentId, objectType, "", "", curLoad);
            } else {

                // The committed local times are converted through TimeZoneUtils.getChinaTime
                // before sending; the row times coming back go through getOtherTime.
                String startTime = TimeZoneUtils.getChinaTime(fromDate, "yyyy-MM-dd HH:mm:ss");
                String endTime = TimeZoneUtils.getChinaTime(endDate, "yyyy-MM-dd HH:mm:ss");
                queryByObjectId = service.queryByObjectId(equipmentId, objectType, startTime, endTime, curLoad);
            }

            queryByObjectId
                    .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<OperateLogBean>() {
                        @Override
                        public void onSuccess(OperateLogBean operateLogBean) {
                            // Only a "200" code with at least one row counts as success. An empty
                            // page with code 200 goes to the else branch, like an error code.
                            if (operateLogBean.getCode().equals("200") && operateLogBean.getData() != null && operateLogBean.getData().getList() != null && operateLogBean.getData().getList().size() > 0) {
                                showContentView(true);

                                OperateLogBean.DataBean data = operateLogBean.getData();

                                int totalPage = data.getTotalPage();
                                // The total from the response decides which page buttons are
                                // enabled and what the "go" input accepts.
                                page.setTotalPage(totalPage);

                                List<List<String>> list = new ArrayList<>();

                                List<OperateLogBean.DataBean.ListBean> list1 = data.getList();

                                // Each row becomes four strings, in header order: time, operator,
                                // type label, content.
                                for (int i = 0; i < list1.size(); i++) {
                                    OperateLogBean.DataBean.ListBean bean = list1.get(i);

                                    List<String> tmp_d = new ArrayList<>();
                                    tmp_d.add(TimeZoneUtils.getOtherTime(bean.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));//时间
                                    Object userName = bean.getUserName();
                                    tmp_d.add(userName == null ? "" : userName.toString());//操作人

                                    // This local shadows the objectType field. It maps the type
                                    // back to the same labels as the menu, and a type not in the
                                    // list gets an empty label.
                                    String objectType = bean.getObjectType();//类型
                                    String text = "";
                                    if (objectType.equals("command")) {
                                        text = getResources().getString(R.string.write_value);
                                    } else if (objectType.equals("bind")) {
                                        text = getResources().getString(R.string.binding_gateway);
                                    } else if (objectType.equals("unbind")) {
                                        text = getResources().getString(R.string.remove_gateway);
                                    } else if (objectType.equals("clear")) {
                                        text = getResources().getString(R.string.clear_data);
                                    } else if (objectType.equals("upgrade")) {
                                        text = getResources().getString(R.string.firmware_update);
                                    } else if (objectType.equals("restore")) {
                                        text = getResources().getString(R.string.restore_factory_settings);
                                    }
                                    tmp_d.add(text);

                                    tmp_d.add(bean.getContent());

                                    list.add(tmp_d);
                                }

                                adapter.setList(list);
                                adapter.notifyDataSetChanged();

                                // The first header cell is set apart for the time column, and the
                                // other three headers are rebuilt on every successful load.
                                TextView view = tableHead.findViewById(R.id.textView1);
                                view.setText(getString(R.string.time_show));
                                view.setTextColor(getResources().getColor(R.color.main_rad_btn_press));

                                LinearLayout childconnect = tableHead.findViewById(R.id.childconnect);
                                ArrayList<String> heads = new ArrayList<>();
                                heads.add(getResources().getString(R.string.operate_account));
                                heads.add(getResources().getString(R.string.operate_type));
                                heads.add(getResources().getString(R.string.operate_content));
                                getHeadView(heads,childconnect);

                                // The page that was asked for becomes the current page only now,
                                // which keeps previous/next counting from a page that actually
                                // loaded.
                                page.setCurrentCachePageNumber(curLoad);
                                page_current_copy.setText(curLoad + "");
                                page_current.setText(curLoad + "");

                                if (page.getTotalPage() != 0) {
                                    page_edit.setText("");
                                    page_edit.setHint("1\uff5e" + page.getTotalPage());
                                } else {
                                    page_edit.setText("");
                                    page_edit.setHint(getString(R.string.history_nodata));
                                }

                                // Picks the group of five page numbers that contains the current
                                // page. Page 7 gives 7/5 = 1 (pages 6 to 10); page 10 gives 2,
                                // minus 1 because 10 % 5 == 0, so again 6 to 10; page 5 gives 0
                                // (pages 1 to 5).
                                int position = page.getCurrentCachePageNumber() / 5;
                                if (page.getCurrentCachePageNumber() % 5 == 0) {
                                    position -= 1;
                                }

                                setPageNum(1, position, page_1);
                                setPageNum(2, position, page_2);
                                setPageNum(3, position, page_3);
                                setPageNum(4, position, page_4);
                                setPageNum(5, position, page_5);

                            } else {
                                // The response code goes to Tools.jumpLogin, then the empty view
                                // and the server message are shown.
                                Tools.jumpLogin(operateLogBean.getCode());
                                showContentView(false);
                                MyToast.show2(operateLogBean.getMessage());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onError(boolean isOpenNetWork) {
                            super.onError(isOpenNetWork);
                            if (isOpenNetWork) {
                                isLoading = false;
                                progressbar.setVisibility(View.GONE);
                                not_net_lay.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            isLoading = false;
                            progressbar.setVisibility(View.GONE);

                            page_nextpage.setClickable(true);
                            page_previouspage.setClickable(true);
                        }
                    }));
        });


    }

    /**
     * The button at slot num shows page num + 5 * position; for example slot 3 with position 1
     * shows page 8. The current page gets the highlighted background, and buttons past the total
     * page count are disabled.
     */
    final void setPageNum(int num, int position, Button page_n) {
        int pagenum1 = num + 5 * position;
        page_n.setText(pagenum1 + "");
        //实现当前页的标记
        if (pagenum1 == page.getCurrentCachePageNumber()) {
            page_n.setBackgroundResource(R.drawable.radius_blue_border_5);
        } else {
            page_n.setBackgroundResource(R.drawable.bg_page_btn);
        }
        //禁用超出总页数的页码按钮
        if (pagenum1 > page.getTotalPage()) {
            page_n.setEnabled(false);
        } else {
            page_n.setEnabled(true);
        }
    }

    /**
     * 设置操作记录的表头
     */
    final void getHeadView(final ArrayList<String> textresources, LinearLayout linearLayout) {
        // The old header views are removed first, so rebuilding the header on each load does not
        // add duplicate columns.
        linearLayout.removeAllViews();
        for (int i = 0; i < textresources.size(); i++) {
            // listView_child中的textView代表表头的组件
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(this).inflate(R.layout.item_operate_head_textview, null);
            TextView textView1 = view.findViewById(R.id.td);
            textView1.setText(textresources.get(i));
            textView1.setClickable(true);

            // The third cell, the content column, is given a fixed width of 600 dp converted to
            // pixels.
            if (i == 2) {
                view.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2px(this, 600), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            linearLayout.addView(view);
        }
    }

    /**
     * true shows the table and hides the empty view. false scrolls the header back to the left and
     * shows the empty view, with one icon when no type filter is set and another when a type is
     * filtered.
     */
    public void showContentView(boolean b) {
        if (b) {
            ll_data_lay.setVisibility(View.VISIBLE);
            prompt_nodata.setVisibility(View.GONE);
        } else {
            headSrcrollView.scrollTo(0, 0);
            ll_data_lay.setVisibility(View.GONE);
            prompt_nodata.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(objectType)){
                iv_empty.setImageResource(R.drawable.icon_no_data);
            }else {
                iv_empty.setImageResource(R.drawable.search_no_data);
            }
            tv_no_data_show.setText(R.string.no_data2);
        }
    }

    @Override
    public boolean isSupportHorizontalScreenEnable() {
        // Reads a cached flag under the key "true". When it is set, the screen is locked to
        // portrait and landscape support is refused.
        boolean systemOrientationEnable = CacheTool.getBoolean(this, "true");
        if (systemOrientationEnable) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        }
        return true;
    }

    /**
     * Sends every touch on the header or the list to the header's horizontal scroll view. For the
     * list it returns false so the list still handles its own scrolling; for the header it returns
     * true and consumes the event.
     */
    class HorizontalScrollViewTouchLinstener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {
            ((HorizontalScrollView) tableHead.findViewById(R.id.horizontalScrollView)).onTouchEvent(arg1);
            if (arg0 != null) {
                if (arg0 instanceof ListView) {
                    Log.e(TAG, "onTouch: return false" );
                    return false;
                }
            }
            Log.e(TAG, "onTouch: return true" );
            return true;
        }
    }

}
