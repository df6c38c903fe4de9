/*
 * Turns each value of an arbitrary signal flow into a reload request on the fragment's view model,
 * collecting only while the owner is STARTED.
 */
package belvonix

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import jp.co.qualatro.rgra.feature.top.analysis.details.list.AnalysisDetailMonthlyFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun LifecycleFlowCollector(
    owner: LifecycleOwner,
    flow: Flow<Any>,
    fragment: AnalysisDetailMonthlyFragment
) {
    // Signals emitted while the owner is stopped reach this collector only if the flow replays
    // them when collection restarts.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(RefreshEmitter(fragment))
    }
}

// Every emitted value only triggers a reload; the value itself is ignored.
private class RefreshEmitter(
    private val fragment: AnalysisDetailMonthlyFragment
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        fragment.viewModel.reload()
    }
}
