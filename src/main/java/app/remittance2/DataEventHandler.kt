/*
 * Handles Start in ReadyState by moving to UnsetState, and GroupStateRegistrar registers it.
 */
package app.remittance2

import app.remittance2.PhoneAuthAction.Start
import app.remittance2.RemittanceLimitState.ReadyState
import app.statemachine.StateMachine

/**
 * 설명: ReadyState 에서 UnsetState 로 변경하는 이벤트 프로세서
 */
internal class DataEventHandler(
    private val registry: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<ReadyState>
) : (ReadyState, Start) -> StateMachine.Transition<RemittanceLimitState> {
    override fun invoke(
        state: ReadyState,
        data: Start
    ): StateMachine.Transition<RemittanceLimitState> {
        // UnsetState is used as a payload-free object, so neither the ReadyState contents nor the
        // Start event's data reach the next state, and the Transition from transitionToState is
        // returned unchanged.
        return registry.transitionToState(state, RemittanceLimitState.UnsetState)
    }
}
