/*
 * Ends the first details load when no further transaction number arrives: BalanceLoading becomes
 * an UnpageableState with the event's details and busyMsg and the balanceData the loading state
 * already carried.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

internal class ListLoadedGroupHandler(
    private val handle: StateConfigBuilder<BalanceLoading>,
) : (BalanceLoading, DetailsSucceedWithoutNextTrxNo) -> Transition<BalanceState> {
    override fun invoke(
        current: BalanceLoading,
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
