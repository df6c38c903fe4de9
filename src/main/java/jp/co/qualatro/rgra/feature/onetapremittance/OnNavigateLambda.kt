/*
 * Starts authentication through the activity's router, handing over the activity and its
 * dialogLauncher.
 */
package jp.co.qualatro.rgra.feature.onetapremittance

internal class OnNavigateLambda(activity: OneTapRemittanceActivity) : () -> Unit {
    private val activity: OneTapRemittanceActivity = activity

    override fun invoke() {
        this.activity.router.startAuthentication(this.activity, this.activity.dialogLauncher)
    }
}
