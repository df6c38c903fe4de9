/*
 * Handles UpdateLimitWithTrxId in WaitingPhoneAuthState by moving to LoadingPhoneAuthState, and
 * ResumeStateRegistrar registers it beside the Reset handler.
 */
package app.remittance2

import app.remittance2.PhoneAuthAction.UpdateLimitWithTrxId
import app.remittance2.RemittanceLimitState.LimitedState.PhoneAuthState.LoadingPhoneAuthState
import app.remittance2.RemittanceLimitState.LimitedState.PhoneAuthState.WaitingPhoneAuthState
import app.statemachine.StateMachine

/**
 * 설명: WaitingPhoneAuthState 에서 다음 상태인 LoadingPhoneAuthState 로 변경하는 이벤트 프로세서
 */
internal class ResumeEventHandler(
    private val registry: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<WaitingPhoneAuthState>
) : (WaitingPhoneAuthState, UpdateLimitWithTrxId) -> StateMachine.Transition<RemittanceLimitState> {
    /**
     * Both limitInfo and newLimit are copied from the current state, where TimedEventHandler
     * stored newLimit. The event itself is not read, so the next state is built from the current
     * state's fields alone.
     */
    override fun invoke(
        state: WaitingPhoneAuthState,
        data: UpdateLimitWithTrxId
    ) = registry.transitionToState(state, LoadingPhoneAuthState(state.limitInfo, state.newLimit))
}
