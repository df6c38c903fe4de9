/*
 * Asks the view model to republish the loaded details without their first warning.
 */
package jp.co.qualatro.rgra.feature.onetapremittance

internal class OnRetryDetailsAction(activity: OneTapRemittanceActivity) : () -> Unit {
    private val activity: OneTapRemittanceActivity = activity

    override fun invoke() {
        this.activity.viewModel.retryLoad()
    }
}
