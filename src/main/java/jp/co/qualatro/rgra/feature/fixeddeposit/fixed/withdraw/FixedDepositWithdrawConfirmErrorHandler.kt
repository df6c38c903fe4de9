/*
 * Passes an error to the confirm fragment's handleError together with its context.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

class FixedDepositWithdrawConfirmErrorHandler(private val fragment: FixedDepositWithdrawConfirmFragment) : (Any?) -> Unit {

    override fun invoke(error: Any?) {
        with(fragment) {
            // The argument must be a Throwable or the cast throws, and requireContext throws if
            // the fragment is detached.
            fragment.handleError(fragment.requireContext(), (error as Throwable))
        }
    }
}
