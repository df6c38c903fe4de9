/*
 * A callback taking Unit that runs the transaction-detail launch inside the activity's push
 * transition, not as a direct call.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import jp.co.qualatro.rgra.common.extension.runWithPushTransition

class ConfirmObserveAction(
    private val fragment: ConfirmRemittanceLimitFragment
) : (Unit) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") value: Unit) {
        fragment.requireActivity().runWithPushTransition(ConfirmOpenTrxDetailAction(fragment))
    }
}
