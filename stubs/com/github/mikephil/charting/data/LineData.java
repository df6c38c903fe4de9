// Stand-in for MPAndroidChart (not served here): the members the app calls, written from its callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Arrays;
import java.util.List;

/** The lines of a line chart. */
public class LineData extends BarLineScatterCandleBubbleData<ILineDataSet> {
    public LineData() { super(Arrays.asList()); }

    public LineData(ILineDataSet... dataSets) { super(Arrays.asList(dataSets)); }

    public LineData(List<ILineDataSet> dataSets) { super(dataSets); }
}
