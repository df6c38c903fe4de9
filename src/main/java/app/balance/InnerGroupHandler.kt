/*
 * Ends a next-page load that returns no further transaction number: the result is an
 * UnpageableState whose details and busyMsg come from the event and whose balanceData comes from
 * the PageLoadingState. The event's details replace the current ones rather than being merged
 * here.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

internal class InnerGroupHandler(
    private val handle: StateConfigBuilder<PageLoadingState>,
) : (PageLoadingState, DetailsSucceedWithoutNextTrxNo) -> Transition<BalanceState> {
    override fun invoke(
        current: PageLoadingState,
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
