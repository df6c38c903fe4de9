/*
 * Builds the transition from Loading to RetryWaiting. The Loading state's transaction info is
 * dropped and replaced by the newTransactionInfo carried on the NeedRetry action, so the new state
 * shows the refreshed data.
 */
package app.onetap.remittance

import app.statemachine.StateMachine

class LoadingToRetryWaitingHandler(
    private val stateBuilder:
    StateMachine.GraphBuilder<OneTapRemittanceState, RemittanceAction>
    .StateConfigBuilder<OneTapRemittanceState.Processing.Loading>
) : (
    OneTapRemittanceState.Processing.Loading,
    RemittanceAction.NeedRetry,
    ) -> StateMachine.Transition<OneTapRemittanceState> {

    override fun invoke(
        state: OneTapRemittanceState.Processing.Loading,
        action: RemittanceAction.NeedRetry
    ) = stateBuilder.transitionToState(
        state,
        OneTapRemittanceState.Processing.RetryWaiting(
            transactionInfo = action.newTransactionInfo
        )
    )
}
