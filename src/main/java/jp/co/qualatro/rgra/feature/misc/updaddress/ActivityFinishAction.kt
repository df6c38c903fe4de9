/*
 * Function value that finishes the given activity each time it is invoked.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import androidx.fragment.app.FragmentActivity

internal class ActivityFinishAction(private val activity: FragmentActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
