/*
 * Passes the error of an error state to handleError and ignores every other search-address state.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress.searchaddress

import app.statemachine.ErrorSource as ErrorState
import searchaddress.SearchAddressState as State

suspend fun SearchAddressViewModel.collectStateMachine(state: State) {

    when (state) {
        is ErrorState -> {
            handleError(state.error)
        }
        else -> {}
    }
}
