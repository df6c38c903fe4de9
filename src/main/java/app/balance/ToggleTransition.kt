/*
 * Retry in the update-error state returns to UpdLoadingState with the stored balance data,
 * details, cursor and busy message; the error state's throwable and prevRequest are dropped.
 */
package app.balance

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

internal class ToggleTransition(private val owner: GraphBuilder<BalanceState, Action>.StateConfigBuilder<BalanceState.LoadedState.UpdErrorState>) :
    (BalanceState.LoadedState.UpdErrorState, Action.Retry) -> Transition<BalanceState> {

    override fun invoke(state: BalanceState.LoadedState.UpdErrorState, action: Action.Retry): Transition<BalanceState> =
        owner.transitionToState(
            state,
            BalanceState.LoadedState.UpdLoadingState(state.balanceData, state.details, state.nextTransactionNo, state.busyMsg)
        )
}
