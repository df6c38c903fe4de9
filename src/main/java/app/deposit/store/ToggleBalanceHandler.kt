/*
 * On an Initial action in NoneState, uses the given state-config scope to move to LoadingState.
 * The isBalanceVisible flag is carried over unchanged.
 */
package app.deposit.store

import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

internal class ToggleBalanceHandler(
    private val scope: GraphBuilder<HeaderState, DepositHeaderAction>.StateConfigBuilder<HeaderState.NoneState>,
) : Function2<HeaderState.NoneState, DepositHeaderAction.Initial, StateMachine.Transition<HeaderState>> {
    override fun invoke(
        state: HeaderState.NoneState,
        action: DepositHeaderAction.Initial,
    ): StateMachine.Transition<HeaderState> {
        return scope.transitionToState(
            state,
            HeaderState.LoadingState(state.isBalanceVisible),
        )
    }
}
