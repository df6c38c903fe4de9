/*
 * On retry, dispatches the open lock state to the splash view model's state machine, suspending
 * until that dispatch returns.
 */
package jp.co.qualatro.rgra.app.splash

import app.authflow.SessionState
import kotlinx.coroutines.CoroutineScope

/**
 * Reacts to retry.
 */
internal class RetryTask(private val viewModel: SplashViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Perform task
     */
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.stateMachine.dispatch(SessionState.LockState.Open)
    }
}
