/*
 * Wraps an UpdateAddressUnavailableFragment as a function that finishes its activity inside
 * runWithExitTransition on each Unit event.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import jp.co.qualatro.rgra.common.extension.runWithExitTransition

internal class UpdateAddressUnavailableHandler(
    private val fragment: UpdateAddressUnavailableFragment,
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        with(fragment.requireActivity()) {
            runWithExitTransition {
                finish()
            }
        }
    }
}
