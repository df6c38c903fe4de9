/*
 * Ends a next-page load that returns a further transaction number: a PageableState is built with
 * the event's details, nextTransactionNo and busyMsg and the current balanceData, so another
 * LoadNext is possible. The current details are not read here.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

internal class InnerListHandler(
    private val handle: StateConfigBuilder<PageLoadingState>,
) : (PageLoadingState, DetailsSucceedWithNextTrxNo) -> Transition<BalanceState> {
    override fun invoke(
        current: PageLoadingState,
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
