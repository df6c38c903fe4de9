/*
 * Reacts to one remittance-limit state change, paired with its previous state, by dispatching
 * store actions or signalling the view model. States that match no branch do nothing.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import app.dialog.Event
import app.coroutine.ext.WithPrev
import app.remittance2.PhoneAuthAction
import app.remittance2.RemittanceLimitState
import app.statemachine.ErrorSource

/**
 * 送金限度額変更フロー状態監視処理
 */
internal suspend fun collectStateMachineCoroutine(
    model: ChangeRemittanceLimitViewModel,
    statePair: WithPrev<RemittanceLimitState>
) {
    val prev = statePair.prev
    val current = statePair.current

    when (current) {
        is RemittanceLimitState.IdleState -> {
            // The idle state starts the flow by requesting registration status for the view
            // model's limit info.
            model.store.dispatch(PhoneAuthAction
                .RegistrationStatusRequest(model.limitInfo))
        }
        is RemittanceLimitState.LimitedState.PhoneAuthState.WaitingPhoneAuthState -> {
            // Only a transition into the waiting state signals completion; with no previous state,
            // no event fires.
            if (prev == null) return

            model.authCompleted.value = Event(Unit)
        }
        is ErrorSource -> {
            // A null error ends the handler without calling handleError.
            model.handleError(current.error ?: return)
        }
        else -> Unit
    }
}
