/*
 * Turns a DetailsFail on a PageableState into an UpdErrorState holding the event's throwable and
 * prevRequest (as request) alongside every field of the current state, so the details already
 * shown and the nextTransactionNo are kept beside the error.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

internal class ErrorWrapHandler(
    private val handle: StateConfigBuilder<PageableState>,
) : (PageableState, DetailsFail) -> Transition<BalanceState> {
    override fun invoke(
        current: PageableState,
        event: DetailsFail,
    ): Transition<BalanceState> = handle.transitionToState(
        current,
        UpdErrorState(
            throwable = event.throwable,
            request = event.prevRequest,
            balanceData = current.balanceData,
            details = current.details,
            nextTransactionNo = current.nextTransactionNo,
            busyMsg = current.busyMsg,
        ),
    )
}
