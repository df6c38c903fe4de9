/*
 * Reacts to a flow state. An initial state dispatches cancel navigation for an added deposit or
 * close navigation for account opening, and any error-carrying state goes to the view model's
 * error handler.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import account.opening.DepositAction
import account.opening.FlowState
import app.statemachine.ErrorSource

internal suspend fun collectStateMachineContinuation(
    state: FlowState, viewModel: FixedDepositAddViewModel
) {
    when (state) {
        is FlowState.Initial -> {
            // Types other than these two dispatch nothing.
            when (viewModel.type) {
                FixedDepositAddType.ADD_DEPOSIT ->
                    viewModel.store.dispatch(DepositAction.Navigation.Cancel)

                FixedDepositAddType.OPEN_ACCOUNT ->
                    viewModel.store.dispatch(DepositAction.Navigation.Close)

                else -> Unit
            }
        }

        is ErrorSource -> {
            viewModel.handleError(state.error)
        }

        else -> Unit
    }
}
