/*
 * Handles UpdBalanceVisibility by asking the current state for a version with the new flag through
 * updateBalanceVisible. It then returns a transition from the old state to that result.
 */
package app.deposit.store

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition as TransitionBuilder

internal class VisibilityHandler(
    private val scope: GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState>
) : (HeaderState, DepositHeaderAction.UpdBalanceVisibility) -> TransitionBuilder<HeaderState> {

    override fun invoke(
        state: HeaderState,
        action: DepositHeaderAction.UpdBalanceVisibility
    ): TransitionBuilder<HeaderState> {
        return scope.transitionToState(state, state.updateBalanceVisible(action.isVisible))
    }
}
