/*
 * Runs the two repository calls behind the card application flow and turns each outcome into an
 * event dispatched back to the same state machine. CheckAvailability asks isConsentRequired and
 * reports the Boolean as SucceedCheck, while UpdDebitCardApplication passes its request to
 * saveConsent and reports UpdateSucceeded. Both share one failure path that logs the stack trace
 * and dispatches Fail.
 */
package app.jalmera.apply

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.request.ApplyJalmeRaCardReq
import app.statemachine.StateMachineHook
import kotlin.coroutines.cancellation.CancellationException

sealed class ApplyJalmeRaCardSideEffect : StateMachineHook<ApplyJalmeRaCardViewModel2> {
    object CheckAvailability : ApplyJalmeRaCardSideEffect() {
        override suspend fun process(stateMachine: ApplyJalmeRaCardViewModel2) {
            runCatching { stateMachine.repository.isConsentRequired() }
                .onSuccess { stateMachine.dispatch(ApplyEvent.SucceedCheck(it)) }
                .onFailure { e ->
                    if (e is CancellationException) throw e
                    // Cancellation is rethrown first so a cancelled coroutine stops instead of
                    // being reported as Fail.
                    e.printStackTrace()
                    // A BaseThrowable passes through unchanged; any other error is wrapped by
                    // toBaseThrowable before dispatch.
                    val throwable = if (e is BaseThrowable) {
                        e
                    } else {
                        e.toBaseThrowable()
                    }
                    stateMachine.dispatch(ApplyEvent.Fail(throwable))
                }
        }
    }

    data class UpdDebitCardApplication(
        val request: ApplyJalmeRaCardReq
    ) : ApplyJalmeRaCardSideEffect() {
        override suspend fun process(stateMachine: ApplyJalmeRaCardViewModel2) {
            runCatching { stateMachine.repository.saveConsent(request) }
                .onSuccess { stateMachine.dispatch(ApplyEvent.UpdateSucceeded) }
                .onFailure { e ->
                    if (e is CancellationException) throw e
                    e.printStackTrace()
                    val throwable = if (e is BaseThrowable) {
                        e
                    } else {
                        e.toBaseThrowable()
                    }
                    stateMachine.dispatch(ApplyEvent.Fail(throwable))
                }
        }
    }

}
