/*
 * Moves from the select screen to the account numbers screen through its navigation action,
 * passing no arguments or options.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import analysis2.findNavController
import jp.co.qualatro.rgra.R

class SelectNextHandler(
    private val fragment: SavingSelectFragment
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        fragment.findNavController().navigate(
            R.id.action_saving_select_to_account_numbers,
            null,
            null
        )
    }
}
