/*
 * Handles Confirm in LoadingPhoneAuthState by moving to CompletedState, and SuspendStateRegistrar
 * registers it.
 */
package app.remittance2

import app.remittance2.PhoneAuthAction.Confirm
import app.remittance2.RemittanceLimitState.CompletedState
import app.remittance2.RemittanceLimitState.LimitedState.PhoneAuthState.LoadingPhoneAuthState
import app.statemachine.StateMachine

/**
 * 설명: LoadingPhoneAuthState 에서 다음 상태인 CompletedState 로 변경하는 이벤트 프로세서
 */
internal class SuspendEventHandler(
    private val registry: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<LoadingPhoneAuthState>
) : (LoadingPhoneAuthState, Confirm) -> StateMachine.Transition<RemittanceLimitState> {
    /**
     * CompletedState is an object, so limitInfo and newLimit from LoadingPhoneAuthState end here;
     * LoadEventHandler takes the same Confirm event to the same state from LoadingState.
     */
    override fun invoke(
        state: LoadingPhoneAuthState,
        data: Confirm
    ) = registry.transitionToState(state, CompletedState)
}
