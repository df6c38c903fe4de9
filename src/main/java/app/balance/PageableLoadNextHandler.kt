/*
 * On LoadNext, a PageableState becomes a PageLoadingState carrying all four fields unchanged; the
 * LoadNext event is not read. The kept details and nextTransactionNo let InnerErrorHandler put
 * them back into an UpdErrorState if loading fails.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

internal class PageableLoadNextHandler(
    private val handle: StateConfigBuilder<PageableState>,
) : (PageableState, LoadNext) -> Transition<BalanceState> {
    override fun invoke(
        current: PageableState,
        event: LoadNext,
    ): Transition<BalanceState> = handle.transitionToState(
        current,
        PageLoadingState(
            balanceData = current.balanceData,
            details = current.details,
            nextTransactionNo = current.nextTransactionNo,
            busyMsg = current.busyMsg,
        ),
    )
}
