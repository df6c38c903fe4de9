/*
 * Restarts the deposit header by dispatching Reset to the view model's state machine.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import app.deposit.store.DepositHeaderAction

internal suspend fun RetryCoroutine(viewModel: DepositViewModel) {
    viewModel.stateMachine.dispatch(DepositHeaderAction.Reset)
}
