/*
 * Dispatches an init event carrying the account number to the view model's state machine.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit

import app.savings.placement.PlacementEvent

internal suspend fun AdditionalSavingsDepositViewModel.initializeCoroutine(accountNo: String) {
    stateMachine.dispatch(PlacementEvent.InitEvent(accountNo))
}
