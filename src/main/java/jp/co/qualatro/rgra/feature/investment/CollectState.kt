/*
 * Passes a non-null error from an error-bearing state to the view model's handler.
 */
package jp.co.qualatro.rgra.feature.investment

import app.statemachine.ErrorSource
import drabera.DrabeRaState

internal suspend fun collectState(viewModel: InvestmentViewModel, state: DrabeRaState) {
    if (state is ErrorSource) {
        state.error?.let(viewModel::handleError)
    }
}
