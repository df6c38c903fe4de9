package app.balance

import app.statemachine.StateMachine.GraphBuilder

internal class ReloadTransition(private val owner: GraphBuilder<BalanceState, Action>.StateConfigBuilder<BalanceState.LoadedState.RefreshErrorState>) :
    (BalanceState.LoadedState.RefreshErrorState, Action.Retry) -> BalanceState {

    /**
     * A retry reuses everything the error state carried, so the reload starts from the same
     * content.
     */
    override fun invoke(state: BalanceState.LoadedState.RefreshErrorState, action: Action.Retry): BalanceState =
        owner.transitionToState(
            state,
            BalanceState.LoadedState.RefreshLoadingState(state.balanceData, state.details, state.nextTransactionNo, state.busyMsg)
        )
}
