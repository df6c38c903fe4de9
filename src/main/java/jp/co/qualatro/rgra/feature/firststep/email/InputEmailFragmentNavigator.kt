/*
 * When invoked, moves from the address-entry screen to the confirm-address destination through
 * BorrowingNavigator, using the entry fragment's nav controller.
 */
package jp.co.qualatro.rgra.feature.firststep.email

import analysis2.findNavController
import jp.co.qualatro.rgra.feature.borrowing.BorrowingNavigator

internal class InputEmailFragmentNavigator(private val fragment: InputEmailFragment) :
    (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        BorrowingNavigator.navigateTo(
            R.id.inputEmailAgainFragment,
            fragment.findNavController()
        )
    }
}
