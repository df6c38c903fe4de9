/*
 * Error callback for the home screen. A card-hash error opens a lifecycle-bound dialog with the
 * error's own title and message and an end button; every other error goes to the fragment's
 * general handler.
 */
package app.home

import app.api.errors.InvalidMyCardHashException
import app.dialog.CommonDialogFragment
import jp.co.qualatro.rgra.R

class OnErrorDialog(private val fragment: HomeFragment) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        when (error) {
            is InvalidMyCardHashException -> {
                CommonDialogFragment.showInLifecycle(
                    fragment,
                    error.msgTitle,
                    error.message,
                    positiveLabel = R.string.end,
                    tag = "TAG_DIALOG_HASH_ERROR"
                )
            }
            else -> {
                // The handler receives the fragment itself along with its context.
                fragment.handleError(fragment, fragment.requireContext(), error)
            }
        }
    }
}
