/*
 * Builds the header state machine from an initial state and a graph-building block, and ties
 * actions to loading. Start, Retry and Refresh each yield LoadHeaderEffect, which the store then
 * runs against itself to query the repository and dispatch the outcome.
 */
package app.analysis.flow

import app.repository2.WithdrawalRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine

class HeaderStore(
    val service: WithdrawalRepository,
    initialState: HeaderState,
    init: StateMachine.GraphBuilder<HeaderState, HeaderAction>.() -> Unit
) : StateMachine<HeaderState, HeaderAction>(
    graph = StateMachine.GraphBuilder<HeaderState, HeaderAction>(initialState).apply(init).build()
) {
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        if (sideEffect is LoadHeaderEffect) {
            sideEffect.process(this)
        }
    }

    override fun HeaderAction.findSideEffect(prevState: HeaderState): SideEffect? =
        when (this) {
            is HeaderAction.Start,
            is HeaderAction.Retry,
            is HeaderAction.Refresh,
                -> LoadHeaderEffect

            else -> null
        }
}
