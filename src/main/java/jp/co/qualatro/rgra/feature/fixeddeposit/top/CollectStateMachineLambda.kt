/*
 * Reacts to each state the top screen's state machine emits. An initial state starts loading, and
 * a reload-needed state posts a completion event. Any other state that carries an error goes to
 * the view model's error handler.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.top

import androidx.lifecycle.viewModelScope
import app.dialog.Event
import app.fixeddeposit.top.FixedDepositTopResult
import app.fixeddeposit.top.FixedDepositTopState
import app.statemachine.ErrorSource
import kotlinx.coroutines.launch

internal class CollectStateMachineLambda(
    private val viewModel: FixedDepositTopViewModel,
) {
    suspend fun invoke(state: FixedDepositTopState) {
        when (state) {
            is FixedDepositTopState.Initial -> {
                // This is launched in viewModelScope rather than awaited, so invoke returns before
                // the dispatch finishes.
                viewModel.viewModelScope.launch {
                    viewModel.stateMachine.dispatch(
                        FixedDepositTopResult.Pending.Started,
                    )
                }
            }

            is FixedDepositTopState.Reloadable.NeedReload -> {
                viewModel.completionEvents.postValue(Event(Unit))
            }

            is ErrorSource -> {
                // A null error returns early, and nothing is handled.
                viewModel.handleError(state.error ?: return)
            }

            else -> Unit
        }
    }
}
