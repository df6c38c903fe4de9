/*
 * Handles UpdateLimit in WaitingState by moving to LoadingState, and BusyStateRegistrar registers
 * it as WaitingState's handler for that event.
 */
package app.remittance2

import app.remittance2.PhoneAuthAction.UpdateLimit
import app.remittance2.RemittanceLimitState.LimitedState.LoadingState
import app.remittance2.RemittanceLimitState.LimitedState.WaitingState
import app.statemachine.StateMachine

/**
 * 설명: WaitingState 에서 다음 상태인 LoadingState 로 변경하는 이벤트 프로세서
 */
internal class BusyEventHandler(
    private val registry: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<WaitingState>
) : (WaitingState, UpdateLimit) -> StateMachine.Transition<RemittanceLimitState> {
    /**
     * The same limitInfo reference is passed on, so LoadingState holds the limit WaitingState had,
     * and the event payload is not used.
     */
    override fun invoke(
        state: WaitingState,
        data: UpdateLimit
    ) = registry.transitionToState(state, LoadingState(state.limitInfo))
}
