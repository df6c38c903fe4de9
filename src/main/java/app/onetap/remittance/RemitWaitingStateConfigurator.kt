/*
 * Sets up RemitWaiting so that a Start action moves it to Loading. The factory also starts
 * ExecuteRemittance for the same Start action.
 */
package app.onetap.remittance

import app.statemachine.StateMachine

object RemitWaitingStateConfigurator : (
    StateMachine.GraphBuilder<OneTapRemittanceState, RemittanceAction>
    .StateConfigBuilder<OneTapRemittanceState.Processing.RemitWaiting>,
) -> Unit {

    override fun invoke(
        stateBuilder:
        StateMachine.GraphBuilder<OneTapRemittanceState, RemittanceAction>
        .StateConfigBuilder<OneTapRemittanceState.Processing.RemitWaiting>,
    ) {
        stateBuilder.on<RemittanceAction.Start>(
            RemitWaitingToLoadingHandler(stateBuilder),
        )
    }
}
