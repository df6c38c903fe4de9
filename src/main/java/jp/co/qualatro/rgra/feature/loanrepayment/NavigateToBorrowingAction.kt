/*
 * Ignores its Unit argument and passes the borrowing graph id and the amount-input fragment's
 * navigation controller to BorrowingNavigator.navigateTo.
 */
package jp.co.qualatro.rgra.feature.loanrepayment

import analysis2.findNavController
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.feature.borrowing.BorrowingNavigator

class NavigateToBorrowingAction(private val fragment: LoanRepaymentInputAmountFragment) : Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
        BorrowingNavigator.navigateTo(R.id.feature_borrowing_graph, fragment.findNavController())
    }
}
