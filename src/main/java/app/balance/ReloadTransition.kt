/*
 * On Retry in the refresh-error state, moves to RefreshLoadingState with the same balance data,
 * details, next transaction number and busy message. Retry also maps to the fetch side effect,
 * which performs the reload.
 */
package app.balance

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

internal class ReloadTransition(private val owner: GraphBuilder<BalanceState, Action>.StateConfigBuilder<BalanceState.LoadedState.RefreshErrorState>) :
    (BalanceState.LoadedState.RefreshErrorState, Action.Retry) -> Transition<BalanceState> {

    override fun invoke(state: BalanceState.LoadedState.RefreshErrorState, action: Action.Retry): Transition<BalanceState> =
        owner.transitionToState(
            state,
            BalanceState.LoadedState.RefreshLoadingState(state.balanceData, state.details, state.nextTransactionNo, state.busyMsg)
        )
}
