/*
 * Function object that, when invoked, asks BiometricHelper to create the activity's biometric
 * prompt, sending errors to BiometricErrorHandler and success to BiometricSuccessHandler;
 * cancelling does nothing.
 */
package jp.co.qualatro.rgra.feature.settings.top

import jp.co.qualatro.rgra.common.util.BiometricHelper

class BiometricSettingLauncher(private val activity: SettingsActivity) : (Unit) -> Unit {
    override fun invoke(o: Unit) {
        BiometricHelper.createActivityPrompt(
            activity.biometricPromptUtil,
            // prompt title string resource
            title = activity.getString(2131886783),
            activity = activity,
            onError = BiometricErrorHandler(activity),
            onCancel = {},
            onSuccess = BiometricSuccessHandler(activity)
        )
    }
}
