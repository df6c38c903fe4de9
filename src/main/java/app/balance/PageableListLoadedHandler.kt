/*
 * Replaces a PageableState with a fresh one when details arrive with a further transaction number:
 * details, nextTransactionNo and busyMsg come from the event and only balanceData is kept, so the
 * current details are overwritten rather than appended to.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

internal class PageableListLoadedHandler(
    private val handle: StateConfigBuilder<PageableState>,
) : (PageableState, DetailsSucceedWithNextTrxNo) -> Transition<BalanceState> {
    override fun invoke(
        current: PageableState,
        event: DetailsSucceedWithNextTrxNo,
    ): Transition<BalanceState> = handle.transitionToState(
        current,
        PageableState(
            balanceData = current.balanceData,
            details = event.details,
            nextTransactionNo = event.nextTransactionNo,
            busyMsg = event.busyMsg,
        ),
    )
}
