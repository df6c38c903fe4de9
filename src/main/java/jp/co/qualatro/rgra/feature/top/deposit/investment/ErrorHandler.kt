/*
 * Forwards any Throwable to the activity's handleError, passing the activity as both leading
 * arguments.
 */
package jp.co.qualatro.rgra.feature.top.deposit.investment

internal class ErrorHandler(
    private val activity: PrepareInvestmentActivity
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        activity.handleError(activity, activity, error)
    }
}
