package app.onetap.remittance

import app.statemachine.StateMachine

/**
 * While the remittance runs (Loading): a result ends in Success, a new appointment date waits for
 * a retry, and a failure of the remittance (ExecuteRemittance) ends in Error or ExceedLimitError.
 */
object LoadingStateConfigurator : (
    StateMachine.GraphBuilder<OneTapRemittanceState, RemittanceAction>
    .StateConfigBuilder<OneTapRemittanceState.Processing.Loading>,
) -> Unit {
    override fun invoke(
        stateBuilder:
        StateMachine.GraphBuilder<OneTapRemittanceState, RemittanceAction>
        .StateConfigBuilder<OneTapRemittanceState.Processing.Loading>,
    ) {
        stateBuilder.on<RemittanceAction.SucceedRemit>(LoadingToSuccessHandler(stateBuilder))
        stateBuilder.on<RemittanceAction.NeedRetry>(LoadingToRetryWaitingHandler(stateBuilder))
        stateBuilder.on<RemittanceAction.Fail> { stateBuilder.transitionToState(this, OneTapRemittanceState.Error(it.throwable)) }
        stateBuilder.on<RemittanceAction.FailWithExceedLimit> {
            stateBuilder.transitionToState(this, OneTapRemittanceState.ExceedLimitError(it.exceedLimitError))
        }
    }
}
