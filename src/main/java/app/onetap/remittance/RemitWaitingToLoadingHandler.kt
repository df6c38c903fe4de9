/*
 * Builds the transition from RemitWaiting to Loading. It reads no data from the Start action and
 * passes the state's transaction info through unchanged, so Loading holds what Succeed first
 * supplied.
 */
package app.onetap.remittance

import app.statemachine.StateMachine

class RemitWaitingToLoadingHandler(
    private val stateBuilder:
    StateMachine.GraphBuilder<OneTapRemittanceState, RemittanceAction>
    .StateConfigBuilder<OneTapRemittanceState.Processing.RemitWaiting>
) : (
    OneTapRemittanceState.Processing.RemitWaiting,
    RemittanceAction.Start,
    ) -> StateMachine.Transition<OneTapRemittanceState> {

    override fun invoke(
        state: OneTapRemittanceState.Processing.RemitWaiting,
        action: RemittanceAction.Start
    ) = stateBuilder.transitionToState(
        state,
        OneTapRemittanceState.Processing.Loading(
            transactionInfo = state.transactionInfo
        )
    )
}
