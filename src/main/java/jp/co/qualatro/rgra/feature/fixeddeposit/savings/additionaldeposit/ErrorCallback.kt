/*
 * Passes the error to the fragment's handleError with its context. A non-Throwable value makes the
 * cast throw.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit

class ErrorCallback(
    private val fragment: AdditionalSavingsDepositFragment
) : (Any?) -> Unit {

    override fun invoke(error: Any?) {
        fragment.handleError(fragment, fragment.requireContext(), error as Throwable)
    }
}
