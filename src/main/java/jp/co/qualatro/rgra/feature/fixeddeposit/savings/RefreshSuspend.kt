/*
 * Suspend callable that sends SavingsAction.Load.Stopped to the savings view model's state machine
 * each time it is invoked.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings

import app.fixeddeposit.state.SavingsAction

internal class RefreshSuspend(
    private val model: SavingsViewModel
) {

    suspend operator fun invoke() {
        model.stateMachine.dispatch(
            SavingsAction.Load.Stopped,
        )
    }
}
