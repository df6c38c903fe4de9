// Stand-in for MPAndroidChart (not served here): the members the app calls, written from its callers.
package com.github.mikephil.charting.highlight;

/** A highlighted value: its x and the index of its data set. */
public class Highlight {
    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) { this.x = x; this.dataSetIndex = dataSetIndex; }

    public float getX() { return x; }
    public int getDataSetIndex() { return dataSetIndex; }
}
