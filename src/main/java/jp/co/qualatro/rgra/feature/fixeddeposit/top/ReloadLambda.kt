/*
 * Dispatches the Pending.Idle result to the view model's state machine and suspends until dispatch
 * returns.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.top

import app.fixeddeposit.top.FixedDepositTopResult

internal class ReloadLambda(
    private val viewModel: FixedDepositTopViewModel,
) {
    suspend fun invoke() {
        viewModel.stateMachine.dispatch(FixedDepositTopResult.Pending.Idle)
    }
}
