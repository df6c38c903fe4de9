/*
 * Closes the screen by finishing the hosting activity inside an exit transition.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor

import jp.co.qualatro.rgra.common.extension.runWithExitTransition

class EnterPhoneNumberCloseHandler(
    private val fragment: EnterPhoneNumberFragment
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val activity = fragment.requireActivity()
        // finish() runs inside the transition wrapper rather than being called directly.
        activity.runWithExitTransition { activity.finish() }
    }
}
