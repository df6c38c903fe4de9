/*
 * Reloads the adapter's categories whenever the list flow emits; the emitted list is ignored, so
 * each emission is only a signal.
 */
package analysis2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal class ListCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<List<*>>,
    private val fragment: AnalysisTopFragment,
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect {
                // Runs once per emission, including an empty list.
                fragment.adapter.loadCategories()
            }
        }
    }
}
