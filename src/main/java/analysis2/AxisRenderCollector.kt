/*
 * Sets the x-axis label count on the graph chart to its axis maximum and redraws it each time the
 * Unit flow emits, collecting only while the lifecycle owner is at least STARTED.
 */
package analysis2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import graph.LargeCountXAxisRenderer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal class AxisRenderCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Unit>,
    private val fragment: AnalysisTopFragment,
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect {
                val chart = fragment.binding.graph.chart
                // The cast throws ClassCastException if the chart has another x-axis renderer;
                // toInt truncates the axis maximum, so 12.9 gives 12 labels.
                val rendererXAxis = chart.rendererXAxis as LargeCountXAxisRenderer
                rendererXAxis.setLabelCount(chart.xAxis.axisMaximum.toInt())
                chart.invalidate()
            }
        }
    }
}
