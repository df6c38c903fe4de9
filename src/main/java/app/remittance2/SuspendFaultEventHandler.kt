/*
 * Handles Fail in LoadingPhoneAuthState by moving to ErrorPhoneAuthState, and
 * SuspendStateRegistrar registers it.
 */
package app.remittance2

import app.remittance2.PhoneAuthAction.Fail
import app.remittance2.RemittanceLimitState.LimitedState.PhoneAuthState.ErrorPhoneAuthState
import app.remittance2.RemittanceLimitState.LimitedState.PhoneAuthState.LoadingPhoneAuthState
import app.statemachine.StateMachine

/**
 * 설명: LoadingPhoneAuthState 에서 다음 상태인 ErrorPhoneAuthState 로 변경하는 이벤트 프로세서
 */
internal class SuspendFaultEventHandler(
    private val registry: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<LoadingPhoneAuthState>
) : (LoadingPhoneAuthState, Fail) -> StateMachine.Transition<RemittanceLimitState> {
    /**
     * The throwable comes from the Fail event, while limitInfo and newLimit are copied from the
     * current state, so the error state still holds both limits. FaultEventHandler does the same
     * for LoadingState but without newLimit.
     */
    override fun invoke(
        state: LoadingPhoneAuthState,
        data: Fail
    ) = registry.transitionToState(state, ErrorPhoneAuthState(data.throwable, state.limitInfo, state.newLimit))
}
