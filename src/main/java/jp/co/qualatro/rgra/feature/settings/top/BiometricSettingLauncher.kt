package jp.co.qualatro.rgra.feature.settings.top

class BiometricSettingLauncher(private val activity: SettingsActivity) : (Unit) -> Unit {
    override fun invoke(o: Unit) {
        // Shows the biometric prompt without a confirm step. Both outcomes report back to this
        // activity.
        activity.biometricPromptUtil.createActivityPrompt(
            // prompt title string resource
            title = activity.getString(2131886783),
            activity = activity,
            confirmationRequired = false,
            onRedirection = BiometricErrorHandler(activity),
            onSuccess = BiometricSuccessHandler(activity)
        )
    }
}
