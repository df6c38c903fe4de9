/*
 * Opens a URL for each resource id the flow emits, using the fragment's context, and collects only
 * while the lifecycle owner is started.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.occupations

import androidx.lifecycle.repeatOnLifecycle
import app.dialog.AndroidUtils

/**
 * Passes each value of [flow] to [AndroidUtils.openUrlFromResource] while [lifecycleOwner] is started.
 */
class StartedIntCollector(
    private val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    private val flow: kotlinx.coroutines.flow.Flow<Int>,
    private val fragment: SelectOccupationFragment
) {
    suspend fun collect() {
        // repeatOnLifecycle cancels the collection when the owner drops below STARTED, restarts it
        // when started again, and suspends until destroyed, so collect() needs its own coroutine.
        lifecycleOwner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
            flow.collect {
                AndroidUtils.openUrlFromResource(fragment.requireContext(), it)
            }
        }
    }
}
