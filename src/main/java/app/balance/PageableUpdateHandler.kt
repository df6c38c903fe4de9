/*
 * Moves a PageableState to UpdLoadingState on Update without reading the event. It matches
 * UnpageableUpdateHandler except that nextTransactionNo is copied from the current state rather
 * than set to null, since a PageableState has one.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

/**
 * Update keeps all fields, unlike Reload and Refresh, which replace
 * it.
 */
internal class PageableUpdateHandler(
    private val handle: StateConfigBuilder<PageableState>,
) : (PageableState, Update) -> Transition<BalanceState> {
    override fun invoke(
        current: PageableState,
        event: Update,
    ): Transition<BalanceState> = handle.transitionToState(
        current,
        UpdLoadingState(
            balanceData = current.balanceData,
            details = current.details,
            nextTransactionNo = current.nextTransactionNo,
            busyMsg = current.busyMsg,
        ),
    )
}
