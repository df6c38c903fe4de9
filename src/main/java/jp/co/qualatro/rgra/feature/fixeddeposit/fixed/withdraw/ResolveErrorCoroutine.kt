/*
 * Suspend callable that resets the confirm view model's state machine by dispatching
 * DepositState.InitialState to it.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

import app.store.DepositState

internal class ResolveErrorCoroutine(
    private val model: FixedDepositWithdrawConfirmViewModel
) {

    suspend operator fun invoke() {
        model.stateMachine.dispatch(DepositState.InitialState)
    }
}
