/*
 * Reacts to a deposit result on the fragment. True shows an auto-dismissing completion dialog, and
 * false shows a retry/close confirm dialog. Either way, a tracking event keyed by
 * AdditionalSavingsDepositUtils is sent afterwards.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit

import app.dialog.AutoDismissDialogFragment
import app.dialog.ViewUtils
import app.dialog2.ConfirmDialogFragment
import jp.co.qualatro.rgra.R

class DepositResultCallback(
    private val fragment: AdditionalSavingsDepositFragment
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        // The cast throws if the result is null or not a Boolean, before any dialog or tracking
        // happens.
        if (result as Boolean) {
            AutoDismissDialogFragment.newInstance(
                title = ViewUtils.stringId(R.string.title_api_complete),
                fragmentManager = fragment.childFragmentManager,
                callback = fragment,
            )
        } else {
            ConfirmDialogFragment.showForFragment(
                fragment = fragment,
                message = ViewUtils.stringId(R.string.title_api_retry),
                positive = ViewUtils.stringId(R.string.btn_retry),
                negative = ViewUtils.stringId(R.string.btn_close),
                tag = "TAG_DIALOG_OK_CLICKED",
            )
        }
        // Runs after both branches, so every result, success or failure, is tracked once.
        fragment.screenTracker.trackEvent(AdditionalSavingsDepositUtils::class)
    }
}
