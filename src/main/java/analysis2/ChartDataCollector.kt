/*
 * Resets the analysis graph's chart through the fragment each time the Unit flow emits, collecting
 * only while the lifecycle owner is at least STARTED.
 */
package analysis2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal class ChartDataCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Unit>,
    private val fragment: AnalysisTopFragment,
) {
    suspend fun collect() {
        // repeatOnLifecycle suspends until the owner is destroyed, cancelling collection below
        // STARTED and starting a fresh collect on each return to STARTED.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect {
                val chart = fragment.binding.analysisGraph.chart
                fragment.resetChart(chart)
            }
        }
    }
}
