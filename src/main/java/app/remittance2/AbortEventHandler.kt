/*
 * Handles a Reset event received in WaitingPhoneAuthState by moving back to WaitingState, and
 * ResumeStateRegistrar registers it for that state.
 */
package app.remittance2

import app.remittance2.PhoneAuthAction.Reset
import app.remittance2.RemittanceLimitState.LimitedState.PhoneAuthState.WaitingPhoneAuthState
import app.remittance2.RemittanceLimitState.LimitedState.WaitingState
import app.statemachine.StateMachine

/**
 * 설명: WaitingPhoneAuthState 에서 WaitingState 로 변경하는 이벤트 프로세서
 */
internal class AbortEventHandler(
    private val registry: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<WaitingPhoneAuthState>
) : (WaitingPhoneAuthState, Reset) -> StateMachine.Transition<RemittanceLimitState> {
    /**
     * Only limitInfo is kept from the current state, so the newLimit held by WaitingPhoneAuthState
     * is dropped, and the Reset payload is not read.
     */
    override fun invoke(
        state: WaitingPhoneAuthState,
        data: Reset
    ) = registry.transitionToState(state, WaitingState(state.limitInfo))
}
