package jp.co.qualatro.rgra.feature.borrowing

class ShowErrorAction(
        private val activity: BorrowingActivity
        ) : (Throwable) -> Unit {

    /**
     * Passes the activity as the dialog's owner and context.
     */
    override fun invoke(error: Throwable) {
        activity.handleError(activity, activity, error)
    }
}
