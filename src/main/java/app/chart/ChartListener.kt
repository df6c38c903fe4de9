package app.chart

/** Told when the chart's line animations have run. */
fun interface ChartListener {
    fun onAnimated()
}
