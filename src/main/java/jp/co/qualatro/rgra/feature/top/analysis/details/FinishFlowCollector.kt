/*
 * Finishes the detail activity on each emission of a Unit flow, collecting only while the
 * lifecycle owner is at least STARTED.
 */
package jp.co.qualatro.rgra.feature.top.analysis.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal class FinishFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Unit>,
    private val activity: AnalysisDetailActivity,
) {
    /**
     * repeatOnLifecycle suspends until the owner is destroyed, so run this in its own coroutine.
     */
    suspend fun collect() = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect {
            activity.finish()
        }
    }
}
