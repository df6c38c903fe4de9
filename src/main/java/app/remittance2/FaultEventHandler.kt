/*
 * Handles Fail in LoadingState by moving to ErrorLimitState, and PausedStateRegistrar registers it
 * next to the Confirm and NeedPhoneAuth handlers.
 */
package app.remittance2

import app.remittance2.PhoneAuthAction.Fail
import app.remittance2.RemittanceLimitState.LimitedState.ErrorLimitState
import app.remittance2.RemittanceLimitState.LimitedState.LoadingState
import app.statemachine.StateMachine

/**
 * 설명: LoadingState 에서 ErrorLimitState 로 변경하는 이벤트 프로세서
 */
internal class FaultEventHandler(
    private val registry: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<LoadingState>
) : (LoadingState, Fail) -> StateMachine.Transition<RemittanceLimitState> {
    /**
     * The error comes from the event while limitInfo comes from LoadingState, so the limit
     * survives the failure and RecoverEventHandler can later carry it back into WaitingState.
     */
    override fun invoke(
        state: LoadingState,
        data: Fail
    ) = registry.transitionToState(state, ErrorLimitState(data.throwable, state.limitInfo))
}
