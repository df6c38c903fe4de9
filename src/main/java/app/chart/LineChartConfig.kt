package app.chart

/**
 * What the analysis chart shows: the main lines, the decoration lines drawn over them, and the
 * right, left and x axes.
 */
data class LineChartConfig(
    val lines: List<LineConfig>,
    val additionalLines: List<LineConfig>,
    val rightAxis: AxisConfig,
    val leftAxis: AxisConfig,
    val xAxis: AxisConfig,
)
