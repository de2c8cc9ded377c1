// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.formatter.IAxisValueFormatter): own
// code with only the member the app implements.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
