package account.opening

import app.statemachine.StateMachine.GraphBuilder

class LoadingErrorHandler(
    private val store: GraphBuilder<FlowState, DepositAction>.StateConfigBuilder<FlowState.ListsState.Loading>,
) {
    /**
     * The lists are kept from Loading, and failure.req becomes the error's request so Retry
     * replays it.
     */
    operator fun invoke(loading: FlowState.ListsState.Loading, failure: DepositAction.FailAddDeposit) =
        store.transitionToState(loading, FlowState.ListsState.Error(
            failure.throwable,
            failure.req,
            loading.fixedAccountList,
            loading.standardInterest,
        ))
}
