package app.chart

import com.github.mikephil.charting.charts.LineChart

/**
 * A [Runnable] which calls [LineChart.postInvalidate].
 */
class InvalidateRunnable(private val chart: LineChart) : Runnable {
    /**
     * postInvalidate only queues a redraw, so this may run off the UI thread.
     */
    override fun run() {
        chart.postInvalidate()
    }
}
