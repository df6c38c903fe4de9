/*
 * Clears the deposit header's error by dispatching Dismiss to the view model's state machine.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import app.deposit.store.DepositHeaderAction

internal suspend fun ResolveErrorCoroutine(viewModel: DepositViewModel) {
    viewModel.stateMachine.dispatch(DepositHeaderAction.Dismiss)
}
