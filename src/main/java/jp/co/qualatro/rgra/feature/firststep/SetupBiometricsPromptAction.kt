/*
 * Builds the biometric prompt for the setup screen through BiometricHelper and stores it in the
 * fragment's biometricPrompt field. Only the no-biometrics error gets a response. Cancelling does
 * nothing, and success runs OnBiometricsAuthSuccessCoroutine against the fragment's view model.
 */
package jp.co.qualatro.rgra.feature.firststep

import androidx.biometric.BiometricPrompt
import app.dialog.CommonDialogFragment
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.util.BiometricHelper

class SetupBiometricsPromptAction(private val fragment: SetupBiometricsFragment) :
        (Unit) -> Unit {
        override fun invoke(_unusedVar: Unit) {
            fragment.biometricPrompt = BiometricHelper.createFragmentPrompt(
                fragment.biometricHelper,
                fragment.getString(R.string.biometricsAuthMessage),
                fragment,
                false,
                onError = { errorCode, _ ->
                    when (errorCode) {
                        // ERROR_NO_BIOMETRICS, which means no biometric is enrolled, opens a
                        // dialog with close and go-to-settings buttons. The when has no else
                        // branch, so every other error code is ignored.
                        BiometricPrompt.ERROR_NO_BIOMETRICS ->
                            CommonDialogFragment.showInLifecycle(
                                fragment,
                                title = fragment.getString(R.string.common_title_biometrics_authentication),
                                message = fragment.getString(R.string.message_biometrics_lockout_permanent),
                                positiveLabel = R.string.common_button_close,
                                negativeLabel = R.string.label_go_to_setting,
                                tag = "biometricsErrorTag"
                            )
                    }
                },
                onCancel = {},
                onSuccess = {
                    OnBiometricsAuthSuccessCoroutine(fragment.viewModel).invokeSuspend()
                }
            )
        }
    }
