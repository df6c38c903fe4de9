/*
 * Ignores its Unit argument and navigates from the register fragment to the messages screen
 * through the borrowing navigator.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.register

import analysis2.findNavController
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.feature.borrowing.BorrowingNavigator

internal class ShowMessageAction(private val fragment: RegisterFragment) :
    Function1<Unit, Unit> {
    override fun invoke(ignored: Unit) {
        BorrowingNavigator.navigateTo(R.id.showMessagesFragment, fragment.findNavController())
    }
}
