package app.balance

import app.statemachine.StateMachine

/**
 * Graph for the BalanceError state: decides which action leaves it and which state it moves to.
 */
object StateGraphBuilder : (StateMachine.GraphBuilder<BalanceState, DepositDetailsAction>.StateConfigBuilder<BalanceState.BalanceError>) -> Unit {
    override fun invoke(builder: StateMachine.GraphBuilder<BalanceState, DepositDetailsAction>.StateConfigBuilder<BalanceState.BalanceError>) {
        // Retry reruns the deposit load through the same handler.
        builder.on(StateMachine.Matcher(DepositDetailsAction.Retry::class, null), DepositLoadHandler(builder))
        builder.on(StateMachine.Matcher(DepositDetailsAction.Start::class, null)) { state, lastAction -> builder.transitionTo(state) }
        // Keeps the loaded balance data but gives up paging: the list is empty and the next value
        // is null.
        builder.on(StateMachine.Matcher(DepositDetailsAction.ResolveErrorWithoutNextTrxNo::class, null)) { errorState, lastAction ->
            builder.transitionToState(errorState, BalanceState.LoadedState.UnpageableState(errorState.balanceData, emptyList(), null))
        }
    }
}
