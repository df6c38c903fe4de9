/*
 * Handles Refresh for any header state by returning a transition to the same state object it
 * received. The state is therefore left as it was.
 */
package app.deposit.store

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition as TransitionBuilder

internal class RefreshHandler(
    private val scope: GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState>
) : (HeaderState, DepositHeaderAction.Refresh) -> TransitionBuilder<HeaderState> {

    override fun invoke(
        state: HeaderState,
        action: DepositHeaderAction.Refresh
    ): TransitionBuilder<HeaderState> {
        return scope.transitionTo(state)
    }
}
