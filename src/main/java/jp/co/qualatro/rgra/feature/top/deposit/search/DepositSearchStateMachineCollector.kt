/*
 * Routes error-carrying transaction states. Retryable failures are emitted as events and reported
 * through onRetryError, and every other error goes to handleError.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import androidx.lifecycle.viewModelScope
import app.api.errors.RetryableException
import kotlinx.coroutines.launch
import app.statemachine.ErrorSource
import app.deposit.search.TransactionState

internal fun DepositSearchStateMachineCollector(
    viewModel : DepositSearchResultViewModel,
    it : TransactionState
) {
    // States that do not implement ErrorSource are ignored.
    if(it is ErrorSource) {
        val e  = (it as ErrorSource).getError()
        // Only retryable failures are forwarded as events; other errors are handled directly
        val isRetryable  = it is TransactionState.FailureState && e is RetryableException
        if(isRetryable) {
            // emit is suspending and this function is not, so it is launched on viewModelScope,
            // and onRetryError is called without waiting for it.
            viewModel.viewModelScope.launch {
                viewModel.getRetryableErrorEvents().emit((it as ErrorSource).getError())
            }
            viewModel.onRetryError()
        } else {
            viewModel.handleError((it as ErrorSource).getError())
        }
    }
}
