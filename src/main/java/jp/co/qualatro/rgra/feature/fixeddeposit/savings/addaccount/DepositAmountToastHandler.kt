/*
 * Chooses the borrowing destination from a Boolean: true goes to borrowingTopFragment and false
 * goes to borrowingCommonTopFragment, both through the fragment's nav controller.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.feature.borrowing.BorrowingNavigator
import analysis2.findNavController

class DepositAmountToastHandler(private val fragment: AddSavingInitialDepositAmountFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) BorrowingNavigator.navigateTo(R.id.borrowingTopFragment, fragment.findNavController())
        else BorrowingNavigator.navigateTo(R.id.borrowingCommonTopFragment, fragment.findNavController())
    }
}
