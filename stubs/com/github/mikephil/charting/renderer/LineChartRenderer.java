// Stand-in for MPAndroidChart (not served here): the members the app calls, written from its callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each visible line of the provider's LineData: the path (dashed and stepped as set), its fill
 * down to the axis minimum, circles, icons and values. phaseX reveals the entries from left to right,
 * phaseY scales the values up from zero.
 */
public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;
    /**
     * Only the getter and setter use this, and no bitmap is made, while the library draws the
     * lines into a buffer bitmap of this config.
     */
    private Bitmap.Config mBitmapConfig = Bitmap.Config.ARGB_8888;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    /** The pixel positions of the entries revealed by phaseX, y scaled by phaseY. */
    protected float[] pixels(ILineDataSet set) {
        int count = visibleCount(set);
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[2 * i] = e.getX();
            pts[2 * i + 1] = e.getY() * mAnimator.getPhaseY();
        }
        transformer(set).pointValuesToPixel(pts);
        return pts;
    }

    private int visibleCount(ILineDataSet set) {
        int n = set.getEntryCount();
        return Math.max(0, Math.min(n, (int) Math.ceil(n * mAnimator.getPhaseX())));
    }

    private Transformer transformer(ILineDataSet set) {
        return mChart.getTransformer(set.getAxisDependency());
    }

    protected void drawDataSet(Canvas c, ILineDataSet set) {
        float[] pts = pixels(set);
        if (pts.length < 2) return;
        // CUBIC_BEZIER and HORIZONTAL_BEZIER lines come out as straight segments here, unlike the
        // library, which curves them; only STEPPED changes the path.
        boolean stepped = set.getMode() == LineDataSet.Mode.STEPPED;
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int i = 2; i < pts.length; i += 2) {
            if (stepped) path.lineTo(pts[i], pts[i - 1]);
            path.lineTo(pts[i], pts[i + 1]);
        }
        if (set.isDrawFilledEnabled()) {
            float bottom = transformer(set).getPixelForValues(0f, mChart.getYChartMin()).y;
            Path fill = new Path(path);
            fill.lineTo(pts[pts.length - 2], bottom);
            fill.lineTo(pts[0], bottom);
            fill.close();
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setPathEffect(null);
            mRenderPaint.setColor(set.getFillColor());
            mRenderPaint.setAlpha(set.getFillAlpha());
            c.drawPath(fill, mRenderPaint);
        }
        if (set.getLineWidth() > 0f) {
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setPathEffect(set.getDashPathEffect());
            c.drawPath(path, mRenderPaint);
            mRenderPaint.setPathEffect(null);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        // Values are left out once there are maxVisibleCount entries, however far the chart is
        // zoomed, while the library multiplies that limit by the x scale.
        if (data == null || data.getEntryCount() >= mChart.getMaxVisibleCount()) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            float[] pts = pixels(set);
            for (int i = 0; i < pts.length; i += 2) {
                Entry e = set.getEntryForIndex(i / 2);
                String text = mChart.getDefaultValueFormatter().getFormattedValue(e.getY());
                drawValue(c, text, pts[i], pts[i + 1] - 12f, set.getColor());
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            float[] pts = pixels(set);
            for (int i = 0; i < pts.length; i += 2) {
                Entry e = set.getEntryForIndex(i / 2);
                if (set.isDrawCirclesEnabled()) {
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    mRenderPaint.setColor(set.getColor());
                    // The dot is a solid 8 pixels, while the library's default circle is 8 dp with
                    // a hole drawn inside it.
                    c.drawCircle(pts[i], pts[i + 1], 8f, mRenderPaint);
                }
                Drawable icon = e.getIcon();
                if (set.isDrawIconsEnabled() && icon != null) {
                    int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 24;
                    int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 24;
                    int x = (int) pts[i], y = (int) pts[i + 1];
                    icon.setBounds(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
                    icon.draw(c);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        // The app's charts take no touches, so nothing is ever highlighted.
    }

    public Bitmap.Config getBitmapConfig() { return mBitmapConfig; }

    public void setBitmapConfig(Bitmap.Config config) { mBitmapConfig = config; }

    /** Drawing goes straight to the view's canvas, so there is no cached bitmap to free. */
    public void releaseBitmap() { }
}
