/*
 * Handles FailRegistrationStatus in ReadyState by moving to ErrorState, and GroupStateRegistrar
 * registers it.
 */
package app.remittance2

import app.remittance2.PhoneAuthAction.FailRegistrationStatus
import app.remittance2.RemittanceLimitState.ReadyState
import app.statemachine.StateMachine

/**
 * 설명: ReadyState 에서 ErrorState 로 변경하는 이벤트 프로세서
 */
internal class ErrorEventHandler(
    private val registry: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<ReadyState>
) : (ReadyState, FailRegistrationStatus) -> StateMachine.Transition<RemittanceLimitState> {
    /**
     * Both the throwable and limitInfo are read from the FailRegistrationStatus event, and nothing
     * is taken from the current ReadyState.
     */
    override fun invoke(
        state: ReadyState,
        data: FailRegistrationStatus
    ) = registry.transitionToState(state, RemittanceLimitState.ErrorState(data.throwable, data.limitInfo))
}
