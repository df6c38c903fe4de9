/*
 * Calls finish on the given activity each time it is invoked as a no-argument function.
 */
package jp.co.qualatro.rgra.feature.misc.top

import androidx.fragment.app.FragmentActivity

internal class FinishActivityAction(
    private val activity: FragmentActivity
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }

}
