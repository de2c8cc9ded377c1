/*
 * Shows a multi-row popup for a line chart. It lists each data set's value at the touched x
 * position, followed by a date line. The constructor binds ten fixed rows (a container, a value
 * text and a coloured dot each) and gives each dot a fixed line colour. refreshContent first shows
 * as many rows as there are data sets, then scans each set for an entry at the same x and fills
 * its row. The helper getShowMessage hides the row again when that set has no such entry. Entry
 * data is read as "text!scale!unit" strings. getOffsetForDrawingAtPoint places the popup by half
 * and third of the chart, using the number of data sets.
 */
package cn.net.alrilin.ToolClass;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.widget.PointView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * 点击图标后弹出的对话框
 */
public class MyMarkerNewView extends MarkerView {
    /**
     * Tag used for the debug log lines written while filling and placing the popup.
     */
    private String TAG = "MyMarkerNewView";
    /**
     * 文本框，显示日期
     */
    private TextView tvDate;

    /**
     * Row containers. Container n displays data set n-1 of the chart, so at most ten data sets can
     * be shown.
     */
    private LinearLayout ll_date1, ll_date2, ll_date3, ll_date4, ll_date5, ll_date6, ll_date7, ll_date8, ll_date9, ll_date10;

    /**
     * Value texts, paired by number with the row containers above.
     */
    private TextView tvValue1, tvValue2, tv_value3, tv_value4, tv_value5, tv_value6, tv_value7, tv_value8, tv_value9, tv_value10;

    /**
     * Colour dots, one per row. Each gets a fixed line colour resource in the constructor, so row
     * n is always marked with color_lineN whatever data set fills it.
     */
    PointView pointView1, pointView2, pointView3, pointView4, pointView5, pointView6, pointView7, pointView8, pointView9, pointView10;

    /**
     * 背景框
     */
    private LinearLayout ll_mark_bg;

    /**
     * x轴数据
     */
    private IAxisValueFormatter xAxisValueFormatter;

    private Context context;

    /**
     * Always inflates R.layout.layout_markview. That layout must contain every view id looked up
     * below, or the matching field stays null and later calls on it fail.
     */
    public MyMarkerNewView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.layout_markview);
        this.context = context;
        tvDate = (TextView) findViewById(R.id.tv_date);

        ll_date1 = (LinearLayout) findViewById(R.id.ll_date1);
        ll_date2 = (LinearLayout) findViewById(R.id.ll_date2);
        ll_date3 = (LinearLayout) findViewById(R.id.ll_date3);
        ll_date4 = (LinearLayout) findViewById(R.id.ll_date4);
        ll_date5 = (LinearLayout) findViewById(R.id.ll_date5);
        ll_date6 = (LinearLayout) findViewById(R.id.ll_date6);
        ll_date7 = (LinearLayout) findViewById(R.id.ll_date7);
        ll_date8 = (LinearLayout) findViewById(R.id.ll_date8);
        ll_date9 = (LinearLayout) findViewById(R.id.ll_date9);
        ll_date10 = (LinearLayout) findViewById(R.id.ll_date10);

        tvValue1 = (TextView) findViewById(R.id.tv_value1);
        tvValue2 = (TextView) findViewById(R.id.tv_value2);
        tv_value3 = (TextView) findViewById(R.id.tv_value3);
        tv_value4 = (TextView) findViewById(R.id.tv_value4);
        tv_value5 = (TextView) findViewById(R.id.tv_value5);
        tv_value6 = (TextView) findViewById(R.id.tv_value6);
        tv_value7 = (TextView) findViewById(R.id.tv_value7);
        tv_value8 = (TextView) findViewById(R.id.tv_value8);
        tv_value9 = (TextView) findViewById(R.id.tv_value9);
        tv_value10 = (TextView) findViewById(R.id.tv_value10);

        pointView1 = (PointView) findViewById(R.id.pointView1);
        // getColor(int) on Resources resolves the colour without a theme. The ten dots are
        // coloured once here and never changed afterwards.
        pointView1.setColor(context.getResources().getColor(R.color.color_line1));
        pointView2 = (PointView) findViewById(R.id.pointView2);
        pointView2.setColor(context.getResources().getColor(R.color.color_line2));
        pointView3 = (PointView) findViewById(R.id.pointView3);
        pointView3.setColor(context.getResources().getColor(R.color.color_line3));
        pointView4 = (PointView) findViewById(R.id.pointView4);
        pointView4.setColor(context.getResources().getColor(R.color.color_line4));
        pointView5 = (PointView) findViewById(R.id.pointView5);
        pointView5.setColor(context.getResources().getColor(R.color.color_line5));
        pointView6 = (PointView) findViewById(R.id.pointView6);
        pointView6.setColor(context.getResources().getColor(R.color.color_line6));
        pointView7 = (PointView) findViewById(R.id.pointView7);
        pointView7.setColor(context.getResources().getColor(R.color.color_line7));
        pointView8 = (PointView) findViewById(R.id.pointView8);
        pointView8.setColor(context.getResources().getColor(R.color.color_line8));
        pointView9 = (PointView) findViewById(R.id.pointView9);
        pointView9.setColor(context.getResources().getColor(R.color.color_line9));
        pointView10 = (PointView) findViewById(R.id.pointView10);
        pointView10.setColor(context.getResources().getColor(R.color.color_line10));
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // With no entry, nothing is refreshed and super is not called either, so the popup keeps
        // its previous content.
        if (e == null) {
            return;
        }
        Chart chart = getChartView();
        // Rows and the date are filled only for a LineChart. For any other chart only super runs.
        if (chart instanceof LineChart) {
            LineChart lineChart = (LineChart) chart;
            LineData lineData = lineChart.getLineData();
            // These are all of the chart's data sets, not only the touched one, so every row gets
            // the value at the touched x.
            final List<ILineDataSet> dataSetByTouchPoint = lineData.getDataSets();
            // Shows rows 1..n for n data sets and hides the rest. Counts of 0 or above 10 match no
            // case, so all rows keep their visibility from the previous refresh. This is only a
            // baseline, because getShowMessage may hide a row again below.
            switch (dataSetByTouchPoint.size()) {
                case 1:
                    ll_date1.setVisibility(View.VISIBLE);
                    ll_date2.setVisibility(View.GONE);
                    ll_date3.setVisibility(View.GONE);
                    ll_date4.setVisibility(View.GONE);
                    ll_date5.setVisibility(View.GONE);
                    ll_date6.setVisibility(View.GONE);
                    ll_date7.setVisibility(View.GONE);
                    ll_date8.setVisibility(View.GONE);
                    ll_date9.setVisibility(View.GONE);
                    ll_date10.setVisibility(View.GONE);
                    break;
                case 2:
                    ll_date1.setVisibility(View.VISIBLE);
                    ll_date2.setVisibility(View.VISIBLE);
                    ll_date3.setVisibility(View.GONE);
                    ll_date4.setVisibility(View.GONE);
                    ll_date5.setVisibility(View.GONE);
                    ll_date6.setVisibility(View.GONE);
                    ll_date7.setVisibility(View.GONE);
                    ll_date8.setVisibility(View.GONE);
                    ll_date9.setVisibility(View.GONE);
                    ll_date10.setVisibility(View.GONE);
                    break;
                case 3:
                    ll_date1.setVisibility(View.VISIBLE);
                    ll_date2.setVisibility(View.VISIBLE);
                    ll_date3.setVisibility(View.VISIBLE);
                    ll_date4.setVisibility(View.GONE);
                    ll_date5.setVisibility(View.GONE);
                    ll_date6.setVisibility(View.GONE);
                    ll_date7.setVisibility(View.GONE);
                    ll_date8.setVisibility(View.GONE);
                    ll_date9.setVisibility(View.GONE);
                    ll_date10.setVisibility(View.GONE);
                    break;
                case 4:
                    ll_date1.setVisibility(View.VISIBLE);
                    ll_date2.setVisibility(View.VISIBLE);
                    ll_date3.setVisibility(View.VISIBLE);
                    ll_date4.setVisibility(View.VISIBLE);
                    ll_date5.setVisibility(View.GONE);
                    ll_date6.setVisibility(View.GONE);
                    ll_date7.setVisibility(View.GONE);
                    ll_date8.setVisibility(View.GONE);
                    ll_date9.setVisibility(View.GONE);
                    ll_date10.setVisibility(View.GONE);
                    break;
                case 5:
                    ll_date1.setVisibility(View.VISIBLE);
                    ll_date2.setVisibility(View.VISIBLE);
                    ll_date3.setVisibility(View.VISIBLE);
                    ll_date4.setVisibility(View.VISIBLE);
                    ll_date5.setVisibility(View.VISIBLE);
                    ll_date6.setVisibility(View.GONE);
                    ll_date7.setVisibility(View.GONE);
                    ll_date8.setVisibility(View.GONE);
                    ll_date9.setVisibility(View.GONE);
                    ll_date10.setVisibility(View.GONE);
                    break;
                case 6:
                    ll_date1.setVisibility(View.VISIBLE);
                    ll_date2.setVisibility(View.VISIBLE);
                    ll_date3.setVisibility(View.VISIBLE);
                    ll_date4.setVisibility(View.VISIBLE);
                    ll_date5.setVisibility(View.VISIBLE);
                    ll_date6.setVisibility(View.VISIBLE);
                    ll_date7.setVisibility(View.GONE);
                    ll_date8.setVisibility(View.GONE);
                    ll_date9.setVisibility(View.GONE);
                    ll_date10.setVisibility(View.GONE);
                    break;
                case 7:
                    ll_date1.setVisibility(View.VISIBLE);
                    ll_date2.setVisibility(View.VISIBLE);
                    ll_date3.setVisibility(View.VISIBLE);
                    ll_date4.setVisibility(View.VISIBLE);
                    ll_date5.setVisibility(View.VISIBLE);
                    ll_date6.setVisibility(View.VISIBLE);
                    ll_date7.setVisibility(View.VISIBLE);
                    ll_date8.setVisibility(View.GONE);
                    ll_date9.setVisibility(View.GONE);
                    ll_date10.setVisibility(View.GONE);
                    break;
                case 8:
                    ll_date1.setVisibility(View.VISIBLE);
                    ll_date2.setVisibility(View.VISIBLE);
                    ll_date3.setVisibility(View.VISIBLE);
                    ll_date4.setVisibility(View.VISIBLE);
                    ll_date5.setVisibility(View.VISIBLE);
                    ll_date6.setVisibility(View.VISIBLE);
                    ll_date7.setVisibility(View.VISIBLE);
                    ll_date8.setVisibility(View.VISIBLE);
                    ll_date9.setVisibility(View.GONE);
                    ll_date10.setVisibility(View.GONE);
                    break;
                case 9:
                    ll_date1.setVisibility(View.VISIBLE);
                    ll_date2.setVisibility(View.VISIBLE);
                    ll_date3.setVisibility(View.VISIBLE);
                    ll_date4.setVisibility(View.VISIBLE);
                    ll_date5.setVisibility(View.VISIBLE);
                    ll_date6.setVisibility(View.VISIBLE);
                    ll_date7.setVisibility(View.VISIBLE);
                    ll_date8.setVisibility(View.VISIBLE);
                    ll_date9.setVisibility(View.VISIBLE);
                    ll_date10.setVisibility(View.GONE);
                    break;
                case 10:
                    ll_date1.setVisibility(View.VISIBLE);
                    ll_date2.setVisibility(View.VISIBLE);
                    ll_date3.setVisibility(View.VISIBLE);
                    ll_date4.setVisibility(View.VISIBLE);
                    ll_date5.setVisibility(View.VISIBLE);
                    ll_date6.setVisibility(View.VISIBLE);
                    ll_date7.setVisibility(View.VISIBLE);
                    ll_date8.setVisibility(View.VISIBLE);
                    ll_date9.setVisibility(View.VISIBLE);
                    ll_date10.setVisibility(View.VISIBLE);
                    break;
            }
            // Any failure inside the loop stops it: a data set that is not a LineDataSet, entry
            // data that is not a String, or a scale that is not an integer. The exception is
            // swallowed, so the remaining rows keep their old text, but the date and super below
            // still run.
            try {
                for (int i = 0; i < dataSetByTouchPoint.size(); i++) {
                    LineDataSet dataSet = (LineDataSet) dataSetByTouchPoint.get(i);
                    Log.e(TAG, "i=" + i + " dataSet=" + dataSet.getEntries().size());
                    Log.e(TAG, "getX=" + e.getX());
                    // -0.98764f marks "no entry at this x" for getShowMessage
                    float y = -0.98764f;
                    // The defaults, scale 0 and no unit, apply when no entry matches or when the
                    // matching entry's data has no "!".
                    int scale = 0;
                    String unite = "";
                    List<Entry> allList = dataSet.getEntries();
                    // Linear scan of the whole data set on each refresh. The first entry whose x
                    // equals the touched x wins, so if x values repeat, later ones are never
                    // shown.
                    for (int j = 0; j < allList.size(); j++) {
                        Entry entry = allList.get(j);
                        // Exact float equality. Data sets whose x values differ even slightly from
                        // the touched entry show no value, and their row is hidden.
                        if (entry.getX() == e.getX()) {
                            y = entry.getY();
                            // Entry data is expected as "text!scale!unit". For example,
                            // "08:15!2!kW" gives scale 2 and unit "kW". The leading text is not
                            // used for the row; it is used for the date line.
                            String dataStr = (String) entry.getData();
                            if (dataStr.contains("!")) {
                                String[] arr = dataStr.split("!");
                                dataStr = arr[0];
                                // A non-integer scale throws NumberFormatException here, which
                                // ends the loop through the catch below.
                                scale = Integer.parseInt(arr[1]);
                                // The unit is optional. "08:15!2" leaves it empty, so the label
                                // gets no bracket.
                                if (arr.length > 2) {
                                    unite = arr[2];
                                }
                            } else {
                                scale = 0;
                            }
                            break;
                        }
                    }

                    // The index picks the row by position: data set i goes to container and text
                    // i+1. Indexes from 10 upward are scanned but written nowhere.
                    if (i == 0) {
                        tvValue1.setText(getShowMessage(ll_date1, dataSet, y, scale, unite));
                    }
                    if (i == 1) {
                        tvValue2.setText(getShowMessage(ll_date2, dataSet, y, scale, unite));
                    }
                    if (i == 2) {
                        tv_value3.setText(getShowMessage(ll_date3, dataSet, y, scale, unite));
                    }
                    if (i == 3) {
                        tv_value4.setText(getShowMessage(ll_date4, dataSet, y, scale, unite));
                    }
                    if (i == 4) {
                        tv_value5.setText(getShowMessage(ll_date5, dataSet, y, scale, unite));
                    }
                    if (i == 5) {
                        tv_value6.setText(getShowMessage(ll_date6, dataSet, y, scale, unite));
                    }
                    if (i == 6) {
                        tv_value7.setText(getShowMessage(ll_date7, dataSet, y, scale, unite));
                    }
                    if (i == 7) {
                        tv_value8.setText(getShowMessage(ll_date8, dataSet, y, scale, unite));
                    }
                    if (i == 8) {
                        tv_value9.setText(getShowMessage(ll_date9, dataSet, y, scale, unite));
                    }
                    if (i == 9) {
                        tv_value10.setText(getShowMessage(ll_date10, dataSet, y, scale, unite));
                    }
                }
            } catch (Exception e1) {

            }
            // The date line shows the text before the first "!" of the touched entry's own data.
            // For "08:15!2!kW" it shows "08:15". It is set after the loop, so it is updated even
            // when the loop fails part way.
            tvDate.setText(e.getData().toString().split("!")[0], null);
        }
        // The base refreshContent measures and lays out the view with the rows and texts set
        // above, so it must come last.
        super.refreshContent(e, highlight);
    }

    /**
     * Builds one row's text and sets that row's visibility. The marker value -0.98764f means "no
     * entry at this x" and hides the row. Otherwise the row is shown as label, optional "(unit)",
     * a full-width colon and the value formatted to scale. For a set labelled "Power" with unit
     * "kW", scale 2 and y 3.14159, this gives "Power(kW)：" followed by 3.14159 formatted to 2
     * places.
     */
    private String getShowMessage(LinearLayout ll_datelay, LineDataSet dataSet, float y, int scale, String unite) {
        // A real entry whose y is exactly -0.98764f is treated the same as a missing one and its
        // row is hidden.
        if (y == -0.98764f) {
            ll_datelay.setVisibility(View.GONE);
            return "";
        } else {
            ll_datelay.setVisibility(View.VISIBLE);
        }
        // The "null" branch cannot be reached, because the marker value has already returned
        // above.
        return dataSet.getLabel() + (!TextUtils.isEmpty(unite) ? ("(" + unite + ")") : "") + "：" + (y != -0.98764f ? Tools.saveScalePointWithoutScience(y + "", scale) : "null");
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        Chart chart = getChartView();

        // Unlike refreshContent, this cast is not guarded, so using this marker on a chart that is
        // not a LineChart throws ClassCastException.
        LineChart lineChart = (LineChart) chart;
        final List<ILineDataSet> dataSetByTouchPoint = lineChart.getLineData().getDataSets();
        int size = dataSetByTouchPoint.size();
        Log.e(TAG, "size = " + size);
        MPPointF offset = getOffset();
        // chart.getWidth() / 2 is integer division. In the right half the popup is moved left by
        // its full width so it opens toward the centre.
        if (posX >= (chart.getWidth() / 2)) {
            offset.x = -getWidth();
        } else {
            offset.x = 0;
        }
        // Bottom third: the popup is drawn fully above the point. For a 900 px chart, this applies
        // when posY > 600.
        if (posY > (chart.getHeight() * 2 / 3)) {
            offset.y = -getHeight();
        }
        // Top third (posY < 300 for a 900 px chart): the popup is raised less, so it does not run
        // off the top. In the middle third neither branch runs, so offset.y keeps whatever the
        // shared offset object held from the previous call.
        if (posY < (chart.getHeight() * 1 / 3)) {
            if (size == 1) {
                offset.y = -getHeight() + 50;
            } else {
                // Taller popups with five or more rows are pulled down further (350 px rather than
                // 100). For example, six data sets touched at posY 100 give offset.y =
                // -getHeight() + 350.
                offset.y = -getHeight() + (size >= 5 ? 350 : 100);
            }
        }
        return offset;
    }
}
