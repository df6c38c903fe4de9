/*
 * Closes the deposit settings activity whenever a Unit event arrives.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.deposit

class FinishActivityAction(private val activity: DepositCardSettingActivity) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        activity.finish()
    }
}
