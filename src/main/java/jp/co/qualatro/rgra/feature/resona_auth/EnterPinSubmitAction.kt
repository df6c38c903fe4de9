/*
 * Leaves the enter-PIN screen by popping the navigation back stack first. popBackStack returns
 * false when there is nothing left to pop, and only in that case is the whole activity finished,
 * through runWithExitTransition with an EnterPinDismissAction.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import androidx.navigation.fragment.findNavController
import jp.co.qualatro.rgra.common.extension.runWithExitTransition

class EnterPinSubmitAction(
    private val fragment: EnterPinFragment,
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        if (fragment.findNavController().popBackStack().not()) {
            fragment.requireActivity().apply {
                runWithExitTransition(EnterPinDismissAction(this))
            }
        }
    }
}
