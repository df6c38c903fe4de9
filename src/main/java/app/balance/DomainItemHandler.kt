/*
 * Turns a Refresh on a PageableState into a RefreshLoadingState whose balanceData comes from the
 * event, while details, nextTransactionNo and busyMsg are carried over from the current state, so
 * the paging position survives the refresh.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

internal class DomainItemHandler(
    private val handle: StateConfigBuilder<PageableState>,
) : (PageableState, Refresh) -> Transition<BalanceState> {
    override fun invoke(
        current: PageableState,
        event: Refresh,
    ): Transition<BalanceState> = handle.transitionToState(
        current,
        RefreshLoadingState(
            balanceData = event.balanceData,
            details = current.details,
            nextTransactionNo = current.nextTransactionNo,
            busyMsg = current.busyMsg,
        ),
    )
}
