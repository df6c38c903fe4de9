/*
 * Reports a failure from the amount input: an InvalidMyCardHashException shows a dialog with the
 * exception's own title and message and an OK button, while any other error goes to the shared
 * handleError with the fragment's context, which requires the fragment to be attached.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import app.api.errors.InvalidMyCardHashException
import app.dialog.CommonDialogFragment
import app.dialog.handleError
import jp.co.qualatro.rgra.R

class AmountErrorHandler(
    private val fragment: SavingInputAmountFragment
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        when (error) {
            is InvalidMyCardHashException -> {
                CommonDialogFragment.showInLifecycle(
                    lifecycleOwner = fragment,
                    title = error.msgTitle,
                    message = error.message,
                    positiveLabel = R.string.ok,
                    tag = "TAG_DIALOG_HASH_ERROR"
                )
            }
            else -> {
                fragment.handleError(fragment, fragment.requireContext(), error)
            }
        }
    }
}
