/*
 * Turns handleError into a (Throwable) -> Unit callback, passing the detail activity in each of
 * the first three argument slots, followed by the cause.
 */
package jp.co.qualatro.rgra.feature.top.analysis.details

import app.dialog.handleError

internal class ErrorReporter(
    private val activity: AnalysisDetailActivity,
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        handleError(
            activity,
            activity,
            activity,
            cause,
        )
    }
}
