/*
 * Shows the outcome of a withdrawal on the confirm fragment. On success it requests a top reload
 * on the shared view model and shows an auto-dismissing dialog that calls back to the fragment. On
 * failure it shows an error confirm dialog. In both cases it then tracks the result screen.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

import app.dialog.AutoDismissDialogFragment
import app.dialog.stringId
import app.dialog2.ConfirmDialogFragment
import jp.co.qualatro.rgra.feature.fixeddeposit.R

class FixedDepositWithdrawConfirmResultHandler(private val fragment: FixedDepositWithdrawConfirmFragment) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        (result as Boolean).apply {
            // result must be a Boolean. Any other value, null included, makes the cast throw, and
            // then no dialog is shown and nothing is tracked.
            if (this) {
                fragment.sharedViewModel.updateWithTopReload()
                AutoDismissDialogFragment.newInstance(
                    title = stringId(R.string.dialog_message_sayon_succsess),
                    fragmentManager = fragment.childFragmentManager,
                    callback = fragment
                )
            } else {
                // The tag identifies this dialog when its result comes back to the fragment.
                ConfirmDialogFragment.showForFragment(
                    fragment = fragment,
                    title = stringId(R.string.dialog_title_sayon_error),
                    message = stringId(R.string.dialog_message_sayon_error),
                    positive = stringId(R.string.dialog_message_ok),
                    tag = "TAG_DIALOG_RESERVED_OK"
                )
            }
        }
        fragment.screenTracker.trackEvent(FixedDepositWithdrawResultScreen::class)
    }
}
