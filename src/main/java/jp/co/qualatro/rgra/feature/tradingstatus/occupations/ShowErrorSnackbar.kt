/*
 * Navigates from the given occupation-selection fragment to the tradedOccupationSnackbarFragment
 * destination through its navigation controller, ignoring the Unit argument so it fits a (Unit) ->
 * Unit slot.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.occupations

import analysis2.findNavController

class ShowErrorSnackbar(private val fragment: SelectOccupationFragment) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        val navController = fragment.findNavController()
        jp.co.qualatro.rgra.feature.borrowing.BorrowingNavigator.navigateTo(
            jp.co.qualatro.rgra.R.id.tradedOccupationSnackbarFragment,
            navController
        )
    }
}
