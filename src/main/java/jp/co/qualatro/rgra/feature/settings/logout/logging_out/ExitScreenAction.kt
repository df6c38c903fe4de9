/*
 * Leaves the logging-out screen: it routes onward through the activity's router, finishes the
 * activity, then sets the exit animation.
 */
package jp.co.qualatro.rgra.feature.settings.logout.logging_out

import jp.co.qualatro.rgra.R

class ExitScreenAction(
    private val activity: LoggingOutActivity
) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        activity.router.navigate(activity)

        activity.finish()
        // Setting the transition straight after finish makes it apply to this exit, sliding the
        // screen out right.
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(
            R.anim.no_change, R.anim.slide_out_right
        )
    }
}
