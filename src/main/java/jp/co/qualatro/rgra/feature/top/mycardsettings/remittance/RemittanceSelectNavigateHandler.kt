/*
 * Moves to the remittance_input_title_step1 destination when invoked. findNavController throws if
 * the fragment is not inside a NavHost.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import androidx.navigation.fragment.findNavController
import jp.co.qualatro.rgra.feature.top.R

class RemittanceSelectNavigateHandler(private val fragment: RemittanceSelectFragment) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        fragment.findNavController().navigate(R.id.remittance_input_title_step1)
    }
}
