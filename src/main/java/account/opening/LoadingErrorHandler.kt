/*
 * Turns a failed add-deposit call during Loading into ErrorWithAccounts, keeping the loaded
 * account and interest lists plus the failed request, so a later Retry can resend it.
 */
package account.opening

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class LoadingErrorHandler(
    private val store: GraphBuilder<FlowState, DepositAction>.StateConfigBuilder<FlowState.ListsState.Loading>,
) : (FlowState.ListsState.Loading, DepositAction.FailAddDeposit) -> Transition<FlowState> {
    override operator fun invoke(loading: FlowState.ListsState.Loading, failure: DepositAction.FailAddDeposit) =
        store.transitionToState(loading, FlowState.ListsState.ErrorWithAccounts(
            failure.throwable,
            failure.req,
            loading.fixedAccountList,
            loading.standardInterest,
        ))
}
