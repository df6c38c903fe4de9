/*
 * Turns each one-tap remittance state into a view model effect: errors are handled, waiting states
 * publish their transaction info, and success refreshes the session.
 */
package jp.co.qualatro.rgra.feature.onetapremittance

import app.authflow.SessionState
import app.dialog.Event
import app.onetap.remittance.OneTapRemittanceState
import app.statemachine.ErrorSource

suspend fun OneTapRemittanceViewModel.collectStateMachine(state: OneTapRemittanceState) {
    // ErrorSource is checked first, so any state that also implements it counts as an error. Every
    // unmatched state is ignored.
    when (state) {
        // エラー系
        is ErrorSource -> handleError(state.error)
        is OneTapRemittanceState.Processing.RemitWaiting ->
            details.value = Event(state.transactionInfo)
        is OneTapRemittanceState.Processing.RetryWaiting ->
            details.value = Event(state.transactionInfo)
        is OneTapRemittanceState.Processing.Success -> appStateMachine.dispatch(SessionState.Refreshed)
        else -> Unit
    }
}
