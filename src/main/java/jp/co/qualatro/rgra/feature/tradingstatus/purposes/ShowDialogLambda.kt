/*
 * Ignores its Unit argument and asks BorrowingNavigator to navigate to R.id.item_purpose_text with
 * the fragment's NavController.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.purposes

import analysis2.findNavController
import jp.co.qualatro.rgra.feature.borrowing.BorrowingNavigator
import jp.co.qualatro.rgra.feature.tradingstatus.R

internal class ShowDialogLambda(private val dialog: SelectPurposeFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        BorrowingNavigator.navigateTo(R.id.item_purpose_text, dialog.findNavController())
    }
}
