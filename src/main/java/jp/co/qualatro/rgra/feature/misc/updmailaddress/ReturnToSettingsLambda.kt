/*
 * Function object that shows a confirmation dialog for the confirm fragment, skipped while the
 * view model's isDisableClicks flag is set.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress

import app.dialog2.showConfirmDialog

/**
 * 画面ボタン非活性中以外は処理続行
 */
class ReturnToSettingsLambda(private val fragment: ConfirmEmailAddressFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        if (!fragment.viewModel.isDisableClicks) {
            showConfirmDialog(fragment)
        }
    }
}
