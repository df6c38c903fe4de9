/*
 * Supplies the Idle-state handler for a registration-status request, which moves the machine to
 * ReadyState through the state-config builder it is given.
 */
package app.remittance2

import app.statemachine.StateMachine

// Idle 状態で登録状態の取得要求を受けたときの遷移
internal class IdleTransitionHandler(
    private val scope: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<RemittanceLimitState.IdleState>
): (RemittanceLimitState.IdleState, PhoneAuthAction.RegistrationStatusRequest) -> StateMachine.Transition<RemittanceLimitState> {

    override fun invoke(state: RemittanceLimitState.IdleState, request: PhoneAuthAction.RegistrationStatusRequest): StateMachine.Transition<RemittanceLimitState> {
        // The request's contents are not read here; only the target state matters.
        return scope.transitionToState(state, RemittanceLimitState.ReadyState)
    }
}
