// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.renderer.XAxisRenderer): own code
// with only the members the app uses (constructor, mAxisLabelPaint, drawLabel). renderAxisLabels
// puts the axis' labels under the chart's content area through drawLabel.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {

    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLabelPaint.setColor(Color.BLACK);
    }

    /** Draws getLabelCount() evenly spaced labels over the x range the transformer shows. */
    public void renderAxisLabels(Canvas c, float density) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize() * density);
        RectF content = mViewPortHandler.getContentRect();
        int count = mXAxis.getLabelCount();
        float granularity = mXAxis.getGranularity() > 0f ? mXAxis.getGranularity() : 1f;
        MPPointF anchor = mXAxis.getLabelRotationAngle() != 0f ? new MPPointF(1f, 0.5f) : new MPPointF(0.5f, 0f);
        float lastValue = Float.NaN;
        // Labels go at evenly spaced values rounded to the granularity, always just below the
        // content area, unlike MPAndroidChart, which draws them at the axis' computed entries and
        // places them by the axis position, which defaults to the top.
        for (int i = 0; i < count; i++) {
            float value = mTrans.getMinX() + mTrans.getRangeX() * i / (count - 1);
            value = Math.round(value / granularity) * granularity;
            if (value == lastValue || value < mTrans.getMinX() || value > mTrans.getMinX() + mTrans.getRangeX()) {
                continue;
            }
            lastValue = value;
            drawLabel(c, mXAxis.getFormattedLabel(value), mTrans.pixelX(value), content.bottom + 4f * density,
                    anchor, mXAxis.getLabelRotationAngle());
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
