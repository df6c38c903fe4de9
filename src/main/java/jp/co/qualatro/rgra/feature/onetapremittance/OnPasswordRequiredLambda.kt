package jp.co.qualatro.rgra.feature.onetapremittance

internal class OnPasswordRequiredLambda(activity: OneTapRemittanceActivity) : () -> Unit {
    private val activity: OneTapRemittanceActivity = activity

    override fun invoke() {
        // Uses executeLauncher, not dialogLauncher, and tags the request "keyPassword".
        this.activity.router.startAuthenticationWithTag(
            this.activity,
            this.activity.executeLauncher,
            "keyPassword"
        )
    }
}
