package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

/**
 * Reload keeps details, nextTransactionNo and busyMsg; balanceData comes from the event.
 */
internal class DestructuredNullHandler(
    private val handle: StateConfigBuilder<PageableState>,
) : (PageableState, Reload) -> Transition<BalanceState> {
    override fun invoke(
        current: PageableState,
        event: Reload,
    ): Transition<BalanceState> = handle.transitionToState(
        current,
        // A reload discards the current balance data.
        ReloadingState(
            balanceData = event.balanceData,
            details = current.details,
            nextTransactionNo = current.nextTransactionNo,
            busyMsg = current.busyMsg,
        ),
    )
}
