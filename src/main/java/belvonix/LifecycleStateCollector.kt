/*
 * Refreshes the fragment's statement adapter whenever a statement state flow emits, with
 * collection limited to the owner's STARTED period.
 */
package belvonix

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.statement.StatementState
import jp.co.qualatro.rgra.feature.top.analysis.details.list.AnalysisDetailMonthlyFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun LifecycleStateCollector(
    owner: LifecycleOwner,
    flow: Flow<StatementState>,
    fragment: AnalysisDetailMonthlyFragment
) {
    // This call suspends until the owner is destroyed, and collection restarts each time the owner
    // returns to STARTED.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(StateEmitter(fragment))
    }
}

// On each emission the adapter is refreshed from the fragment's state holder, not from the emitted value.
private class StateEmitter(
    private val fragment: AnalysisDetailMonthlyFragment
) : FlowCollector<StatementState> {
    override suspend fun emit(value: StatementState) {
        // The adapter shows whatever currentState() returns at this moment, which can differ from
        // the emitted value if the holder has changed since.
        fragment.statementAdapter.setState(fragment.stateHolder.currentState())
    }
}
