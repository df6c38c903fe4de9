/*
 * Function object that navigates the enter-email fragment's nav controller to the
 * enterEmailAddressDialogFragment destination through BorrowingNavigator.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress

import analysis2.findNavController
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.feature.borrowing.BorrowingNavigator

class ShowEnterEmailDialogLambda(private val fragment: EnterEmailAddressFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        BorrowingNavigator.navigateTo(R.id.enterEmailAddressDialogFragment, fragment.findNavController())
    }
}
