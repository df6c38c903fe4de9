/*
 * Moves from the explanation screen to the enter-info screen with the matching navigation action,
 * routed through BorrowingNavigator and the fragment's nav controller.
 */
package jp.co.qualatro.rgra.feature.jalmera

import analysis2.findNavController
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.feature.borrowing.BorrowingNavigator

class ExplanationNextAction(private val fragment: ApplyJalmeRaCardExplanationFragment) : Function1<Unit, Unit> {

    override operator fun invoke(unit: Unit) {
        BorrowingNavigator.navigateTo(
            R.id.action_applyJalmeRaCardExplanationFragment_to_applyJalmeRaCardEnterInfoFragment,
            fragment.findNavController()
        )
    }
}
