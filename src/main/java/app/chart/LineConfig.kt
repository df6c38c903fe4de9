package app.chart

import com.github.mikephil.charting.data.LineDataSet
import jp.co.qualatro.rgra.feature.top.utils.graph.Direction

/**
 * One line of the chart. Colours are resource ids. [animationDirection] is the axis the line is
 * revealed along; a filled line grows along Y.
 */
class LineConfig(
    val entries: List<LineEntry>,
    val label: String,
    val mode: LineDataSet.Mode = LineDataSet.Mode.HORIZONTAL_BEZIER,
    val lineWidth: Float = 2f,
    color: Int,
    val drawCircles: Boolean = false,
    val drawValues: Boolean = false,
    val drawIcons: Boolean = false,
    fillDirection: Direction = Direction.X,
    val animationDuration: Int = 0,
    dashed: DashedConfig? = null,
    filled: FilledConfig? = null,
) {
    val colorRes: Int = color
    val animationDirection: Direction = fillDirection
    val dash: DashedConfig? = dashed
    val fill: FilledConfig? = filled
}
