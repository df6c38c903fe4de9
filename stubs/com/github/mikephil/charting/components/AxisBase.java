// Stand-in for MPAndroidChart (not served here): the members the app calls, written from its callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: its range (fixed or from the data), its label values and its line/grid style. */
public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mAxisValueFormatter;
    protected int mAxisLineColor = Color.GRAY;
    protected int mGridColor = Color.GRAY;
    protected float mAxisLineWidth = 1f;
    protected float mGridLineWidth = 1f;
    protected int mLabelCount = 6;
    protected boolean mForceLabels = false;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;
    public float mAxisRange = 0f;
    /** The values a label is drawn for, filled by computeEntries. */
    public float[] mEntries = new float[0];
    public int mEntryCount;

    public ValueFormatter getValueFormatter() {
        // The formatter made here prints a label with String.valueOf, as 20.0, while the library's
        // default axis formatter rounds to a number of decimals worked out from the axis range.
        if (mAxisValueFormatter == null) mAxisValueFormatter = new ValueFormatter();
        return mAxisValueFormatter;
    }
    public void setValueFormatter(ValueFormatter f) { mAxisValueFormatter = f; }
    public int getAxisLineColor() { return mAxisLineColor; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public int getGridColor() { return mGridColor; }
    public void setGridColor(int color) { mGridColor = color; }
    public float getAxisLineWidth() { return mAxisLineWidth; }
    public void setAxisLineWidth(float width) { mAxisLineWidth = width; }
    public float getGridLineWidth() { return mGridLineWidth; }
    public void setGridLineWidth(float width) { mGridLineWidth = width; }
    public int getLabelCount() { return mLabelCount; }
    public boolean isForceLabelsEnabled() { return mForceLabels; }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public float getAxisMinimum() { return mAxisMinimum; }
    public float getAxisMaximum() { return mAxisMaximum; }
    public void setAxisMinimum(float min) { mCustomAxisMin = true; mAxisMinimum = min; mAxisRange = Math.abs(mAxisMaximum - min); }
    public void setAxisMaximum(float max) { mCustomAxisMax = true; mAxisMaximum = max; mAxisRange = Math.abs(max - mAxisMinimum); }
    public void resetAxisMinimum() { mCustomAxisMin = false; }
    public void resetAxisMaximum() { mCustomAxisMax = false; }

    /** Sets the range from the data unless a fixed minimum/maximum was given. */
    public void calculate(float dataMin, float dataMax) {
        // Without a fixed bound the data range is used as it stands, while the library's YAxis
        // first widens it by ten percent of the range at the top and bottom.
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (Math.abs(max - min) == 0f) { max += 1f; min -= 1f; }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    /** Label values: with forced labels exactly labelCount evenly spaced from min to max, else round steps. */
    public void computeEntries() {
        float min = mAxisMinimum, max = mAxisMaximum;
        if (mForceLabels) {
            mEntryCount = mLabelCount;
            mEntries = new float[mEntryCount];
            float step = (max - min) / (mEntryCount - 1);
            for (int i = 0; i < mEntryCount; i++) mEntries[i] = min + step * i;
            return;
        }
        double raw = (max - min) / Math.max(1, mLabelCount);
        if (raw <= 0 || Double.isInfinite(raw) || Double.isNaN(raw)) { mEntries = new float[0]; mEntryCount = 0; return; }
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = Math.ceil(raw / mag) * mag;
        double first = Math.ceil(min / step) * step;
        int n = 0;
        for (double v = first; v <= max + step * 1e-6; v += step) n++;
        mEntryCount = n;
        mEntries = new float[n];
        for (int i = 0; i < n; i++) mEntries[i] = (float) (first + i * step);
    }

    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) return "";
        return getValueFormatter().getAxisLabel(mEntries[index], this);
    }
}
