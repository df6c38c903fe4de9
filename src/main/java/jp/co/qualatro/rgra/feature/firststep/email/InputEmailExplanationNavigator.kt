/*
 * When invoked, moves from the explanation screen to the address-entry destination through
 * BorrowingNavigator, using the explanation fragment's nav controller.
 */
package jp.co.qualatro.rgra.feature.firststep.email

import analysis2.findNavController
import jp.co.qualatro.rgra.feature.borrowing.BorrowingNavigator

internal class InputEmailExplanationNavigator(private val fragment: InputEmailExplanationFragment) :
    (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        BorrowingNavigator.navigateTo(
            R.id.inputEmailFragment,
            fragment.findNavController()
        )
    }
}
