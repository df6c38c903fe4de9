package jp.co.qualatro.rgra.feature.passcode

import app.auth.AuthEvent
import core.sha256Base64

internal suspend fun PasscodeViewModel.collectPassCodeCoroutine() {
    // requireNotNull throws if no pass code is held, instead of dispatching null.
    savedStateMachine.dispatch(
        AuthEvent.PassCodeValidated(
            passCode = requireNotNull(passCodeLiveData.value?.sha256Base64())
        )
    )
}
