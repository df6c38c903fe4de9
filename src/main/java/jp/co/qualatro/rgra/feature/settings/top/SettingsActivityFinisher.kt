/*
 * Function object that finishes the SettingsActivity when invoked; its argument is ignored.
 */
package jp.co.qualatro.rgra.feature.settings.top

class SettingsActivityFinisher(private val activity: SettingsActivity) : (Unit) -> Unit {
    override fun invoke(o: Unit) {
        activity.finish()
    }
}
