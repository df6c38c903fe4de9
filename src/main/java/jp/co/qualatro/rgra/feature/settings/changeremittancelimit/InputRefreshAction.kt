/*
 * A callback taking Unit that asks the input fragment to refresh its content.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

class InputRefreshAction(
        private val fragment: InputRemittanceLimitFragment
) : (Unit) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") value: Unit) {
        fragment.refresh()
    }
}
