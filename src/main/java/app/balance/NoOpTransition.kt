/*
 * Handles Start in the refresh-error state by transitioning to the same state, so the state stays
 * unchanged. The error resolution itself runs as the ResolveError side effect that Start maps to.
 */
package app.balance

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

internal class NoOpTransition(private val owner: GraphBuilder<BalanceState, Action>.StateConfigBuilder<BalanceState.LoadedState.RefreshErrorState>) :
    (BalanceState.LoadedState.RefreshErrorState, Action.Start) -> Transition<BalanceState> {

    override fun invoke(state: BalanceState.LoadedState.RefreshErrorState, action: Action.Start): Transition<BalanceState> =
        owner.transitionTo(state)
}
