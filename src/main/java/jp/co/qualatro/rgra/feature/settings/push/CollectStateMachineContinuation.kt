package jp.co.qualatro.rgra.feature.settings.push

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.pushsetting.PushSettingLoadState
import app.pushsetting.PushSettingLoadState.Initializing
import app.pushsetting.PushSettingState
import app.statemachine.ErrorSource

// Handles each state collected from the state machine of PushSettingsViewModel.
internal fun PushSettingsViewModel.collectStateMachine(state: PushSettingLoadState) {
  // Initializing starts the load; error states go to handleError; other states need nothing here.
  when (state) {
    is Initializing -> {
      // Started in viewModelScope, so this collector is not held up by the dispatch.
      viewModelScope.launch {
        stateMachine.dispatch(PushSettingState.Initialize)
      }
    }
    is ErrorSource -> state.error?.let(::handleError)
    else -> {}
  }
}
