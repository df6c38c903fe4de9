/*
 * When details arrive without a further transaction number while pageable, the state becomes an
 * UnpageableState with the event's details and busyMsg and the current balanceData; the old
 * nextTransactionNo is dropped, which ends paging.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

internal class PageableListLoadedGroupHandler(
    private val handle: StateConfigBuilder<PageableState>,
) : (PageableState, DetailsSucceedWithoutNextTrxNo) -> Transition<BalanceState> {
    override fun invoke(
        current: PageableState,
        event: DetailsSucceedWithoutNextTrxNo,
    ): Transition<BalanceState> = handle.transitionToState(
        current,
        UnpageableState(
            balanceData = current.balanceData,
            details = event.details,
            busyMsg = event.busyMsg,
        ),
    )
}
