/*
 * Routes errors for the monthly analysis detail screen. A retryable error that the view model
 * still allows retrying becomes a single error row at the top of the list. Every other error goes
 * to the fragment's common handler.
 */
package belvonix

import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import app.withdrawal.ui.WithdrawalErrorItem
import jp.co.qualatro.rgra.feature.top.analysis.details.list.AnalysisDetailMonthlyFragment

class ErrorHandler(private val fragment: AnalysisDetailMonthlyFragment) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Retryable errors are shown inline in the list; everything else goes to the common handler.
        if ((e is MppRetryableException || e is RetryableException) &&
            fragment.viewModel.canRetry()
        ) {
            // The adapter gets a list holding only the error item, and scrolling to position 0
            // brings that row into view.
            fragment.contentAdapter.submit(listOf(WithdrawalErrorItem(e)))
            fragment.binding.list.scrollToPosition(0)
        } else {
            // This branch also runs when the error is retryable but canRetry() returns false.
            fragment.handleError(fragment, fragment.requireContext(), e)
        }
    }
}
