/*
 * Finishes the re-enter-email fragment's activity by passing a finish lambda straight to
 * runWithExitTransition, so it needs no separate dismiss action class.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import jp.co.qualatro.rgra.common.extension.runWithExitTransition

class ReenterEmailFinishAction(
    private val fragment: ReenterEmailFragment,
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        fragment.requireActivity().apply {
            runWithExitTransition {
                finish()
            }
        }
    }
}
