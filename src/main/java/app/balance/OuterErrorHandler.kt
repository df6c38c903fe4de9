/*
 * Turns a DetailsFail on an UnpageableState into an UpdErrorState carrying the event's throwable
 * and its prevRequest as request, with balanceData, details and busyMsg copied from the current
 * state and nextTransactionNo null, since UnpageableState offers none to copy.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

internal class OuterErrorHandler(
    private val handle: StateConfigBuilder<UnpageableState>,
) : (UnpageableState, DetailsFail) -> Transition<BalanceState> {
    override fun invoke(
        current: UnpageableState,
        event: DetailsFail,
    ): Transition<BalanceState> = handle.transitionToState(
        current,
        UpdErrorState(
            throwable = event.throwable,
            request = event.prevRequest,
            balanceData = current.balanceData,
            details = current.details,
            nextTransactionNo = null,
            busyMsg = current.busyMsg,
        ),
    )
}
