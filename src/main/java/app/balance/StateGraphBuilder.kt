/*
 * Registers how the balance error state reacts to actions on the given config builder, with one
 * handler per action type. Retry hands off to DepositLoadHandler, Start calls transitionTo with
 * the current error state, and ResolveErrorWithoutNextTrxNo moves straight to an unpageable loaded
 * state.
 */
package app.balance

import app.statemachine.StateMachine

object StateGraphBuilder : (StateMachine.GraphBuilder<BalanceState, Action>.StateConfigBuilder<BalanceState.BalanceError>) -> Unit {
    override fun invoke(builder: StateMachine.GraphBuilder<BalanceState, Action>.StateConfigBuilder<BalanceState.BalanceError>) {
        builder.on(StateMachine.Matcher(Action.Retry::class, null), DepositLoadHandler(builder))
        builder.on(StateMachine.Matcher(Action.Start::class, null)) { builder.transitionTo(this) }
        builder.on(StateMachine.Matcher(Action.ResolveErrorWithoutNextTrxNo::class, null)) {
            // The lambda receiver is the current error state, so its balanceData carries over
            // while the list starts empty.
            builder.transitionToState(this, BalanceState.LoadedState.UnpageableState(balanceData, emptyList(), null))
        }
    }
}

/**
 * Retry after a failed first load starts the load again for the same balance data.
 */
internal class DepositLoadHandler(
    private val handle: StateMachine.GraphBuilder<BalanceState, Action>.StateConfigBuilder<BalanceState.BalanceError>,
) : (BalanceState.BalanceError, Action.Retry) -> StateMachine.Transition<BalanceState> {
    override fun invoke(current: BalanceState.BalanceError, event: Action.Retry): StateMachine.Transition<BalanceState> =
        handle.transitionToState(current, BalanceState.BalanceLoading(current.balanceData))
}
