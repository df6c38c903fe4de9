/*
 * Overrides XAxisRenderer's label drawing: entry values are turned into pixel positions, and each
 * label is drawn in the colour that creditInfo picks for the raw entry value.
 */
package app.chart

import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws each x-axis label in the colour resource [creditInfo] gives for its value, rotated by
 * [labelRotationAngle] degrees.
 */
class LabelColorXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer,
    private val labelRotationAngle: Int,
    private val creditInfo: (Float) -> Int,
    private val chartProvider: () -> LineChart,
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun drawLabels(c: Canvas, pos: Float, anchor: MPPointF) {
        // Holds interleaved x,y pairs with y left at 0, and only the x coordinates are used.
        // Example: entries 0, 1, 2 give 0,0,1,0,2,0 before conversion to pixels in place.
        val pts = FloatArray(mXAxis.mEntryCount * 2)
        for (i in 0 until mXAxis.mEntryCount) pts[2 * i] = mXAxis.mEntries[i]
        mTrans.pointValuesToPixel(pts)
        // The context is read from the chart at draw time, once per call.
        val context = chartProvider().context
        for (i in 0 until mXAxis.mEntryCount) {
            // The paint colour is set before each label, since the same paint draws all of them.
            mAxisLabelPaint.color = ContextCompat.getColor(context, creditInfo(mXAxis.mEntries[i]))
            drawLabel(c, mXAxis.getFormattedLabel(i), pts[2 * i], pos, anchor, labelRotationAngle.toFloat())
        }
    }
}
