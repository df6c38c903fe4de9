/*
 * Forwards any Throwable to the activity's handleError, passing the activity twice.
 */
package jp.co.qualatro.rgra.feature.transactionhistory

class ShowErrorAction(private val activity: TransactionHistoryActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.handleError(activity, activity, error)
    }
}
