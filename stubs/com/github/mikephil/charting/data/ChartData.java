// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.data.ChartData): own code with only
// the members the app calls. Holds the data sets and the x / y extremes over all their entries
// (with no entries the minimum is Float.MAX_VALUE and the maximum -Float.MAX_VALUE).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData {

    private final List<ILineDataSet> dataSets;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    protected ChartData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
        notifyDataChanged();
    }

    /** Recomputes every set's extremes and the totals. */
    public void notifyDataChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : dataSets) {
            set.calcMinMax();
            include(set);
        }
    }

    private void include(ILineDataSet set) {
        if (set.getEntryCount() == 0) {
            return;
        }
        xMin = Math.min(xMin, set.getXMin());
        xMax = Math.max(xMax, set.getXMax());
        yMin = Math.min(yMin, set.getYMin());
        yMax = Math.max(yMax, set.getYMax());
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /** The set at index, or null when there is none. */
    public ILineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public void addDataSet(ILineDataSet set) {
        if (set == null) {
            return;
        }
        dataSets.add(set);
        include(set);
    }

    /** Adds e to the set at dataSetIndex; nothing happens when there is no such set. */
    public void addEntry(Entry e, int dataSetIndex) {
        ILineDataSet set = getDataSetByIndex(dataSetIndex);
        if (set == null || e == null) {
            return;
        }
        set.addEntry(e);
        xMin = Math.min(xMin, e.getX());
        xMax = Math.max(xMax, e.getX());
        yMin = Math.min(yMin, e.getY());
        yMax = Math.max(yMax, e.getY());
    }

    public int getEntryCount() {
        int count = 0;
        for (ILineDataSet set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    /** Removes every data set. */
    public void clearValues() {
        dataSets.clear();
        notifyDataChanged();
    }

    public void setDrawValues(boolean enabled) {
        for (ILineDataSet set : dataSets) {
            set.setDrawValues(enabled);
        }
    }

    static List<ILineDataSet> listOf(ILineDataSet... sets) {
        List<ILineDataSet> list = new ArrayList<>();
        if (sets != null) {
            for (ILineDataSet set : sets) {
                list.add(set);
            }
        }
        return list;
    }
}
