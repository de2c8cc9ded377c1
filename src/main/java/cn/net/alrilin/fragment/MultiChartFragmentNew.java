/*
 * Shows a line chart of history values for the signals of one report table of a piece of
 * equipment, with an overlay menu for choosing the table, up to ten signals and a time range.
 * Loading runs as a chain. queryAllTable selects the first table, queryTablesignal checks its
 * first ten non-String signals, and queryHistroy fetches rows that a worker thread splits per
 * signal with jsonArrayParse. The worker posts each series to MyHandler, which adds it to the
 * shared lineData and finishes the chart once the last checked series arrives. The fields from,
 * end, tempfrom, cycle and queryTableId carry the current query between these steps.
 */
package cn.net.alrilin.fragment;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.ToolClass.MyMarkerView;
import cn.net.alrilin.activity.MultiChartActivity;
import cn.net.alrilin.adapter.LegendQuickAdapter;
import cn.net.alrilin.adapter.ReportSignalsQuickNewAdapter;
import cn.net.alrilin.adapter.ReportsAdapter;
import cn.net.alrilin.base.BaseFragment;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.entity.LegendBean;
import cn.net.alrilin.entity.Report;
import cn.net.alrilin.entity.ReportSignals;
import cn.net.alrilin.utils.DateUtils;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.TimeZoneUtils;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.webUtils.ChartViewTools;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.feezu.liuli.timeselector.TimeSelector;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects its context to be a MultiChartActivity, since initView and setScrrenHeight cast context
 * to it to read the orientation. ButterKnife binds the views inside initView, so no annotated view
 * field below may be used before initView has run.
 */
public class MultiChartFragmentNew extends BaseFragment {

    private static final String TAG = "MultiChartFragmentNew";
    @BindView(R.id.chart_selectId)
    TextView chart_selectId;
    @BindView(R.id.chart_refrash)
    ImageView chart_refrash;
    @BindView(R.id.chart_select_table)
    TextView chart_select_table;
    @BindView(R.id.chart_select_signal)
    TextView chart_select_signal;
    @BindView(R.id.chart_select_time)
    TextView chart_select_time;
    @BindView(R.id.chart_layout_table)
    RelativeLayout chart_layout_table;
    @BindView(R.id.chart_layout_signal)
    RelativeLayout chart_layout_signal;
    @BindView(R.id.chart_layout_time)
    RelativeLayout chart_layout_time;
    @BindView(R.id.chart_select_table_iv)
    ImageView chart_select_table_iv;
    @BindView(R.id.chart_select_signal_iv)
    ImageView chart_select_signal_iv;
    @BindView(R.id.chart_select_time_iv)
    ImageView chart_select_time_iv;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.list_table)
    RecyclerView list_table;
    @BindView(R.id.recycler_check_item)
    RecyclerView recycler_check_item;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.prompt_nodata)
    RelativeLayout prompt_nodata;

    @BindView(R.id.tv_error_info_show)
    TextView tv_error_info_show;
    @BindView(R.id.iv_error_icon)
    ImageView iv_error_icon;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.ll_is_onLine_lay)
    LinearLayout ll_is_onLine_lay;


    /**
     * 选择时间
     */
    @BindView(R.id.fragment_history_layout_time)
    LinearLayout fragment_history_layout_time;
    @BindView(R.id.fragment_history_tv_start_time)
    TextView fragment_history_tv_start_time;
    @BindView(R.id.ll_start_time)
    LinearLayout ll_start_time;
    @BindView(R.id.fragment_history_tv_end_time)
    TextView fragment_history_tv_end_time;
    @BindView(R.id.ll_end_time)
    LinearLayout ll_end_time;

    @BindView(R.id.fragment_history_radio_group)
    RadioGroup fragment_history_radio_group;
    @BindView(R.id.fragment_history_radio_one_day)
    RadioButton radioButton_day1;
    @BindView(R.id.fragment_history_radio_seven_day)
    RadioButton radioButton_day7;
    @BindView(R.id.fragment_history_radio_one_month)
    RadioButton radioButton_month1;

    /**
     * 图形标题栏
     */
    @BindView(R.id.iv_legend_right)
    ImageView iv_legend_right;
    @BindView(R.id.iv_legend_left)
    ImageView iv_legend_left;
    @BindView(R.id.ll_legend)
    LinearLayout ll_legend;

    /**
     * 网络断开层
     */
    @BindView(R.id.not_net_lay)
    LinearLayout not_net_lay;

    /**
     * 选择提交按钮
     */
    @BindView(R.id.fragment_history_select_renew)
    Button fragment_history_select_renew;
    @BindView(R.id.fragment_history_select_commit)
    Button fragment_history_select_commit;
    @BindView(R.id.fragment_history_layout_commit)
    LinearLayout fragment_history_layout_commit;

    @BindView(R.id.history_menu)
    LinearLayout history_menu;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    /**
     * Rebuilt each time the table panel opens, over whatever list TableShowList refers to at that
     * moment, so it follows the list that queryAllTable installs.
     */
    private ReportsAdapter tableAdapter;

    /**
     * 屏幕高度
     */
    private int screenHeight;
    /**
     * Set together with screenHeight in initView. In landscape the two readings from Tools are
     * swapped. setScrrenHeight uses it for the list height in landscape.
     */
    private int scrrenWidth;

    /**
     * Panel ids stored in clickIndex and passed to showSelectQuery and setQueryImageAndText. Their
     * values overlap the layer flags and handler codes below, but each set is only compared within
     * its own switch.
     */
    public final int SHOWTABLE = 1;
    public final int SHOWSignal = 2;
    public final int SHOWTIME = 3;

    /**
     * 无网络标识
     */
    public final int NO_NET_LAY_FLAG = 1;

    /**
     * 无数据层
     */
    public final int NO_DATA_LAY_FLAG = 2;

    /**
     * 加载层
     */
    public final int PROGRESS_LAY_FLAG = 3;
    /**
     * Message codes posted by the parsing runnable and handled in MyHandler.handleMessage.
     * handler_send_data and handler_send_no_data carry the series map in obj, the series' 1-based
     * position in arg1 and the number of checked signals in arg2.
     */
    public final int handler_show_progress_bar = 1;
    public final int handler_gone_progress_bar = 2;
    public final int handler_show_no_data = 3;
    public final int handler_send_data = 4;
    public final int handler_send_no_data = 5;
    public final int handler_send_show_chart = 6;
    public final int handler_gone_no_data = 7;

    /**
     * Parses histroyJsonString off the main thread. queryHistroy starts it in a new Thread after a
     * successful response, and it reaches views only through handler messages or runOnUiThread.
     */
    Runnable runnable;
    private EquipmentNew.DataBean.ListBean equ;
    /**
     * Scratch buffer for the comma-joined column ids. Refresh, commit and queryTablesignal reuse
     * it after setLength(0).
     */
    private StringBuffer stringBufferIds;
    /**
     * Created in initChart and set as the chart's data. MyHandler adds series to it, and it is
     * cleared at the start of each history query and on load errors.
     */
    LineData lineData;
    private final String FORMAT_STR = "yyyy-MM-dd HH:mm:ss";
    /**
     * Holds the panel last opened by showSelectQuery, or -1 before any. onClick uses it to close a
     * panel when its own header is tapped again, and the reset button uses it to decide what to
     * reset.
     */
    public int clickIndex = -1;
    private XAxis xAxis;

    /**
     * Shared by the preset listener, which clears it and sets it to TodayDate before stepping
     * back, so one preset's result never carries into the next.
     */
    Calendar calenderInstance = Calendar.getInstance();
    /**
     * Fixed when the fragment object is created. The 1, 7 and 30 day presets all end at this
     * moment, not at the time the button is tapped.
     */
    Date TodayDate = new Date();

    /**
     * Tables offered in the table panel. queryAllTable replaces the reference with the filtered
     * response list.
     */
    List<Report.DataBean> TableShowList = new ArrayList<Report.DataBean>();
    /**
     * Non-String signals of the selected table. It backs reportSignalsAdapter, whose checked flags
     * decide which series are queried and drawn.
     */
    List<ReportSignals.DataBean> signalList = new ArrayList<>();
    /**
     * Position of the last table tapped, handed to the adapter so the panel highlights it when it
     * opens again.
     */
    private int selectTableIndex = 0;
    /**
     * Range code shown by showSelectText: M30, D01, W01 or M01 for the presets. A custom start or
     * end pick leaves it empty, which makes the header show the from and end text instead.
     */
    private String cycle = "M30";
    /**
     * from and end are the query bounds as yyyy-MM-dd HH:mm:ss text. queryHistroy converts both
     * with TimeZoneUtils.getChinaTime before sending.
     */
    private String end;
    private String from;

    /**
     * Stays -1 until a table is selected. While it is -1, refresh reloads the table list, and
     * showFlowLayout also reads it to pick the empty-state icon.
     */
    int queryTableId = -1;

    private MyHandler handler;

    /**
     * Raw body of the last successful history response. It is written on the main thread before
     * the runnable starts and reset to empty on failure.
     */
    String histroyJsonString = "";

    /**
     * Titles of the checked signals, rebuilt by the runnable. Their total length decides whether
     * the legend scroll arrows are shown.
     */
    private List<String> signalTitles = new ArrayList<>();
    private ReportSignalsQuickNewAdapter reportSignalsAdapter;
    /**
     * Legend rows for the current load. queryHistroy clears it and setLegendAdpter fills it once
     * the last series arrives.
     */
    private ArrayList<LegendBean> legnedArray = new ArrayList<LegendBean>();
    private ArrayList<Float> tempMaxMinSaveList = new ArrayList<Float>();
    /**
     * Origin of the chart's x axis; every place that sets it uses the current time minus 30
     * minutes. jsonArrayParse turns row times into seconds from it, and the axis formatter turns
     * them back.
     */
    private String tempfrom;
    LegendQuickAdapter legendQuickAdapter;
    /**
     * Table filter applied by queryAllTable; the rule is described there.
     */
    String reportIds = "";
    /**
     * When set, every request uses the BI variant of its endpoint and passes this id as well.
     */
    private String projectId = null;


    /**
     * Builds the view and starts the first load. It needs context to be a MultiChartActivity, and
     * equ must already be set.
     */
    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_multi_chart, null);
        ButterKnife.bind(this, view);
        // Orientation decides which Tools reading goes into which field; in landscape the two
        // readings are swapped.
        if (((MultiChartActivity) context).isScreenVertical()) {
            screenHeight = Tools.getScreenHeight(context);
            scrrenWidth = Tools.getScreenWidth(context);
        } else {
            screenHeight = Tools.getScreenWidth(context);
            scrrenWidth = Tools.getScreenHeight(context);
        }
        // Keeps the progress layer hidden until queryAllTable shows it.
        showFlowLayout(PROGRESS_LAY_FLAG, false);
        initRecyclerView();
        // Created here, on the thread that runs initView, so messages from the worker thread are
        // handled on that thread's looper.
        handler = new MyHandler(this);

        // The default window is the last 30 minutes: 30 * 60 * 1000 = 1,800,000 ms before now,
        // divided by 1000 to seconds for DateUtils.timedate.
        String end = DateUtils.timedate(String.valueOf(System.currentTimeMillis() / 1000));
        String start = DateUtils.timedate(String.valueOf((System.currentTimeMillis() - 30 * 60 * 1000) / 1000));

        // tempfrom starts equal to from, so for this first window x = 0 lies near the start of the
        // range.
        from = start;
        tempfrom = start;
        this.end = end;

        // initChart must run after tempfrom is set, because the axis formatter it builds reads
        // tempfrom.
        initChart();
        initNotice();
        setAlertTimeShow(start, end);
        // M30 matches the 30-minute default, so the header shows the 30-minute text.
        showSelectText("M30");

        // Starts the chain of table list, then signals, then history. With no network it only
        // shows the no-network layer.
        queryAllTable();
        initTimeSelect();
        // Runs on a worker thread once per load. An empty data array ends with the no-data layer.
        // Otherwise each checked signal, in adapter order, becomes one map from jsonArrayParse
        // that is posted to the handler.
        runnable = () -> {
            try {
                JSONObject jsonObj = new JSONObject(histroyJsonString);
                JSONArray data = jsonObj.getJSONArray("data");

                if (data == null || data.length() <= 0) {
                    handler.sendEmptyMessage(handler_gone_progress_bar);
                    handler.sendEmptyMessage(handler_show_no_data);

                } else {
                    handler.sendEmptyMessage(handler_show_progress_bar);
                    handler.sendEmptyMessage(handler_gone_no_data);
                    signalTitles.clear();
                    List<ReportSignals.DataBean> datas = reportSignalsAdapter.getData();

                    // allCount is counted in a first pass, so every posted message can tell the
                    // handler how many series to expect.
                    int numCount = 0;
                    int allCount = 0;
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).isChecked()) {
                            allCount++;
                            signalTitles.add(datas.get(i).getTitle());
                        }
                    }


                    // Views may only be touched on the UI thread, so the arrow visibility is
                    // posted there. Example: titles of 11 and 8 characters total 19 and hide the
                    // arrows; one more character makes 20 and shows them.
                    context.runOnUiThread(() -> {
                        int totalCount = 0;
                        for (String title : signalTitles) {
                            totalCount += title.length();
                        }
                        if (totalCount >= 20) {
                            iv_legend_left.setVisibility(View.VISIBLE);
                            iv_legend_right.setVisibility(View.VISIBLE);
                        } else {
                            iv_legend_left.setVisibility(View.GONE);
                            iv_legend_right.setVisibility(View.GONE);
                        }
                    });
                    // This second pass runs in the same order as the first. numCount of the last
                    // checked signal therefore equals allCount, which lets the handler recognise
                    // the final series.
                    for (int i = 0; i < datas.size(); i++) {
                        ReportSignals.DataBean dataBean = datas.get(i);
                        if (dataBean.isChecked()) {
                            String units = dataBean.getUnit();
                            String signalId = "" + dataBean.getId();
                            int scale = dataBean.getScale();
                            String formula = dataBean.getFormula();
                            String dataType = dataBean.getDataType();
                            String titleName = dataBean.getTitle();
                            // numCount grows only for checked signals: the series' 1-based
                            // position among them.
                            numCount++;
                            Map map = jsonArrayParse(data, units, signalId, scale, formula, dataType, titleName);
                            List<Entry> value = new ArrayList<Entry>();
                            List<Entry> list = (List<Entry>) map.get("list");
                            if (list == null || list.size() < 0) {
                                Message message = new Message();
                                message.what = handler_send_no_data;
                                message.arg1 = numCount;
                                message.arg2 = allCount;
                                message.obj = map;
                                handler.sendMessage(message);
                            } else {
                                // Makes the chart visible before the series message is handled.
                                // Both messages go through the same handler queue, so they are
                                // processed in this order.
                                map.put("list", list);
                                handler.sendEmptyMessage(handler_send_show_chart);
                                Message message = new Message();
                                message.what = handler_send_data;
                                message.arg1 = numCount;
                                message.arg2 = allCount;
                                message.obj = map;
                                handler.sendMessage(message);

                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A body that is not valid JSON, or lacks a data array, ends the load the same way
                // as an empty result.
                e.printStackTrace();
                handler.sendEmptyMessage(handler_gone_progress_bar);
                handler.sendEmptyMessage(handler_show_no_data);
            }
        };

        return view;
    }

    /**
     * Starts with the notice layer and its error icon hidden; showNotice toggles the layer later.
     */
    private void initNotice() {
        ll_is_onLine_lay.setVisibility(View.GONE);
        iv_error_icon.setVisibility(View.GONE);
        tv_notice.setText(R.string.notice_text);
        tv_error_info_show.setText(getResources().getString(R.string.line_show_notice));
    }

    /**
     * Sets up the single LineChart once. MyHandler adds series to lineData later, for each load.
     */
    private void initChart() {
        chart.setBackgroundColor(context.getResources().getColor(R.color.white));
        chart.setDescription(null);
        chart.setDrawGridBackground(false);
        //获取图例 并且设置不显示
        Legend l = chart.getLegend();
        // The built-in legend is off. setLegendAdpter fills recycler_check_item with one row per
        // checked signal instead.
        l.setEnabled(false);
        chart.setPinchZoom(true);
        // Overridden by the larger bottom offset set further down.
        chart.setExtraBottomOffset(6);
        lineData = new LineData();
        // The chart keeps this same lineData object, so sets added to it or to chart.getLineData()
        // end up in one place.
        chart.setData(lineData);
         /* 设置Y轴 */
        YAxis leftAxis = chart.getAxisLeft();

        leftAxis.setYOffset(0f);
        leftAxis.setEnabled(true);
        // Leaves 10 percent of the range as space above the highest value.
        leftAxis.setSpaceTop(10);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(Color.BLACK);
        leftAxis.setZeroLineWidth(1f);
        float dash = 10f;
        // Dashed grid lines with dashes and gaps of 10, starting at phase 0.
        leftAxis.enableGridDashedLine(dash, dash, 0f);

        leftAxis.removeAllLimitLines();
        leftAxis.setAxisLineWidth(1);

        leftAxis.setDrawLimitLinesBehindData(true);

         /* 设置X轴 */
        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(1f); // 1个格子一个刻度
        xAxis.enableGridDashedLine(dash, dash, 0f); // 使用虚线的网格线

        xAxis.setCenterAxisLabels(false); // 标签不居中

        chart.setExtraBottomOffset(15f + 3f); //增加X轴坐标位置的Padding 给它显示出来

        try {
            // Turns an x value, in seconds from tempfrom, back into a label. Example: value 89
            // with origin T gives T + 89,000 ms. After TimeZoneUtils.getOtherTime, everything up
            // to the first '-' is cut and the rest is split on the space. That gives the time
            // above the date, HH:mm:ss then MM-dd on the next line, which CustomXAxisRenderer
            // draws as two lines.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                // One SimpleDateFormat per formatter instance, used only from this callback.
                private SimpleDateFormat mFormat = new SimpleDateFormat(DateUtils.DATA_FORMAT_YYYY_MM_DD_HH_MM_SS);

                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The origin is read on each call, so it follows tempfrom as each query
                    // resets it.
                    long startTimelong = DateUtils.dateToStamp(tempfrom, DateUtils.DATA_FORMAT_YYYY_MM_DD_HH_MM_SS);
                    // value is in seconds, so it is scaled to milliseconds before the origin is
                    // added.
                    long Timelong = (long) (value * 1000) + startTimelong;
                    Log.e("XAxis=", "value=" + value + " startTimelong=" + startTimelong + " total=" + Timelong);
                    Date date = new Date(Timelong);
                    String s = mFormat.format(date);

                    String newTime = TimeZoneUtils.getOtherTime(s, "yyyy-MM-dd HH:mm:ss");
                    // Drops everything up to and including the first '-', which removes the year.
                    s = newTime.substring(newTime.indexOf("-") + 1);
                    String[] split = s.split(" ");
                    StringBuffer sb = new StringBuffer();
                    sb.append(split[1] + "\n" + split[0]);
                    return sb.toString();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Custom renderer that draws the two-line labels this formatter returns.
        chart.setXAxisRenderer(new CustomXAxisRenderer(chart.getViewPortHandler(), chart.getXAxis(),
                chart.getTransformer(YAxis.AxisDependency.LEFT)));
    }

    /**
     * Toggles the notice layer; the close views in onClick only ever hide it.
     */
    public void showNotice() {
        if (ll_is_onLine_lay.getVisibility() == View.GONE) {
            ll_is_onLine_lay.setVisibility(View.VISIBLE);
        } else {
            ll_is_onLine_lay.setVisibility(View.GONE);
        }
    }

    /**
     * 历史数据的解析
     *
     * @param data     历史数据解析
     * @param units    变量单位
     * @param signalid 变量ID
     * @param scale    变量的精度
     * @param formula  变量的公式
     * @param datatype 变量的数据类型
     * @param title    变量的标题
     */
    private Map jsonArrayParse(JSONArray data, String units, String signalid, int scale, String formula, String datatype, String title) {
        Map map = new HashMap();
        List<Entry> value = new ArrayList<Entry>();
        for (int i = 0; i < data.length(); i++) {
            // String signals never yield entries, so their list stays empty.
            if (datatype.equalsIgnoreCase("string")) continue;
            try {
                JSONObject data1 = (JSONObject) data.get(i);
                JSONObject cols = (JSONObject) data1.get("cols");
                //判断是否存在这个值
                if (!cols.has("col" + signalid))
                    continue;
                Log.e(TAG, "name = " + title);
                // The value is looked up under col followed by the signal id, the same form
                // queryHistroy sends in ids.
                String valuename = cols.getString("col" + signalid);
                if (TextUtils.isEmpty(valuename))
                    continue;
                if (!Tools.isNumber(valuename)) continue;
                String numberNotNumberFormat = Tools.getNumberNotNumberFormat(valuename);
                // Keeps at most 6 digits after the point by cutting, not rounding: 12.34567891
                // becomes 12.345678.
                if (numberNotNumberFormat.contains(".")) {
                    int length = numberNotNumberFormat.length();
                    int i1 = numberNotNumberFormat.indexOf(".");
                    int i2 = length - 1 - i1;
                    if (i2 > 6) {
                        String substring = numberNotNumberFormat.substring(0, numberNotNumberFormat.indexOf(".") + 7);
                        numberNotNumberFormat = substring;
                    }
                }
                // 开关量及无公式的非数值类型按0位小数显示
                boolean showDialog = true;
                if (datatype.equals("boolean")) {
                    showDialog = false;
                } else if (TextUtils.isEmpty(formula) && !datatype.equals("long")
                        && !datatype.equals("float") && !datatype.equals("double")) {
                    showDialog = false;
                }
                // A float holds about 7 significant digits, so its string form can differ from the
                // text it was parsed from.
                float valueY = Float.parseFloat(numberNotNumberFormat);
                String s = "" + valueY;
                // If the float's own string form still shows more than 6 decimals outside
                // scientific notation, the point is plotted at 0 rather than dropped.
                if (s.contains(".") && !s.contains("E")) {//E为科学计数法
                    int i1 = s.indexOf(".");
                    int i2 = s.length() - i1 - 1;
                    if (i2 > 6) {
                        valueY = 0;
                    }
                }
                String time = data1.getString("time");
                long startTamp = DateUtils.dateToStamp(tempfrom, DateUtils.DATA_FORMAT_YYYY_MM_DD_HH_MM_SS);
                long nextTamp = DateUtils.dateToStamp(time, DateUtils.DATA_FORMAT_YYYY_MM_DD_HH_MM_SS);
                // x is the whole number of seconds from tempfrom, minus 1. Example: a row 90 s
                // after tempfrom gives 90000 / 1000 - 1 = 89. Rows older than tempfrom, as in the
                // 1, 7 or 30 day ranges, get negative x.
                long minStamp = (nextTamp - startTamp) / 1000 - 1;
                float valueX = Float.parseFloat(minStamp + "");
                // The displayed time is the row time passed through TimeZoneUtils.getOtherTime,
                // while x uses the raw row time.
                String newTime = TimeZoneUtils.getOtherTime(time, "yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                ft.setTimeZone(TimeZone.getDefault());
                String finalshowValueInfo = "";
                // The signal's scale, or 0 when showDialog is false, is written between the two
                // '!' separators as the decimal count.
                if (showDialog) {
                    finalshowValueInfo = newTime + "!" + scale + "!" + units;
                } else {
                    finalshowValueInfo = newTime + "!0" + "!" + units;

                }
                // The entry data holds the raw text, then the title between ︻ and ︼, then time,
                // decimals and unit joined by '!'. Example: value 3.5, title T, scale 2 and unit V
                // give 3.5︻T︼ followed by the time, then !2!V.
                String valueNamed = cols.getString("col" + signalid) + "︻" + title + "︼";
                value.add(new Entry(valueX, valueY, valueNamed + finalshowValueInfo));//显示解析的值

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The map holds "list", never null but maybe empty, and the signal's "title".
        map.put("list", value);//数值
        map.put("title", title);
        return map;
    }

    /**
     * 快捷时间选择：1天、7天、1个月
     */
    private void initTimeSelect() {

        // Each preset ends at TodayDate, steps back 1, 7 or 30 days with DAY_OF_YEAR, stores its
        // cycle code and shows the range; the query itself runs only on commit. When the group is
        // cleared, the reported id matches no case, so only the header text is refreshed.
        fragment_history_radio_group.setOnCheckedChangeListener((group, checkedId) -> {
            // clear() followed by setTime resets the shared calendar, so each preset starts from
            // TodayDate and not from an earlier preset's result.
            calenderInstance.clear();
            calenderInstance.setTime(TodayDate);
            switch (checkedId) {
                case R.id.fragment_history_radio_one_day:   //1天
                    end = Tools.dateToTimeString(calenderInstance.getTime(), FORMAT_STR);
                    calenderInstance.add(Calendar.DAY_OF_YEAR, -1);
                    from = Tools.dateToTimeString(calenderInstance.getTime(), FORMAT_STR);
                    tempfrom = DateUtils.timedate(String.valueOf((System.currentTimeMillis() - 30 * 60 * 1000) / 1000));
                    cycle = "D01";
                    setAlertTimeShow(from, end);
                    break;
                case R.id.fragment_history_radio_one_month: //1月
                    end = Tools.dateToTimeString(calenderInstance.getTime(), FORMAT_STR);
                    // One month is counted as 30 days back, not as a calendar month.
                    calenderInstance.add(Calendar.DAY_OF_YEAR, -30);
                    from = Tools.dateToTimeString(calenderInstance.getTime(), FORMAT_STR);
                    tempfrom = DateUtils.timedate(String.valueOf((System.currentTimeMillis() - 30 * 60 * 1000) / 1000));
                    cycle = "M01";
                    setAlertTimeShow(from, end);
                    break;
                case R.id.fragment_history_radio_seven_day: //七天
                    end = Tools.dateToTimeString(calenderInstance.getTime(), FORMAT_STR);
                    calenderInstance.add(Calendar.DAY_OF_YEAR, -7);
                    from = Tools.dateToTimeString(calenderInstance.getTime(), FORMAT_STR);
                    tempfrom = DateUtils.timedate(String.valueOf((System.currentTimeMillis() - 30 * 60 * 1000) / 1000));
                    cycle = "W01";
                    setAlertTimeShow(from, end);
                    break;
            }
            showSelectQueryTime(cycle);
        });
    }

    /**
     * Only forwards to showSelectText.
     */
    private void showSelectQueryTime(String cycle) {
        showSelectText(cycle);
    }

    /**
     * 显示查询开始时间和结束时间
     *
     * @param from1 开始时间
     * @param end1  结束时间
     */
    private void setAlertTimeShow(String from1, String end1) {
        // Both views are cleared only when both texts are empty; resetTime passes two empty
        // strings.
        if (TextUtils.isEmpty(from1) && TextUtils.isEmpty(end1)) {
            fragment_history_tv_start_time.setText("");
            fragment_history_tv_end_time.setText("");
        } else {

            // The start and end views show date and time on two lines. Commit turns the newline
            // back into a space before parsing.
            fragment_history_tv_start_time.setText(from1.replace(" ", "\n"));
            fragment_history_tv_end_time.setText(end1.replace(" ", "\n"));
        }

    }

    /**
     * 显示当前选择查询的时间
     *
     * @param cycle
     */
    public void showSelectText(String cycle) {
        if (cycle.equals("M30")) {
            chart_selectId.setText(context.getString(R.string.chart_30_min));
        } else if (cycle.equals("D01")) {
            chart_selectId.setText(context.getString(R.string.chart_1));
        } else if (cycle.equals("W01")) {
            chart_selectId.setText(context.getString(R.string.chart_7));
        } else if (cycle.equals("M01")) {
            chart_selectId.setText(context.getString(R.string.chart_30));
        } else if (cycle.equals("not_time")) {
            chart_selectId.setText(context.getString(R.string.select_time_query));
        } else {
            // Codes not listed above, including the empty cycle left by a custom pick, fall
            // through to the literal range from, to, end.
            chart_selectId.setText(from + " " + context.getString(R.string.rw_to) + " " + end);
        }
    }




    private void initRecyclerView() {
        // The legend list scrolls horizontally; iv_legend_left and iv_legend_right move it 300 px
        // per tap.
        recycler_check_item.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        legendQuickAdapter = new LegendQuickAdapter(R.layout.legend_item_lay, null);
        recycler_check_item.setAdapter(legendQuickAdapter);
        // Legend rows do nothing when tapped.
        legendQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        list_table.setNestedScrollingEnabled(false);
        list_table.setHasFixedSize(true);

    }

    @OnClick({R.id.chart_layout_table, R.id.chart_layout_signal, R.id.chart_layout_time, R.id.history_menu,
            R.id.fragment_history_select_renew, R.id.fragment_history_select_commit, R.id.ll_end_time,
            R.id.ll_start_time, R.id.chart_refrash, R.id.chart_selectId, R.id.iv_legend_left,
            R.id.iv_legend_right, R.id.iv_close_not_line_lay, R.id.tv_close_not_line_lay, R.id.ll_is_onLine_lay})
    public void onClick(View view) {
        // A panel header opens its panel, switches from another open panel, or closes its panel
        // when tapped again, using clickIndex.
        switch (view.getId()) {
            case R.id.chart_layout_signal:
                // The signal panel needs at least one signal; otherwise a toast is shown and the
                // overlay closes.
                if (signalList.size() <= 0) {
                    PublicTool.ShowToastEveryTime(context, "该报表还没有任何的变量");
                    hideQuery();
                    return;
                }
                if (history_menu.getVisibility() == View.GONE) {
                    showSelectQuery(SHOWSignal);
                    setQueryImageAndText(SHOWSignal);
                } else {
                    if (clickIndex == SHOWSignal) {
                        hideQuery();
                    } else {
                        showSelectQuery(SHOWSignal);
                        setQueryImageAndText(SHOWSignal);
                    }
                }
                break;
            case R.id.chart_layout_table:
                if (TableShowList.size() <= 0) {
                    PublicTool.ShowToastEveryTime(context, "还没有任何的报表");
                    hideQuery();
                    return;
                }
                if (history_menu.getVisibility() == View.GONE) {
                    showSelectQuery(SHOWTABLE);
                    setQueryImageAndText(SHOWTABLE);
                } else {
                    if (clickIndex == SHOWTABLE) {
                        hideQuery();
                    } else
                        if (TableShowList.size() > 0) {
                            showSelectQuery(SHOWTABLE);
                            setQueryImageAndText(SHOWTABLE);
                        } else {
                            PublicTool.ShowToastEveryTime(context, "还没有任何的报表");
                            hideQuery();
                        }
                }
                break;
            case R.id.chart_layout_time:
                if (history_menu.getVisibility() == View.GONE) {
                    showSelectQuery(SHOWTIME);
                    setQueryImageAndText(SHOWTIME);
                } else {
                    if (clickIndex == SHOWTIME) {
                        hideQuery();
                    } else {
                        showSelectQuery(SHOWTIME);
                        setQueryImageAndText(SHOWTIME);
                    }
                }
                break;
            case R.id.chart_refrash://刷新
                // With no table yet, refresh restarts the whole chain. Otherwise it queries
                // history again for the signals checked now.
                if (queryTableId == -1) {
                    queryAllTable();
                } else {
                    if (reportSignalsAdapter == null || reportSignalsAdapter.getData() == null) {
                        return;
                    }
                    List<ReportSignals.DataBean> data = reportSignalsAdapter.getData();
                    if (stringBufferIds == null) {
                        stringBufferIds = new StringBuffer();
                    } else {
                        stringBufferIds.setLength(0);
                    }
                    int nums = 0;
                    for (int i = 0; i < data.size(); i++) {
                        ReportSignals.DataBean dataBean = data.get(i);
                        if (dataBean.isChecked()) {
                            nums++;
                            // Ids are built as col followed by the id, each with a trailing comma,
                            // and the last comma is cut below. Example: checked ids 5 and 12 give
                            // col5,col12.
                            stringBufferIds.append("col").append(data.get(i).getId()).append(",");
                        }
                    }
                    if (nums > 0) {
                        String substring = stringBufferIds.toString().trim();
                        String ids = substring.substring(0, substring.length() - 1);
                        hideQuery();
                        queryHistroy(ids);
                    } else {
                        // With nothing checked no request is made; the chart and legend are only
                        // hidden.
                        chart.setVisibility(View.GONE);
                        recycler_check_item.setVisibility(View.GONE);
                        ll_legend.setVisibility(View.GONE);
                        hideQuery();
                    }
                }
                break;

            case R.id.history_menu://菜单空白处
                hideQuery();
                break;

            case R.id.fragment_history_select_commit:
                // This first read only checks for empty text. The views hold date and time on two
                // lines, so the values are read again below with the newline replaced by a space.
                from = fragment_history_tv_start_time.getText().toString().trim();
                end = fragment_history_tv_end_time.getText().toString().trim();
                if (TextUtils.isEmpty(from)) {
                    PublicTool.ShowToastEveryTime(context, "请选择查询开始时间");
                    return;
                } else if (TextUtils.isEmpty(end)) {
                    PublicTool.ShowToastEveryTime(context, "请选择查询结束时间");
                    return;
                }

                from = fragment_history_tv_start_time.getText().toString().trim().replace("\n", " ");
                // Each commit moves the x origin to now minus 30 minutes.
                tempfrom = DateUtils.timedate(String.valueOf((System.currentTimeMillis() - 30 * 60 * 1000) / 1000));
                end = fragment_history_tv_end_time.getText().toString().trim().replace("\n", " ");
                Date fromTime = PublicTool.getDateByString(from, FORMAT_STR);
                Date endTime = PublicTool.getDateByString(end, FORMAT_STR);
                // Start must be strictly before end; equal times are refused with the
                // chart_less_than message.
                if (fromTime.getTime() < endTime.getTime()) {
                    // The signal adapter exists only after a table's signals have loaded or the
                    // signal panel has been opened once.
                    if (reportSignalsAdapter != null) {
                        List<ReportSignals.DataBean> data = reportSignalsAdapter.getData();
                        if (stringBufferIds == null) {
                            stringBufferIds = new StringBuffer();
                        } else {
                            stringBufferIds.setLength(0);
                        }
                        int nums = 0;
                        for (int i = 0; i < data.size(); i++) {
                            ReportSignals.DataBean dataBean = data.get(i);
                            if (dataBean.isChecked()) {
                                nums++;
                                stringBufferIds.append("col").append(data.get(i).getId()).append(",");
                            }
                        }
                        if (nums > 0) {
                            String substring = stringBufferIds.toString().trim();
                            String ids = substring.substring(0, substring.length() - 1);
                            // cycle is empty after a custom time pick, so the header shows the
                            // explicit range.
                            showSelectQueryTime(cycle);
                            hideQuery();
                            queryHistroy(ids);
                        } else {
                            chart.setVisibility(View.GONE);
                            recycler_check_item.setVisibility(View.GONE);
                            ll_legend.setVisibility(View.GONE);
                            showSelectQueryTime(cycle);
                            hideQuery();
                        }
                    } else {
                        PublicTool.ShowToastEveryTime(context, "请选择查询的变量");
                    }
                } else {
                    PublicTool.ShowToastEveryTime(context, getResources().getString(R.string.chart_less_than));
                }
                break;
            case R.id.fragment_history_select_renew:  //重置
                // Reset acts only on the open panel: it unchecks every signal, or clears the time
                // fields and the preset.
                if (clickIndex == SHOWSignal) {
                    List<ReportSignals.DataBean> data = reportSignalsAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setChecked(false);
                    }
                    reportSignalsAdapter.notifyDataSetChanged();
                } else if (clickIndex == SHOWTIME) {  //时间重置
                    resetTime();
                }
                break;
            case R.id.ll_start_time:  //打开开始时间选择器
                // A custom pick clears the preset but keeps the other time field, and it empties
                // cycle so the header later shows the explicit range. clearCheck also runs the
                // radio listener when a preset was checked, with an id that matches no case.
                resetRadioGruop();
                new TimeSelector(context, null, "1980-01-01 00:00:00", "2150-12-31 23:59:59")
                        .show(fragment_history_tv_start_time, FORMAT_STR, null);
                cycle = "";
                break;
            case R.id.ll_end_time:  //打开结束时间选择器
                resetRadioGruop();
                cycle = "";
                new TimeSelector(context, null, "1980-01-01 00:00:00", "2150-12-31 23:59:59")
                        .show(fragment_history_tv_end_time, FORMAT_STR, null);
                break;

            // Scrolls the legend 300 px to the right; iv_legend_left scrolls back by the same
            // step.
            case R.id.iv_legend_right:
                recycler_check_item.smoothScrollBy(300, 0);

                break;
            case R.id.iv_legend_left:
                recycler_check_item.smoothScrollBy(-300, 0);
                break;
            // Both close views only hide the notice layer.
            case R.id.tv_close_not_line_lay:
            case R.id.iv_close_not_line_lay:
                ll_is_onLine_lay.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 重置时间
     */
    private void resetTime() {
        //只重置时间，不改变3个重置时间按钮的使用
        fragment_history_radio_group.clearCheck();
        // With from and end empty, a commit asks for a start time, and showFlowLayout picks
        // icon_no_data when no table is selected.
        setAlertTimeShow("", "");
        from = "";
        end = "";
    }

    /**
     * 重置radioGruop
     */
    private void resetRadioGruop() {
        //只置空Radiogroup 保留选定的日期。
        fragment_history_radio_group.clearCheck();
    }

    /**
     * 获取后台数据，显示在折线图中
     */
    private void queryHistroy(String ids) {
        // Refresh stays disabled until the handler processes the last series of this load, or the
        // load ends in the no-data layer.
        chart_refrash.setClickable(false);
        // Clears the previous load before the request: series, legend rows and chart view. It then
        // shows the progress layer, and the chart becomes visible again when the handler takes the
        // first series.
        tempMaxMinSaveList.clear();
        lineData.clearValues();
        chart.notifyDataSetChanged();
        chart.invalidate();
        chart.setVisibility(View.GONE);
        legendQuickAdapter.setNewData(null);
        legnedArray.clear();
        showSelectText(cycle);
        showFlowLayout(PROGRESS_LAY_FLAG, true);

        // from and end are converted with TimeZoneUtils.getChinaTime before sending. The ids
        // string is sent as built, for example col5,col12.
        String chinaFrom = TimeZoneUtils.getChinaTime(from, FORMAT_STR);
        String chinaEnd = TimeZoneUtils.getChinaTime(end, FORMAT_STR);
        NetUtilsTools.getService(true, service -> {
            Observable<ResponseBody> responseBodyObservable = null;
            // projectId selects the BI endpoint.
            if (projectId == null) {
                responseBodyObservable = service.queryHistoryLine(queryTableId, ids, chinaFrom, chinaEnd);
            } else {
                responseBodyObservable = service.queryHistoryLineBI(queryTableId, projectId, ids, chinaFrom, chinaEnd);
            }

            responseBodyObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            try {
                                String s = responseBody.string();
                                // Success is judged on the raw text: it must contain "code":"200"
                                // and "data". Anything else is read as an error object whose code
                                // goes to Tools.jumpLogin and whose message is shown.
                                if (s.contains("\"code\":\"200\"") && s.contains("\"data\"")) {
                                    histroyJsonString = s;
                                    // Parsing runs on a new thread for each response; the body is
                                    // handed over through histroyJsonString.
                                    new Thread(runnable).start();
                                } else {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        String message = jsonObject.getString("message");
                                        String code = jsonObject.getString("code");
                                        Tools.jumpLogin(code);
                                        PublicTool.ShowToast(context, message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    showFlowLayout(PROGRESS_LAY_FLAG, false);
                                    showFlowLayout(NO_DATA_LAY_FLAG, true);
                                    histroyJsonString = "";
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a request error the signal list is also cleared, so the signal
                            // panel refuses to open until signals load again.
                            super.onError(e);
                            showFlowLayout(PROGRESS_LAY_FLAG, false);
                            showFlowLayout(NO_DATA_LAY_FLAG, true);
                            histroyJsonString = "";
                            signalList.clear();
                            lineData.clearValues();
                            chart.notifyDataSetChanged();
                            chart.invalidate();
                            chart.setVisibility(View.GONE);
                            if (legendQuickAdapter != null) {
                                legendQuickAdapter.setNewData(null);
                            }
                            showFlowLayout(PROGRESS_LAY_FLAG, false);
                            showFlowLayout(NO_DATA_LAY_FLAG, true);
                        }
                    });
        });
    }

    /**
     * 隐藏弹层
     */
    public void hideQuery() {
        // Closes the overlay and returns the header to its idle look: refresh and range text
        // visible, all three arrows down, labels in table_value color. clickIndex keeps its value.
        history_menu.setVisibility(View.GONE);
        chart_refrash.setVisibility(View.VISIBLE);
        chart_selectId.setVisibility(View.VISIBLE);
        chart_select_table_iv.setImageResource(R.drawable.arrow_down);
        chart_select_table.setTextColor(getResources().getColor(R.color.table_value));
        chart_select_signal_iv.setImageResource(R.drawable.arrow_down);
        chart_select_signal.setTextColor(getResources().getColor(R.color.table_value));
        chart_select_time_iv.setImageResource(R.drawable.arrow_down);
        chart_select_time.setTextColor(getResources().getColor(R.color.table_value));
    }

    /**
     * 主页面的显示和隐藏
     *
     * @param showId
     */
    public void showFlowLayout(int showId, boolean isShowLay1) {
        // Turns one of three layers on or off and leaves the others untouched, so callers switch
        // progress and no-data separately.
        switch (showId) {
            case NO_NET_LAY_FLAG: {
                if (isShowLay1) {
                    not_net_lay.setVisibility(View.VISIBLE);
                } else {
                    not_net_lay.setVisibility(View.GONE);
                }
            }
            break;
            case NO_DATA_LAY_FLAG: {
                if (isShowLay1) {
                    prompt_nodata.setVisibility(View.VISIBLE);
                    // Showing the no-data layer also ends a load, so refresh is made clickable
                    // again.
                    chart_refrash.setClickable(true);
                    // Uses icon_no_data when neither a start time nor a table is set, and
                    // search_no_data otherwise.
                    if (TextUtils.isEmpty(from) && queryTableId == -1) {
                        iv_empty.setImageResource(R.drawable.icon_no_data);
                    } else {
                        iv_empty.setImageResource(R.drawable.search_no_data);
                    }
                } else {
                    prompt_nodata.setVisibility(View.GONE);
                }
            }
            break;
            case PROGRESS_LAY_FLAG: {
                if (isShowLay1) {
                    progressbar.setVisibility(View.VISIBLE);
                } else {
                    progressbar.setVisibility(View.GONE);
                }
            }
            break;
        }
    }

    /**
     * 高亮当前选中的查询项
     *
     * @param index 1：表 2：变量 3：时间
     */
    public void setQueryImageAndText(int index) {
        // Highlights one header with an up arrow and the main_rad_btn_press color and resets the
        // other two; any other index changes nothing.
        switch (index) {
            case SHOWTABLE: {
                chart_select_table_iv.setImageResource(R.drawable.arrow_up);
                chart_select_table.setTextColor(getResources().getColor(R.color.main_rad_btn_press));
                chart_select_signal_iv.setImageResource(R.drawable.arrow_down);
                chart_select_signal.setTextColor(getResources().getColor(R.color.table_value));
                chart_select_time_iv.setImageResource(R.drawable.arrow_down);
                chart_select_time.setTextColor(getResources().getColor(R.color.table_value));
            }
            break;
            case SHOWSignal: {
                chart_select_table_iv.setImageResource(R.drawable.arrow_down);
                chart_select_table.setTextColor(getResources().getColor(R.color.table_value));
                chart_select_signal_iv.setImageResource(R.drawable.arrow_up);
                chart_select_signal.setTextColor(getResources().getColor(R.color.main_rad_btn_press));
                chart_select_time_iv.setImageResource(R.drawable.arrow_down);
                chart_select_time.setTextColor(getResources().getColor(R.color.table_value));
            }
            break;
            case SHOWTIME: {
                chart_select_table_iv.setImageResource(R.drawable.arrow_down);
                chart_select_table.setTextColor(getResources().getColor(R.color.table_value));
                chart_select_signal_iv.setImageResource(R.drawable.arrow_down);
                chart_select_signal.setTextColor(getResources().getColor(R.color.table_value));
                chart_select_time_iv.setImageResource(R.drawable.arrow_up);
                chart_select_time.setTextColor(getResources().getColor(R.color.main_rad_btn_press));
            }
            break;
        }
    }

    /**
     * fragment_history_layout_time 时间选择
     * <p>
     * fragment_history_layout_commit 时间修改和提交按钮
     *
     * @param index 1：表 2：变量 3：时间
     */
    private void showSelectQuery(int index) {
        // Opens the overlay, hides refresh and range text, and records index in clickIndex before
        // filling the panel.
        history_menu.setVisibility(View.VISIBLE);
        chart_selectId.setVisibility(View.GONE);
        chart_refrash.setVisibility(View.GONE);
        clickIndex = index;
        switch (index) {
            case SHOWTABLE: {
                fragment_history_layout_time.setVisibility(View.GONE);
                fragment_history_layout_commit.setVisibility(View.GONE);
                list_table.setVisibility(View.VISIBLE);
                // The container height is set from the current list size before the adapter is
                // attached.
                setScrrenHeight(true);
                list_table.setLayoutManager(new LinearLayoutManager(context));
                // A new adapter each time, so it sees the current TableShowList reference.
                tableAdapter = new ReportsAdapter(context, TableShowList);
                tableAdapter.setOnItemClickListener((view, position) -> {
                    hideQuery();
                    Report.DataBean dataBean = TableShowList.get(position);
                    // Remembered so the panel highlights this table the next time it opens.
                    selectTableIndex = position;
                    chart_select_table.setText(dataBean.getTitle());
                    queryTableId = dataBean.getId();
                    // Selecting a table reloads its signals, which checks the first ten and
                    // queries history.
                    queryTablesignal(queryTableId);
                });
                tableAdapter.setSelected(selectTableIndex);
                list_table.setAdapter(tableAdapter);
            }
            break;
            case SHOWTIME: {
                // The time panel shows the range pickers and the buttons, and hides the list.
                fragment_history_layout_time.setVisibility(View.VISIBLE);
                fragment_history_layout_commit.setVisibility(View.VISIBLE);
                list_table.setVisibility(View.GONE);

            }
            break;
            case SHOWSignal: {
                fragment_history_layout_time.setVisibility(View.GONE);
                fragment_history_layout_commit.setVisibility(View.VISIBLE);
                list_table.setVisibility(View.VISIBLE);
                setScrrenHeight(false);
                list_table.setLayoutManager(new LinearLayoutManager(context));
                // Reused when present. queryTablesignal replaces it for each table, so the panel
                // shows the current table's signals.
                if (reportSignalsAdapter == null) {
                    reportSignalsAdapter = new ReportSignalsQuickNewAdapter(signalList);
                }
                list_table.setAdapter(reportSignalsAdapter);
                // Caps the checked signals at 10, matching the ten that queryTablesignal checks by
                // default. Unchecking is always allowed, while checking an eleventh shows a toast.
                // Example: with 10 checked, queue is 10 and the tap is refused. The listener is
                // set again each time the panel opens.
                reportSignalsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    List<ReportSignals.DataBean> data = reportSignalsAdapter.getData();
                    int queue = 0;
                    for (int i = 0; i < data.size(); i++) {
                        ReportSignals.DataBean dataBean = data.get(i);
                        if (dataBean.isChecked()) {
                            queue++;
                        }
                    }
                    ReportSignals.DataBean dataBean = reportSignalsAdapter.getData().get(position);
                    if (dataBean.isChecked()) {
                        dataBean.setChecked(false);
                        reportSignalsAdapter.notifyItemChanged(position);
                    } else {
                        if (queue >= 10) {
                            PublicTool.ShowToastEveryTime(context, "最多只能选择10个变量");
                        } else {
                            dataBean.setChecked(true);
                            reportSignalsAdapter.notifyItemChanged(position);
                        }
                    }

                });

            }
            break;
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    public void setScrrenHeight(boolean isTable) {
        // Caps the overlay's list container so long lists scroll. In portrait it takes half of
        // screenHeight past 10 tables or 7 signals; in landscape three fifths of scrrenWidth past
        // 3 items. Shorter lists wrap their content.
        if (isTable) {
            if (((MultiChartActivity) context).isScreenVertical()) {
                if (TableShowList.size() > 10) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 2);
                    ll_container.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll_container.setLayoutParams(layoutParams);
                }
            } else {
                if (TableShowList.size() > 3) {
                    // Integer division comes first: scrrenWidth 1080 gives 1080 / 5 * 3 = 648, and
                    // 1082 gives 216 * 3 = 648 as well.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scrrenWidth / 5 * 3);
                    ll_container.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll_container.setLayoutParams(layoutParams);
                }
            }
        } else {
            if (((MultiChartActivity) context).isScreenVertical()) {
                if (signalList.size() > 7) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 2);
                    ll_container.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll_container.setLayoutParams(layoutParams);
                }
            } else {
                if (signalList.size() > 3) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scrrenWidth / 5 * 3);
                    ll_container.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll_container.setLayoutParams(layoutParams);
                }
            }
        }

    }

    private void queryAllTable() {
        // With no network only the no-network layer is shown, and nothing else in the chain runs.
        if (!Tools.isNetworkAvailable(context)) {
            showFlowLayout(NO_NET_LAY_FLAG, true);
            return;
        }
        showFlowLayout(NO_NET_LAY_FLAG, false);
        showFlowLayout(PROGRESS_LAY_FLAG, true);
        NetUtilsTools.getService(true, service -> {
            Observable<Report> allreport = null;
            if (projectId == null) {
                allreport = service.queryAllReport(equ.getId());
            } else {
                allreport = service.queryAllReportBI(equ.getId(), projectId);
            }

            allreport
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<Report>() {
                        @Override
                        public void onSuccess(Report report) {
                            if (report.getCode().equals("200")) {
                                // An empty list from the server ends at the no-data layer before
                                // any filtering.
                                if (report.getData() == null || report.getData().size() <= 0) {
                                    showFlowLayout(PROGRESS_LAY_FLAG, false);
                                    showFlowLayout(NO_DATA_LAY_FLAG, true);
                                    return;
                                }
                                TableShowList.clear();
                                // A non-null reportIds restricts the list. "empty", in any case,
                                // removes every table; any other value keeps the tables whose id
                                // is one of the ids listed in it.
                                if (reportIds != null) {
                                    if (reportIds != null && reportIds.equalsIgnoreCase("empty")) {
                                        report.setData(null);
                                    } else {
                                        List<Report.DataBean> data = report.getData();
                                        List<Report.DataBean> newData = new ArrayList<>();
                                        for (int i = 0; i < data.size(); i++) {
                                            Report.DataBean dataBean = data.get(i);
                                            // Splits on runs of non-digits, so any separator
                                            // works. Example: 3,7;12 gives 3, 7 and 12; table 7 is
                                            // kept and table 4 dropped.
                                            if (Arrays.asList(reportIds.split("\\D+")).contains("" + dataBean.getId())) {
                                                newData.add(dataBean);
                                            }
                                        }
                                        report.setData(newData);
                                    }
                                }
                                if (report == null || report.getData() == null || report.getData().size() <= 0) {
                                    showFlowLayout(PROGRESS_LAY_FLAG, false);
                                    showFlowLayout(NO_DATA_LAY_FLAG, true);
                                } else {
                                    // The first remaining table is selected automatically and its
                                    // signals are requested.
                                    TableShowList = report.getData();
                                    chart_select_table.setText(TableShowList.get(0).getTitle());
                                    queryTableId = report.getData().get(0).getId();
                                    queryTablesignal(queryTableId);
                                }
                            } else {
                                // A code other than 200 goes to Tools.jumpLogin and ends at the
                                // no-data layer.
                                Tools.jumpLogin(report.getCode());
                                TableShowList.clear();
                                showFlowLayout(PROGRESS_LAY_FLAG, false);
                                showFlowLayout(NO_DATA_LAY_FLAG, true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // On a request error only the progress layer is hidden; the no-data
                            // layer is not shown.
                            TableShowList.clear();
                            showFlowLayout(PROGRESS_LAY_FLAG, false);
                        }
                    });
        });
    }

    /**
     * Loads the signal list of table id, keeps only non-String signals, checks the first ten, and
     * starts queryHistroy with their column ids.
     */
    final void queryTablesignal(int id) {
        if (!Tools.isNetworkAvailable(context)) {
            showFlowLayout(NO_NET_LAY_FLAG, true);
            return;
        }
        showFlowLayout(PROGRESS_LAY_FLAG, true);
        NetUtilsTools.getService(true, service -> {
            Observable<ReportSignals> reportSignalsObservable = null;
            if (projectId == null) {
                reportSignalsObservable = service.queryAllSignals(id);
            } else {
                reportSignalsObservable = service.queryAllSignalsBI(id, projectId);
            }
            reportSignalsObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<ReportSignals>() {
                        @Override
                        public void onSuccess(ReportSignals reportSignal) {
                            // The code is passed to Tools.jumpLogin before the data is checked.
                            Tools.jumpLogin(reportSignal.getCode());
                            if (reportSignal == null || reportSignal.getData() == null || reportSignal.getData().size() <= 0) {
                                signalList.clear();
                                lineData.clearValues();
                                chart.notifyDataSetChanged();
                                chart.invalidate();
                                chart.setVisibility(View.GONE);
                                if (legendQuickAdapter != null) {
                                    legendQuickAdapter.setNewData(null);
                                }
                                showFlowLayout(PROGRESS_LAY_FLAG, false);
                                showFlowLayout(NO_DATA_LAY_FLAG, true);
                            } else {
                                signalList.clear();
                                for (int i = 0; i < reportSignal.getData().size(); i++) {
                                    // String signals are dropped here; jsonArrayParse would give
                                    // them no points anyway.
                                    if (!reportSignal.getData().get(i).getDataType().equalsIgnoreCase("String")) {
                                        signalList.add(reportSignal.getData().get(i));
                                    }
                                }
                                // A fresh adapter for each table; the signal panel reuses this
                                // one.
                                reportSignalsAdapter = new ReportSignalsQuickNewAdapter(signalList);
                                if (stringBufferIds == null) {
                                    stringBufferIds = new StringBuffer();
                                }
                                stringBufferIds.setLength(0);
                                for (int i = 0; i < signalList.size(); i++) {
                                    ReportSignals.DataBean dataBean = signalList.get(i);
                                    // By default positions 0 to 9 are checked and the rest
                                    // unchecked, matching the 10-signal cap in the panel. Example:
                                    // 14 signals give 10 series and 4 unchecked rows.
                                    if (i < 10) {
                                        dataBean.setChecked(true);
                                        stringBufferIds.append("col").append(dataBean.getId()).append(",");
                                    } else {
                                        dataBean.setChecked(false);
                                    }
                                }
                                String substring = stringBufferIds.toString().trim();
                                // Empty when the table has no signals left after the String ones
                                // are dropped, so the chart is reset as for an empty list.
                                if (TextUtils.isEmpty(substring)) {
                                    signalList.clear();
                                    lineData.clearValues();
                                    chart.notifyDataSetChanged();
                                    chart.invalidate();
                                    chart.setVisibility(View.GONE);
                                    if (legendQuickAdapter != null) {
                                        legendQuickAdapter.setNewData(null);
                                    }
                                    showFlowLayout(PROGRESS_LAY_FLAG, false);
                                    showFlowLayout(NO_DATA_LAY_FLAG, true);

                                } else {
                                    String ids = substring.substring(0, substring.length() - 1);
                                    queryHistroy(ids);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            signalList.clear();
                            lineData.clearValues();
                            chart.notifyDataSetChanged();
                            chart.invalidate();
                            chart.setVisibility(View.GONE);
                            if (legendQuickAdapter != null) {
                                legendQuickAdapter.setNewData(null);
                            }
                            showFlowLayout(PROGRESS_LAY_FLAG, false);
                            showFlowLayout(NO_DATA_LAY_FLAG, true);
                        }
                    });
        });
    }

    /**
     * Applies the worker's results on the main thread in the order they were posted. The weak
     * reference lets it stop once the fragment is gone.
     */
    private class MyHandler extends Handler {
        private WeakReference<MultiChartFragmentNew> weakReference;

        private MyHandler(MultiChartFragmentNew fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() == null) {
                return;
            }
            switch (msg.what) {
                case handler_show_progress_bar:
                    showFlowLayout(PROGRESS_LAY_FLAG, true);
                    break;
                case handler_gone_progress_bar:
                    showFlowLayout(PROGRESS_LAY_FLAG, false);
                    break;
                case handler_show_no_data:
                    showFlowLayout(NO_DATA_LAY_FLAG, true);
                    break;
                case handler_send_data:
                    Map msgObj = (Map) msg.obj;
                    List<Entry> list = (List<Entry>) msgObj.get("list");
                    // arg2 is the number of checked signals and arg1 this series' 1-based
                    // position; equal values mark the last series.
                    int index = msg.arg2;
                    int arg1 = msg.arg1;
                    // The title comes with the series, as the worker read it, so checks changed
                    // in the menu since then don't shift it.
                    String title = (String) msgObj.get("title");
                    LineDataSet lineDataSet = new LineDataSet(list, title);
                    // Colors by zero-based position, so the n-th checked signal gets color n - 1
                    // from Tools.getLineColor.
                    lineDataSet.setColor(Tools.getLineColor(context, arg1 - 1));
                    lineDataSet.setHighLightColor(Color.RED);
                    lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                    lineDataSet.setLineWidth(2f);
                    // Replaces the red highlight set two lines above.
                    lineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
                    lineDataSet.setDrawValues(false);
                    lineDataSet.setDrawCircles(false);
                    // The first series goes straight into lineData, later ones through
                    // chart.getLineData(), which returns the object set in initChart.
                    if (arg1 == 1) {
                        lineData.addDataSet(lineDataSet);
                    } else {
                        chart.getLineData().addDataSet(lineDataSet);
                        chart.invalidate();
                    }
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                    // Only after the last series: axis range from
                    // ChartViewTools.handleChartMaxMin, progress hidden, legend filled, marker
                    // attached, refresh enabled again.
                    if (arg1 == index) {
                        ChartViewTools.handleChartMaxMin(chart);
                        sendEmptyMessage(handler_gone_progress_bar);
                        setLegendAdpter();
                        //标记
                        MyMarkerView mv = new MyMarkerView(context, R.layout.mpchart_marker_view);
                        // 设置点击某个点时显示右例图
                        mv.setChartView(chart);
                        chart.setMarker(mv);
                        chart.invalidate();
                        chart_refrash.setClickable(true);
                        List<ReportSignals.DataBean> allData1 = reportSignalsAdapter.getData();
                        int num = 0;
                        for (int i = 0; i < allData1.size(); i++) {
                            ReportSignals.DataBean dataBean = allData1.get(i);
                            if (dataBean.isChecked()) {
                                num++;
                            }
                        }
                        // The legend list and its arrow row show only if some signal is checked at
                        // this point.
                        if (num > 0) {
                            recycler_check_item.setVisibility(View.VISIBLE);
                            ll_legend.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case handler_send_no_data:
                    //没有数据的情况
                    int showAll = msg.arg2;
                    int arg = msg.arg1;
                    // Finishes the load like the last-series branch above, but adds no data set
                    // and leaves the axis range unchanged.
                    if (arg == showAll) {
                        sendEmptyMessage(handler_gone_progress_bar);
                        setLegendAdpter();
                        //标记
                        MyMarkerView mv = new MyMarkerView(context, R.layout.mpchart_marker_view);
                        mv.setChartView(chart);
                        // 设置点击某个点时显示右例图
                        chart.setMarker(mv);
                        chart.invalidate();
                        chart_refrash.setClickable(true);
                    }
                    break;
                case handler_gone_no_data:
                    showFlowLayout(NO_DATA_LAY_FLAG, false);
                    break;
                case handler_send_show_chart:
                    chart.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Only stores the code; showSelectText shows it on the next query or preset change.
     */
    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    /**
     * Must be set before initView runs, since queryAllTable reads equ.getId().
     */
    public void setEqu(EquipmentNew.DataBean.ListBean equ) {
        this.equ = equ;
    }

    /**
     * Read when queryAllTable runs; the filter rule is described there.
     */
    public void setReportIds(String reportIds) {
        this.reportIds = reportIds;
    }

    /**
     * A non-null value switches all requests to the BI endpoints.
     */
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * initView assigns from and end, so a value set before it runs is replaced there.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * Recomputes the list height for the open table or signal panel with the current orientation
     * and list sizes. It does nothing for the time panel or before any panel has opened.
     */
    public void setListHight() {
        if (clickIndex == SHOWTABLE) {
            setScrrenHeight(true);
        } else if (clickIndex == SHOWSignal) {
            setScrrenHeight(false);
        }
    }

    /**
     * Draws each label part separated by a newline one below the other.
     */
    public class CustomXAxisRenderer extends XAxisRenderer {
        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
            String[] s = formattedLabel.split("\n");
            for (int i = 0; i < s.length; i++) {
                float ytext = i * mAxisLabelPaint.getTextSize();
                Utils.drawXAxisValue(c, s[i], x, y + ytext, mAxisLabelPaint, anchor, angleDegrees);
            }
        }
    }

    /**
     * Appends one legend row per checked signal, with its title and unit, to legnedArray.
     * queryHistroy clears the array, so one call per load gives one row per signal.
     */
    private void setLegendAdpter() {
        for (int i = 0; i < reportSignalsAdapter.getData().size(); i++) {
            if (reportSignalsAdapter.getData() != null) {
                if (reportSignalsAdapter.getData().get(i).isChecked()) {
                    ReportSignals.DataBean dataBean = reportSignalsAdapter.getData().get(i);
                    legnedArray.add(new LegendBean(dataBean.getTitle(), true, dataBean.getUnit()));
                }
            }
        }
        legendQuickAdapter.setNewData(legnedArray);
    }
}
