package jp.co.qualatro.rgra.feature.settings.changepasscode.verify

import app.auth.AuthEvent
import app.dialog.AndroidUtils

// Sends the hashed passcode to the state machine; fails when no passcode is set.
internal suspend fun VerifyPasscodeViewModel.collectPassCode() {
    val viewModel = this
    // Only the sha256Base64 value is sent, never the raw text; a null passcode throws
    // IllegalArgumentException first.
    viewModel.repository.dispatch(
        AuthEvent.PassCodeValidated(
            requireNotNull(viewModel.passcodeText.value?.let { AndroidUtils.sha256Base64(it) })
        )
    )
}
