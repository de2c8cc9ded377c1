/*
 * Fits the left Y axis of a line chart to its data's range. The axis is padded outward when values
 * are negative and returned to automatic limits otherwise.
 */
package cn.net.alrilin.utils.webUtils;

import cn.net.alrilin.utils.Tools;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class ChartViewTools {
    public static void handleChartMaxMin(LineChart lineChart) {
        LineData lineData = lineChart.getLineData();
        YAxis axisLeft = lineChart.getAxisLeft();
        float minYValue = lineData.getYMin();
        float maxYValue = lineData.getYMax();
        // Skips everything when either bound prints as Infinity, which is how Java renders an
        // infinite float.
        if (!(maxYValue + "").contains("Infinity") && !(minYValue + "").contains("Infinity")) {
            String dMax = Tools.saveScalePointWithoutScience(maxYValue + "", 2);
            String dMin = Tools.saveScalePointWithoutScience(minYValue + "", 2);
            //设置最大最小坐标
            float max = Float.parseFloat(dMax);
            float min = Float.parseFloat(dMin);
            // All values negative, for example max -5 and min -10: multiplying by 0.8 raises the
            // top to -4, and multiplying by 1.2 lowers the bottom to -12.
            if (max < 0) {
                axisLeft.setAxisMaximum(max * 0.8f);
                axisLeft.setAxisMinimum(min * 1.2f);
                lineChart.notifyDataSetChanged();
                lineChart.invalidate();
            } else if (min < 0) {
                axisLeft.setAxisMaximum(max * 1.2f);
                axisLeft.setAxisMinimum(min * 1.2f);
                lineChart.notifyDataSetChanged();
                lineChart.invalidate();
            } else if (max == 0 && min == 0) {

            } else {
                // Reached when min is at least 0 and the bounds are not both 0, and the axis
                // returns to automatic limits here. When both bounds are zero, the axis and chart
                // are left untouched.
                axisLeft.resetAxisMinimum();
                axisLeft.resetAxisMaximum();
                lineChart.notifyDataSetChanged();
                lineChart.invalidate();
            }


        }

    }

}
