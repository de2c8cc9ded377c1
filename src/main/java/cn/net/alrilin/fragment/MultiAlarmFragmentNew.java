/*
 * Shows a paged list of alarms for one piece of equipment, or for a project once a project id is
 * set, and lets the user filter it by read state, alarm type, time range and level. The setters
 * and initView must run before initData, because initData reads authsTools, the bound views,
 * equipment_id, projectId and fromJs. Each load runs in a chain: the level list is fetched once;
 * then signal definitions are fetched if needed; then queryAlarmData requests pages of 10. The
 * filter fields (from, end, state, type, selectLevelAram) and the paging flags (currentPage,
 * getMoreData, isLoading) are shared by the menus, pull-to-refresh and load-more. Each of those
 * paths resets or reads them before calling initData. Tapping a row child confirms that alarm, and
 * a long press on its value shows the value formatted by its signal.
 */
package cn.net.alrilin.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.adapter.AlarmSelectorQuickAdapter;
import cn.net.alrilin.adapter.MultiEquAlarmAdapterNew;
import cn.net.alrilin.base.BaseFragment;
import cn.net.alrilin.bean.AlarmLevelResult;
import cn.net.alrilin.entity.AlaramStateBean;
import cn.net.alrilin.entity.AlarmData;
import cn.net.alrilin.entity.ReleaseAlarmBean;
import cn.net.alrilin.entity.Signal;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.DateUtils;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.TimeZoneUtils;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;
import cn.net.alrilin.utils.popUtils.AlertMessageShowUtils;
import cn.net.alrilin.widget.MyToast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * 多设备报警Fragment
 */
public class MultiAlarmFragmentNew extends BaseFragment {
    private static final String TAG = "MultiAlarmFragment";
    @BindView(R.id.tv_alarm_state)
    TextView tv_alarm_state;
    @BindView(R.id.tv_alarm_state_iv)
    ImageView tv_alarm_state_iv;
    @BindView(R.id.recycler_alarm_menu)
    RecyclerView recycler_alarm_menu;
    @BindView(R.id.ll_alaram_selecter)
    LinearLayout ll_alaram_selecter;

    @BindView(R.id.tv_alarm_type)
    TextView tv_alarm_type;
    @BindView(R.id.tv_alarm_type_iv)
    ImageView tv_alarm_type_iv;

    @BindView(R.id.tv_alarm_time)
    TextView tv_alarm_time;
    @BindView(R.id.tv_alarm_time_iv)
    ImageView tv_alarm_time_iv;

    @BindView(R.id.tv_alarm_level)
    TextView tv_alarm_level;
    @BindView(R.id.tv_alarm_level_iv)
    ImageView tv_alarm_level_iv;

    @BindView(R.id.ll_alarm_menu)
    LinearLayout ll_alarm_menu;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.listview)
    RecyclerView listView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    @BindView(R.id.prompt_nodata)
    RelativeLayout prompt_nodata;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.ll_alarm_layout_time)
    LinearLayout ll_alarm_layout_time;

    @BindView(R.id.ll_select_submit)
    LinearLayout ll_select_submit;

    @BindView(R.id.not_net_lay)
    LinearLayout not_net_lay;
    @BindView(R.id.bt_refresh)
    Button bt_refresh;

    @BindView(R.id.rg_alarm)
    RadioGroup rg_alarm;

    @BindView(R.id.bt_back)
    Button bt_back;
    @BindView(R.id.tv_no_data_show)
    TextView tv_no_data_show;
    @BindView(R.id.tv_alarm_start_time)
    TextView tv_alarm_start_time;
    @BindView(R.id.tv_alarm_end_time)
    TextView tv_alarm_end_time;


    /**
     * The three read-state menu entries. Their checked flags live on the bean objects, so when
     * this list is shown again the last choice is still marked.
     */
    private ArrayList<AlaramStateBean> alaramStateArray;
    /**
     * The four alarm-type menu entries. Each one carries the type string that is sent as the
     * query's type parameter.
     */
    private ArrayList<AlaramStateBean> alaramTypeArray;
    /**
     * The level menu entries. This stays null until the first level query returns code 200, and is
     * rebuilt each time that happens.
     */
    ArrayList<AlaramStateBean> alaramLevelArray;
    /**
     * Levels returned by the server. While this is null, initData knows it must run the level
     * query before loading any alarms.
     */
    List<AlarmLevelResult.DataBean> alarmDataList;

    MultiEquAlarmAdapterNew adapter;
    private AlarmSelectorQuickAdapter alarmSelectorQuickAdapter;

    /**
     * The type and state query parameters. Both start as null. The empty-state image checks use
     * TextUtils.isEmpty, which treats null and "" the same.
     */
    String type;
    String state;

    private final String timeFormat = "yyyy-MM-dd HH:mm:ss";
    private TimeSelector timeSelector_start;
    private TimeSelector timeSelector_end;

    /**
     * A null value sends no level filter. Otherwise it holds the id of the chosen level entry.
     */
    private Integer selectLevelAram;
    private AuthsTools authsTools;
    /**
     * When true, initData skips the permission check.
     */
    private boolean fromJs;
    /**
     * Must be set before initData. Both the signal query and the alarm query send this id, and it
     * stays 0 if never set.
     */
    public void setEquipment_id(int equipment_id) {
        this.equipment_id = equipment_id;
    }

    int equipment_id;

    /**
     * A non-null project id sends the confirm and list requests to the project endpoints. It also
     * skips the separate signal query, because the list response carries the signals itself.
     */
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    String projectId  ;

    /**
     * The range bounds after TimeZoneUtils.getChinaTime conversion. An empty string means that
     * bound was not chosen, and the commit check rejects a range with only one bound set.
     */
    String from = "";
    private String end = "";

    public void setFromJs(boolean fromJs) {
        this.fromJs = fromJs;
    }

    /**
     * The 1-based page that the next queryAlarmData call requests. It moves forward only after a
     * full page of 10 arrives.
     */
    int currentPage = 1;
    private String dateformat="yyyy-MM-dd HH:mm:ss";
    public void setDateformat(String dateformat) {
        this.dateformat = dateformat;
    }

    /**
     * Inflates and binds the layout, creates authsTools, then wires the list, the retry button,
     * the filter menus, the preset radio group and the two time pickers. It loads no data itself.
     */
    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_multi_alarm_new, null);
        ButterKnife.bind(this, view);

        //隐藏所有布局，之后根据网络请求返回有没有数据显示
        prompt_nodata.setVisibility(View.GONE);
        // The no-data prompt and progress bar start hidden; the first request's result decides
        // which one is shown.
        progressbar.setVisibility(View.GONE);

        authsTools = new AuthsTools(context);

        //初始化ReclerView
        initRecyclerView();

        // Retry reruns initData with the current page and filters; it does not reset paging.
        bt_refresh.setOnClickListener(v -> {
            initData();
        });
        initSelectAlarmData();
        RadioGroupChange();
        initTimeDialog();
        return view;
    }

    /**
     * Both pickers share the same allowed range and pattern, so a start or an end anywhere in that
     * range can be picked.
     */
    private void initTimeDialog() {

        timeSelector_start = new TimeSelector(context, null, "1980-01-01 00:00:00",
                "2150-12-31 23:59:59","yyyy-MM-dd HH:mm:ss");
        timeSelector_end = new TimeSelector(context, null, "1980-01-01 00:00:00",
                "2150-12-31 23:59:59","yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Opens the time panel the same way tapping its header does. Because showSelectMenu toggles,
     * calling this while the time panel is already open closes it instead.
     */
    public void showTimeSelect(){
        showSelectMenu(3);
    }

    /**
     * Preset range buttons. Each change sets the end to the current time and the start to N days
     * back, where N is 1, 7 or 30 is passed to DateUtils.getSelectorTime. The text views show the
     * pickable form, while from and end hold the converted strings sent to the server.
     */
    private void RadioGroupChange() {
        rg_alarm.setOnCheckedChangeListener((group, checkId) -> {
            //结束时间显示当前时间，开始时间根据选择的条件显示
            String currentTime = TimeZoneUtils.getChinaTime(DateUtils.getSelectorTime(0),"yyyy-MM-dd HH:mm:ss");
            tv_alarm_end_time.setText(currentTime);
            // The end is updated for every checked change, including the clear that the reset
            // button triggers, which has no matching case below.
            end = currentTime;

            // Only the three known ids change from. Any other id, such as the one a cleared group
            // reports, leaves the start as it was.
            switch (checkId) {
                //今天
                case R.id.rb_one_day:
                    String startTime_one_day = DateUtils.getSelectorTime(1);
                    tv_alarm_start_time.setText(startTime_one_day);
                    from = TimeZoneUtils.getChinaTime(startTime_one_day,"yyyy-MM-dd HH:mm:ss");
                    break;
                case R.id.rb_seven_day:
                    String startTime = DateUtils.getSelectorTime(7);
                    tv_alarm_start_time.setText(startTime);
                    from = TimeZoneUtils.getChinaTime(startTime,"yyyy-MM-dd HH:mm:ss");
                    break;
                case R.id.rb_one_month:
                    String startTime_month = DateUtils.getSelectorTime(30);
                    tv_alarm_start_time.setText(startTime_month);
                    from = TimeZoneUtils.getChinaTime(startTime_month,"yyyy-MM-dd HH:mm:ss");
                    break;
            }
        });
    }

    //初始化状态，类型，选择符的数据源和适配器
    private void initSelectAlarmData() {
        //数据状态
        alaramStateArray = new ArrayList<>();
        // Entry 0 is "all" and starts checked. The other two carry a boolean that the click
        // handler turns into the state parameter: false for unread, true for read.
        AlaramStateBean alaramAllModel = new AlaramStateBean(true, getResources().getString(R.string.alaram_all));
        AlaramStateBean alaramNoReadModel = new AlaramStateBean(false, context.getResources().getString(R.string.nunread_alaram), false);
        AlaramStateBean alaramReadModel = new AlaramStateBean(false, context.getResources().getString(R.string.readed_alaram), true);
        alaramStateArray.add(alaramAllModel);
        alaramStateArray.add(alaramNoReadModel);
        alaramStateArray.add(alaramReadModel);

        alaramTypeArray = new ArrayList<>();
        // Entry 0 carries the type "", which clears the type filter. The others send "signal",
        // "poweroff" or "offline".
        AlaramStateBean alaramTypeNodel = new AlaramStateBean(true, context.getResources().getString(R.string.select_alarm_level), "");
        AlaramStateBean alaramsingalModel = new AlaramStateBean(false, context.getResources().getString(R.string.singnal_alarm), "signal");
        AlaramStateBean alaramPoweroffModel = new AlaramStateBean(false, context.getResources().getString(R.string.power_off_alarm), "poweroff");
        AlaramStateBean alaramofflineModel = new AlaramStateBean(false, context.getResources().getString(R.string.off_line_alarm), "offline");
        alaramTypeArray.add(alaramTypeNodel);
        alaramTypeArray.add(alaramsingalModel);
        alaramTypeArray.add(alaramPoweroffModel);
        alaramTypeArray.add(alaramofflineModel);

        // One adapter serves the state, type and level menus; showSelectMenu swaps in the list
        // that matches the tapped header.
        alarmSelectorQuickAdapter = new AlarmSelectorQuickAdapter(R.layout.alarm_selecter_list_item, null);
        recycler_alarm_menu.setLayoutManager(new LinearLayoutManager(context));
        recycler_alarm_menu.setAdapter(alarmSelectorQuickAdapter);

        alarmSelectorQuickAdapter.setOnItemClickListener((BaseQuickAdapter adapter1, View view, int position) -> {

            // Filter changes are refused while a page request is in flight, so an older response
            // can't be mixed into a freshly reset list.
            if (isLoading) {
                MyToast.show(context.getResources().getString(R.string.loading_text_default));
                return;
            }

            List<AlaramStateBean> adapterData = alarmSelectorQuickAdapter.getData();
            AlaramStateBean alaramStateModel = adapterData.get(position);
            //如果本次点击还是选中的原来的，则直接收起菜单栏
            if (alaramStateModel.isCheckede()) {
                hideSelectorMeun();
                return;
            }
            //否则用本次点击的替换原来的
            for (int i = 0; i < adapterData.size(); i++) {
                AlaramStateBean alaramStateBeanTempNo = adapterData.get(i);
                if (alaramStateBeanTempNo.isCheckede()) {
                    alaramStateBeanTempNo.setCheckede(false);
                    alarmSelectorQuickAdapter.notifyItemChanged(i);
                }
            }
            alaramStateModel.setCheckede(true);
            alarmSelectorQuickAdapter.notifyItemChanged(position);

            //记录此时点选的内容和分类，用于请求接口
            if (alaramStateModel.getType().equals("none")) {
                tv_alarm_state.setText(alaramStateModel.getAlaramStateName());
                // "All" is recognized by comparing the display name with the alaram_all string. It
                // clears state to "", so no read-state value is sent.
                if (alaramStateModel.getAlaramStateName().equals(getResources().getString(R.string.alaram_all))) {
                    this.state = "";
                } else {
                    // A boolean concatenated with "" gives its text. For example, the unread entry
                    // built with false yields state "false".
                    this.state = alaramStateModel.isState() + "";
                }
                this.currentPage = 1;
                getMoreData = true;
                initData();
                hideSelectorMeun();
            } else if (alaramStateModel.getType().equals("level")) {
                tv_alarm_level.setText(alaramStateModel.getAlaramStateName());
                // -12356 is the id given to the "all" level entry in initData, and it is mapped to
                // a null filter here.
                if (alaramStateModel.getId().equals(-12356)) {
                    this.selectLevelAram = null;
                } else {
                    this.selectLevelAram = alaramStateModel.getId();
                }
                this.currentPage = 1;
                getMoreData = true;
                initData();
                hideSelectorMeun();
            } else {
                tv_alarm_type.setText(alaramStateModel.getAlaramStateName());
                // The "all" type entry stores "", so picking it clears the type filter instead of
                // sending a value.
                this.type = alaramStateModel.getType();
                this.currentPage = 1;
                getMoreData = true;
                initData();
                hideSelectorMeun();
            }

        });

    }

    /**
     * Holds the flag (1–4) of the menu that is open, or -1 when none is open; showSelectMenu uses
     * it to toggle.
     */
    private int oldClickFlag = -1;

    /**
     * One handler for the four filter headers, the dim area behind a menu, back, the time panel's
     * start and end rows, reset and commit.
     */
    @OnClick({R.id.rl_alarm_state, R.id.rl_alarm_type, R.id.rl_alarm_time,
            R.id.rl_alarm_level, R.id.bt_back, R.id.ll_alarm_menu, R.id.bt_alarm_commit, R.id.bt_alaram_reset,
            R.id.ll_start_time, R.id.ll_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_alarm_menu:
                //菜单选择采用模态，点击空白需收回选择框
                hideSelectorMeun();
                break;
            case R.id.rl_alarm_state:
                setarrowAndText(1);
                showSelectMenu(1);
                break;
            case R.id.rl_alarm_type:
                setarrowAndText(2);
                showSelectMenu(2);
                break;
            case R.id.rl_alarm_time:
                setarrowAndText(3);
                showSelectMenu(3);
                break;
            case R.id.rl_alarm_level:
                setarrowAndText(4);
                showSelectMenu(4);
                break;
            case R.id.bt_back:
                // Back closes the hosting activity as a whole.
                context.finish();
                break;
            case R.id.ll_start_time:

                // The picker writes the chosen text into the start view itself. The callback only
                // stores the converted form that is sent to the server.
                timeSelector_start.getTimeSelect(tv_alarm_start_time, result -> {
                    //格式化
                    from = TimeZoneUtils.getChinaTime(result,"yyyy-MM-dd HH:mm:ss");
                });
                break;
            case R.id.ll_end_time:
                timeSelector_end.getTimeSelect(tv_alarm_end_time, result -> {
                    //格式化
                    end = TimeZoneUtils.getChinaTime(result,"yyyy-MM-dd HH:mm:ss");
                });
                break;
            case R.id.bt_alaram_reset:
                // 重置时间
                rg_alarm.clearCheck();
                from = "";
                end = "";
                tv_alarm_start_time.setText("");
                tv_alarm_end_time.setText("");

                break;
            case R.id.bt_alarm_commit:
                //时间筛选提交
                if (!TextUtils.isEmpty(from) && TextUtils.isEmpty(end)) {
                    MyToast.showToastEveryGray(getActivity(), getResources().getString(R.string.select_end_time));
                    return;
                } else if (TextUtils.isEmpty(from) && !TextUtils.isEmpty(end)) {
                    MyToast.showToastEveryGray(getActivity(), getResources().getString(R.string.select_start_time));
                    return;
                } else if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(end)) {
                    // A start equal to the end passes; only a start strictly later than the end is
                    // rejected.
                    if (DateUtils.getDataFromString(from).compareTo(DateUtils.getDataFromString(end)) > 0) {
                        MyToast.showToastEveryGray(getActivity(), getResources().getString(R.string.endBig));
                        return;
                    }
                }
                // Starts the filtered list over from page 1 and lets load-more run again.
                this.currentPage = 1;
                getMoreData = true;
                initData();
                hideSelectorMeun();
                break;
        }
    }

    /**
     * Resets all four headers to the normal color and down arrow, then highlights the one given by
     * flag 1–4. Passing 0, as hideSelectorMeun does, leaves all four reset.
     */
    private void setarrowAndText(int flag) {
        tv_alarm_state.setTextColor(getResources().getColor(R.color.table_value));
        tv_alarm_state_iv.setImageResource(R.drawable.arrow_down);
        tv_alarm_type.setTextColor(getResources().getColor(R.color.table_value));
        tv_alarm_type_iv.setImageResource(R.drawable.arrow_down);
        tv_alarm_time.setTextColor(getResources().getColor(R.color.table_value));
        tv_alarm_time_iv.setImageResource(R.drawable.arrow_down);
        tv_alarm_level.setTextColor(getResources().getColor(R.color.table_value));
        tv_alarm_level_iv.setImageResource(R.drawable.arrow_down);

        switch (flag) {
            case 1:
                tv_alarm_state.setTextColor(getResources().getColor(R.color.main_rad_btn_press));
                tv_alarm_state_iv.setImageResource(R.drawable.arrow_up);
                break;
            case 2:
                tv_alarm_type.setTextColor(getResources().getColor(R.color.main_rad_btn_press));
                tv_alarm_type_iv.setImageResource(R.drawable.arrow_up);
                break;
            case 3:
                tv_alarm_time.setTextColor(getResources().getColor(R.color.main_rad_btn_press));
                tv_alarm_time_iv.setImageResource(R.drawable.arrow_up);
                break;
            case 4:
                tv_alarm_level.setTextColor(getResources().getColor(R.color.main_rad_btn_press));
                tv_alarm_level_iv.setImageResource(R.drawable.arrow_up);
                break;

        }
    }

    //选择方式 ：1，2，3，4分别对应 报警数据的状态，类型，时间，等级
    private void showSelectMenu(int flag) {
        // A second tap on the open header closes its menu. For the time panel it also makes the
        // background layer visible again.
        if (flag == oldClickFlag) {
            hideSelectorMeun();
            if (flag == 3) {
                ll_alaram_selecter.setVisibility(View.VISIBLE);
            }
            return;
        }

        //报警时间选择框不需要显示背景，其余显示背景
        if (flag == 3) {
            // The time panel hides this layer, while the list menus show it behind the entries.
            ll_alaram_selecter.setVisibility(View.GONE);
        } else {
            ll_alaram_selecter.setVisibility(View.VISIBLE);
        }

        ll_alarm_menu.setVisibility(View.VISIBLE);

        switch (flag) {
            case 1:
                // Each list menu shares one adapter and only swaps its data, so the checked marks
                // come from the bean objects and survive closing the menu.
                alarmSelectorQuickAdapter.setNewData(alaramStateArray);
                recycler_alarm_menu.setVisibility(View.VISIBLE);
                ll_alarm_layout_time.setVisibility(View.GONE);
                ll_select_submit.setVisibility(View.GONE);
                break;
            case 2:
                alarmSelectorQuickAdapter.setNewData(alaramTypeArray);
                recycler_alarm_menu.setVisibility(View.VISIBLE);
                ll_alarm_layout_time.setVisibility(View.GONE);
                ll_select_submit.setVisibility(View.GONE);
                break;
            case 3:
                recycler_alarm_menu.setVisibility(View.GONE);
                ll_alarm_layout_time.setVisibility(View.VISIBLE);
                // The time panel swaps the list for the start/end rows and the reset/commit
                // buttons. The range only applies once commit is tapped.
                ll_select_submit.setVisibility(View.VISIBLE);

                break;
            case 4:
                // If the level query has not succeeded yet, this passes null, so the menu has no
                // level entries to pick.
                alarmSelectorQuickAdapter.setNewData(alaramLevelArray);
                recycler_alarm_menu.setVisibility(View.VISIBLE);
                ll_alarm_layout_time.setVisibility(View.GONE);
                ll_select_submit.setVisibility(View.GONE);
                break;
        }
        // Recorded last so that the next tap on the same header is recognized as a toggle.
        oldClickFlag = flag;

    }

    /**
     * Restores the background layer, resets every header, hides the menu and forgets the open
     * flag, so the next header tap always opens a menu.
     */
    private void hideSelectorMeun() {
        ll_alaram_selecter.setVisibility(View.VISIBLE);
        setarrowAndText(0);
        ll_alarm_menu.setVisibility(View.GONE);
        oldClickFlag = -1;
    }


    private void initRecyclerView() {
        swiperefreshlayout.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary));
        // Pull-to-refresh goes through MyRefreshListener, which refuses to start while a page is
        // loading.
        swiperefreshlayout.setOnRefreshListener(new MyRefreshListener());
        adapter = new MultiEquAlarmAdapterNew(R.layout.item_alarm);
        // The listener returns true whether or not a dialog was shown, so the long press is always
        // consumed.
        adapter.setOnItemChildLongClickListener((adapter1, view, position) -> {
            // A long press on the value shows it in full, formatted by the matching signal. A
            // boolean uses 0 decimals. A non-string with a formula, or a long, float or double,
            // uses the signal's scale. Anything else is shown raw. Only the first signal whose id
            // matches is used.
            // Alarms without a signal (power-off, offline) have no value to format.
            if (view.getId() == R.id.alarm_value && ((AlarmData.DataBean.ListBean) adapter1.getData().get(position)).signalId != null) {
                AlarmData.DataBean.ListBean itemData = (AlarmData.DataBean.ListBean) adapter1.getData().get(position);
                int signalId = itemData.signalId;
                // The first signal whose id matches decides the format; the break in each branch
                // stops the search there.
                for (Signal.DataBean signal : signalData) {
                    if (itemData.signalId == signal.getId()) {
                        if (signal.getDataType().equals("boolean")) {
                            showAlertMessageAlert(Tools.saveScalePointWithoutScience(itemData.value, 0), signal.getTitle());
                            break;
                        } else if (!signal.getDataType().equalsIgnoreCase("string")
                                && (!Tools.isEmpty(signal.getFormula()) || signal.getDataType().equals("long") ||
                                signal.getDataType().equals("float") || signal.getDataType().equals("double"))) {
                            showAlertMessageAlert(Tools.saveScalePointWithoutScience(itemData.value, signal.getScale()), signal.getTitle());
                            break;
                        } else {
                            showAlertMessageAlert(itemData.value, signal.getTitle());
                            break;
                        }
                    }
                }
            }
            return true;
        });
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);

        //设置 每个Item中控件 的点击事件
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter1, View view, int position) -> {
            AlarmData.DataBean.ListBean itemData = (AlarmData.DataBean.ListBean) adapter1.getData().get(position);
            releaseAlarm(itemData, position);
        });

        adapter.setEnableLoadMore(true);
        // With a preload count of 1, the next page is requested when the list scrolls to within
        // one item of its end.
        adapter.setPreLoadNumber(1);

        // Load-more requests the next page only when more pages exist and no request is running.
        // If a request is running it does nothing, and if the last page was short it shows the end
        // state.
        adapter.setOnLoadMoreListener(() -> {
            if (getMoreData && !isLoading) {
                initData();
            } else if (!getMoreData) {
                adapter.loadMoreEnd();
            }
        }, listView);
    }

    /**
     * The message is the signal title, then the separator string, then the value. It is shown
     * through AlertMessageShowUtils with empty extra texts.
     */
    public void showAlertMessageAlert(String value, String name) {
        String showMessage = name + getActivity().getResources().getString(R.string.alert_msg_short) + value;
        AlertMessageShowUtils.showAlertMessage(context, showMessage, "", "", "", false);
    }

    /**
     * Sends a confirmation for one alarm, to the project endpoint when a project id is set. On
     * code 200 the same row object is updated in place with the server's confirm and release times
     * and marked as confirmed, so no reload is needed.
     */
    private void releaseAlarm(AlarmData.DataBean.ListBean itemData, int position) {
        NetUtilsTools.getService(true, service1 -> {
            Observable<ReleaseAlarmBean> confirmAlarm = null;
            if (projectId == null) {
                // The alarm id is a string parsed with Integer.parseInt, so a non-numeric id
                // throws NumberFormatException before any request is made.
                confirmAlarm = service1.confirmAlarm(Integer.parseInt(itemData.id));
            } else {
                confirmAlarm = service1.projectConfirmAlarm(projectId, Integer.parseInt(itemData.id));
            }

            confirmAlarm.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<ReleaseAlarmBean>() {
                        public void onSuccess(ReleaseAlarmBean response) {
                            Log.e(TAG, response.toString());

                            String code = response.getCode();
                            ReleaseAlarmBean.DataBean data = response.getData();
                            String message = response.getMessage();
                            if (code.equals("200")) {
                                itemData.gmtConfirm = data.getGmtConfirm();
                                itemData.gmtRecRelease = data.getGmtRecRelease();
                                itemData.state = true;

                            } else {
                                // Any non-200 code goes to Tools.jumpLogin, and the server message
                                // is shown as a toast; the row keeps its old values.
                                Tools.jumpLogin(code);
                                MyToast.showToastEveryGray(context, message);
                            }
                        }
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // The row is redrawn in onComplete, so the change from a 200 response
                            // shows up. It uses the position captured at tap time.
                            adapter.notifyItemChanged(position);
                        }
                    });
        });

    }

    /**
     * True from the start of queryAlarmData until its onComplete. Refresh, load-more and menu
     * picks check it so that page requests never overlap.
     */
    boolean isLoading;
    /**
     * True while the signals still have to be fetched for equipment_id. A successful signal query
     * sets it to false, and after that every load goes straight to the alarm query.
     */
    boolean hasGetAllSignals = true;
    /**
     * Signal definitions used for the long-press formatting. In project mode they are replaced by
     * the list that comes with each first page.
     */
    List<Signal.DataBean> signalData;

    /**
     * Decides what to fetch before the alarm page. It stops with a permission screen, or shows the
     * no-network layout, when it can't proceed. Otherwise it loads the level list once, then the
     * signals when still needed, and then calls queryAlarmData, which reads the current filters
     * and page.
     */
    @Override
    public void initData() {
        // Without the multi-alarm permission, and unless opened with fromJs, the list is replaced
        // by a no-permission screen with a back button, and nothing is requested.
        if (!authsTools.hasAuth("monitor_multi_designer_alarm") && !fromJs) {
            listView.setVisibility(View.GONE);
            prompt_nodata.setVisibility(View.VISIBLE);
            tv_no_data_show.setText(R.string.emptyOrhasNoAuthor);
            bt_back.setVisibility(View.VISIBLE);
            iv_empty.setImageResource(R.drawable.no_permission);
            return;
        }
        if (Tools.isNetworkAvailable(context)) {
                not_net_lay.setVisibility(View.GONE);
                // Only the first call, or a call after a level query that did not return 200,
                // fetches levels. Later calls go directly to the signal/alarm step.
                if (alarmDataList == null) {
                    NetUtilsTools.getService(true, (NetWorkService service1) -> service1.leveAlarmQuery()
                            .compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<AlarmLevelResult>() {
                                public void onSuccess(AlarmLevelResult result) {
                                    //顺带将等级列表准备好
                                    String code = result.getCode();
                                    // On 200 with data, the level list is replaced and handed to
                                    // the row adapter. The menu is rebuilt with a checked "all"
                                    // entry first, using id -12356, followed by one entry per
                                    // level.
                                    if (code.equals("200") && result.getData() != null) {
                                        // The previous level list is emptied before the reference
                                        // is switched to the new one.
                                        if (alarmDataList != null) {
                                            alarmDataList.clear();
                                        }
                                        alarmDataList = result.getData();
                                        adapter.setAlarmDataList(alarmDataList);
                                        alaramLevelArray = new ArrayList<>();
                                        AlaramStateBean alaramTypeNodel = new AlaramStateBean(true, getResources().getString(R.string.all_group), -12356);
                                        alaramLevelArray.add(alaramTypeNodel);
                                        // 等级
                                        for (int i = 0; i < alarmDataList.size(); i++) {
                                            AlarmLevelResult.DataBean data = alarmDataList.get(i);
                                            String title = data.getTitle();
                                            // Three fixed Chinese level words in the server title
                                            // are replaced with the app's localized strings; any
                                            // other text in the title is kept as is.
                                            title = title.replace("严重", context.getResources().getString(R.string.yanzhong));
                                            title = title.replace("常规", context.getResources().getString(R.string.changgui));
                                            title = title.replace("重要", context.getResources().getString(R.string.zhongyao));
                                            // The level's server id becomes the entry id, which
                                            // the menu handler copies into selectLevelAram.
                                            AlaramStateBean alaramStateBean = new AlaramStateBean(false, title, data.getId());
                                            alaramLevelArray.add(alaramStateBean);

                                        }
                                    } else {
                                        // On failure the level menu stays as it was. onComplete
                                        // below still moves on to loading alarms.
                                        Tools.jumpLogin(code);
                                    }
                                }
                                @Override
                                public void onComplete() {
                                    // Runs whether or not the levels loaded. In project mode, or
                                    // once signals are already fetched, it queries alarms
                                    // directly; otherwise it fetches the equipment's signals
                                    // first.
                                    if (!hasGetAllSignals || projectId!=null) {
                                        queryAlarmData();
                                    } else {
                                        progressbar.setVisibility(View.VISIBLE);
                                        NetUtilsTools.getService(true, (NetWorkService s) -> s.querySignal(equipment_id).subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new NetUtilsTools.DefaultObserver<Signal>() {
                                                    @Override
                                                    public void onSuccess(Signal dataBean) {
                                                        // Signals are stored, the adapter gets them, and the
                                                        // flag is cleared before the alarm query, so later
                                                        // loads skip this request.
                                                        if (dataBean.getCode().equals("200")) {
                                                            signalData = dataBean.getData();
                                                            adapter.setSignalData(signalData);
                                                            hasGetAllSignals = false;
                                                            queryAlarmData();
                                                        } else {
                                                            MyToast.showToastEvery(context, dataBean.getMessage());
                                                            progressbar.setVisibility(View.GONE);
                                                            listView.setVisibility(View.GONE);
                                                            prompt_nodata.setVisibility(View.VISIBLE);
                                                            // The plain no-data icon is used only when start,
                                                            // type and state are all empty; any of them set
                                                            // gives the search icon. End and level are not part
                                                            // of this check.
                                                            if (TextUtils.isEmpty(from) && TextUtils.isEmpty(MultiAlarmFragmentNew.this.type) && TextUtils.isEmpty(MultiAlarmFragmentNew.this.state)) {
                                                                iv_empty.setImageResource(R.drawable.icon_no_data);
                                                            } else {
                                                                iv_empty.setImageResource(R.drawable.search_no_data);
                                                            }
                                                            tv_no_data_show.setText(R.string.no_data3);
                                                            if (TextUtils.isEmpty(from) && TextUtils.isEmpty(MultiAlarmFragmentNew.this.type) && TextUtils.isEmpty(MultiAlarmFragmentNew.this.state)) {
                                                                iv_empty.setImageResource(R.drawable.icon_no_data);
                                                            } else {
                                                                iv_empty.setImageResource(R.drawable.search_no_data);
                                                            }
                                                            Tools.jumpLogin(dataBean.getCode());
                                                        }
                                                    }
                                                }));
                                    }
                                }
                            })));
                } else {
                    // The same signal-then-alarm decision as in the level query's onComplete, used
                    // once the levels are already loaded.
                    if (!hasGetAllSignals || projectId!=null) {
                        queryAlarmData();
                    } else {
                        progressbar.setVisibility(View.VISIBLE);
                        NetUtilsTools.getService(true, service1 -> service1.querySignal(equipment_id).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new NetUtilsTools.DefaultObserver<Signal>() {
                                    @Override
                                    public void onSuccess(Signal dataBean) {
                                        if (dataBean.getCode().equals("200")) {
                                            signalData = dataBean.getData();
                                            adapter.setSignalData(signalData);
                                            hasGetAllSignals = false;
                                            queryAlarmData();
                                        } else {
                                            MyToast.showToastEvery(context, dataBean.getMessage());
                                            progressbar.setVisibility(View.GONE);
                                            listView.setVisibility(View.GONE);
                                            prompt_nodata.setVisibility(View.VISIBLE);
                                            if (TextUtils.isEmpty(from) && TextUtils.isEmpty(MultiAlarmFragmentNew.this.type) && TextUtils.isEmpty(MultiAlarmFragmentNew.this.state)) {
                                                iv_empty.setImageResource(R.drawable.icon_no_data);
                                            } else {
                                                iv_empty.setImageResource(R.drawable.search_no_data);
                                            }
                                            tv_no_data_show.setText(R.string.no_data3);
                                            if (TextUtils.isEmpty(from) && TextUtils.isEmpty(MultiAlarmFragmentNew.this.type) && TextUtils.isEmpty(MultiAlarmFragmentNew.this.state)) {
                                                iv_empty.setImageResource(R.drawable.icon_no_data);
                                            } else {
                                                iv_empty.setImageResource(R.drawable.search_no_data);
                                            }
                                            Tools.jumpLogin(dataBean.getCode());
                                        }
                                    }
                                }));
                    }
                }

        } else {
            // With no network, only the no-network layout is shown. The list keeps whatever it
            // had, and its retry button calls initData again.
            not_net_lay.setVisibility(View.VISIBLE);
            prompt_nodata.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
        }


    }


    /**
     * Pull-to-refresh resets to page 1 and re-enables load-more. While a page is loading it
     * returns at once, and the spinner stops when that request's onComplete runs.
     */
    private class MyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            if (isLoading) {
                return;
            }

            currentPage = 1;
            getMoreData = true;
            initData();
        }
    }

    /**
     * Becomes false after a short or empty page, which makes load-more show its end state. Every
     * filter change, commit, refresh and searchByCondition sets it back to true.
     */
    boolean getMoreData = true;

    /**
     * Requests one page of 10 with the current range, page, equipment id, state, type and level,
     * from the project endpoint when a project id is set. Page 1 replaces the list and later pages
     * append to it.
     */
    final void queryAlarmData() {
        isLoading = true;
        progressbar.setVisibility(View.VISIBLE);
        NetUtilsTools.getService(true, service1 -> {
            Observable<AlarmData> confirmAlarm = null;
            if (projectId == null) {
                confirmAlarm = service1.queryAlarm(from, end, currentPage, 10, equipment_id, state, type, selectLevelAram);
            } else {
                confirmAlarm = service1.queryAlarmBI(projectId, from, end, currentPage, 10, equipment_id, state, type, selectLevelAram);

            }
            confirmAlarm.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<AlarmData>() {
                        public void onSuccess(AlarmData result) {
                            String code = result.getCode();
                            if (code.equals("200")) {
                                // On code 200 the list is read from result.getData(), which is
                                // taken to be present.
                                List<AlarmData.DataBean.ListBean> list = result.getData().getList();
                                if (list != null) {
                                    if (list.size() > 0) {
                                        listView.setVisibility(View.VISIBLE);
                                        prompt_nodata.setVisibility(View.GONE);
                                        // Page 1 replaces the rows. In project mode this is also
                                        // where the signal list is taken from the response's
                                        // subList.
                                        if (currentPage == 1) {
                                            if (projectId != null){
                                                //接口中已经返回了信号列表
                                                signalData = result.getData().subList;
                                                adapter.setSignalData(signalData);
                                            }
                                            adapter.setNewData(list);
                                            adapter.loadMoreComplete();
                                        } else {
                                            adapter.addData(list);
                                            adapter.loadMoreComplete();
                                        }

                                        // A full page of 10 moves to the next page number; a
                                        // shorter page ends paging. For example, 23 alarms load as
                                        // pages 1 and 2 with 10 rows each, then page 3 with 3 rows
                                        // sets getMoreData to false.
                                        if (list.size() == 10) {
                                            currentPage++;
                                        } else if (list.size() >= 0) {
                                            adapter.loadMoreComplete();
                                            getMoreData = false;
                                        }
                                    } else {
                                        // An empty first page shows the empty state. An empty
                                        // later page just ends paging and keeps the rows already
                                        // shown.
                                        if (currentPage == 1) {
                                            listView.setVisibility(View.GONE);
                                            prompt_nodata.setVisibility(View.VISIBLE);
                                            if (TextUtils.isEmpty(from) && TextUtils.isEmpty(MultiAlarmFragmentNew.this.type) && TextUtils.isEmpty(MultiAlarmFragmentNew.this.state)) {
                                                iv_empty.setImageResource(R.drawable.icon_no_data);
                                            } else {
                                                iv_empty.setImageResource(R.drawable.search_no_data);
                                            }
                                        } else {
                                            adapter.loadMoreComplete();
                                            getMoreData = false;
                                        }
                                    }

                                } else {
                                    // A null list is handled like an empty one.
                                    if (currentPage == 1) {
                                        listView.setVisibility(View.GONE);
                                        prompt_nodata.setVisibility(View.VISIBLE);
                                        if (TextUtils.isEmpty(from) && TextUtils.isEmpty(MultiAlarmFragmentNew.this.type) && TextUtils.isEmpty(MultiAlarmFragmentNew.this.state)) {
                                            iv_empty.setImageResource(R.drawable.icon_no_data);
                                        } else {
                                            iv_empty.setImageResource(R.drawable.search_no_data);
                                        }
                                    } else {
                                        adapter.loadMoreComplete();
                                        getMoreData = false;
                                    }

                                }

                            } else {
                                // Non-200 codes: 1006 goes to Tools.jumpLogin; 90002 shows the
                                // no-data screen; 90003 shows the no-permission screen with back
                                // and hides the filter background; any other code shows the server
                                // message and the empty state.
                                if (code.equals("1006")) {
                                    Tools.jumpLogin(code);
                                } else if (code.equals("90002")) {
                                    listView.setVisibility(View.GONE);
                                    prompt_nodata.setVisibility(View.VISIBLE);
                                    if (TextUtils.isEmpty(from) && TextUtils.isEmpty(MultiAlarmFragmentNew.this.type) && TextUtils.isEmpty(MultiAlarmFragmentNew.this.state)) {
                                        iv_empty.setImageResource(R.drawable.icon_no_data);
                                    } else {
                                        iv_empty.setImageResource(R.drawable.search_no_data);
                                    }
                                    tv_no_data_show.setText(R.string.no_data3);
                                    if (TextUtils.isEmpty(from) && TextUtils.isEmpty(MultiAlarmFragmentNew.this.type) && TextUtils.isEmpty(MultiAlarmFragmentNew.this.state)) {
                                        iv_empty.setImageResource(R.drawable.icon_no_data);
                                    } else {
                                        iv_empty.setImageResource(R.drawable.search_no_data);
                                    }
                                } else if (code.equals("90003")) {
                                    ll_alaram_selecter.setVisibility(View.GONE);
                                    listView.setVisibility(View.GONE);
                                    prompt_nodata.setVisibility(View.VISIBLE);
                                    if (TextUtils.isEmpty(from) && TextUtils.isEmpty(MultiAlarmFragmentNew.this.type) && TextUtils.isEmpty(MultiAlarmFragmentNew.this.state)) {
                                        iv_empty.setImageResource(R.drawable.icon_no_data);
                                    } else {
                                        iv_empty.setImageResource(R.drawable.search_no_data);
                                    }
                                    tv_no_data_show.setText(R.string.emptyOrhasNoAuthor);
                                    iv_empty.setImageResource(R.drawable.no_permission);
                                    bt_back.setVisibility(View.VISIBLE);

                                } else {
                                    MyToast.showToastEveryGray(context, result.getMessage());
                                    listView.setVisibility(View.GONE);
                                    prompt_nodata.setVisibility(View.VISIBLE);
                                    if (TextUtils.isEmpty(from) && TextUtils.isEmpty(MultiAlarmFragmentNew.this.type)&& TextUtils.isEmpty(MultiAlarmFragmentNew.this.state)) {
                                        iv_empty.setImageResource(R.drawable.icon_no_data);
                                    } else {
                                        iv_empty.setImageResource(R.drawable.search_no_data);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Runs after success or a non-200 reply alike. It hides the progress
                            // bar, stops the pull-to-refresh spinner and clears isLoading, which
                            // lets refresh, filters and load-more start a request again.
                            super.onComplete();
                            progressbar.setVisibility(View.GONE);
                            swiperefreshlayout.setRefreshing(false);
                            isLoading = false;
                        }

                        @Override
                        public void onError(boolean isNetError) {
                            super.onError(isNetError);
                            // Only a network failure switches to the no-network layout; other
                            // errors leave the views as they are.
                            if (isNetError) {
                                not_net_lay.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        });
        // Results are delivered on the main thread, so these lines run before the response is
        // handled. They clear any empty-state prompt left from the previous request.
        prompt_nodata.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the range from outside and reloads from page 1. A non-empty value gets ":00" appended,
     * so yyyy-MM-dd HH:mm becomes yyyy-MM-dd HH:mm:00, and it is not passed through getChinaTime.
     * An empty argument keeps the previous bound, and a null argument throws NullPointerException
     * at isEmpty.
     */
    public void searchByCondition(String s_from, String s_end) {
        if (s_from.isEmpty()){}else {
            from = s_from+":00";
        }
        if (s_end.isEmpty()){}else {
            end = s_end+":00";
        }
        currentPage = 1;
        getMoreData = true;
        initData();
    }
}
