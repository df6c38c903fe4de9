/*
 * Passes the given id to navigate on the confirm fragment's findNavController(), with both other
 * parameters null.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import analysis2.findNavController

class ConfirmIndexHandler(
    private val fragment: FixedDepositAddConfirmFragment
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        fragment.findNavController().navigate(index, null, null)
    }
}
