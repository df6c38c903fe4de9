package jp.co.qualatro.rgra.feature.onetapremittance

internal class OnPasswordRequiredLambda(activity: OneTapRemittanceActivity) : () -> Unit {
    private val activity: OneTapRemittanceActivity = activity

    override fun invoke() {
        // Uses passwordLauncher, which takes the password answered under the tag "keyPassword".
        this.activity.router.startAuthenticationWithTag(
            this.activity,
            this.activity.passwordLauncher,
            "keyPassword"
        )
    }
}
