/*
 * Handles back on the amount screen. With no remittance params it pops one navigation destination;
 * otherwise it finishes the whole activity.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import analysis2.findNavController

class InputAmountBackHandler(private val fragment: RemittanceInputAmountFragment) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        if (fragment.viewModel.remittanceParams == null) {
            fragment.findNavController().navigateUp()
        } else {
            fragment.requireActivity().finish()
        }
    }
}
