/*
 * When error resolution reports a next transaction number, leaves the refresh-error state for
 * PageableState. The action's number replaces the cursor the error state held, and balance data,
 * details and busy message are kept.
 */
package app.balance

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

internal class TitleTransition(private val owner: GraphBuilder<BalanceState, Action>.StateConfigBuilder<BalanceState.LoadedState.RefreshErrorState>) :
    (BalanceState.LoadedState.RefreshErrorState, Action.ResolveErrorWithNextTrxNo) -> Transition<BalanceState> {

    override fun invoke(state: BalanceState.LoadedState.RefreshErrorState, action: Action.ResolveErrorWithNextTrxNo): Transition<BalanceState> =
        owner.transitionToState(
            state,
            BalanceState.LoadedState.PageableState(state.balanceData, state.details, action.nextTransactionNo, state.busyMsg)
        )
}
