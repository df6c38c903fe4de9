/*
 * Sets up the Initial state so that a TrxInfoRequest action moves it to Ready. This is the only
 * action that Initial registers here.
 */
package app.onetap.remittance

import app.statemachine.StateMachine

object InitialStateConfigurator : (
    StateMachine.GraphBuilder<OneTapRemittanceState, RemittanceAction>
    .StateConfigBuilder<OneTapRemittanceState.Initial>,
) -> Unit {

    override fun invoke(
        stateBuilder:
        StateMachine.GraphBuilder<OneTapRemittanceState, RemittanceAction>
        .StateConfigBuilder<OneTapRemittanceState.Initial>,
    ) {
        // The handler gets this same builder so it can build the transition.
        stateBuilder.on<RemittanceAction.TrxInfoRequest>(
            InitialToReadyHandler(stateBuilder),
        )
    }
}
