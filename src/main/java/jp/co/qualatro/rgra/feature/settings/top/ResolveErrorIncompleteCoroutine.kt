/*
 * Dispatches Hidden to the settings state machine, rather than Finishing as ResolveErrorCoroutine
 * does.
 */
package jp.co.qualatro.rgra.feature.settings.top

import app.auth.state.SettingsState

internal class ResolveErrorIncompleteCoroutine(
    private val viewModel: SettingsViewModel,
) {

    suspend operator fun invoke() {
        viewModel.profileStateMachine.dispatch(SettingsState.Hidden)
    }
}
