/*
 * Sends LoadEvent to the view model's store each time execute is called from a coroutine.
 */
package jp.co.qualatro.rgra.feature.settings.cardusagesettings

import app.bradarix.SettingsEvent

internal class ResolveErrorAction(
    private val viewModel: CardUsageSettingsViewModel
) {
    suspend fun execute() {
        viewModel.store.dispatch(SettingsEvent.LoadEvent)
    }
}
