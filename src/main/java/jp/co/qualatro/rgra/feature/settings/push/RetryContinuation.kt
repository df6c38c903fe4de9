package jp.co.qualatro.rgra.feature.settings.push

import app.pushsetting.PushSettingState

// Coroutine body of PushSettingsViewModel.retry.
internal fun PushSettingsViewModel.retryContinuation() {
  // Loads everything again.
  stateMachine.dispatch(PushSettingState.Retry)
}
