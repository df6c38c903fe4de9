/*
 * A callback taking Unit that navigates up from the input fragment's current navigation
 * destination.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import analysis2.findNavController

class InputNavigateBackAction(
        private val fragment: InputRemittanceLimitFragment
) : (Unit) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") value: Unit) {
        fragment.findNavController().navigateUp()
    }
}
