/*
 * Ends the first details load when a further transaction number arrives: BalanceLoading becomes a
 * PageableState holding the event's details, nextTransactionNo and busyMsg and the current
 * balanceData, after which the handlers from NestedStateInstaller, such as LoadNext, apply.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

internal class ListLoadedHandler(
    private val handle: StateConfigBuilder<BalanceLoading>,
) : (BalanceLoading, DetailsSucceedWithNextTrxNo) -> Transition<BalanceState> {
    override fun invoke(
        current: BalanceLoading,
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
