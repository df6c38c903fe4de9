package app.remittance2

import app.statemachine.StateMachine

// Idle 状態で登録状態の取得要求を受けたときの遷移
internal class IdleTransitionHandler(
    private val scope: StateMachine.GraphBuilder<RemittanceLimitState, PhoneAuthAction>.OnBuilder<RemittanceLimitState.IdleState>
): (RemittanceLimitState.IdleState, PhoneAuthAction.RegistrationStatusRequest) -> Any {

    /**
     * The request is not used: Idle always moves to ReadyState.
     */
    override fun invoke(state: RemittanceLimitState.IdleState, request: PhoneAuthAction.RegistrationStatusRequest): Any {
        return scope.transitionTo(state, RemittanceLimitState.ReadyState)
    }
}
