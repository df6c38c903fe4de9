/*
 * Turns on the use-biometrics setting through the settings view model after a successful biometric
 * check. The result object is not read.
 */
package jp.co.qualatro.rgra.feature.settings.top

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class BiometricSuccessHandler(private val activity: SettingsActivity)
    : Function1<BiometricPrompt.AuthenticationResult, Unit> {
    override fun invoke(result: BiometricPrompt.AuthenticationResult) {
        val viewModel = activity.viewModelOf()
        viewModel.viewModelScope.launch {
            viewModel.updateUseBiometrics(true)
        }
    }
}
