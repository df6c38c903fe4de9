/*
 * Ignores its Unit argument and finishes the activity that hosts the amount-input fragment.
 */
package jp.co.qualatro.rgra.feature.loanrepayment

class FinishInputAmountAction(private val fragment: LoanRepaymentInputAmountFragment) : Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
        fragment.requireActivity().finish()
    }
}
