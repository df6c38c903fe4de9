/*
 * Passes every error it receives to the confirm fragment's handleError, with that fragment's
 * context.
 */
package jp.co.qualatro.rgra.feature.loanrepayment


class ConfirmErrorHandler(private val fragment: LoanRepaymentConfirmFragment) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        fragment.handleError(fragment, fragment.requireContext(), error)
    }
}
