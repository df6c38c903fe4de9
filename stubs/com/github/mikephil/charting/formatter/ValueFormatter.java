// Stand-in for MPAndroidChart (not served here): the members the app calls, written from its callers.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Turns a value into the text drawn for it; subclasses override getFormattedValue. */
public class ValueFormatter {
    public String getFormattedValue(float value) { return String.valueOf(value); }

    public String getAxisLabel(float value, AxisBase axis) { return getFormattedValue(value); }
}
