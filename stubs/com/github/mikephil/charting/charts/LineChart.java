// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.LineChart): own code with only
// the members the app calls. onDraw scales the entries into the view's content area and draws each
// data set as a plain polyline (with its circles if enabled), the left axis line and, through the
// x-axis renderer, the x labels. Touch, zoom and highlighting are not modelled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

/**
 * Stores the chart's settings and draws a simplified line chart from them in onDraw.
 */
public class LineChart extends Chart<LineData> {

    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer leftTransformer = new Transformer(mViewPortHandler);
    private final Transformer rightTransformer = new Transformer(mViewPortHandler);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, leftTransformer);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean pinchZoom;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    /** Widest x range shown at once; 0 shows all. */
    private float visibleXRangeMaximum;
    /** Lowest x shown when the range is limited. */
    private float viewX = Float.NaN;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Shows the x range from xValue on (when the visible range is limited). */
    public void moveViewToX(float xValue) {
        viewX = xValue;
        invalidate();
    }

    /** Shows the whole x range again. */
    public void fitScreen() {
        visibleXRangeMaximum = 0f;
        viewX = Float.NaN;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing at all is drawn here, where the library shows its no-data text.
        if (mData == null || mData.getEntryCount() == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort((32f + mExtraLeftOffset) * density, 8f * density, 8f * density,
                (24f + mExtraBottomOffset) * density);
        RectF content = mViewPortHandler.getContentRect();

        float minX = mData.getXMin();
        float rangeX = mData.getXMax() - minX;
        if (visibleXRangeMaximum > 0f && rangeX > visibleXRangeMaximum) {
            float from = Float.isNaN(viewX) ? minX : viewX;
            minX = Math.max(minX, Math.min(from, mData.getXMax() - visibleXRangeMaximum));
            rangeX = visibleXRangeMaximum;
        }
        float minY = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : mData.getYMin();
        float maxY = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum()
                : mData.getYMax() + (mData.getYMax() - minY) * axisLeft.getSpaceTop() / 100f;
        // With every y equal to 3 this gives 3 to 4, where the library widens an empty range to 2
        // to 4.
        if (isInvalid(minY) || isInvalid(maxY) || maxY <= minY) {
            minY = isInvalid(minY) ? 0f : minY;
            maxY = minY + 1f;
        }
        leftTransformer.prepare(minX, rangeX, minY, maxY - minY);
        rightTransformer.prepare(minX, rangeX, minY, maxY - minY);

        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axisLeft.getAxisLineColor());
            paint.setStrokeWidth(axisLeft.getAxisLineWidth() * density);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawZeroLineEnabled() && minY < 0f && maxY > 0f) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axisLeft.getZeroLineColor());
            paint.setStrokeWidth(axisLeft.getZeroLineWidth() * density);
            float zero = leftTransformer.pixelY(0f);
            canvas.drawLine(content.left, zero, content.right, zero, paint);
        }

        canvas.save();
        canvas.clipRect(content);
        for (ILineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set, density);
        }
        canvas.restore();

        xAxisRenderer.renderAxisLabels(canvas, density);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, float density) {
        path.reset();
        boolean started = false;
        for (Entry e : set.getEntries()) {
            if (isInvalid(e.getY()) || isInvalid(e.getX())) {
                continue;
            }
            // Every set is placed with the left transformer, whatever its axis dependency, unlike
            // the library.
            float px = leftTransformer.pixelX(e.getX());
            float py = leftTransformer.pixelY(e.getY());
            if (started) {
                path.lineTo(px, py);
            } else {
                path.moveTo(px, py);
                started = true;
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(path, paint);
        // No circle hole is drawn, whatever setDrawCircleHole says.
        if (set.isDrawCirclesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (Entry e : set.getEntries()) {
                if (!isInvalid(e.getY()) && !isInvalid(e.getX())) {
                    canvas.drawCircle(leftTransformer.pixelX(e.getX()), leftTransformer.pixelY(e.getY()),
                            set.getCircleRadius() * density, paint);
                }
            }
        }
    }

    private static boolean isInvalid(float value) {
        return Float.isNaN(value) || Float.isInfinite(value);
    }
}
