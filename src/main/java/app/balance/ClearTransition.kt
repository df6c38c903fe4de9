/*
 * Handles ResolveErrorWithoutNextTrxNo in the refresh-error state. It leaves the error by moving
 * to UnpageableState and keeps the balance data, details and busy message.
 */
package app.balance

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

internal class ClearTransition(private val owner: GraphBuilder<BalanceState, Action>.StateConfigBuilder<BalanceState.LoadedState.RefreshErrorState>) :
    (BalanceState.LoadedState.RefreshErrorState, Action.ResolveErrorWithoutNextTrxNo) -> Transition<BalanceState> {

    /**
     * No next transaction number exists on this path, so any cursor the error state held is
     * dropped.
     */
    override fun invoke(state: BalanceState.LoadedState.RefreshErrorState, action: Action.ResolveErrorWithoutNextTrxNo): Transition<BalanceState> =
        owner.transitionToState(state, BalanceState.LoadedState.UnpageableState(state.balanceData, state.details, state.busyMsg))
}
