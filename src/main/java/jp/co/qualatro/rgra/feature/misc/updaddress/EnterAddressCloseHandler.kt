/*
 * Closing handler for the address entry screen that runs the exit transition on the host activity
 * and hands it an action that finishes that activity.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import androidx.fragment.app.FragmentActivity
import jp.co.qualatro.rgra.common.extension.runWithExitTransition

/**
 * Close the screen with the exit transition
 */
internal class EnterAddressCloseHandler(private val fragment: EnterAddressFragment) :
        (Unit) -> Unit {

    override fun invoke(result: Unit) {
        val activity: FragmentActivity = fragment.requireActivity()
        activity.runWithExitTransition(FinishActivityAction(activity))
    }

}
