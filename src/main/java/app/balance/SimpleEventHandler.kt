/*
 * Undoes the step taken by ForwardToPageHandler: a BalanceLoading goes back to BalanceNone, where
 * Fetch is handled again, and the cancel event's content is never read.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

/**
 * CancelWithoutNextTrxNo during the first load returns to BalanceNone, keeping balanceData.
 */
internal class SimpleEventHandler(
    private val handle: StateConfigBuilder<BalanceLoading>,
) : (BalanceLoading, CancelWithoutNextTrxNo) -> Transition<BalanceState> {
    override fun invoke(
        current: BalanceLoading,
        event: CancelWithoutNextTrxNo,
    ): Transition<BalanceState> = handle.transitionToState(current, BalanceNone(current.balanceData))
}
