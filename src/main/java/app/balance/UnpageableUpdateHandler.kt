/*
 * Moves an UnpageableState to an UpdLoadingState on Update, copying balanceData, details and
 * busyMsg and setting nextTransactionNo to null; the event itself is not read, matching the
 * pageable version apart from that number.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

internal class UnpageableUpdateHandler(
    private val handle: StateConfigBuilder<UnpageableState>,
) : (UnpageableState, Update) -> Transition<BalanceState> {
    override fun invoke(
        current: UnpageableState,
        event: Update,
    ): Transition<BalanceState> = handle.transitionToState(
        current,
        UpdLoadingState(
            balanceData = current.balanceData,
            details = current.details,
            nextTransactionNo = null,
            busyMsg = current.busyMsg,
        ),
    )
}
