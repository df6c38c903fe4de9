/*
 * Dispatches the Succeeded action to the view model's state machine.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import address.store.UpdAddressAction

internal suspend fun UpdateAddressViewModel.resolveErrorCoroutine() {
    stateMachine.dispatch(UpdAddressAction.Succeeded)
}
