package jp.co.qualatro.rgra.feature.settings.push

import app.pushsetting.PushSettingState

// Coroutine body of PushSettingsViewModel.resolveError.
internal fun PushSettingsViewModel.resolveErrorContinuation() {
  // Goes on from the error with the settings already shown.
  stateMachine.dispatch(PushSettingState.Load)
}
