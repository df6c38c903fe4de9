/*
 * When the deposit amount step is rejected, sends the user to borrowingCommonTopFragment through
 * BorrowingNavigator and the fragment's nav controller.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.feature.borrowing.BorrowingNavigator
import analysis2.findNavController

class DepositAmountRejectHandler(private val fragment: AddSavingInitialDepositAmountFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        BorrowingNavigator.navigateTo(R.id.borrowingCommonTopFragment, fragment.findNavController())
    }
}
