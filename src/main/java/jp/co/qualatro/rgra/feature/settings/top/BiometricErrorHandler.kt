/*
 * Shows a common dialog when biometric authentication fails on the settings screen. It is passed
 * to the prompt as a two-argument callback that takes the error code and the message.
 */
package jp.co.qualatro.rgra.feature.settings.top

import androidx.biometric.BiometricPrompt
import app.dialog.CommonDialogFragment
import jp.co.qualatro.rgra.R

class BiometricErrorHandler(private val activity: SettingsActivity)
    : Function2<Int, CharSequence, Unit> {
    override fun invoke(errorCode: Int, errString: CharSequence) {
        // Only ERROR_NO_BIOMETRICS is handled. Every other code shows nothing, and errString is
        // never read.
        when(errorCode) {
            BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                CommonDialogFragment.showInLifecycle(
                    activity,
                    activity.getString(2131887076),
                    activity.getString(R.string.biometrics_error_lockout_reason),
                    null,
                    R.string.biometrics_start_enroll,
                    R.string.common_alert_ok,
                    0,
                    "TAG_BIOMETRICS_ERROR",
                    false,
                    false
                )
            }
        }
    }
}
