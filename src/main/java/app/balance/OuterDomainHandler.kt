/*
 * Turns a Refresh on an UnpageableState into a RefreshLoadingState with balanceData from the
 * event, the current details and busyMsg, and nextTransactionNo set to null because the unpageable
 * state holds none.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

internal class OuterDomainHandler(
    private val handle: StateConfigBuilder<UnpageableState>,
) : (UnpageableState, Refresh) -> Transition<BalanceState> {
    override fun invoke(
        current: UnpageableState,
        event: Refresh,
    ): Transition<BalanceState> = handle.transitionToState(
        current,
        RefreshLoadingState(
            balanceData = event.balanceData,
            details = current.details,
            nextTransactionNo = null,
            busyMsg = current.busyMsg,
        ),
    )
}
