/*
 * A callback taking Unit that moves the input fragment's navigation controller to the borrowing
 * destination. The move goes through the borrowing navigator, not a direct navigate call.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import analysis2.findNavController
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.feature.borrowing.BorrowingNavigator

class InputNavigateToBorrowingAction(
        private val fragment: InputRemittanceLimitFragment
) : (Unit) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") value: Unit) {
        BorrowingNavigator.navigateTo(R.id.navigation_borrowing,
                fragment.findNavController())
    }
}
