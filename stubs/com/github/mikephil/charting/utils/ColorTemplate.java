// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.utils.ColorTemplate): own code with
// only the member the app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** The light holo blue (#33B5E5). */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
