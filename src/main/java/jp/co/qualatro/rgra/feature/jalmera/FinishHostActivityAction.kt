/*
 * Calls finish on the held FragmentActivity when invoked, taking no argument and returning Unit.
 */
package jp.co.qualatro.rgra.feature.jalmera

import androidx.fragment.app.FragmentActivity

internal class FinishHostActivityAction(private val activity: FragmentActivity) : Function0<Unit> {

    override operator fun invoke() {
        activity.finish()
    }
}
