/*
 * A callback taking Unit that navigates one step up from the confirm fragment's current
 * destination.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import analysis2.findNavController

class ConfirmNavigateBackAction(
    private val fragment: ConfirmRemittanceLimitFragment
) : (Unit) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") value: Unit) {
        fragment.findNavController().navigateUp()
    }
}
