package app.callback

import app.chart.ChartListener

/** The chart's animation-end listener of a binding: tells [handler] with the binding's source id. */
class ChartCallback(private val handler: ChartHandler, private val sourceId: Int) : ChartListener {

    interface ChartHandler {
        fun onFirstAction(sourceId: Int)
    }

    override fun onAnimated() = handler.onFirstAction(sourceId)
}
