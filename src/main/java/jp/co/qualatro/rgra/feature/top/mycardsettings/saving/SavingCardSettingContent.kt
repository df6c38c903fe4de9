/*
 * Describes a saving-card setting dialog from string resources. The subtitle slot holds the
 * dialog_cancel string, and confirming does nothing.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.feature.top.R
import app.dialog.DialogSpec
import app.dialog.stringId as stringOf

class SavingCardSettingContent : DialogSpec {
    override val title: AppString = stringOf(R.string.saving_card_setting_title)
    override val subtitle: AppString = stringOf(R.string.dialog_cancel)
    override val message: AppString = stringOf(R.string.saving_card_setting_dialog_message)
    /**
     * Confirming runs no extra action, unlike SavingSelectDialogContent.
     */
    override val onConfirm: () -> Unit = {}
}
