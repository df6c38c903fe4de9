/*
 * Passes every error from the select screen to the shared handleError, using the fragment's
 * context.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import app.dialog.handleError

class SelectErrorHandler(
    private val fragment: SavingSelectFragment
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        fragment.handleError(fragment, fragment.requireContext(), error)
    }
}
