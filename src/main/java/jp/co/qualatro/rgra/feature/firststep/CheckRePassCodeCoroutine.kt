/*
 * Compares the re-entered passcode with the first one: on a match its SHA-256 Base64 hash is
 * dispatched for saving, otherwise the re-entry is cleared and the biometrics flag is set.
 */
package jp.co.qualatro.rgra.feature.firststep

import app.dialog.sha256Base64
import firststep2.FirstStepAction

internal fun checkRePassCode(viewModel: FirstStepViewModel) {
    val rePasscode: String? = viewModel.rePasscode.value
    val passcode: String? = viewModel.passcode.value
    // A null first passcode throws here, while a null re-entry only counts as a mismatch.
    if (rePasscode == requireNotNull(passcode)) {
        // passcodeが一致した場合は保存する
        viewModel.stateMachine.dispatch(FirstStepAction.SavePasscode(requireNotNull(viewModel.passcode.value).sha256Base64()))
    } else {
        viewModel.rePasscode.setValue("")
        viewModel._biometricsOn.setValue(true)
    }
}
