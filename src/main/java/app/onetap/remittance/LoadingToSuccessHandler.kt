/*
 * Builds the transition from Loading to Success. The status comes from the SucceedRemit action's
 * result, and the transaction info is carried over unchanged from the Loading state, so the
 * success screen keeps the same transaction.
 */
package app.onetap.remittance

import app.statemachine.StateMachine

class LoadingToSuccessHandler(
    private val stateBuilder:
    StateMachine.GraphBuilder<OneTapRemittanceState, RemittanceAction>
    .StateConfigBuilder<OneTapRemittanceState.Processing.Loading>
) : (
    OneTapRemittanceState.Processing.Loading,
    RemittanceAction.SucceedRemit,
    ) -> StateMachine.Transition<OneTapRemittanceState> {

    override fun invoke(
        state: OneTapRemittanceState.Processing.Loading,
        action: RemittanceAction.SucceedRemit
    ) = stateBuilder.transitionToState(
        state,
        OneTapRemittanceState.Processing.Success(
            status = action.result.status,
            transactionInfo = state.transactionInfo
        )
    )
}
