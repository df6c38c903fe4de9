/*
 * Each emission triggers the same reload, whatever the Boolean value: a dismissed session state,
 * then a completed report state, dispatched to the view model's state machines while the owner is
 * STARTED.
 */
package analysis2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import analysis.WithdrawalReportState
import app.authflow.SessionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

suspend fun lifecycleReloadCollector(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<Boolean>,
    fragment: AnalysisTopFragment
) = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    flow.collect {
        fragment.analysisViewModel
            .let { viewModel ->
                viewModel.viewModelScope.launch {
                    viewModel.appStateMachine.dispatch(SessionState.Dismissed)
                    viewModel.stateMachine.dispatch(WithdrawalReportState.Completed)
                }
            }
    }
}
