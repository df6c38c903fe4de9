/*
 * Navigates with the fragment's nav controller to the id received as a Number, truncated to Int,
 * with no arguments or options.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit

import analysis2.findNavController

class IndexChangeCallback(
    private val fragment: AdditionalSavingsDepositFragment
) : (Any?) -> Unit {

    override fun invoke(newIndex: Any?) {
        fragment.findNavController().navigate((newIndex as Number).toInt(), null, null)
    }
}
