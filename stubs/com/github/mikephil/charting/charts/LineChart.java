// Stand-in for MPAndroidChart (not served here): the members the app calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A line chart view: fits the axes to the data (or to fixed limits), maps values into the content
 * rectangle left inside the view-port offsets, and draws grid, lines, extras, values and axis labels.
 */
public class LineChart extends View implements LineDataProvider {
    private final ChartAnimator mAnimator = new ChartAnimator(animation -> postInvalidate());
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueFormatter mDefaultValueFormatter = new ValueFormatter();
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    private final YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    private final YAxisRenderer mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
    private DataRenderer mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private int mMaxVisibleCount = 100;
    private float[] mCustomOffsets;

    public LineChart(Context context) { this(context, null); }

    public LineChart(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    @Override public LineData getData() { return mData; }
    @Override public LineData getLineData() { return mData; }
    public DataRenderer getRenderer() { return mRenderer; }
    public void setRenderer(DataRenderer renderer) { if (renderer != null) mRenderer = renderer; }
    public ChartAnimator getAnimator() { return mAnimator; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Legend getLegend() { return mLegend; }
    public Description getDescription() { return mDescription; }
    public XAxisRenderer getRendererXAxis() { return mXAxisRenderer; }
    public void setXAxisRenderer(XAxisRenderer renderer) { mXAxisRenderer = renderer; }
    public void setNoDataText(String text) { mNoDataText = text; }
    /**
     * This stub stores the flag but handles no touches, so nothing reads it; in MPAndroidChart it
     * turns touch handling on or off.
     */
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }
    @Override public int getMaxVisibleCount() { return mMaxVisibleCount; }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomOffsets = new float[]{left, top, right, bottom};
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        if (mCustomOffsets != null) {
            mViewPortHandler.restrainViewPort(mCustomOffsets[0], mCustomOffsets[1], mCustomOffsets[2], mCustomOffsets[3]);
        }
    }

    /** Fits the axes to the data and prepares the value-to-pixel mapping. */
    protected void calcMinMax() {
        boolean empty = mData == null || mData.getEntryCount() == 0;
        float xMin = empty ? 0f : mData.getXMin(), xMax = empty ? 1f : mData.getXMax();
        // Both Y axes are fitted here to the min and max of all the data, and an absent or empty
        // data set gets the range 0 to 1; MPAndroidChart fits each Y axis only to the data sets
        // bound to it.
        float yMin = empty ? 0f : mData.getYMin(), yMax = empty ? 1f : mData.getYMax();
        mXAxisRenderer.computeAxis(xMin, xMax, false);
        mAxisRendererLeft.computeAxis(yMin, yMax, false);
        mAxisRendererRight.computeAxis(yMin, yMax, false);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    /**
     * This stub draws no legend, description or highlights, unlike MPAndroidChart's line chart,
     * and it treats data with zero entries as no data.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        calcMinMax();
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mRenderer.drawData(canvas);
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
    }

    @Override public YAxis getAxis(YAxis.AxisDependency dependency) { return dependency == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft; }
    @Override public Transformer getTransformer(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer; }
    @Override public MPPointF getCenterOfView() { return MPPointF.getInstance(getWidth() / 2f, getHeight() / 2f); }
    @Override public MPPointF getCenterOffsets() { return mViewPortHandler.getContentCenter(); }
    @Override public RectF getContentRect() { return mViewPortHandler.getContentRect(); }
    @Override public ValueFormatter getDefaultValueFormatter() { return mDefaultValueFormatter; }
    /**
     * This stub gives the X axis limits whatever the zoom or scroll, while MPAndroidChart works
     * the visible X bounds out from the view port.
     */
    @Override public float getHighestVisibleX() { return mXAxis.mAxisMaximum; }
    @Override public float getLowestVisibleX() { return mXAxis.mAxisMinimum; }
    /**
     * This stub fixes the distance at 500 pixels, while MPAndroidChart converts 500 dp to pixels
     * by default and lets the app set it.
     */
    @Override public float getMaxHighlightDistance() { return 500f; }
    @Override public float getXChartMax() { return mXAxis.mAxisMaximum; }
    @Override public float getXChartMin() { return mXAxis.mAxisMinimum; }
    @Override public float getXRange() { return mXAxis.mAxisRange; }
    @Override public float getYChartMax() { return Math.max(mAxisLeft.mAxisMaximum, mAxisRight.mAxisMaximum); }
    @Override public float getYChartMin() { return Math.min(mAxisLeft.mAxisMinimum, mAxisRight.mAxisMinimum); }
    @Override public boolean isInverted(YAxis.AxisDependency axis) { return getAxis(axis).isInverted(); }
}
