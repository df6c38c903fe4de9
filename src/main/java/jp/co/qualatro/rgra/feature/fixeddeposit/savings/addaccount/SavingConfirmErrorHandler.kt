/*
 * Routes a Throwable from the confirm step to the shared handleError helper, using the fragment's
 * context.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import app.dialog.handleError

class SavingConfirmErrorHandler(private val fragment: AddSavingConfirmFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        handleError(fragment, fragment,fragment.requireContext(), error)
    }
}
