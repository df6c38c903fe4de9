/*
 * Turns each CheckAvailabilityState into a reaction: Available dispatches Idle to the state
 * machine, and any ErrorSource is passed to handleError.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import app.statemachine.ErrorSource
import address.store.CheckAvailabilityState
import address.store.UpdAddressAction

internal suspend fun UpdateAddressViewModel.collectStateMachineCoroutine(data: CheckAvailabilityState) {
    // States that are neither Available nor an ErrorSource are ignored.
    when (data) {
        is CheckAvailabilityState.Available -> stateMachine.dispatch(UpdAddressAction.Idle)

        is ErrorSource -> handleError(data.error)

        else -> Unit
    }
}
