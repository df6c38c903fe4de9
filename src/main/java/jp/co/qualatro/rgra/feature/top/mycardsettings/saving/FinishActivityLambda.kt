/*
 * Finishes the given activity when invoked; the Unit argument is ignored.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

class FinishActivityLambda(private val activity: SavingCardSettingActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        activity.finish()
    }
}
