package app.deposit.store

import app.statemachine.StateMachine.GraphBuilder

/**
 * Handles Initial in None by moving to Loading.
 */
internal class ToggleBalanceHandler(
    private val scope: GraphBuilder<HeaderState, DepositHeaderAction>.OnBuilder<HeaderState.None>,
) : Function2<HeaderState.None, DepositHeaderAction.Initial, Any> {
    override fun invoke(
        state: HeaderState.None,
        action: DepositHeaderAction.Initial,
    ): Any {
        // Carries isVisibleBalance over, so a hidden balance stays hidden while loading.
        return scope.transitionTo(
            state,
            HeaderState.Loading(state.isVisibleBalance),
        )
    }
}
