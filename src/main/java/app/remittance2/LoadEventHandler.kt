/*
 * Handles Confirm in LoadingState by moving to CompletedState, and PausedStateRegistrar registers
 * it.
 */
package app.remittance2

import app.remittance2.PhoneAuthAction.Confirm
import app.remittance2.RemittanceLimitState.CompletedState
import app.remittance2.RemittanceLimitState.LimitedState.LoadingState
import app.statemachine.StateMachine

/**
 * 설명: LoadingState 에서 CompletedState 로 변경하는 이벤트 프로세서
 */
internal class LoadEventHandler(
    private val registry: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<LoadingState>
) : (LoadingState, Confirm) -> StateMachine.Transition<RemittanceLimitState> {
    /**
     * CompletedState is an object, so the limitInfo in LoadingState is not carried on;
     * SuspendEventHandler reaches the same state from LoadingPhoneAuthState.
     */
    override fun invoke(
        state: LoadingState,
        data: Confirm
    ) = registry.transitionToState(state, CompletedState)
}
