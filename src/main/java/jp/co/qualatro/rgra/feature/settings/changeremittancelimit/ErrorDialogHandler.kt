/*
 * Shows a received error through the activity's handleError, using the activity as context.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

class ErrorDialogHandler(private val activity: RemittanceLimitTopActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        with(activity) {
            handleError(this, error)
        }
    }
}
