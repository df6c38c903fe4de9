/*
 * Handles Cancel in ErrorLimitState by returning to WaitingState, and RecoverStateRegistrar
 * registers it.
 */
package app.remittance2

import app.remittance2.PhoneAuthAction.Cancel
import app.remittance2.RemittanceLimitState.LimitedState.ErrorLimitState
import app.remittance2.RemittanceLimitState.LimitedState.WaitingState
import app.statemachine.StateMachine

/**
 * 설명: ErrorLimitState 에서 WaitingState 로 변경하는 이벤트 프로세서
 */
internal class RecoverEventHandler(
    private val registry: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<ErrorLimitState>
) : (ErrorLimitState, Cancel) -> StateMachine.Transition<RemittanceLimitState> {
    /**
     * The throwable in ErrorLimitState is dropped and only limitInfo is kept, so WaitingState
     * starts again with the limit that FaultEventHandler preserved.
     */
    override fun invoke(
        state: ErrorLimitState,
        data: Cancel
    ) = registry.transitionToState(state, WaitingState(state.limitInfo))
}
