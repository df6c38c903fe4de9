/*
 * Going back from the amount input pops one step up the fragment's navigation graph.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import analysis2.findNavController

class AmountBackHandler(
    private val fragment: SavingInputAmountFragment
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        fragment.findNavController().navigateUp()
    }
}
