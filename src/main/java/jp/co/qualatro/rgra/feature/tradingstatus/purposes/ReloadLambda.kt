/*
 * Clears the trading purpose selection through the fragment's view model, then navigates up one
 * destination.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.purposes

import analysis2.findNavController

internal class ReloadLambda(private val nav: SelectPurposeFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        viewModelOf(nav).resetTradingPurposeSelection()
        nav.findNavController().navigateUp()
    }
}
