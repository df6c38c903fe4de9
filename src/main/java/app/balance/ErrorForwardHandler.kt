/*
 * Turns a DetailsFail during the first details load into a BalanceError that carries the event's
 * throwable, its prevRequest as request, and the current balanceData; no details exist yet, so
 * none are kept.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

internal class ErrorForwardHandler(
    private val handle: StateConfigBuilder<BalanceLoading>,
) : (BalanceLoading, DetailsFail) -> Transition<BalanceState> {
    override fun invoke(
        current: BalanceLoading,
        event: DetailsFail,
    ): Transition<BalanceState> = handle.transitionToState(
        current,
        BalanceError(
            throwable = event.throwable,
            request = event.prevRequest,
            balanceData = current.balanceData,
        ),
    )
}
