/*
 * Forwards any splash-flow Throwable to activity.handleError, passing the activity for both
 * leading arguments.
 */
package jp.co.qualatro.rgra.app.splash

class SplashErrorHandler(private val activity: SplashActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.handleError(activity, activity, error)
    }
}
