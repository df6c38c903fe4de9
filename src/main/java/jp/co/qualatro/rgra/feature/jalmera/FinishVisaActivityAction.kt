/*
 * Finishes the held activity on each call; it is used as the exit-transition action on back press.
 */
package jp.co.qualatro.rgra.feature.jalmera

import androidx.fragment.app.FragmentActivity

internal class FinishVisaActivityAction(private val activity: FragmentActivity) : Function0<Unit> {

    override operator fun invoke() {
        activity.finish()
    }
}
