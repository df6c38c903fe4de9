/*
 * Routes errors raised on the remittance title input screen. An InvalidMyCardHashException opens a
 * one-button dialog built from the exception's own title and message. Every other throwable goes
 * to the fragment's general handleError.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import app.api.errors.InvalidMyCardHashException
import jp.co.qualatro.rgra.feature.top.R
import app.dialog.CommonDialogFragment

class RemittanceInputTitleErrorHandler(private val fragment: RemittanceInputTitleFragment) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        when (throwable) {
            is InvalidMyCardHashException -> {
                CommonDialogFragment.showInLifecycle(
                    fragment,
                    throwable.msgTitle,
                    throwable.message,
                    positiveLabel = R.string.positive_button_default,
                    tag = "TAG_DIALOG_HASH_ERROR"
                )
            }
            else -> with(fragment) { handleError(requireContext(), throwable) }
        }
    }
}
