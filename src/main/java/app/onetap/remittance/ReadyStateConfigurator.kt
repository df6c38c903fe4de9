/*
 * Sets up the Ready state to handle the three outcomes that GetTrxInfoSideEffect can dispatch.
 * Succeed moves to RemitWaiting, Fail moves to Error, and FailWithExceedLimit moves to
 * ExceedLimitError.
 */
package app.onetap.remittance

import app.statemachine.StateMachine

object ReadyStateConfigurator : (
    StateMachine.GraphBuilder<OneTapRemittanceState, RemittanceAction>
    .StateConfigBuilder<OneTapRemittanceState.Ready>,
) -> Unit {

    override fun invoke(
        stateBuilder:
        StateMachine.GraphBuilder<OneTapRemittanceState, RemittanceAction>
        .StateConfigBuilder<OneTapRemittanceState.Ready>,
    ) {
        stateBuilder.on<RemittanceAction.Succeed>(
            ReadyToRemitWaitingHandler(stateBuilder),
        )
        // Fail and FailWithExceedLimit are separate action types, so each is matched to its own
        // error state.
        stateBuilder.on<RemittanceAction.Fail>(
            ReadyToErrorHandler(stateBuilder)
        )
        stateBuilder.on<RemittanceAction.FailWithExceedLimit>(
            ReadyToExceedLimitHandler(stateBuilder)
        )
    }
}
