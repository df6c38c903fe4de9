package jp.co.qualatro.rgra.feature.tradingstatus.occupations

import androidx.lifecycle.repeatOnLifecycle

/**
 * Rebuilds the adapter items of [fragment] on each value of [flow] while [lifecycleOwner] is started.
 */
class StartedFlowCollector(
    private val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    private val flow: kotlinx.coroutines.flow.Flow<Any>,
    private val fragment: SelectOccupationFragment
) {
    suspend fun collect() {
        // Collection stops below STARTED and restarts from the beginning each time the owner
        // returns to STARTED.
        lifecycleOwner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
            flow.collect {
                // The emitted value is ignored; every emission rebuilds all items.
                SelectOccupationFragment.adapterOf(fragment).buildItems()
            }
        }
    }
}
