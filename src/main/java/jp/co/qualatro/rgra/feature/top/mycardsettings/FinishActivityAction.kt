/*
 * Closes the settings activity; the Unit parameter lets it serve as a handler for Unit events.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings

internal class FinishActivityAction(
    private val activity: MyCardSettingsActivity,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        activity.finish()
    }
}
