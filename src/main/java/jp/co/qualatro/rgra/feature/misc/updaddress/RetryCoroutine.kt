/*
 * Dispatches the Loading action to the view model's state machine.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import address.store.UpdAddressAction

internal suspend fun UpdateAddressViewModel.retryCoroutine() {
    stateMachine.dispatch(UpdAddressAction.Loading)
}
