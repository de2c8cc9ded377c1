// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.data.CandleEntry): own code with
// only the member the app calls (the marker checks for it). Its y is the middle of high and low.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private final float high;

    public CandleEntry(float x, float high, float low, float open, float close) {
        super(x, (high + low) / 2f, null);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
