// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.data.LineData): own code with only
// the constructors the app calls; the rest is in ChartData.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData {

    public LineData() {
        super(listOf());
    }

    public LineData(ILineDataSet... dataSets) {
        super(listOf(dataSets));
    }

    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
