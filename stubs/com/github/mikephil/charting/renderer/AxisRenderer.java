// Stand-in for MPAndroidChart (not served here): the members the app calls, written from its callers.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Computes an axis' label values and holds the paints its labels, grid and line are drawn with. */
public abstract class AxisRenderer extends Renderer {
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint();
    protected final Paint mAxisLinePaint = new Paint();

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        mAxis = axis;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The inverted flag is ignored and the range is kept as given, while the library first narrows
     * it to the visible part of a zoomed chart.
     */
    public void computeAxis(float min, float max, boolean inverted) {
        mAxis.calculate(min, max);
        mAxis.computeEntries();
    }

    protected void applyStyle() {
        mAxisLabelPaint.setTextSize(mAxis.getTextSize() * Resources.getSystem().getDisplayMetrics().density);
        mAxisLabelPaint.setColor(mAxis.getTextColor());
        mGridPaint.setColor(mAxis.getGridColor());
        mGridPaint.setStrokeWidth(mAxis.getGridLineWidth());
        mAxisLinePaint.setColor(mAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mAxis.getAxisLineWidth());
    }

    public Transformer getTransformer() { return mTrans; }

    public Paint getPaintAxisLabels() { return mAxisLabelPaint; }
}
