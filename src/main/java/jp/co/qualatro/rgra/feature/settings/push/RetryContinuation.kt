package jp.co.qualatro.rgra.feature.settings.push

import pushsetting.PushSettingAction.RetryAll

// Coroutine body of PushSettingsViewModel.retry.
private suspend fun PushSettingsViewModel.retryContinuation() {
  // Sends RetryAll; being suspend, it must run inside a coroutine.
  stateMachine.dispatchSuspend(RetryAll)
}
