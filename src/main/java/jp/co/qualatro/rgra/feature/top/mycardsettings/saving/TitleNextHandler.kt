/*
 * Moves from the title input forward along action_card_name_to_pin, passing no arguments,
 * navigation options or extras.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import analysis2.findNavController
import jp.co.qualatro.rgra.R

class TitleNextHandler(
    private val fragment: SavingInputTitleFragment
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        fragment.findNavController().navigate(
            R.id.action_card_name_to_pin,
            null,
            null
        )
    }
}
