/*
 * Moves from the amount screen to the confirm screen, restoring the title in the view model before
 * navigating.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import jp.co.qualatro.rgra.feature.top.R
import analysis2.findNavController

class InputAmountNextHandler(private val fragment: RemittanceInputAmountFragment) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        fragment.viewModel.restoreTitle()
        fragment.findNavController().navigate(R.id.to_remittanceConfirmFragment, null, null)
    }
}
