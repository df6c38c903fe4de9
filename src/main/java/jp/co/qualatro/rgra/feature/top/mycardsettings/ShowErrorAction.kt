/*
 * Hands an error to the activity's handleError, with the activity as both of its first two
 * arguments.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings

internal class ShowErrorAction(
    private val activity: MyCardSettingsActivity,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.handleError(activity, activity, error)
    }
}
