package jp.co.qualatro.rgra.feature.borrowing

import dialog.ErrorHandler

class ShowErrorAction(
        private val activity: BorrowingActivity
        ) : (Throwable) -> Unit {

    /**
     * Passes the activity as all three of the handler's first arguments.
     */
    override fun invoke(error: Throwable) {
        ErrorHandler.handleError(activity, activity, activity, error)
    }
}
