/*
 * Maps each session state to a view-model reaction: the three error-bearing states go to
 * handleError, and a login state records a sign-up analytics event and then emits on the event
 * flow. Every other state is ignored.
 */
package jp.co.qualatro.rgra.feature.firststep

import app.analytics2.AnalyticsEvent
import app.authflow.SessionState2
import jp.co.qualatro.rgra.common.analytics.MethodParamValue

internal suspend fun collectAppStateMachine(
    viewModel: FirstStepViewModel,
    state: SessionState2,
) {
    when (state) {
        is SessionState2.LoginEffect.IdleProcessState -> {
            viewModel.handleError(state.throwable)
        }

        is SessionState2.FailureState.FailureError -> {
            viewModel.handleError(state.throwable)
        }

        is SessionState2.ErrorState -> {
            viewModel.handleError(state.throwable)
        }

        is SessionState2.LoginState -> {
            viewModel.eventTracker.track(
                AnalyticsEvent.SignUp(
                    param = MethodParamValue.BD_KANA_PIN,
                ),
            )
            // emit is suspending, which is why this function must be called from a coroutine; the
            // analytics event is always tracked before it.
            viewModel._eventFlow.emit(Unit)
        }

        else -> {
            Unit
        }
    }
}
