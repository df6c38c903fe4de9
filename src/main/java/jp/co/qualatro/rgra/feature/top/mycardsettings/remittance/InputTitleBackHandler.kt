/*
 * Handles back on the title screen by popping one destination off the navigation stack.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import analysis2.findNavController

class InputTitleBackHandler(private val fragment: RemittanceInputTitleFragment) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        fragment.findNavController().navigateUp()
    }
}
