/*
 * Wraps a single line data set so that a LineChartRenderer sees only that set. getLineData builds
 * a LineData holding just dataSet, and every other query (axes, transformers, bounds, view size,
 * formatter) is forwarded to the chart taken from the given LineRendererMap. LineRendererMap.put
 * creates one of these per data set and passes itself in. Each per-set renderer therefore draws
 * only its own set while sharing the chart's geometry and viewport.
 */
package app.chart

import android.graphics.RectF
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer

/**
 * A [LineDataProvider] that only contains one [ILineDataSet] and delegates everything else to the chart.
 */
class DataSetProvider(provider: LineRendererMap, val dataSet: ILineDataSet) : LineDataProvider {
    /**
     * The constructor argument is the map, but this field holds the chart inside it, reached
     * through the companion accessor; the map itself is not kept.
     */
    private val provider = LineRendererMap.getChart(provider)

    /**
     * A new LineData is built on every call, so the renderer's data always contains only dataSet.
     */
    override fun getLineData(): LineData {
        return LineData(dataSet)
    }

    override fun getAxis(dependency: YAxis.AxisDependency?): YAxis {
        return provider.getAxis(dependency)
    }

    override fun getCenterOfView(): MPPointF {
        return provider.centerOfView
    }

    override fun getCenterOffsets(): MPPointF {
        return provider.centerOffsets
    }

    override fun getContentRect(): RectF {
        return provider.contentRect
    }

    /**
     * Unlike getLineData, this returns the chart's whole data, including every other data set.
     */
    override fun getData(): BarLineScatterCandleBubbleData<*> {
        return provider.data
    }

    override fun getDefaultValueFormatter(): ValueFormatter {
        return provider.defaultValueFormatter
    }

    override fun getHeight(): Int {
        return provider.height
    }

    override fun getHighestVisibleX(): Float {
        return provider.highestVisibleX
    }

    override fun getLowestVisibleX(): Float {
        return provider.lowestVisibleX
    }

    override fun getMaxHighlightDistance(): Float {
        return provider.maxHighlightDistance
    }

    override fun getMaxVisibleCount(): Int {
        return provider.maxVisibleCount
    }

    /**
     * The chart's own transformer is used, so this set maps to the same pixel space as all other
     * sets.
     */
    override fun getTransformer(axis: YAxis.AxisDependency?): Transformer {
        return provider.getTransformer(axis)
    }

    override fun getWidth(): Int {
        return provider.width
    }

    override fun getXChartMax(): Float {
        return provider.xChartMax
    }

    override fun getXChartMin(): Float {
        return provider.xChartMin
    }

    override fun getXRange(): Float {
        return provider.xRange
    }

    override fun getYChartMax(): Float {
        return provider.yChartMax
    }

    override fun getYChartMin(): Float {
        return provider.yChartMin
    }

    /**
     * Inversion is read from the shared chart, keeping this set's orientation the same as the
     * chart's axes.
     */
    override fun isInverted(axis: YAxis.AxisDependency?): Boolean {
        return provider.isInverted(axis)
    }
}
