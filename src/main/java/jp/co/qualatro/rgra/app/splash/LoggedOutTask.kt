/*
 * On logout, confirms the session to the splash state machine and then deletes the messaging
 * token.
 */
package jp.co.qualatro.rgra.app.splash

import app.authflow.SessionState
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import logging.Logger

/**
 * Reacts to Logged out
 */
internal class LoggedOutTask(private val viewModel: SplashViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Perform task
     */
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.stateMachine.dispatch(SessionState.Confirmed)
        // Waits for the token deletion; any failure there is logged rather than rethrown, after
        // the confirmed dispatch has already happened.
        try {
            FirebaseMessaging.getInstance().deleteToken().await()
        }catch (e : Throwable) {
            Logger.depositLogger.log(e)
        }
    }
}
