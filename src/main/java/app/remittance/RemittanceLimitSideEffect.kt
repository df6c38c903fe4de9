/*
 * Fetches the remittance limit info through the view model's repository. It reports the outcome
 * back to the same state machine as a success or failure event.
 */
package app.remittance

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.statemachine.StateMachineHook
import kotlin.coroutines.cancellation.CancellationException

sealed class RemittanceLimitSideEffect : StateMachineHook<RemittanceLimitViewModel> {
    object GetLimitInfo : RemittanceLimitSideEffect() {
        override suspend fun process(sm: RemittanceLimitViewModel) {
            runCatching {
                sm.repository.fetchStatus()
            }.onSuccess { limitInfo ->
                sm.dispatch(LimitEvent.SucceedGetLimitInfo(limitInfo))
            }.onFailure { th ->
                if (th is CancellationException) throw th
                th.printStackTrace()
                sm.dispatch(LimitEvent.Fail((th as? BaseThrowable) ?: th.toBaseThrowable()))
            }
        }
    }
}
