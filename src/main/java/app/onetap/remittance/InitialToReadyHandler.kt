/*
 * Builds the transition from Initial to the Ready object. It ignores the request's card id and
 * password, because the side effect started for the same action reads those.
 */
package app.onetap.remittance

import app.statemachine.StateMachine

class InitialToReadyHandler(
    private val stateBuilder:
    StateMachine.GraphBuilder<OneTapRemittanceState, RemittanceAction>
    .StateConfigBuilder<OneTapRemittanceState.Initial>
) : (
    OneTapRemittanceState.Initial,
    RemittanceAction.TrxInfoRequest,
    ) -> StateMachine.Transition<OneTapRemittanceState> {

    override fun invoke(
        state: OneTapRemittanceState.Initial,
        action: RemittanceAction.TrxInfoRequest,
    ) = stateBuilder.transitionToState(
        state,
        OneTapRemittanceState.Ready
    )
}
