// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.utils.Transformer): own code. The
// app only passes it on; it maps data values into the content area of the ViewPortHandler.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {

    private final ViewPortHandler viewPortHandler;
    private float minX;
    private float rangeX = 1f;
    private float minY;
    private float rangeY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepare(float minX, float rangeX, float minY, float rangeY) {
        this.minX = minX;
        this.rangeX = rangeX == 0f ? 1f : rangeX;
        this.minY = minY;
        this.rangeY = rangeY == 0f ? 1f : rangeY;
    }

    public float getMinX() {
        return minX;
    }

    public float getRangeX() {
        return rangeX;
    }

    public float pixelX(float x) {
        RectF content = viewPortHandler.getContentRect();
        return content.left + (x - minX) / rangeX * content.width();
    }

    public float pixelY(float y) {
        RectF content = viewPortHandler.getContentRect();
        return content.bottom - (y - minY) / rangeY * content.height();
    }
}
