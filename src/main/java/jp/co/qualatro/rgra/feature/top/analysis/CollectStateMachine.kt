/*
 * Reacts to each analysis state for the view model: a ready state dispatches report loading to its
 * state machine, and error states go to its error handling.
 */
package jp.co.qualatro.rgra.feature.top.analysis

import analysis.AnalysisTopState
import analysis.WithdrawalReportState
import app.statemachine.ErrorSource

class CollectStateMachine(private val viewModel: AnalysisTopViewModel) {
    suspend operator fun invoke(state: AnalysisTopState) {
        // Branches are tried in order and the first match wins, so any state that matches none of
        // them is ignored.
        when {
            state is AnalysisTopState.Ready -> {
                viewModel.stateMachine.dispatch(WithdrawalReportState.Loading)
            }
            state is AnalysisTopState.WithReport.ReloadError || state is AnalysisTopState.WithReport.RefreshError -> {
                viewModel.handleError((state as ErrorSource).error)
            }
            state is AnalysisTopState.Error -> {
                val error = state.error
                // An error that the view model deems ignorable is dropped here rather than
                // handled.
                if (!viewModel.isIgnorableError(error)) viewModel.handleError(error)
            }
        }
    }
}
