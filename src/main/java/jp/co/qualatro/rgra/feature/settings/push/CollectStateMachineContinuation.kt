package jp.co.qualatro.rgra.feature.settings.push

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pushsetting.PushSettingAction.LoadPushSettings
import app.pushsetting.PushSettingState
import app.pushsetting.PushSettingState.Initializing
import app.statemachine.ErrorSource

// Handles each state collected from the state machine of PushSettingsViewModel.
private fun PushSettingsViewModel.collectStateMachine(state: PushSettingState) {
  // Initializing starts the load; error states go to handleError; other states need nothing here.
  when (state) {
    is Initializing -> {
      // dispatchSuspend suspends, so it runs in viewModelScope.
      viewModelScope.launch {
        stateMachine.dispatchSuspend(LoadPushSettings)
      }
    }
    is ErrorSource -> handleError(state.error)
    else -> {}
  }
}
