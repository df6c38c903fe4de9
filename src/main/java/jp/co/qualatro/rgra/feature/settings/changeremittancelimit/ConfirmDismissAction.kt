/*
 * A callback taking Unit that dismisses the confirm fragment's progress dialog through the dialog
 * helper.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import jp.co.qualatro.rgra.common.dialog.ProgressDialogFragment as DialogHelper

class ConfirmDismissAction(
    private val fragment: ConfirmRemittanceLimitFragment
) : (Unit) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") value: Unit) {
        DialogHelper.dismiss(fragment)
    }
}
