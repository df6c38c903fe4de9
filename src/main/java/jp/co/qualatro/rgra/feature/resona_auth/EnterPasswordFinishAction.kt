/*
 * Hands the fragment's activity to runWithExitTransition together with an
 * EnterPasswordDismissAction, which finishes that activity; requireActivity throws if the fragment
 * is detached.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import jp.co.qualatro.rgra.common.extension.runWithExitTransition

class EnterPasswordFinishAction(
    private val fragment: EnterPasswordFragment,
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        fragment.requireActivity().apply {
            runWithExitTransition(EnterPasswordDismissAction(this))
        }
    }
}
