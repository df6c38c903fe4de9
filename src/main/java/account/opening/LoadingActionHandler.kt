/*
 * Maps a finished open or add operation to its ExecutionState, copying isExecuted; the account and
 * interest lists held by Loading are not carried over.
 */
package account.opening

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class LoadingActionHandler(
    private val store: GraphBuilder<FlowState, DepositAction>.StateConfigBuilder<FlowState.ListsState.Loading>,
) : (FlowState.ListsState.Loading, DepositAction.ExecutionState) -> Transition<FlowState> {
    /**
     * The when has no else branch, so a new DepositAction.ExecutionState subtype needs a branch
     * here.
     */
    override operator fun invoke(loading: FlowState.ListsState.Loading, action: DepositAction.ExecutionState) =
        store.transitionToState(loading, when (action) {
            is DepositAction.ExecutionState.OpenAccountExecuted -> FlowState.ExecutionState.OpenAccount(action.isExecuted)
            is DepositAction.ExecutionState.AddDepositExecuted -> FlowState.ExecutionState.AddDeposit(action.isExecuted)
        })
}
