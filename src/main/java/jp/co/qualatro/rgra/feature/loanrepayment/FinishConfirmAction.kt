/*
 * Ignores its Unit argument and finishes the activity that hosts the confirm fragment.
 */
package jp.co.qualatro.rgra.feature.loanrepayment

class FinishConfirmAction(private val fragment: LoanRepaymentConfirmFragment) : Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
        fragment.requireActivity().finish()
    }
}
