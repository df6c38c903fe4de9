/*
 * Dispatches Finishing to the settings state machine once an error is resolved.
 */
package jp.co.qualatro.rgra.feature.settings.top

import app.auth.state.SettingsState

internal class ResolveErrorCoroutine(private val viewModel: SettingsViewModel) {

    suspend operator fun invoke() {
        viewModel.profileStateMachine.dispatch(SettingsState.Finishing)
    }
}
