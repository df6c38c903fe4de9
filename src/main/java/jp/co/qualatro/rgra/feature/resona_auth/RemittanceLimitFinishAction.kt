/*
 * Hands the fragment's activity to runWithExitTransition together with a
 * RemittanceLimitDismissAction, which finishes that activity; requireActivity throws if the
 * fragment is detached.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import jp.co.qualatro.rgra.common.extension.runWithExitTransition

class RemittanceLimitFinishAction(
    private val fragment: RemittanceLimitFragment,
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        fragment.requireActivity().apply {
            runWithExitTransition(RemittanceLimitDismissAction(this))
        }
    }
}
