/*
 * Starts loading on the confirm screen by dispatching a LoadState to the view model's state
 * machine, carrying the selected deposits string and the item list.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

import app.store.DepositState

class FixedDepositWithdrawConfirmInitializeAction(
    private val viewModel: FixedDepositWithdrawConfirmViewModel,
    private val selectedDeposits: String,
    private val items: List<String>
) {
    suspend operator fun invoke() {
        viewModel.stateMachine.dispatch(DepositState.DepositLoadState.LoadState(selectedDeposits, items))
    }
}
