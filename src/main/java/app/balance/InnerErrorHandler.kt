/*
 * Turns a DetailsFail while a further page is loading into an UpdErrorState with the event's
 * throwable and its prevRequest as request; balanceData, details, nextTransactionNo and busyMsg
 * are copied from the PageLoadingState, so the details already loaded and the nextTransactionNo
 * are kept.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

internal class InnerErrorHandler(
    private val handle: StateConfigBuilder<PageLoadingState>,
) : (PageLoadingState, DetailsFail) -> Transition<BalanceState> {
    override fun invoke(
        current: PageLoadingState,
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
