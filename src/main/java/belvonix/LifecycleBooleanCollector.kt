/*
 * Ties a Boolean flow to the owner's lifecycle so it acts on the fragment's content list only
 * while the owner is at least STARTED.
 */
package belvonix

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import jp.co.qualatro.rgra.feature.top.analysis.details.list.AnalysisDetailMonthlyFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun LifecycleBooleanCollector(
    owner: LifecycleOwner,
    flow: Flow<Boolean>,
    fragment: AnalysisDetailMonthlyFragment
) {
    // repeatOnLifecycle cancels collection when the owner drops below STARTED and starts a fresh
    // collect when it returns. The call suspends until the owner is destroyed.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(BooleanEmitter(fragment))
    }
}

// Clears the list and, when the flag is set, scrolls back to the top.
private class BooleanEmitter(
    private val fragment: AnalysisDetailMonthlyFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The clear runs for false values too; only the scroll depends on the flag.
        fragment.contentAdapter.clear()
        if (value) {
            fragment.binding.list.scrollToPosition(0)
        }
    }
}
