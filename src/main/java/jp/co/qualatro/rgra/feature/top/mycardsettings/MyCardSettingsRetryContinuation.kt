package jp.co.qualatro.rgra.feature.top.mycardsettings

import app.cardfeature.MyCardSettingsAction

/**
 * Retry always dispatches a save, never a reload.
 */
private suspend fun MyCardSettingsViewModel.retry() {
    cardStateStore.dispatch(MyCardSettingsAction.SaveAction)
}
