/*
 * Moves from BalanceNone to BalanceLoading on a Fetch, passing the current balanceData along; the
 * Fetch event's own content is never read.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

internal class ForwardToPageHandler(
    private val handle: StateConfigBuilder<BalanceNone>,
) : (BalanceNone, Fetch) -> Transition<BalanceState> {
    override fun invoke(
        current: BalanceNone,
        event: Fetch,
    ): Transition<BalanceState> = handle.transitionToState(current, BalanceLoading(current.balanceData))
}
