/*
 * When invoked, asks the activity's router to show its request dialog, passing 4040.
 */
package jp.co.qualatro.rgra.feature.settings.top

class SettingsActivityLauncher(private val activity: SettingsActivity) : (Unit) -> Unit {
    override fun invoke(o: Unit) {
        activity.router.showRequestDialog(activity, 4040)
    }
}
