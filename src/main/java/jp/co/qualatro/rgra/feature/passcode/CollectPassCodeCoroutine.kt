/*
 * Sends the hashed input text to the pass-code state machine as a PassCodeValidated event.
 */
package jp.co.qualatro.rgra.feature.passcode

import app.auth.AuthEvent
import app.dialog.AndroidUtils

internal suspend fun PasscodeViewModel.collectPassCodeCoroutine() {
    passCodeStateMachine.dispatch(
        AuthEvent.PassCodeValidated(
            passCode = requireNotNull(inputText.value?.let { AndroidUtils.sha256Base64(it) })
        )
    )
}
