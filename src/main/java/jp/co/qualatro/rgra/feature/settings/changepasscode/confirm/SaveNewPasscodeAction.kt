/*
 * Hashes the entered passcode with sha256Base64 and dispatches the result to the state machine as
 * InputNewPassCode.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode.confirm

import app.changepasscode.ChangePassCodeAction
import app.dialog.AndroidUtils

class SaveNewPasscodeAction(private val model: ConfirmPasscodeViewModel) {
    suspend fun run() {
        model.stateMachine.dispatch(
            ChangePassCodeAction.InputNewPassCode(
                AndroidUtils.sha256Base64(
                    requireNotNull(model.passcodeText.value)
                )
            )
        )
    }
}
