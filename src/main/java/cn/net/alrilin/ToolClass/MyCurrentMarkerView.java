/*
 * Shows a one-line popup for a tapped chart entry whose data is a CureentChart: the time of day, a
 * shortened name and the value formatted to the entry's scale. refreshContent builds and sets the
 * text, then hands over to the base MarkerView. The chart then calls getOffsetForDrawingAtPoint,
 * which places the popup beside the touched point and picks the matching arrow background. It uses
 * one background for the left half of the chart and the other for the right half.
 */
package cn.net.alrilin.ToolClass;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.entity.CureentChart;
import cn.net.alrilin.utils.Tools;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * 点击图标后弹出的对话框
 */
public class MyCurrentMarkerView extends MarkerView {
    /**
     * 文本框控件
     */
    private TextView tvContent;
    /**
     * 文本框背景
     */
    private LinearLayout ll_mark_bg;


    private Context context;

    public MyCurrentMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.context = context;
        tvContent = findViewById(R.id.tvContent);
        ll_mark_bg = findViewById(R.id.ll_mark_bg);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Every entry given to this marker must carry a CureentChart as its data, or this cast
        // throws ClassCastException.
        CureentChart cureentChart = (CureentChart) e.getData();
        int scale = cureentChart.getScale();
        CureentChart.DataBean dataBean = cureentChart.getData();
        String dataType = dataBean.getDataType() == null ? null : dataBean.getDataType().toString();
        String time = dataBean.getTime();
        String name = cureentChart.getName();
        // Names longer than 10 characters keep only their first two and last two characters. For
        // example, the 12-character "TemperatureA" becomes "Te...eA".
        if (name.length() > 10) {
            name = name.substring(0, 2) + "..." + name.substring(name.length() - 2);
        }
        double y = Double.parseDouble(dataBean.getValue().toString());
        // The time string must hold at least two whitespace-separated tokens, and only the second
        // is shown. "day 08:15:00" gives "08:15:00". A time with no whitespace throws
        // ArrayIndexOutOfBoundsException here.
        String time1 = time.split("\\s+")[1];
        String show_text = "";
        if (dataType != null && (dataType.equals("float") || dataType.equals("double") || dataType.equals("long"))) {
            // Only positive infinity prints as "Infinity". Negative infinity falls through to the
            // formatter. This branch and the null branch put no space between time and name.
            if ((y + "").equals("Infinity")) {
                show_text = time1 + name + ":" + "Infinity";
            } else {
                show_text = time1 + " " + name + ":" + Tools.saveScalePointWithoutScience(y + "", scale);
            }
        } else if (dataType == null) {
            show_text = time1 + name + ":" + "null";
        } else {
            // For "boolean" the value is formatted with 0 decimal places. Any other non-floating
            // type uses the entry's own scale.
            show_text = time1 + " " + name + ":" + Tools.saveScalePointWithoutScience(y + "", "boolean".equals(dataType) ? 0 : scale);
        }
        tvContent.setText(show_text);
        // The text must be set before super runs, because the base refreshContent measures and
        // lays out the view with its current content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        Chart chart = getChartView();
        float width = chart.getWidth();
        int height = chart.getHeight();
        MPPointF offset = getOffset();
        // When touched in the right half, the popup is shifted left by its full width so that it
        // opens toward the centre and stays inside the chart.
        if (posX >= width / 2.0) {
            offset.x = -getWidth();
            ll_mark_bg.setBackgroundResource(R.drawable.mpchart_marker_right);
        } else {
            offset.x = 0;
            ll_mark_bg.setBackgroundResource(R.drawable.mpchart_marker_left);
        }
        // height / 10 is integer division. For a chart 400 px tall, touches at y ≤ 40 raise the
        // popup 7 px less than usual.
        if (posY <= (height / 10)) {
            offset.y = -getHeight() + 7;
        } else {
            offset.y = -getHeight();
        }
        return offset;
    }
}
