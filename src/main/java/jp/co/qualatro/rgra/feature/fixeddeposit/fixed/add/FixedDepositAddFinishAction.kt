/*
 * Ignores its Unit argument and passes a FinishFragmentHostThree for the host activity to
 * runWithExitTransition; requireActivity throws when the fragment is detached.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import jp.co.qualatro.rgra.common.extension.runWithExitTransition

class FixedDepositAddFinishAction(
    private val fragment: FixedDepositAddFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val activity = fragment.requireActivity()
        activity.runWithExitTransition(FinishFragmentHostThree(activity))
    }
}
