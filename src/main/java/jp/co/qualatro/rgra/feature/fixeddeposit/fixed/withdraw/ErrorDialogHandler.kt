/*
 * Throwable callback that passes each error to the fragment's handleError, together with the
 * fragment and its context.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

internal class ErrorDialogHandler(
    private val fragment: FixedDepositWithdrawFragment
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        fragment.handleError(fragment, fragment.requireContext(), e)
    }
}
