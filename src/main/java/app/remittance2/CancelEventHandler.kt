/*
 * Handles Retry in ReadyState, and GroupStateRegistrar registers it alongside four other
 * ReadyState events.
 */
package app.remittance2

import app.remittance2.PhoneAuthAction.Retry
import app.remittance2.RemittanceLimitState.ReadyState
import app.statemachine.StateMachine

/**
 * 설명: ReadyState 에서 StoppedState 로 변경하는 이벤트 프로세서
 */
internal class CancelEventHandler(
    private val registry: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<ReadyState>
) : (ReadyState, Retry) -> StateMachine.Transition<RemittanceLimitState> {
    /**
     * StoppedState is referenced as an object with no payload, so nothing from the current
     * ReadyState is carried forward.
     */
    override fun invoke(
        state: ReadyState,
        data: Retry
    ) = registry.transitionToState(state, RemittanceLimitState.StoppedState)
}
