/*
 * Shows an error by moving from the enter-phone screen to the error display through the navigation
 * action.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor

import androidx.navigation.fragment.findNavController
import jp.co.qualatro.rgra.feature.borrowing.BorrowingNavigator

class EnterPhoneNumberErrorHandler(
    private val fragment: EnterPhoneNumberFragment
) : (Unit) -> Unit {
    /**
     * The fragment's NavController is used, so this must run while the fragment is attached to a
     * navigation host.
     */
    override fun invoke(p1: Unit) {
        /** エラー表示 */
        BorrowingNavigator.navigateTo(
            R.id.action_update_phone_number_enter_phone_to_error_display,
            fragment.findNavController()
        )
    }
}
