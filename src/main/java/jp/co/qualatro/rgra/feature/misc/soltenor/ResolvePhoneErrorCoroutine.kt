/*
 * Dispatches the Ready state to the phone view model's state machine.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor

import app.soltenor.SolteNorState

internal suspend fun UpdatePhoneNumberViewModel.resolveError() {
    stateMachine.dispatch(SolteNorState.Ready)
}
