/*
 * Shows an auto-dismissing dialog titled with the dont_use_kanji string, then records a
 * screen-tracking event for ConfirmPhoneNumberDialogScreen.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor

import app.dialog.AutoDismissDialogFragment
import common.toAppString

/**
 * 電話番号確認画面：ダイアログ表示
 */
class ConfirmPhoneNumberDialogHandler(
    private val fragment: ConfirmPhoneNumberFragment
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // The fragment is passed as the callback, so it receives the dialog's result.
        AutoDismissDialogFragment.newInstance(
            title = R.string.dont_use_kanji.toAppString(),
            fragmentManager = fragment.childFragmentManager,
            callback = fragment,
        )
        fragment.screenTracker.trackEvent(ConfirmPhoneNumberDialogScreen::class)
    }
}
