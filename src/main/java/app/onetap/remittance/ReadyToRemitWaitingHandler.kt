/*
 * Builds the transition from Ready to RemitWaiting. It stores the transaction info carried by the
 * Succeed action, which is where the Processing branch of the flow first gets its data.
 */
package app.onetap.remittance

import app.statemachine.StateMachine

class ReadyToRemitWaitingHandler(
    private val stateBuilder:
    StateMachine.GraphBuilder<OneTapRemittanceState, RemittanceAction>
    .StateConfigBuilder<OneTapRemittanceState.Ready>
) : (
    OneTapRemittanceState.Ready,
    RemittanceAction.Succeed,
    ) -> StateMachine.Transition<OneTapRemittanceState> {

    override fun invoke(
        state: OneTapRemittanceState.Ready,
        action: RemittanceAction.Succeed
    ) = stateBuilder.transitionToState(
        state,
        OneTapRemittanceState.Processing.RemitWaiting(
            transactionInfo = action.transactionInfo
        )
    )
}
