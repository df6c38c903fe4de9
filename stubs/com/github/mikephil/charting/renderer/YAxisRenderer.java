// Stand-in for MPAndroidChart (not served here): the members the app calls, written from its callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws a y axis' labels (inside or outside the content), its horizontal grid lines and its line. */
public class YAxisRenderer extends AxisRenderer {
    protected YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        mYAxis = yAxis;
    }

    private float[] positions() {
        float[] pts = new float[mYAxis.mEntryCount * 2];
        for (int i = 0; i < mYAxis.mEntryCount; i++) pts[2 * i + 1] = mYAxis.mEntries[i];
        mTrans.pointValuesToPixel(pts);
        return pts;
    }

    public void renderAxisLabels(Canvas c) {
        // Unlike MPAndroidChart, this stub draws labels whenever the axis is enabled, without
        // checking its draw-labels flag or its top and bottom entry flags.
        if (!mYAxis.isEnabled()) return;
        applyStyle();
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean inside = mYAxis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        float x;
        if (left) {
            mAxisLabelPaint.setTextAlign(inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = inside ? mViewPortHandler.contentLeft() + mYAxis.getXOffset() : mViewPortHandler.contentLeft() - mYAxis.getXOffset();
        } else {
            mAxisLabelPaint.setTextAlign(inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = inside ? mViewPortHandler.contentRight() - mYAxis.getXOffset() : mViewPortHandler.contentRight() + mYAxis.getXOffset();
        }
        float[] pts = positions();
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            String label = mYAxis.getFormattedLabel(i);
            // The baseline sits the y offset above the entry's pixel. MPAndroidChart instead moves
            // it down by part of the text height plus the offset, which centres the text on the
            // grid line.
            if (label != null && !label.isEmpty()) c.drawText(label, x, pts[2 * i + 1] - mYAxis.getYOffset(), mAxisLabelPaint);
        }
    }

    public void renderGridLines(Canvas c) {
        // Lines are drawn whenever the axis is enabled. The library also checks the
        // draw-grid-lines flag and clips the lines to the content.
        if (!mYAxis.isEnabled()) return;
        applyStyle();
        float[] pts = positions();
        for (int i = 0; i < pts.length; i += 2) {
            c.drawLine(mViewPortHandler.contentLeft(), pts[i + 1], mViewPortHandler.contentRight(), pts[i + 1], mGridPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        applyStyle();
        float x = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }
}
