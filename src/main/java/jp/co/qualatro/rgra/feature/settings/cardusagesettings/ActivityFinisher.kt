/*
 * Wraps the activity's finish() as a (Unit) -> Unit callback.
 */
package jp.co.qualatro.rgra.feature.settings.cardusagesettings

internal class ActivityFinisher(private val activity: CardUsageSettingsActivity) : (Unit) -> Unit {
    override fun invoke(param: Unit) {
        activity.finish()
    }
}
