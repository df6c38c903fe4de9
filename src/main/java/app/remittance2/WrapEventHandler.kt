/*
 * Handles EnableUpdate in ReadyState, and GroupStateRegistrar registers it.
 */
package app.remittance2

import app.remittance2.PhoneAuthAction.EnableUpdate
import app.remittance2.RemittanceLimitState.LimitedState
import app.remittance2.RemittanceLimitState.ReadyState
import app.statemachine.StateMachine

/**
 * 설명: ReadyState 에서 WaitingState 로 변경하는 이벤트 프로세서
 */
internal class WrapEventHandler(
    private val registry: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<ReadyState>
) : (ReadyState, EnableUpdate) -> StateMachine.Transition<RemittanceLimitState> {
    /**
     * limitInfo is read from the EnableUpdate event, not from ReadyState, and it becomes the value
     * that WaitingState, LoadingState and the later limited states copy from state to state.
     */
    override fun invoke(
        state: ReadyState,
        data: EnableUpdate
    ) = registry.transitionToState(state, LimitedState.WaitingState(data.limitInfo))
}
