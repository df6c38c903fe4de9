/*
 * When invoked, it runs SavingSelectNavigateAction inside the activity's push transition, which
 * opens the card list.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import jp.co.qualatro.rgra.common.extension.runWithPushTransition

class SavingSelectConfirmHandler(private val fragment: SavingSelectFragment) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        val activity = fragment.requireActivity()
        activity.runWithPushTransition(SavingSelectNavigateAction(fragment))
    }
}
