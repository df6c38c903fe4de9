/*
 * Finishes the activity passed to the constructor each time it is invoked; it takes no arguments.
 */
package jp.co.qualatro.rgra.feature.jalmera

import androidx.fragment.app.FragmentActivity

internal class FinishFlowActivityAction(private val activity: FragmentActivity) : Function0<Unit> {


    override operator fun invoke() {
        activity.finish()
    }
}
