/*
 * Shows a one-line popup for a tapped chart entry. Candle entries display their rounded high
 * value. Any other entry decodes its String data into a value, a shortened name, a leading label
 * and an optional decimal scale. refreshContent sets the text and then defers to the base
 * MarkerView. getOffsetForDrawingAtPoint positions the popup on the side of the touch facing the
 * chart centre and picks the matching arrow background.
 */
package cn.net.alrilin.ToolClass;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.utils.Tools;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * 点击图标后弹出的对话框
 */
public class MyMarkerView extends MarkerView {
    /**
     * 文本框控件
     */
    private TextView tvContent;
    /**
     * 文本框背景
     */
    private LinearLayout ll_mark_bg;


    private Context context;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.context = context;
        tvContent = findViewById(R.id.tvContent);
        ll_mark_bg = findViewById(R.id.ll_mark_bg);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e == null) {
            return;
        }
        try {
            // Candle entries carry no text data, so only the high is shown, rounded to 0 decimals
            // with digit separators.
            if (e instanceof CandleEntry) {
                CandleEntry ce = (CandleEntry) e;
                tvContent.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
            } else {
                // Non-candle entries must carry String data of the form "value︻name︼label!scale".
                // The part before "︼" gives the value and optional name, and the part after it
                // gives the label and optional scale. If "︼" is missing, indexOf returns -1 and
                // substring throws; the catch below then leaves the previous text in place.
                String showTwoStr = (String) e.getData();
                showTwoStr = showTwoStr.substring(0, showTwoStr.indexOf("︼"));
                // Without "︻" the whole prefix is the value and the name defaults to "值".
                String showthreeStr = "值";
                if (showTwoStr.contains("︻")) {
                    String[] list = showTwoStr.split("︻");
                    showTwoStr = list[0];
                    showthreeStr = list[1];
                }
                // Names longer than 10 characters keep their first and last three characters.
                // "AirPressureX" becomes "Air...reX".
                if (showthreeStr.length() > 10) {
                    showthreeStr = showthreeStr.substring(0, 3) + "..." + showthreeStr.substring(showthreeStr.length() - 3);
                }
                String dataStr = (String) e.getData();
                dataStr = dataStr.substring(dataStr.indexOf("︼") + 1);
                int scale = 0;
                // With a scale, "3.5︻Pressure︼08:15!1" is shown as "08:15 Pressure:" followed by
                // 3.5 formatted to 1 decimal place.
                if (dataStr.contains("!")) {
                    String[] arr = dataStr.split("!");
                    dataStr = arr[0];
                    scale = Integer.parseInt(arr[1]);
                    // A value that Tools.isNumber rejects is shown as raw text, without
                    // formatting.
                    if (Tools.isNumber(showTwoStr)) {
                        tvContent.setText(dataStr + " " + showthreeStr + ":" + Tools.saveScalePointWithoutScience(showTwoStr, scale));
                    } else {
                        tvContent.setText(dataStr + " " + showthreeStr + ":" + showTwoStr);
                    }
                } else {
                    // Without "!", the text value is ignored and the entry's y is shown instead,
                    // passed through Tools.getNumber.
                    tvContent.setText(dataStr + " " + showthreeStr + ":" + Tools.getNumber(String.valueOf(e.getY())));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // super runs even after an exception, so the popup is still measured and drawn with
        // whatever text it last held.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        Chart chart = getChartView();
        int h = chart.getHeight();
        MPPointF offset = getOffset();
        if (posX >= (chart.getWidth() / 2)) {
            offset.x = -getWidth();
            ll_mark_bg.setBackgroundResource(R.drawable.mpchart_marker_right);
        } else {
            offset.x = 0;
            ll_mark_bg.setBackgroundResource(R.drawable.mpchart_marker_left);
        }
        // h / 8 is integer division. For a 400 px chart, touches at y ≤ 50 raise the popup 3 px
        // less than usual.
        if (posY <= (h / 8)) {
            offset.y = -getHeight() + 3;
        } else {
            offset.y = -getHeight();
        }
        return offset;
    }
}
