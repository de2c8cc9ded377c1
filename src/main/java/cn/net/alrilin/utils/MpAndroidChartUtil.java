/*
 * Configures an MPAndroidChart LineChart once in the constructor and then fills it with Entry
 * lists whose x values are seconds counted from a base time. displayChart stores that base time in
 * firstTime and loads the points through setData or setDatas. The single-line variants then
 * rescale the left Y axis through handleChartMaxMin. The two inner formatters read firstTime
 * whenever the chart draws labels, so it has to be set before the chart draws. Data sets are
 * created on the first load and reused on later calls, so the styling applied at creation stays in
 * place.
 */
package cn.net.alrilin.utils;

import android.content.Context;
import android.graphics.Color;

import cn.net.alrilin.R;
import cn.net.alrilin.ToolClass.MyMarkerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * @类名 MpAndroidChartUtil
 * @功能 MPAndroidChart工具类，用于绘制曲线图
 */
public class MpAndroidChartUtil {

    private final static String TAG = "MpAndroidChartUtil";
    private List<Entry> points;
    private LineChart mChart;
    private Context context;
    private String cycle;
    private long firstTime;
    private List<String> colorList = new ArrayList<String>();

    public MpAndroidChartUtil(LineChart mChart, String cycle, Context context,
            boolean multiEquiment) {
        this.mChart = mChart;
        this.cycle = cycle;
        this.context = context;
        colorList.add("#2f6bd5");
        colorList.add("#6ac949");
        colorList.add("#bd2228");
        colorList.add("#c0ffff00");
        colorList.add("#793BDB");
        colorList.add("#40a2ee");
        colorList.add("#c8c8c8");
        colorList.add("#333333");
        colorList.add("#ff8800");
        colorList.add("#3fb895");
        // 图表属性设置
        mChart.getDescription().setEnabled(false); // 去掉图表描述部分
        mChart.setTouchEnabled(true); // 是否开启LineChart所有触摸事件
        mChart.setDragEnabled(true); // 启用拖动和缩放
        mChart.setScaleEnabled(true); // 设置是否可以缩放 x和y轴, 默认是true
        mChart.setPinchZoom(true); // 如果禁用,扩展可以在x轴和y轴分别完成
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setExtraBottomOffset(6f); // 底部额外留白
        MyMarkerView mv = new MyMarkerView(context, R.layout.mpchart_marker_view);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
        // x轴设置
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// x轴在底部显示
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelRotationAngle(-45);// 设置倾斜45度
        xAxis.enableGridDashedLine(10f, 10f, 0f);// 灰色虚线表格样式
        xAxis.setCenterAxisLabels(false);// 是中心标签还是位置值
        xAxis.setGranularity(1f);// X轴每个值的最小粒度(显示最小单位)
        // H01, M15 and H03 cycles show clock time only, and any other cycle shows month, day and
        // time. cycle must be non-null, because equals is called on it.
        if (cycle.equals("H01") || cycle.equals("M15") || cycle.equals("H03")) {
            xAxis.setValueFormatter(new HourIAxisValueFormatter());// 按时间显示
        } else {
            xAxis.setValueFormatter(new MonthIAxisValueFormatter());// 按日期显示
        }
        // legend 说明文字样式 不需要说明文字，所以设置显示false
        Legend l1 = mChart.getLegend();
        l1.setEnabled(false);
        // y轴数据设置
        YAxis yAxis1 = mChart.getAxisLeft();
        yAxis1.setAxisLineColor(Color.BLACK);
        yAxis1.setAxisLineWidth(1f);// y轴线宽度为1
        yAxis1.removeAllLimitLines();
        yAxis1.setYOffset(0f);
        yAxis1.enableGridDashedLine(10f, 10f, 0f);// 灰色虚线表格样式
        yAxis1.setDrawZeroLine(true);
        yAxis1.setZeroLineColor(Color.BLACK);
        yAxis1.setZeroLineWidth(1f);
        yAxis1.setDrawLimitLinesBehindData(true);
        YAxis yAxis2 = mChart.getAxisRight();
        yAxis2.setEnabled(false); // 禁用右边y轴
    }

    /**
     * Expects the map to hold a List<Entry> under "list" and a Long under "firstTime". If
     * "firstTime" is absent, unboxing the null throws a NullPointerException. The list is also
     * kept in points.
     */
    public void displayChart(Map data) {
        this.points = (List<Entry>) data.get("list");
        this.firstTime = (Long) data.get("firstTime");
        setData(points);
        handleChartMaxMin(mChart);//避免Y轴数值异常，单独处理整条曲线的数值
    }

    /**
     * Works like the map variant but takes the values directly, and it leaves points unchanged.
     */
    public void displayChart(List<Entry> list, long firstTime) {
        this.firstTime = firstTime;
        setData(list);
        handleChartMaxMin(mChart);//避免Y轴数值异常，单独处理整条曲线的数值
    }

    /**
     * Passes the data's Y max and min through Tools.saveScalePointWithoutScience with 2 as the
     * second argument, parses them back, and then applies one of three axis rules. When all values
     * are above zero, the axis runs from 0 to 1.2 times the max, so min 3 and max 50 give 0 to 60.
     * When all are below zero, only the maximum is pinned at 1.0. When the range touches or
     * crosses zero, both bounds return to automatic, unless both parsed ends are exactly 0, in
     * which case nothing changes.
     */
    public static void handleChartMaxMin(LineChart lineChart) {
        LineData lineData = lineChart.getLineData();
        YAxis leftAxis = lineChart.getAxisLeft();
        float max = lineData.getYMax();
        float min = lineData.getYMin();
        String maxa = max + "";
        String mina = min + "";
        // If the min or max text contains Infinity, the method returns before any axis change or
        // redraw.
        if (maxa.contains("Infinity") || mina.contains("Infinity")) {
            return;
        }

        String maxb = Tools.saveScalePointWithoutScience(max + "", 2);
        String minb = Tools.saveScalePointWithoutScience(min + "", 2);
        float leftMax = Float.parseFloat(maxb);
        float leftMin = Float.parseFloat(minb);
        float leftPointMax = 1.2f * leftMax;
        if (0f < leftMin || 0f > leftMax) {// 整体曲线未跨越零线时，调整Y轴范围
            if (0f > leftMax) {
                leftAxis.setAxisMaximum(1.0f);
            } else if (0f < leftMin) {
                leftAxis.setAxisMaximum(leftPointMax == 0f ? 1.0f : leftPointMax);
                leftAxis.setAxisMinimum(0f);
            }
            // The chart has to be notified and redrawn before the new axis limits show on screen.
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        } else if (leftMin != 0f || leftMax != 0f) {
            leftAxis.resetAxisMinimum();
            leftAxis.resetAxisMaximum();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        }
    }

    /**
     * Builds up to ten line sets on the first call and refreshes one of them on later calls.
     * dexiabiao picks the set to refresh, and dataname supplies a label for each new set, so it
     * needs at least defalutCount entries. Unlike the single-line variants, this one does not
     * adjust the Y axis.
     */
    public void displayChart(Map data, int defalutCount, int dexiabiao,
            List<String> dataname) {
        this.points = (List<Entry>) data.get("list");
        // Caps the number of sets at ten, so a request for 14 becomes 10.
        if (defalutCount > 10) {
            defalutCount = 10;
        }
        setDatas(points, defalutCount, dexiabiao, dataname);
        mChart.invalidate();
    }

    private void setDatas(List<Entry> yVals, int defalutCount, int dexiabiao,
            List<String> dataname) {
        // Once the chart holds any data set, only the set at dexiabiao gets the new values. If
        // there is no set at that index, nothing changes, and defalutCount and dataname are not
        // used on this path.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            Log.e(TAG, "setDatas: " + mChart.getData().getDataSetCount());
            Log.e(TAG, "当前下标: " + dexiabiao);
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(dexiabiao);
            if (set1 != null) {
                set1.setValues(yVals);
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            }
        } else {
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            for (int i = 0; i < defalutCount; i++) {
                // Every new set is built from the same yVals list and gets the same color, so all
                // sets start identical until later calls replace them one at a time.
                LineDataSet set1 = new LineDataSet(yVals, dataname.get(i));
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                Log.e(TAG, "添加第: " + (i + 1) + "条线");
                set1.setColor(Color.parseColor("#2f6bd5"));//线条的颜色
                set1.setLineWidth(2f);
                set1.setDrawCircles(false);// 去除圆点
                set1.setDrawFilled(false);
                set1.setFillColor(ColorTemplate.getHoloBlue());
                set1.setHighLightColor(Color.rgb(244, 117, 117));
                set1.setDrawCircleHole(false);
                set1.setValueTextSize(8f);//点上面的显示字体文字大小
                dataSets.add(set1);
            }
            LineData data = new LineData(dataSets);
            data.setDrawValues(false);// 是否绘制曲线的值，即点上面显示字体
            mChart.setData(data);
        }
    }

    /**
     * On the first call, creates and styles a single data set. After that, it swaps the values of
     * data set 0 in place, which keeps its styling and leaves any other sets as they are.
     */
    private void setData(List<Entry> yVals) {
        LineDataSet set1;
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            // notifyDataChanged recalculates the data's min and max, which handleChartMaxMin reads
            // next, and the chart-level notify refreshes axes and offsets.
            set1.setValues(yVals);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(yVals, "");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.parseColor("#2f6bd5"));//线条的颜色
            set1.setLineWidth(2f);
            set1.setDrawCircles(false);// 去除圆点
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);
            set1.setDrawFilled(false);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            data.setDrawValues(false);// 是否绘制曲线的值，即点上面显示字体
            mChart.setData(data);
        }
    }

    /**
     * Formats as yyyy-MM-dd HH:mm:ss in the default time zone. Any exception yields an empty
     * string, which the formatters pass through.
     */
    public static String dateToStr(Date date) {
        try {
            SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdfTime.format(date);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Turns an x value into MM-dd HH:mm:ss. The value counts seconds after firstTime, which is in
     * milliseconds, so a value of 90 gives firstTime plus 90000 ms. The long cast drops fractions,
     * and negative values give an empty label.
     */
    class MonthIAxisValueFormatter implements IAxisValueFormatter {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            long data = (long) value;
            if (data < 0) {
                return "";
            }
            Date date = new Date(data * 1000 + firstTime);
            String test = dateToStr(date);
            // Drops the first five characters, which hold the year and its dash. The length check
            // keeps the empty string from dateToStr's failure case from throwing.
            if (test.length() >= 5) {
                test = test.substring(5);
            }
            return test;

        }
    }

    /**
     * Does the same conversion as MonthIAxisValueFormatter but keeps only HH:mm:ss.
     */
    class HourIAxisValueFormatter implements IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            long data = (long) value;
            if (data < 0) {
                return "";
            }
            Date date = new Date(data * 1000 + firstTime);
            String test = dateToStr(date);
            // Index 11 skips the date part and the space before the time. Shorter text, such as
            // the empty string, is returned unchanged.
            if (test.length() >= 11) {
                test = test.substring(11);
            }
            return test;
        }
    }
}
