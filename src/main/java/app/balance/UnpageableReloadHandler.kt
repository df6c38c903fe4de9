package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

/**
 * As in the pageable reload, balanceData comes from the event; nextTransactionNo is null because none exists
 * here.
 */
internal class UnpageableReloadHandler(
    private val handle: StateConfigBuilder<UnpageableState>,
) : (UnpageableState, Reload) -> Transition<BalanceState> {
    override fun invoke(
        current: UnpageableState,
        event: Reload,
    ): Transition<BalanceState> = handle.transitionToState(
        current,
        ReloadingState(
            balanceData = event.balanceData,
            details = current.details,
            nextTransactionNo = null,
            busyMsg = current.busyMsg,
        ),
    )
}
