/*
 * Leaves the PIN screen for occupation selection. It first resets the occupation in the shared
 * view model, then navigates with the PIN-to-occupation action through BorrowingNavigator.
 */
package jp.co.qualatro.rgra.feature.jalmera

import analysis2.findNavController
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.feature.borrowing.BorrowingNavigator

class EnterPinSubmitAction(private val fragment: ApplyJalmeRaCardEnterPinFragment) : Function1<Unit, Unit> {

    override operator fun invoke(unit: Unit) {
        ApplyJalmeRaCardEnterPinFragment.viewModelOf(fragment).resetOccupation()
        BorrowingNavigator.navigateTo(
            R.id.action_applyJalmeRaCardEnterPinFragment_to_applyJalmeRaCardSelectOccupationFragment,
            fragment.findNavController()
        )
    }
}
