/*
 * Hands the fragment's activity to runWithExitTransition together with a
 * RequirePhoneNumberDismissAction, which finishes that activity; requireActivity throws if the
 * fragment is detached.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import jp.co.qualatro.rgra.common.extension.runWithExitTransition

class RequirePhoneNumberFinishAction(
    private val fragment: RequirePhoneNumberFragment,
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        fragment.requireActivity().apply {
            runWithExitTransition(RequirePhoneNumberDismissAction(this))
        }
    }
}
