/*
 * Describes the select screen's dialog, which uses the account_mission title and cancel strings.
 * Confirming runs SavingSelectRetryNavigateAction inside the activity's push transition, which
 * opens the card list through the fragment's router.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.extension.runWithPushTransition
import jp.co.qualatro.rgra.feature.top.R
import app.dialog.DialogSpec

/**
 * マイカード（select）用ダイアログ
 */
class SavingSelectDialogContent(fragment: SavingSelectFragment) : DialogSpec {
    override val title: AppString = AppString.StringId(R.string.account_mission_dialog_title, emptyArray())
    override val subtitle: AppString = AppString.StringId(R.string.account_mission_dialog_cancel, emptyArray())
    override val message: AppString = AppString.StringId(R.string.intro_card_setting_dialog_message, emptyArray())
    /**
     * The action holds the fragment and calls requireActivity only when it runs. Confirming after
     * the fragment detaches therefore throws IllegalStateException.
     */
    override val onConfirm: () -> Unit = SavingSelectDialogAction(fragment)

    class SavingSelectDialogAction(private val fragment: SavingSelectFragment) : () -> Unit {
        override fun invoke() {
            val activity = fragment.requireActivity()
            activity.runWithPushTransition(SavingSelectRetryNavigateAction(fragment))
        }
    }
}
