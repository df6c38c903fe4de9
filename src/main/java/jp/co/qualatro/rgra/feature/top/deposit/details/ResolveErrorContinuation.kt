/*
 * Suspending step that restarts the view model's state machine by dispatching Start. The state
 * collector launches it for retryable balance errors.
 */
package jp.co.qualatro.rgra.feature.top.deposit.details

import app.balance.Action as DepositDetailsAction
import kotlin.coroutines.Continuation

internal class ResolveErrorContinuation(private val model: DepositDetailsViewModel, completion: Continuation<*>?) {
    suspend fun invokeSuspend() {
        model.stateMachine.dispatch(DepositDetailsAction.Start)
    }
}
