// Stand-in for MPAndroidChart (not served here): the members the app calls, written from its callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data sets of a chart with their joint value range. */
public abstract class BarLineScatterCandleBubbleData<T extends ILineDataSet> {
    protected final List<T> mDataSets;

    protected BarLineScatterCandleBubbleData(List<T> sets) { mDataSets = new ArrayList<>(sets); }

    public List<T> getDataSets() { return mDataSets; }
    public int getDataSetCount() { return mDataSets.size(); }
    public T getDataSetByIndex(int index) { return mDataSets.get(index); }

    public int getEntryCount() {
        int n = 0;
        for (T set : mDataSets) n += set.getEntryCount();
        return n;
    }

    /**
     * The range is worked out again on each call, where the library caches it until notified of a
     * change; with no non-empty set this gives Float.MAX_VALUE.
     */
    public float getXMin() { float v = Float.MAX_VALUE; for (T s : mDataSets) if (s.getEntryCount() > 0) v = Math.min(v, s.getXMin()); return v; }
    public float getXMax() { float v = -Float.MAX_VALUE; for (T s : mDataSets) if (s.getEntryCount() > 0) v = Math.max(v, s.getXMax()); return v; }
    public float getYMin() { float v = Float.MAX_VALUE; for (T s : mDataSets) if (s.getEntryCount() > 0) v = Math.min(v, s.getYMin()); return v; }
    public float getYMax() { float v = -Float.MAX_VALUE; for (T s : mDataSets) if (s.getEntryCount() > 0) v = Math.max(v, s.getYMax()); return v; }
}
