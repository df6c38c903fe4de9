package app.chart

/** A [Runnable] that tells the listener that the chart's animations have run. */
class ActionRunnable(private val listener: ChartListener) : Runnable {
    override fun run() {
        listener.onAnimated()
    }
}
