/*
 * Dispatches the Loading state to the phone view model's state machine.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor

import app.soltenor.SolteNorState

internal suspend fun UpdatePhoneNumberViewModel.retry() {
    stateMachine.dispatch(SolteNorState.Loading)
}
