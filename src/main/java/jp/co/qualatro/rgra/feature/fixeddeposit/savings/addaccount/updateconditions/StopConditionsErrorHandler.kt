/*
 * Turns the stop-conditions activity into a plain (Throwable) -> Unit handler that forwards each
 * error to handleError, passing the activity as both leading arguments.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

/**
 * ハンドルエラー.
 */
internal class StopConditionsErrorHandler(
    private val activity: StopConditionsActivity,
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        activity.handleError(activity, activity, t)
    }
}
