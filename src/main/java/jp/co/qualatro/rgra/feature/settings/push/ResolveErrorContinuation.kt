package jp.co.qualatro.rgra.feature.settings.push

import pushsetting.PushSettingAction.ResolveError

// Coroutine body of PushSettingsViewModel.resolveError.
private suspend fun PushSettingsViewModel.resolveErrorContinuation() {
  // Sends ResolveError; being suspend, it must run inside a coroutine.
  stateMachine.dispatchSuspend(ResolveError)
}
