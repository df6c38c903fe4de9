/*
 * Dispatches the empty placement event, which carries no payload, to the view model's state
 * machine.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit

import app.savings.placement.PlacementEvent

internal suspend fun AdditionalSavingsDepositViewModel.resolveErrorCoroutine() {
    stateMachine.dispatch(PlacementEvent.EmptyEvent)
}
