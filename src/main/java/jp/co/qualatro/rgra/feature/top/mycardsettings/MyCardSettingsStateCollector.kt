/*
 * Handles a card settings state. The initial state triggers a reload, an error state passes its
 * non-null error to handleError, and any other state is ignored.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings

import androidx.lifecycle.viewModelScope
import app.cardfeature.MyCardSettingsAction
import app.cardfeature.MyCardSettingsState
import kotlinx.coroutines.launch
import app.statemachine.ErrorSource

internal fun MyCardSettingsViewModel.collectState(state: MyCardSettingsState) {
    when (state) {
        is MyCardSettingsState.InitialState -> {
            // A coroutine is needed because dispatch suspends and this function does not.
            viewModelScope.launch {
                cardStateStore.dispatch(MyCardSettingsAction.ReloadAction)
            }
        }

        is ErrorSource -> {
            state.error?.let(::handleError)
        }

        else -> Unit
    }
}
