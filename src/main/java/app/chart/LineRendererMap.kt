/*
 * Draws each registered line data set with its own LineChartRenderer, so sets can be animated by
 * separate ChartAnimator instances. Map reads go straight to configMap. put builds a set's
 * renderer from the config's animator and a DataSetProvider, and remove and clear drop entries
 * from both maps. The draw methods overridden here hand the call to every stored renderer in map
 * iteration order. A data set that was never put has no renderer and is not drawn by drawData.
 */
package app.chart

import android.graphics.Bitmap
import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Keeps one LineChartRenderer per data set, each with its own animator config. Map calls go to
 * configMap, but put, putAll, remove and clear also update the renderer map.
 */
class LineRendererMap(
    chart: LineDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val configMap: MutableMap<ILineDataSet, ChartAnimatorConfig> = mutableMapOf()
) : LineChartRenderer(chart, animator, viewPortHandler), MutableMap<ILineDataSet, ChartAnimatorConfig> by configMap {
    /**
     * Holds the same keys as configMap; only put, putAll, remove and clear below keep the two in
     * step.
     */
    private val renderers = mutableMapOf<ILineDataSet, LineChartRenderer>()

    override fun clear() {
        renderers.clear()
        configMap.clear()
    }

    override fun remove(key: ILineDataSet): ChartAnimatorConfig? {
        renderers.remove(key)
        return configMap.remove(key)
    }

    override fun putAll(from: Map<out ILineDataSet, ChartAnimatorConfig>) {
        // Each entry goes through put so that a renderer is created for it as well; plain
        // delegation would fill only configMap.
        from.forEach { (key, value) -> put(key, value) }
    }

    override fun drawData(c: Canvas) {
        renderers.forEach { (_, renderer) ->
            renderer.drawData(c)
        }
    }

    override fun drawExtras(c: Canvas) {
        renderers.forEach { (_, renderer) ->
            renderer.drawExtras(c)
        }
    }

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight?>) {
        // Every renderer receives the full highlight array; nothing here filters it by data set.
        renderers.forEach { (_, renderer) ->
            renderer.drawHighlighted(c, indices)
        }
    }

    override fun drawValue(c: Canvas, valueText: String, x: Float, y: Float, color: Int) {
        renderers.forEach { (_, renderer) ->
            renderer.drawValue(c, valueText, x, y, color)
        }
    }

    override fun drawValues(c: Canvas) {
        renderers.forEach { (_, renderer) ->
            renderer.drawValues(c)
        }
    }

    override fun getBitmapConfig(): Bitmap.Config {
        // Returns the first renderer's config, or the superclass value when no set has been put.
        return renderers.map { (_, renderer) ->
            renderer.bitmapConfig
        }.firstOrNull() ?: super.getBitmapConfig()
    }

    override fun put(key: ILineDataSet, value: ChartAnimatorConfig): ChartAnimatorConfig? =
        renderers.put(key, LineChartRenderer(DataSetProvider(this, key), value.animator, mViewPortHandler)).let {
            configMap.put(key, value)
        }

    override fun releaseBitmap() {
        renderers.forEach { (_, renderer) ->
            renderer.releaseBitmap()
        }
    }

    override fun setBitmapConfig(config: Bitmap.Config) {
        // Only existing renderers are updated; a renderer created by a later put keeps its own
        // default config.
        renderers.forEach { (_, renderer) ->
            renderer.bitmapConfig = config
        }
    }

    companion object {
        /**
         * Exposes the renderer's mChart field to DataSetProvider, which sits outside the renderer
         * class hierarchy.
         */
        @JvmStatic
        fun getChart(map: LineRendererMap): LineDataProvider {
            return map.mChart
        }
    }
}
