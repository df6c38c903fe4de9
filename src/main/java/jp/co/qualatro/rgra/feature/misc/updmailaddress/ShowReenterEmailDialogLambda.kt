/*
 * Function object that navigates the re-enter fragment's nav controller to the
 * reEnterEmailAddressDialogFragment destination through BorrowingNavigator.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress

import analysis2.findNavController
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.feature.borrowing.BorrowingNavigator

class ShowReenterEmailDialogLambda(private val fragment: ReenterEmailAddressFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        BorrowingNavigator.navigateTo(R.id.reEnterEmailAddressDialogFragment, fragment.findNavController())
    }
}
