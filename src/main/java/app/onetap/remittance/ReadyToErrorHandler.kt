/*
 * Builds the transition from Ready to Error. It wraps the Fail action's throwable, which the side
 * effect has already turned into a BaseThrowable.
 */
package app.onetap.remittance

import app.statemachine.StateMachine

class ReadyToErrorHandler(
    private val stateBuilder:
    StateMachine.GraphBuilder<OneTapRemittanceState, RemittanceAction>
    .StateConfigBuilder<OneTapRemittanceState.Ready>
) : (
    OneTapRemittanceState.Ready,
    RemittanceAction.Fail,
    ) -> StateMachine.Transition<OneTapRemittanceState> {

    override fun invoke(
        state: OneTapRemittanceState.Ready,
        action: RemittanceAction.Fail
    ) = stateBuilder.transitionToState(
        state,
        OneTapRemittanceState.Error(
            throwable = action.throwable
        )
    )
}
