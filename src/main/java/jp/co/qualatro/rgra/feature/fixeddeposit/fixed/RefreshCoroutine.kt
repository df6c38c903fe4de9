/*
 * Each call dispatches the Cleared action to the view model's state machine.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed

import app.fixeddeposit3.FixedDepositState

class RefreshCoroutine(
    private val model: FixedViewModel
) {
    suspend operator fun invoke() {
        model.stateMachine.dispatch(FixedDepositState.Action.Cleared)
    }
}
