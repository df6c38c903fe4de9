/*
 * Handles NeedPhoneAuth in LoadingState by moving to WaitingPhoneAuthState, and
 * PausedStateRegistrar registers it.
 */
package app.remittance2

import app.remittance2.PhoneAuthAction.NeedPhoneAuth
import app.remittance2.RemittanceLimitState.LimitedState.LoadingState
import app.remittance2.RemittanceLimitState.LimitedState.PhoneAuthState.WaitingPhoneAuthState
import app.statemachine.StateMachine

/**
 * 설명: LoadingState 에서 WaitingPhoneAuthState 로 변경하는 이벤트 프로세서
 */
internal class TimedEventHandler(
    private val registry: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<LoadingState>
) : (LoadingState, NeedPhoneAuth) -> StateMachine.Transition<RemittanceLimitState> {
    /**
     * limitInfo is kept from LoadingState while newLimit is taken from the event. This is where
     * newLimit enters the states, and ResumeEventHandler and then SuspendFaultEventHandler copy it
     * onward.
     */
    override fun invoke(
        state: LoadingState,
        data: NeedPhoneAuth
    ) = registry.transitionToState(state, WaitingPhoneAuthState(state.limitInfo, data.newLimit))
}
