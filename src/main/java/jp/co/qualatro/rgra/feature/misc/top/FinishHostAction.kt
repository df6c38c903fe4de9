/*
 * Wraps an activity as a no-argument function whose call finishes that activity.
 */
package jp.co.qualatro.rgra.feature.misc.top

import androidx.fragment.app.FragmentActivity

private class FinishHostAction(
    private val activity: FragmentActivity,
) : () -> Unit {

    override operator fun invoke() {
        activity.finish()
    }
}
