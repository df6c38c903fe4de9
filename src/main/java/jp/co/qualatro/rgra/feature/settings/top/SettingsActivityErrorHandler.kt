/*
 * Forwards any Throwable to the activity's handleError, passing the activity as both first
 * arguments.
 */
package jp.co.qualatro.rgra.feature.settings.top

class SettingsActivityErrorHandler(private val activity: SettingsActivity) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        activity.handleError(activity, activity, e)
    }
}
