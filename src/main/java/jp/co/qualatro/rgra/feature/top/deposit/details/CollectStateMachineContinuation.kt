/*
 * Routes each balance state from the state machine, ignoring states that carry no error. Retryable
 * balance errors restart the machine in the view model scope, and other errors go to the view
 * model's error handler. Every balance error is also published as a one-shot error event.
 */
package jp.co.qualatro.rgra.feature.top.deposit.details

import androidx.lifecycle.viewModelScope
import app.balance.BalanceState
import app.dialog.Event
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import kotlinx.coroutines.launch
import app.statemachine.ErrorSource

internal class CollectStateMachineContinuation(private val model: DepositDetailsViewModel) {
    fun invokeSuspend(state: BalanceState) {
        if (state is ErrorSource) {
            val error = state.error
            if (state is BalanceState.BalanceError) {
                if (error is RetryableException || error is MppRetryableException) {
                    // Retryable errors restart the state machine
                    model.viewModelScope.launch {
                        ResolveErrorContinuation(model, null).invokeSuspend()
                    }
                } else {
                    model.handleError(error)
                }
                // Set for every balance error, retryable or not.
                model.errors.value = Event(error)
            } else {
                model.handleError(error)
            }
        }
    }
}
