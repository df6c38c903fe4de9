/*
 * Wraps finishing the given activity as a Unit callback that ignores its argument.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

class ActivityFinishHandler(
    private val activity: RemittanceCardSettingActivity,
) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        activity.finish()
    }
}
