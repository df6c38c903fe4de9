/*
 * Sends RefreshEvent, not LoadEvent, to the view model's store each time retry is called from a
 * coroutine.
 */
package jp.co.qualatro.rgra.feature.settings.cardusagesettings

import app.bradarix.SettingsEvent

internal class RetryAction(
    private val viewModel: CardUsageSettingsViewModel
) {
    suspend fun retry() {
        viewModel.store.dispatch(SettingsEvent.RefreshEvent)
    }
}
