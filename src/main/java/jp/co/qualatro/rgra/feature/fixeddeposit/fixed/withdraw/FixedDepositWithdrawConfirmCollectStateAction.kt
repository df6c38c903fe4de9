/*
 * Passes any collected withdraw state that is an ErrorSource to the confirm view model's
 * handleError and ignores other states.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

import app.statemachine.ErrorSource
import app.store.WithdrawState

class FixedDepositWithdrawConfirmCollectStateAction(
    private val viewModel: FixedDepositWithdrawConfirmViewModel
) {
    suspend fun collect(state: WithdrawState) {
        if (state is ErrorSource) {
            viewModel.handleError(state.error)
        }
    }
}
