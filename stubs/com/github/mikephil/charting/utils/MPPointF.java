// Stand-in for MPAndroidChart (not served here): the members the app calls, written from its callers.
package com.github.mikephil.charting.utils;

/** A point in pixels (or a relative anchor such as 0.5/0 for "centre, top"). */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) { this.x = x; this.y = y; }

    public static MPPointF getInstance(float x, float y) { return new MPPointF(x, y); }
}
