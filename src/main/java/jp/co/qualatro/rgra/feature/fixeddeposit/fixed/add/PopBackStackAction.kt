/*
 * Ignores its Unit argument and calls popBackStack on the confirm fragment's findNavController()
 * result.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import analysis2.findNavController

class PopBackStackAction(
    private val fragment: FixedDepositAddConfirmFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.findNavController().popBackStack()
    }
}
