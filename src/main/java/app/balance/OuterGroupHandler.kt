/*
 * Replaces an UnpageableState with a new one when details arrive without a further transaction
 * number: details and busyMsg come from the event and balanceData stays; the old details are
 * dropped, not merged.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

internal class OuterGroupHandler(
    private val handle: StateConfigBuilder<UnpageableState>,
) : (UnpageableState, DetailsSucceedWithoutNextTrxNo) -> Transition<BalanceState> {
    override fun invoke(
        current: UnpageableState,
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
