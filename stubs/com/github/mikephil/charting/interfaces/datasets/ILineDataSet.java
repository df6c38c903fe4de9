// Stand-in for MPAndroidChart (not served here): the members the app calls, written from its callers.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

/** A line's entries and how it is drawn. */
public interface ILineDataSet {
    String getLabel();
    int getEntryCount();
    Entry getEntryForIndex(int index);
    float getXMin();
    float getXMax();
    float getYMin();
    float getYMax();
    YAxis.AxisDependency getAxisDependency();
    boolean isVisible();
    LineDataSet.Mode getMode();
    float getLineWidth();
    int getColor();
    boolean isDrawCirclesEnabled();
    boolean isDrawValuesEnabled();
    boolean isDrawIconsEnabled();
    boolean isDrawFilledEnabled();
    int getFillColor();
    int getFillAlpha();
    DashPathEffect getDashPathEffect();
}
