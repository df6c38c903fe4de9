/*
 * Forwards any Throwable to the activity's handleError, passing the activity twice.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.top

class ErrorDialogHandler(private val activity: FixedDepositTopActivity) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        activity.handleError(activity, activity, throwable)
    }
}
