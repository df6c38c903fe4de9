/*
 * Passes any Throwable from the deposit amount step to the shared handleError helper.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import app.dialog.handleError

class DepositAmountErrorHandler(private val fragment: AddSavingInitialDepositAmountFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // requireContext throws if the fragment is detached when an error arrives.
        handleError(fragment, fragment, fragment.requireContext(), error)
    }
}
