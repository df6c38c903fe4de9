/*
 * Builds the transition from Ready to ExceedLimitError. It wraps the action's exceedLimitError, so
 * the state is typed by the limit exception and not by a general Throwable.
 */
package app.onetap.remittance

import app.statemachine.StateMachine

class ReadyToExceedLimitHandler(
    private val stateBuilder:
    StateMachine.GraphBuilder<OneTapRemittanceState, RemittanceAction>
    .StateConfigBuilder<OneTapRemittanceState.Ready>
) : (
    OneTapRemittanceState.Ready,
    RemittanceAction.FailWithExceedLimit,
    ) -> StateMachine.Transition<OneTapRemittanceState> {

    override fun invoke(
        state: OneTapRemittanceState.Ready,
        action: RemittanceAction.FailWithExceedLimit
    ) = stateBuilder.transitionToState(
        state,
        OneTapRemittanceState.ExceedLimitError(
            throwable = action.exceedLimitError
        )
    )
}
