// Stand-in for MPAndroidChart (not served here): the members the app calls, written from its callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the x axis' labels below (or above) the content, its vertical grid lines and its line. */
public class XAxisRenderer extends AxisRenderer {
    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
    }

    public void renderAxisLabels(Canvas c) {
        // Unlike MPAndroidChart, this stub doesn't check the axis's draw-labels flag. It also
        // treats TOP_INSIDE like TOP, so those labels go above the content rather than inside it,
        // and BOTH_SIDED labels are drawn once, below.
        if (!mXAxis.isEnabled()) return;
        applyStyle();
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        float pos = top ? mViewPortHandler.contentTop() - mXAxis.getYOffset()
                : mViewPortHandler.contentBottom() + mXAxis.getYOffset() + mAxisLabelPaint.getTextSize();
        drawLabels(c, pos, MPPointF.getInstance(0.5f, top ? 1f : 0f));
    }

    /** Draws one label per axis entry at its x pixel. */
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float[] pts = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) pts[2 * i] = mXAxis.mEntries[i];
        mTrans.pointValuesToPixel(pts);
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            drawLabel(c, mXAxis.getFormattedLabel(i), pts[2 * i], pos, anchor, 0f);
        }
    }

    /**
     * The anchor and angle do not place the text: every label is centred on x with its baseline at
     * y. The library aligns the text to the anchor, rotates it by the axis's label angle and skips
     * labels outside the content.
     */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        if (formattedLabel == null || formattedLabel.isEmpty()) return;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        c.save();
        c.rotate(angleDegrees, x, y);
        c.drawText(formattedLabel, x, y, mAxisLabelPaint);
        c.restore();
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        applyStyle();
        float[] pts = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) pts[2 * i] = mXAxis.mEntries[i];
        mTrans.pointValuesToPixel(pts);
        for (int i = 0; i < pts.length; i += 2) {
            c.drawLine(pts[i], mViewPortHandler.contentTop(), pts[i], mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        applyStyle();
        // Only TOP draws at the top here. MPAndroidChart draws TOP_INSIDE at the top too, and
        // draws BOTH_SIDED at both top and bottom; it also skips the line when the axis's
        // draw-axis-line flag is off.
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? mViewPortHandler.contentTop() : mViewPortHandler.contentBottom();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }
}
