/*
 * Dispatches SaveAction to the view model's cardStateStore, suspending until dispatch returns.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings

import app.cardfeature.MyCardSettingsAction

internal suspend fun MyCardSettingsViewModel.retryMyCardSettings() {
    cardStateStore.dispatch(MyCardSettingsAction.SaveAction)
}
