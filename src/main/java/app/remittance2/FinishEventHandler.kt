/*
 * Handles Back in ReadyState, and GroupStateRegistrar registers it.
 */
package app.remittance2

import app.remittance2.PhoneAuthAction.Back
import app.remittance2.RemittanceLimitState.ReadyState
import app.statemachine.StateMachine

/**
 * 설명: ReadyState 에서 ProcessingState 로 변경하는 이벤트 프로세서
 */
internal class FinishEventHandler(
    private val registry: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<ReadyState>
) : (ReadyState, Back) -> StateMachine.Transition<RemittanceLimitState> {
    /**
     * ProcessingState is referenced as an object, so the move carries no data from ReadyState or
     * from the Back event.
     */
    override fun invoke(
        state: ReadyState,
        data: Back
    ) = registry.transitionToState(state, RemittanceLimitState.ProcessingState)
}
