package app.chart

import com.github.mikephil.charting.animation.ChartAnimator
import jp.co.qualatro.rgra.feature.top.utils.graph.Direction

/** The animator of one chart line with the axis and the time it is revealed over. */
data class ChartAnimatorConfig(val direction: Direction, val duration: Int, val animator: ChartAnimator)
