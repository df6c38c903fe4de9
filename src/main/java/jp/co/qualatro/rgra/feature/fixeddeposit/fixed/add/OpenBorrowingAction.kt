/*
 * Ignores its Unit argument and has BorrowingNavigator go to toDepositBorrowingEntryFragment using
 * the add fragment's findNavController() result.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import analysis2.findNavController
import jp.co.qualatro.rgra.feature.borrowing.BorrowingNavigator

class OpenBorrowingAction(private val fragment: FixedDepositAddFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        BorrowingNavigator.navigateTo(
            R.id.toDepositBorrowingEntryFragment,
            fragment.findNavController()
        )
    }
}
