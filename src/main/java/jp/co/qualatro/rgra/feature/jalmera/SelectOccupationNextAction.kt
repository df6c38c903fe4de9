/*
 * Advances from occupation selection to the confirm screen with the occupation-to-confirm
 * navigation action, routed through BorrowingNavigator using the fragment's nav controller.
 */
package jp.co.qualatro.rgra.feature.jalmera

import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.feature.borrowing.BorrowingNavigator
import analysis2.findNavController

class SelectOccupationNextAction(private val fragment: ApplyJalmeRaCardSelectOccupationFragment) : Function1<Unit, Unit> {

    override operator fun invoke(unit: Unit) {
        BorrowingNavigator.navigateTo(
            R.id.action_applyJalmeRaCardSelectOccupationFragment_to_applyJalmeRaCardConfirmFragment,
            fragment.findNavController()
        )
    }
}
