/*
 * Ignores the incoming state and always calls activity.navigate() with no task stack.
 */
package jp.co.qualatro.rgra.app.splash

import app.authflow.SessionState2 as AppState

/**
 * Splash開始時のHandler
 */
class SplashStartHandler(private val activity: SplashActivity) : (AppState) -> Unit {
    override fun invoke(state: AppState) {
        activity.navigate()
    }
}
