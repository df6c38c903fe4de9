/*
 * Suspending step that starts a fetch by dispatching the Fetch action to the view model's state
 * machine.
 */
package jp.co.qualatro.rgra.feature.top.deposit.details

import app.balance.Action as DepositDetailsAction
import kotlin.coroutines.Continuation

internal class LoadDetailsContinuation(private val model: DepositDetailsViewModel, completion: Continuation<*>?) {
    suspend fun invokeSuspend() {
        model.stateMachine.dispatch(DepositDetailsAction.Fetch)
    }
}
