package jp.co.qualatro.rgra.feature.firststep

import app.analytics2.AnalyticsEvent
import app.authflow.SessionState
import jp.co.qualatro.rgra.common.analytics.MethodParamValue

internal suspend fun collectAppStateMachine(
    viewModel: FirstStepViewModel,
    state: SessionState,
) {
    // All three failure states go to handleError. Only LoginState records the sign-up event and
    // then emits, which suspends, so this must run in a coroutine.
    when (state) {
        is SessionState.LoginEffect.IdleProcessState -> {
            viewModel.handleError(state.throwable)
        }

        is SessionState.FailureState.FailureError -> {
            viewModel.handleError(state.throwable)
        }

        is SessionState.ErrorState -> {
            viewModel.handleError(state.throwable)
        }

        is SessionState.LoginState -> {
            viewModel.eventTracker.track(
                AnalyticsEvent.SignUpEvent(
                    method = MethodParamValue.BD_KANA_PIN,
                ),
            )
            viewModel.eventFlow.emit(Unit)
        }

        else -> {
            // Every other state is ignored.
            Unit
        }
    }
}
