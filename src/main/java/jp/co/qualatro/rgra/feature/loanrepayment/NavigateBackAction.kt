/*
 * Ignores its Unit argument and navigates up from the confirm fragment's current navigation
 * destination.
 */
package jp.co.qualatro.rgra.feature.loanrepayment

import analysis2.findNavController

class NavigateBackAction(private val fragment: LoanRepaymentConfirmFragment) : Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
        fragment.findNavController().navigateUp()
    }
}
