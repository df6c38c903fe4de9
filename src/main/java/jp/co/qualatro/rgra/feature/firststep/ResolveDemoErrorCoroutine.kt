/*
 * Suspends while the view model's app state machine transitions to the resumed session state.
 */
package jp.co.qualatro.rgra.feature.firststep

import app.authflow.SessionState

internal class ResolveDemoErrorCoroutine(
    private val viewModel: FirstStepViewModel,
) {
    suspend fun invokeSuspend() {
        viewModel.appStateMachine.transition(SessionState.Resumed)
    }
}
