// Stand-in for MPAndroidChart (not served here): the members the app calls, written from its callers.
package com.github.mikephil.charting.interfaces.dataprovider;

import android.graphics.RectF;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;

/** What a line renderer reads from its chart. */
public interface LineDataProvider {
    /**
     * Unlike MPAndroidChart, where only these first two are declared here and the rest come from
     * inherited chart provider interfaces, this stub declares every member itself.
     */
    LineData getLineData();
    YAxis getAxis(YAxis.AxisDependency dependency);
    MPPointF getCenterOfView();
    MPPointF getCenterOffsets();
    RectF getContentRect();
    BarLineScatterCandleBubbleData<?> getData();
    ValueFormatter getDefaultValueFormatter();
    int getHeight();
    float getHighestVisibleX();
    float getLowestVisibleX();
    float getMaxHighlightDistance();
    int getMaxVisibleCount();
    Transformer getTransformer(YAxis.AxisDependency axis);
    int getWidth();
    float getXChartMax();
    float getXChartMin();
    float getXRange();
    float getYChartMax();
    float getYChartMin();
    boolean isInverted(YAxis.AxisDependency axis);
}
