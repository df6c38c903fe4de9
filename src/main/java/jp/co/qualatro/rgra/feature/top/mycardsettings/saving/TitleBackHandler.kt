/*
 * Back from the title input depends on cardId: null pops one step up the graph, while any value
 * closes the whole activity.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import analysis2.findNavController

class TitleBackHandler(
    private val fragment: SavingInputTitleFragment
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        when (fragment.viewModel.cardId) {
            null -> fragment.findNavController().navigateUp()
            else -> fragment.requireActivity().finish()
        }
    }
}
