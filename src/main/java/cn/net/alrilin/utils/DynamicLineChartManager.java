/*
 * Plots a live single-line chart of timestamped readings on a LineChart. The constructor hides the
 * right axis, attaches the marker view, then initLineChart installs an X formatter that turns each
 * X value back into a clock time, and initLineDataSet(color) binds one styled data set to the
 * chart. Each addEntry call turns a reading's time into seconds after startTimeString, appends the
 * point to data set 0, refreshes the chart and scrolls to the newest point. Both startTimeString
 * and reading times must parse with DateUtils.DATA_FORMAT_YYYY_MM_DD_HH_MM_SS.
 */
package cn.net.alrilin.utils;

import android.content.Context;

import cn.net.alrilin.R;
import cn.net.alrilin.ToolClass.MyCurrentMarkerView;
import cn.net.alrilin.entity.CureentChart;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 动态显示电流曲线
 */

public class DynamicLineChartManager {
    private LineChart lineChart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;
    private LineData lineData;
    /**
     * Last data set built; in the single-line setup it is the set at index 0 that addEntry writes
     * to.
     */
    private LineDataSet lineDataSet;
    /**
     * Filled only by the multi-line initLineDataSet overload.
     */
    private List<ILineDataSet> lineDataSets = new ArrayList<>();

    private SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");

    /**
     * Points handed to the single-line data set when it is built.
     */
    private List<Entry> entries = new ArrayList<>();

    private long oldTime = 0;
    private int addTime = 0;
    private String TAG = "DynamicLineChartManager";
    private String startTimeString;

    public DynamicLineChartManager(LineChart mLineChart, String starttime, int color, Context context) {
        this.lineChart = mLineChart;
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        // Only the left axis is used; both initLineDataSet overloads bind their sets to
        // AxisDependency.LEFT.
        rightAxis.setEnabled(false);
        xAxis = lineChart.getXAxis();
        // Must be set before initLineChart runs, because the X formatter built there reads
        // startTimeString when it is created.
        startTimeString = starttime;
        MyCurrentMarkerView myCurrentMarkerView = new MyCurrentMarkerView(context, R.layout.mpchart_marker_view);
        myCurrentMarkerView.setChartView(lineChart);
        lineChart.setMarker(myCurrentMarkerView);

        initLineChart();
        initLineDataSet(color);
        // Replaces the chart's default description with empty text.
        setDescription("");
    }


    /**
     * 设置小数
     *
     * @param isFloat 为false时Y轴刻度间隔为1
     */
    public void setFloat(boolean isFloat, final int decount) {
        // With isFloat false the left axis labels step by at least 1, so no fractional ticks
        // appear; with true the axis keeps its current granularity.
        if (!isFloat) {
            lineChart.getAxisLeft().setGranularity(1f);
        }
    }

    /**
     * 初始化LineChart
     */
    private void initLineChart() {
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.fitScreen();

        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // The legend is styled above but then turned off, so that style only shows if it is
        // enabled again.
        l.setEnabled(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // Asks for about 4 labels; false lets the library place ticks instead of forcing exactly
        // 4.
        xAxis.setLabelCount(4, false);
        lineChart.setExtraLeftOffset(10f);

        // X值为距开始时间的秒数，显示为时刻
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            private SimpleDateFormat mFormat = new SimpleDateFormat(DateUtils.DATA_FORMAT_HH_MM_SS);
            // Evaluated once, when the formatter is created, so every label is measured from this
            // one start stamp.
            long startTimelong = DateUtils.dateToStamp(startTimeString, DateUtils.DATA_FORMAT_YYYY_MM_DD_HH_MM_SS);

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Seconds back to milliseconds, added to the start stamp: with a start of
                // 10:00:00, X 125 gives 125000 ms and is shown as 10:02:05.
                long mmm = (long) (value * 1000f);
                Date newDate = new Date(mmm + startTimelong);
                return mFormat.format(newDate);
            }
        });

    }

    /**
     * 初始化折线（单条线）
     *
     * @param color 折线的颜色
     */
    private void initLineDataSet(int color) {
        // Built over the entries list and drawn without value labels; setData then makes it data
        // set 0 of the chart.
        lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleRadius(1.5f);
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setHighLightColor(color);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setDrawValues(false);

        lineData = new LineData(lineDataSet);
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    /**
     * 初始化曲线折线（多条线）
     *
     * @param names  折线的name
     * @param colour 折线的颜色
     */
    private void initLineDataSet(List<String> names, List<Integer> colour) {
        // Builds one filled set per name, taking colour at the same index, so colour must be at
        // least as long as names. The sets are collected in lineDataSets, and the chart is given a
        // new empty LineData.
        for (int i = 0; i < names.size(); i++) {
            lineDataSet = new LineDataSet(null, names.get(i));
            lineDataSet.setColor(colour.get(i));
            //设置曲线宽度
            lineDataSet.setLineWidth(1.5f);
            //设置圆形的大小
            lineDataSet.setCircleRadius(1.5f);
            //设置曲线的颜色
            lineDataSet.setColor(colour.get(i));
            lineDataSet.setDrawFilled(true);
            //圆形的颜色
            lineDataSet.setCircleColor(colour.get(i));
            lineDataSet.setHighLightColor(colour.get(i));
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            //设置曲线值的字体大小
            lineDataSet.setValueTextSize(10.0f);
            lineDataSets.add(lineDataSet);
        }
        lineData = new LineData();
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    /**
     * 动态添加数据
     *
     * @param cureentChart 需要添加的数据点
     */
    public void addEntry(CureentChart cureentChart, final int decount) {
        String time = cureentChart.getData().getTime();
        Entry entry;
        // An "Infinity" reading is not plotted at its value. It goes to Y 0 at its time, and its data is a
        // '!'-joined string of time, 1 and unit instead of the CureentChart.
        if (cureentChart.getData().getValue().toString().equals("Infinity")) {
            // Same seconds offset as the normal branch; integer division drops leftover
            // milliseconds.
            long infX = (DateUtils.dateToStamp(time, DateUtils.DATA_FORMAT_YYYY_MM_DD_HH_MM_SS)
                    - DateUtils.dateToStamp(startTimeString, DateUtils.DATA_FORMAT_YYYY_MM_DD_HH_MM_SS)) / 1000;
            entry = new Entry((float) infX, 0f, time + "!" + "1" + "!" + cureentChart.getData().getUnit());
        } else {
            // The value is read from its string form; text that is not a number makes
            // Float.parseFloat throw NumberFormatException.
            float value = Float.parseFloat(String.valueOf(cureentChart.getData().getValue().toString()));
            long starttime = DateUtils.dateToStamp(startTimeString, DateUtils.DATA_FORMAT_YYYY_MM_DD_HH_MM_SS);
            long nowtime = DateUtils.dateToStamp(time, DateUtils.DATA_FORMAT_YYYY_MM_DD_HH_MM_SS);
            // Milliseconds between reading and start, truncated to whole seconds: start 10:00:00
            // and reading 10:02:05 give X 125. A reading earlier than the start gives a negative
            // X.
            long floatTime = (nowtime - starttime) / 1000;
            Log.e(TAG, "time=" + floatTime);
            // The whole CureentChart is kept as the entry's data object.
            entry = new Entry(Float.parseFloat("" + floatTime), value, cureentChart);
        }

        // Always appends to data set 0, which relies on the single-line setup done in the
        // constructor.
        lineChart.getLineData().addEntry(entry, 0);
        // Data bounds are recomputed before the chart recalculates its axes, or the new point
        // could fall outside the drawn range.
        lineChart.getLineData().notifyDataChanged();
        // After the refresh, at most 3000 X units, which are seconds here, stay visible at once,
        // and the viewport's left edge moves to 4 seconds before the newest X so the latest point
        // stays in view.
        lineChart.notifyDataSetChanged();
        //刷新
        lineChart.invalidate();
        //设置在曲线图中显示的最大数量
        lineChart.setVisibleXRangeMaximum(3000);
        //移到某个位置
        lineChart.moveViewToX(lineData.getXMax() - 4);
    }

    public void setDescription(String str) {
        // Each call installs a new Description object and redraws.
        Description description = new Description();
        description.setText(str);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }

}
