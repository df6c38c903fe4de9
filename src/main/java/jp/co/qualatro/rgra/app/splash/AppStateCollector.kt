/*
 * Turns each session state it is given into a reaction on the splash view model. An init-context
 * effect dispatches a pending init result, idle states carrying a throwable route it to an error
 * channel, and failure states go to handleError.
 */
package jp.co.qualatro.rgra.app.splash

import androidx.lifecycle.viewModelScope
import app.authflow.SessionState
import app.authflow.SessionState2
import app.dialog.Event
import app.api.errors.LoggedOutException
import app.api.errors.MppException
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.launch

internal class AppStateCollector(private val viewModel: SplashViewModel) : suspend (SessionState2) -> Unit {
    /**
     * Collector of updates.
     */
    override suspend operator fun invoke(appState: SessionState2) {
        when (appState) {
            is SessionState2.LoginEffect.InitContext -> {
                // Launched on the view model's scope, so invoke returns without waiting for the
                // dispatch.
                viewModel.viewModelScope.launch {
                    viewModel.stateMachine.dispatch(SessionState.InitResult.InitPending)
                }
            }
            is SessionState2.LoginEffect.IdleProcessState -> when (val throwable = appState.throwable) {
                is LoggedOutException -> {
                    viewModel.showError.value = Event(throwable)
                }
                is MppException -> {
                    // Only a logged-out MppError uses the logged-out channel; other MppExceptions
                    // and other throwables fall to handleError.
                    if (throwable.error == MppError.LoggedOut) {
                        viewModel.showLoggedOutError.value = Event(throwable)
                    } else {
                        viewModel.handleError(throwable)
                    }
                }
                else -> viewModel.handleError(throwable)

            }
            is SessionState2.FailureState.FailureError -> viewModel.handleError(appState.throwable)
            // Other states need no reaction here
            else -> {}
        }
    }
}
