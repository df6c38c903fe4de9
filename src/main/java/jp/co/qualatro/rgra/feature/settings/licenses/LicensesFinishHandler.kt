/*
 * Function object that finishes the held LicensesActivity whenever invoked.
 */
package jp.co.qualatro.rgra.feature.settings.licenses

class LicensesFinishHandler(
    private val activity: LicensesActivity
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        activity.finish()
    }
}
