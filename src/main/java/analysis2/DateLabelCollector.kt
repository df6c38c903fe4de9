/*
 * Shows each emitted string as the busy popup's message, anchored to the analysis graph's value
 * view, while the lifecycle owner is at least STARTED.
 */
package analysis2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal class DateLabelCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<String>,
    private val fragment: AnalysisTopFragment,
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect {
                val busyPopup = fragment.busyPopup
                // The message is set before show so the popup displays the new string; every
                // emission calls show again on the same anchor.
                busyPopup.setMessage(it)
                busyPopup.show(fragment.binding.analysisGraph.valueView)
            }
        }
    }
}
