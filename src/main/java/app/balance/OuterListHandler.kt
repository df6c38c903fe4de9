/*
 * Moves an UnpageableState to a PageableState when details arrive with a further transaction
 * number, taking details, nextTransactionNo and busyMsg from the event and keeping balanceData, so
 * the PageableState handlers, including LoadNext, apply from then on.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

internal class OuterListHandler(
    private val handle: StateConfigBuilder<UnpageableState>,
) : (UnpageableState, DetailsSucceedWithNextTrxNo) -> Transition<BalanceState> {
    override fun invoke(
        current: UnpageableState,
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
