/*
 * Closes the confirm fragment by navigating up its navigation back stack; the Unit argument is
 * ignored.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

import analysis2.findNavController

class ConfirmFragmentCloseAction(private val fragment: ChangeConditionsConfirmFragment) : Function1<Unit, Unit> {
    override fun `invoke`(p1: Unit) { fragment.findNavController().navigateUp() }
}
