/*
 * Restarts loading on the confirm screen by dispatching the deposit load IdleState to the view
 * model's state machine.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

import app.store.DepositState

class FixedDepositWithdrawConfirmInitRetryAction(private val viewModel: FixedDepositWithdrawConfirmViewModel) {
    suspend operator fun invoke() {
        viewModel.stateMachine.dispatch(DepositState.DepositLoadState.IdleState)
    }
}
